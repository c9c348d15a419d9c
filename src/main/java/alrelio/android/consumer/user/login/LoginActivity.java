/*
 * Runs the login screen, where the user enters a mobile number or an email address, accepts the
 * legal terms and asks for an OTP. onCreate calls initialize, which picks email or phone mode,
 * settles the country, wires the input watcher and then calls changeRegion to load the app config
 * for that country. A successful load refreshes the input fields, rebuilds the app component and
 * presenter for the country's base URL, and sends the country to the presenter. The presenter
 * reports back through the LoginView methods: legal text, loading state, the consumer, products,
 * and the switch to the OTP screen. The emailMode and tncNotRequired flags are set once in
 * initialize, and every later step reads them.
 */
package alrelio.android.consumer.user.login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.android.AppComponent;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.AppConfigPresenter;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.common.customViews.PhoneNumberTextWatcher;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.rateService.RateUsActivity;
import alrelio.android.consumer.user.CaptchaVerifier;
import alrelio.android.consumer.user.loginOTP.OTPActivity;
import alrelio.android.consumer.user.models.CountryData;
import alrelio.android.consumer.user.profile.general.EditProfileActivity;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.CountryUtil;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.util.LegalTermsKt;
import alrelio.android.consumer.util.LocaleUtils;
import alrelio.android.consumer.util.UiHelpersKt;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Acts as the presenter's view, since createPresenter returns this, and as the listener for the
 * phone number watcher, which calls afterTextChanged on each edit.
 */
public class LoginActivity extends BaseActivity implements PhoneNumberTextWatcher.TextChangeListener, LoginContract.LoginView {

    @BindView(R.id.rlMobileNumber)
    RelativeLayout rlMobileNumber;

    @BindView(R.id.rlEmailContainer)
    RelativeLayout rlEmailContainer;
    @BindView(R.id.etEmailID)
    AutoCompleteTextView etEmailID;
    @BindView(R.id.rlCountryData_email)
    RelativeLayout rlCountryDataEmail;
    @BindView(R.id.ivCountryFlag_email)
    ImageView ivCountryFlagEmail;

    @BindView(R.id.loginTitle)
    TextView loginTitle;
    @BindView(R.id.svLogin)
    ScrollView svLogin;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.cbTnC)
    CheckBox cbTnC;
    @BindView(R.id.rlCountryData)
    RelativeLayout rlCountryData;
    @BindView(R.id.ivDropDown)
    ImageView ivDropDown;
    @BindView(R.id.ivDropDown_email)
    ImageView ivDropDown_email;
    @Inject
    Picasso picasso;
    @BindView(R.id.ivCountryFlag)
    ImageView ivCountryFlag;
    @BindView(R.id.tvCountryCode)
    TextView tvCountryCode;
    @BindView(R.id.tvCountryName)
    TextView tvCountryName;
    @BindView(R.id.tvOTPInstruction)
    TextView tvOTPInstruction;
    @BindView(R.id.llTnC)
    LinearLayout llTnC;

    @BindView(R.id.llLanguageSelect)
    LinearLayout llLanguageSelect;

    @BindView(R.id.tvSelectedLanguage)
    TextView tvSelectedLanguage;

    @BindView(R.id.tvConsent)
    TextView tvConsent;

    /**
     * Created only in phone mode, so it stays null in email mode; refreshLoginFields touches it
     * only in its non-email branch.
     */
    private PhoneNumberTextWatcher phoneNumberWatcher;
    @BindView(R.id.etMobileNumber)
    EditText etMobileNumber;

    /**
     * Set to null in onCreate and onDestroy; showRateServiceDialog declares its own local dialog
     * instead of using this field.
     */
    private Dialog dialog;

    /**
     * One PhoneNumberUtil instance is shared by the phone watcher, activateButton's validation and
     * the hint and length setup in refreshLoginFields.
     */
    private PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

    /**
     * Injected at first, then replaced in updateBaseUrl by a presenter built from the rebuilt app
     * component, so callers must read the field each time rather than keep a copy.
     */
    @Inject
    LoginPresenter presenter;

    @Inject
    AlrelioPreferences prefsStore;
    @BindView(R.id.tvTnCAgreement)
    TextView tvTnCAgreement;
    /**
     * Decides which input container is shown, which text watcher is attached and which validation
     * rule activateButton applies.
     */
    boolean emailMode = false;
    /**
     * When true, phone mode enables the button without the checkbox and updateCountryDropdown
     * hides the terms row; email mode still requires the checkbox.
     */
    boolean tncNotRequired = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        dialog = null;
        // Set before initialize because initialize can already log in and show messages on first
        // boot.
        screenName = "Login";
        initialize();
    }

    @Override
    protected void setupComponent(ScreenInjector injector) {
        injector.inject(this);
    }

    private void setupToolbar() {
        loginTitle.setVisibility(View.VISIBLE);
        baseToolbar.setVisibility(View.GONE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // Colours the status bar white while the base toolbar is hidden and the login title is
        // shown instead.
        int originalColor = ContextCompat.getColor(context, R.color.white);
        UiHelpersKt.applyStatusBarColor(originalColor, this);
    }

    /**
     * The call order matters: setupTextWatchers must run before refreshLoginFields, which
     * dereferences phoneNumberWatcher in phone mode; updateCountryDropdown may already start a
     * login on first boot; setupCountryData starts the config load and the presenter call.
     */
    public void initialize() {
        setupToolbar();
        DeviceIdentifier identifier = DeviceIdentifier.getInstance(this);
        // Reads the same Hawk key as checkCountryCode, so both use the stored country, not the one
        // AppConfigHelper currently holds.
        final String countryCode = com.orhanobut.hawk.Hawk.get("currentCountryCode");
        tncNotRequired = CountryUtil.Companion.isTncNotRequired(identifier, countryCode, this);
        emailMode = AppConfigHelper.isEmailLogin();
        updateButtonText();
        checkCountryCode();
        setupTextWatchers();
        updateCountryDropdown();
        refreshLoginFields();
        setupCountryData();
        setupLanguageSelector();
        updateEmailMobileVisibility();
    }

    private void updateButtonText() {
        // Email mode labels the button "continue" and phone mode labels it "next"; both labels
        // lead to loginClick.
        btnLogin.setText(getString(emailMode ? R.string.continue_button : R.string.next));
    }

    private void updateEmailMobileVisibility() {
        rlEmailContainer.setVisibility(emailMode ? View.VISIBLE : View.GONE);
        rlMobileNumber.setVisibility(emailMode ? View.GONE : View.VISIBLE);
    }


    private void initPresenter() {
        // Runs after each region setup so that the current presenter, possibly just rebuilt in
        // updateBaseUrl, receives the active country code and the app name.
        presenter.loginWithCountry(AppConfigHelper.getCountryCode(), context.getString(R.string.rest_client_app_name));
    }

    private void setupLanguageSelector() {
        // The row appears only for multi-language builds; its label combines the localised word
        // for language with the selected language's name.
        llLanguageSelect.setVisibility(LocaleUtils.isMultiLanguage() ? View.VISIBLE : View.GONE);
        tvSelectedLanguage.setText(String.format("%s : %s", getString(R.string.language), LocaleUtils.toLanguageName(AppUtils.getSelectedLanguage(context))));
    }

    /**
     * Only one input gets a watcher: email mode re-validates on each edit through activateButton,
     * and phone mode uses PhoneNumberTextWatcher, which calls back into afterTextChanged.
     */
    private void setupTextWatchers() {
        //Adding a TextWatcher to obtain the user input

        if (emailMode) {
            etEmailID.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    activateButton();
                }
            });
        } else {
            // Seeded with the current country code; when the region changes, refreshLoginFields
            // updates it through setNumber and setPrefix.
            phoneNumberWatcher = new PhoneNumberTextWatcher(AppConfigHelper.getCountryCode(),
                    phoneUtil, this, false);
            etMobileNumber.addTextChangedListener(phoneNumberWatcher);
        }
    }

    /**
     * A stored country code that differs from the current country is selected in AppConfigHelper,
     * and a matching code is left alone; with no stored code the region is derived from the
     * context instead.
     */
    private void checkCountryCode() {
        String configCountry = com.orhanobut.hawk.Hawk.get("currentCountryCode");
        if (!TextUtils.isEmpty(configCountry)) {
            if (AppConfigHelper.getCurrentCountry() != null && !AppConfigHelper.getCurrentCountry().getCountryCode().equalsIgnoreCase(configCountry)) {
                AppConfigHelper.selectCountry(configCountry, false);
            }
        } else AppConfigHelper.updateCurrentRegion(context);
    }

    private void setupCountryData() {
        CountryData countryData = AppConfigHelper.getCurrentCountry();
        // When the current country's core URL differs from the default URL, the component is
        // rebuilt for that URL before the region change and config load.
        if (countryData != null && !countryData.getCoreBaseUrl().equalsIgnoreCase("https://core.example/coreapiv5/v5/")) {
            updateBaseUrl(AppConfigHelper.getCurrentCountry());
        }
        // Passing true makes changeRegion fetch the app config even though the code usually equals
        // the current one.
        changeRegion(AppConfigHelper.getCountryCode(), true);
        initPresenter();
    }

    /**
     * The country dropdown appears only when more than one country is configured; the email
     * dropdown arrow can only be hidden here, never shown.
     */
    private void updateCountryDropdown() {
        if (AppConfigHelper.getCountryList() != null && AppConfigHelper.getCountryList().size() > 1) {
            ivDropDown.setVisibility(View.VISIBLE);
        } else {
            ivDropDown.setVisibility(View.GONE);
            ivDropDown_email.setVisibility(View.GONE);
        }
        if (tncNotRequired) llTnC.setVisibility(View.GONE);
        activateButton();
        // Auto login on first boot happens only in phone mode, because the stored data holds a
        // mobile number.
        if (!emailMode) autoLoginFirstBoot();
        showKeyboard(emailMode ? etEmailID : etMobileNumber);
    }

    /**
     * Consent text appears only when it is non-empty and no terms are present; Html.fromHtml with
     * LinkMovementMethod makes its links tappable.
     */
    private void showConsent() {
        String consentText = AppConfigHelper.getConsentText();
        if (!TextUtils.isEmpty(consentText) && !LegalTermsKt.getHasTerms()) {
            tvConsent.setVisibility(View.VISIBLE);
            tvConsent.setText(Html.fromHtml(consentText));
            tvConsent.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tvConsent.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the presenter once legal settings are known; empty terms text hides the terms row
     * and shows an alert instead.
     */
    @Override
    public void showLegalConfigs() {
        showConsent();
        if (tvTnCAgreement != null) {
            final String content = LegalTermsKt.termsText(context);
            if (TextUtils.isEmpty(content)) {
                llTnC.setVisibility(View.GONE);
                showAlertDialog(context.getString(R.string.consent_error), true, context.getString(R.string.ok), null, true);
            } else {
                llTnC.setVisibility(View.VISIBLE);
                if (FeatureFlags.plainTncText) {
                    tvTnCAgreement.setText(content);
                } else {
                    int termStart = content.indexOf(context.getString(R.string.login_terms));
                    int termEnd = termStart + context.getString(R.string.login_terms).length();
                    int ppStart = content.indexOf(context.getString(R.string.login_privacy_policy));
                    int ppEnd = ppStart + context.getString(R.string.login_privacy_policy).length();
                    int consentStart = content.indexOf(context.getString(R.string.consent_terms));
                    int consentEnd = consentStart + context.getString(R.string.consent_terms).length();
                    SpannableString spannableString = new SpannableString(content);
                    ClickableSpan termsClickable = new ClickableSpan() {
                        // Each of the three spans opens its page on tap and draws in the accent
                        // colour without an underline.
                        @Override
                        public void onClick(View widget) {
                            com.orhanobut.logger.Logger.d("Clicked tnc");
                            openTermsPage();
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(ContextCompat.getColor(context, R.color.colorAccent));
                        }
                    };
                    ClickableSpan privacyClickable = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            com.orhanobut.logger.Logger.d("Clicked privacy policy");
                            openPrivacyPage();
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(ContextCompat.getColor(context, R.color.colorAccent));
                        }
                    };
                    ClickableSpan consentClickable = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            openConsentPage();
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(ContextCompat.getColor(context, R.color.colorAccent));
                        }
                    };
                    // A span is attached only when its label was found and ends within the
                    // content, so a missing label leaves that part as plain text.
                    if (termStart >= 0 && termEnd <= content.length()) {
                        spannableString.setSpan(termsClickable, termStart, termEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (ppStart >= 0 && ppEnd <= content.length()) {
                        spannableString.setSpan(privacyClickable, ppStart, ppEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (consentStart >= 0 && consentEnd <= content.length()) {
                        spannableString.setSpan(consentClickable, consentStart, consentEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvTnCAgreement.setText(spannableString);
                    tvTnCAgreement.setMovementMethod(LinkMovementMethod.getInstance());
                    // With a transparent highlight, tapping a link leaves no coloured box behind.
                    tvTnCAgreement.setHighlightColor(Color.TRANSPARENT);
                }
            }
        }

    }

    /**
     * On first boot a Hawk map stored under "FirstBoot" that holds a "MobileNo" value fills the
     * field and calls loginClick directly, without the enabled check that onActionSearch applies.
     */
    private void autoLoginFirstBoot() {
        HashMap loginData = com.orhanobut.hawk.Hawk.get("FirstBoot", null);
        if (loginData != null && loginData.get("MobileNo") != null) {
            etMobileNumber.setText(String.valueOf(loginData.get("MobileNo")));
            loginClick();
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog(getString(R.string.processing), false);
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Called when the OTP request has gone through; it opens OTPActivity with the data URI of the
     * intent that launched this screen and does not finish this activity.
     */
    @Override
    public void hideProgress() {
        final Intent intent = new Intent(context, OTPActivity.class);
        intent.setData(getIntent().getData());
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * On the DONE action it logs in if the button is enabled, and otherwise it only hides the
     * keyboard; returning true consumes every editor action, DONE or not.
     */
    @OnEditorAction
    boolean onActionSearch(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (btnLogin.isEnabled()) loginClick();
            else hideKeyboard();
        }
        return true;
    }

    @Override
    public void showMessage(int message) {
        // Moves focus to the mobile field even in email mode, where that field is hidden.
        etMobileNumber.requestFocus();
        showSnackbar(getString(message), 0, true);
    }

    /**
     * A missing mobile number is filled from the typed field before analytics gets the profile;
     * the login time is stored as epoch milliseconds under "AppLogin", and new consumers go on to
     * profile editing.
     */
    @Override
    public void showConsumer(Consumer consumer) {
        if (consumer != null) {
            if (TextUtils.isEmpty(consumer.getMobileNo())) {
                consumer.setMobileNo(etMobileNumber.getText().toString().trim());
            }
            analytics.sendProfile(consumer);

            prefsStore.putLong("AppLogin", System.currentTimeMillis());// Track Login time

            if (consumer.isNew()) openEditProfile(consumer);
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK clears the existing task, so back does not return to
     * login; finish ends this activity as well.
     */
    private void openEditProfile(Consumer consumer) {
        final Intent intent = new Intent(context, EditProfileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("Consumer", consumer);
        intent.putExtra("FROM", 3);
        intent.putExtra("IsNew", true);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        finish();
    }

    /**
     * With captcha enabled, the login continues asynchronously through verifyCaptcha and
     * onCaptchaResult, which passes the token to submitLogin; otherwise submitLogin gets an empty
     * token.
     */
    @OnClick
    public void loginClick() {
        if (AppConfigHelper.isSendCaptcha()) {
            verifyCaptcha();
        } else {
            submitLogin("");
        }

    }

    /**
     * Acts only on the first product that passes shouldShowRating: a user with a verified OTP goes
     * straight to RateUs, and anyone else sees the rating prompt; the return stops the loop after
     * that product.
     */
    @Override
    public void showProducts(ArrayList<ConsumerProduct> products) {
        if (products != null && products.size() > 0) {
            for (ConsumerProduct product : products) {
                if (AppUtils.shouldShowRating(product)) {
                    boolean isVerified = prefsStore.getBoolean("isOTPVerified");
                    if (isVerified) {
                        openRateUs(product);
                    } else {
                        showRateServiceDialog();
                    }
                    return;
                }
            }
        }
    }

    private void showRateServiceDialog() {
        // Reuses a generic input dialog layout, hiding its input field and its No button so that
        // only one action is left.
        Dialog dialog = AppUtils.createDialogWithLayout(context, R.style.DialogSlideAnim,
                R.layout.dailog_with_input_action, false, false, false);
        dialog.findViewById(R.id.etInput).setVisibility(View.GONE);
        TextView tvMessage = dialog.findViewById(R.id.tvTitle);
        tvMessage.setText(getString(R.string.please_rate_service_experience));
        final View.OnClickListener listener = v -> onRateDialogClick(dialog, v);
        Button btnYes = dialog.findViewById(R.id.btnYes);
        btnYes.setText(getString(R.string.lets_do_it));
        btnYes.setOnClickListener(listener);
        Button btnNo = dialog.findViewById(R.id.btnNo);
        btnNo.setVisibility(View.GONE);
        dialog.show();
    }

    /**
     * Only the Yes button with a non-empty phone number dismisses the dialog and requests an OTP
     * with an empty token; with an empty number the dialog stays open.
     */
    private void onRateDialogClick(Dialog dialog, View v) {
        if (v.getId() == R.id.btnYes) {
            String phone = PhoneNumberUtils.stripSeparators(etMobileNumber.getText().toString().trim());
            if (!TextUtils.isEmpty(phone)) {
                dialog.dismiss();
                presenter.requestOtp(phone, "");
            }
        }
    }

    /**
     * Passes the product's request ID, brand, subcategory, product name, and the service request's
     * creation date, type and warranty flag to RateUsActivity.
     */
    private void openRateUs(ConsumerProduct selectedProduct) {
        context.startActivity(RateUsActivity.createIntent(context,
                selectedProduct.getConsumerServiceRequestID(),
                selectedProduct.getBrandID(),
                selectedProduct.getProductSubcategoryName(),
                selectedProduct.getBrandName(),
                selectedProduct.getProduct().getProductName(),
                selectedProduct.getConsumerServiceRequest().getCreatedDate(), selectedProduct.getConsumerServiceRequest().getServiceTypeID(), selectedProduct.getConsumerServiceRequest().IsWarrantyApplicable(), false));
    }

    /**
     * Checks run in order: a missing captcha token gives a red message, then the method returns
     * quietly when no terms are present. The email is trimmed and stored under "ConsumerEmail";
     * the phone number has its separators stripped, so "98765 43210" is stored as "9876543210"
     * under "MobileNumber".
     */
    public void submitLogin(String token) {
        if (AppConfigHelper.isSendCaptcha() && TextUtils.isEmpty(token)) {
            showMessage(getString(R.string.failed_capcha_validation), true);
            return;
        }
        if (!LegalTermsKt.getHasTerms()) return;

        if (emailMode) {
            // Retrieve the entered email
            String email = etEmailID.getText().toString().trim();

            // Save the email to preferences
            prefsStore.putString("ConsumerEmail", email);

            presenter.requestOtp(email, token); // Send the email for OTP request
        } else {
            String mobileNumber = PhoneNumberUtils.stripSeparators(etMobileNumber.getText().toString());
            prefsStore.putString("MobileNumber", mobileNumber);
            presenter.requestOtp(mobileNumber, token);
        }
    }

    @Override
    public void showMessage(String message, boolean isRed) {
        showSnackbar(message, 0, isRed);
    }


    /**
     * The presenter is disposed before super.onDestroy so its work stops while the activity still
     * exists.
     */
    @Override
    protected void onDestroy() {
        if (presenter != null) presenter.dispose();
        super.onDestroy();
        dialog = null;
    }

    /**
     * Email mode needs a valid address and the checked box regardless of tncNotRequired; phone
     * mode needs a number valid for the current country and, unless terms are not required, the
     * checked box. An enabled button gets the accent drawable and a disabled one a flat colour.
     */
    @OnClick
    public void activateButton() {
        boolean isValidEntry = true;
        if(emailMode) {
            isValidEntry = AppUtils.isValidEmail(etEmailID.getText().toString()) && cbTnC.isChecked();
        }
        else isValidEntry = AppUtils.isValidPhone(phoneUtil, etMobileNumber.getText().toString(), AppConfigHelper.getCountryCode()) && (tncNotRequired || cbTnC.isChecked());

        btnLogin.setEnabled(isValidEntry);
        if (isValidEntry) {
            btnLogin.setBackground(ContextCompat.getDrawable(context, R.drawable.accent_full_button_cornerless));
        } else {
            btnLogin.setBackgroundColor(ContextCompat.getColor(context, R.color.disable_color));
        }
    }

    /**
     * The "is_pdf" extra is added only when the feature flag is on and the terms URL ends in
     * ".pdf", as in ".../terms.pdf".
     */
    public void openTermsPage() {
        String termsUrl = AppConfigHelper.getTerms();
        Intent intent = WebViewActivity.newIntent(context, AppConfigHelper.getTerms(), "",
                context.getString(R.string.login_terms), true, true, false, false, false);
        if (FeatureFlags.pdfInWebView && !TextUtils.isEmpty(termsUrl) && termsUrl.endsWith(".pdf")) {
            intent.putExtra("is_pdf", true);
        }

        context.startActivity(intent);
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    public void openPrivacyPage() {
        context.startActivity(WebViewActivity.newIntent(context, AppConfigHelper.getPrivacyPolicy(), "",
                context.getString(R.string.login_privacy_policy), true, true, false, false, false));
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    public void openConsentPage() {
        context.startActivity(WebViewActivity.newIntent(context, AppConfigHelper.getConsentUrl(), "",
                context.getString(R.string.consent_terms), true, true, false, false, false));
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Opens the country picker only when more than one country is configured; the request code
     * 1010 is matched in onActivityResult.
     */
    @OnClick
    public void navigateToSelectCountryActivity() {
        if (AppConfigHelper.getCountryList() != null && AppConfigHelper.getCountryList().size() > 1) {
            startActivityForResult(new Intent(context, SelectCountryActivity.class), 1010);
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked region is applied with loadAppConfig false, so the config reloads only when the
        // code actually changed.
        if (requestCode == 1010 && resultCode == RESULT_OK && data != null) {
            changeRegion(data.getStringExtra("RegionCode"), false);
        }
        // Focus returns to the mobile field 100 ms later, posted on the current thread's looper,
        // after any activity result.
        new Handler().postDelayed(this::focusMobileField, 100);
    }

    private void focusMobileField() {
        if (etMobileNumber != null) {
            etMobileNumber.requestFocus();
            showKeyboard(etMobileNumber);
        }
    }

    /**
     * Passing true forces a config load even for an unchanged code; false loads only on a change.
     * For example, with previous "IN", "IN" with true fetches, "IN" with false only refreshes the
     * fields and the presenter, and "AE" with either value fetches; an empty code also takes the
     * refresh-only branch.
     */
    private void changeRegion(String code, boolean loadAppConfig) {
        // Captured before selectCountry so that a failed load can restore it.
        String previousCode = AppConfigHelper.getCountryCode();
        com.orhanobut.logger.Logger.d(String.format("Current Region code : %s Region code : %s ", previousCode, code));
        if (!TextUtils.isEmpty(code) && (loadAppConfig || !code.equalsIgnoreCase(previousCode))) {
            if (!code.equalsIgnoreCase(previousCode)) {
                // The new country is selected before the config request, so the request uses it.
                AppConfigHelper.selectCountry(code, false);
            }
            // Each load path ends in hideLoading, reached through refreshAfterRegion on success
            // and fallbackRegion on failure or error.
            showLoading();
            AppConfigPresenter appConfigPresenter = new AppConfigPresenter(context, new ApiRequests.ApiResponseListener() {
                @Override
                public void onSuccess(String requestCode, AlrelioResponse alrelioResponse, HashMap<String, Object> params) {
                    refreshAfterRegion(loadAppConfig);
                }

                @Override
                public void onFailure(String requestCode, AlrelioResponse alrelioResponse, HashMap<String, Object> params) {
                    super.onFailure(requestCode, alrelioResponse, params);
                    fallbackRegion(previousCode);
                }

                @Override
                public void onError(String requestCode, Throwable errorThrowable, HashMap<String, Object> params) {
                    super.onError(requestCode, errorThrowable, params);
                    fallbackRegion(previousCode);
                }
            });
            appConfigPresenter.loadAppConfig();
        } else {
            if (loadAppConfig) updateCountryDropdown();
            refreshLoginFields();
            initPresenter();
        }
    }

    /**
     * updateBaseUrl runs before initPresenter so that loginWithCountry reaches the presenter built
     * for the new base URL.
     */
    private void refreshAfterRegion(boolean loadAppConfig) {
        if (loadAppConfig) updateCountryDropdown();
        refreshLoginFields();
        updateBaseUrl(AppConfigHelper.getCurrentCountry());
        initPresenter();
        hideLoading();
    }

    /**
     * Restores the previous country and its base URL, but leaves the input fields and the
     * presenter's country call as they were.
     */
    private void fallbackRegion(String previousCode) {
        AppConfigHelper.selectCountry(previousCode, false);
        updateBaseUrl(AppConfigHelper.getCurrentCountry());
        hideLoading();
    }

    /**
     * A null country falls back to the default core URL; the URL is saved to prefs, the app
     * component and SDKs are rebuilt, and a new LoginPresenter is built from the new component's
     * repository and schedulers with this activity as the view.
     */
    private void updateBaseUrl(CountryData countryData) {
        String coreBaseUrl = countryData == null ? "https://core.example/coreapiv5/v5/" : countryData.getCoreBaseUrl();
        prefsStore.setBaseUrl(coreBaseUrl);
        ((AlrelioApp) app).initAppComponent();
        AlrelioApp.initSdks(app);
        AppComponent appComponent = ((AlrelioApp) app).getAppComponent();
        presenter = new LoginPresenter(appComponent.getRepository(), createPresenter(), appComponent.getSchedulers(), app, analytics, prefsStore);
    }

    /**
     * Phone mode resets the watcher, the hint and length limit, clears the typed number and shows
     * the flag and dial code; email mode shows only the flag and country name. activateButton then
     * recomputes the button for either mode.
     */
    private void refreshLoginFields() {
        if (emailMode) {
            loadCountryFlag(ivCountryFlagEmail);
            tvCountryName.setText(AppConfigHelper.getCountryName());
        } else {
            phoneNumberWatcher.setNumber(AppConfigHelper.getCountryCode());
            AppUtils.applyPhoneHintAndLimit(etMobileNumber, phoneUtil, AppConfigHelper.getCountryCode(), AppConfigHelper.getPhoneCode(), true);
            etMobileNumber.setText("");
            loadCountryFlag(ivCountryFlag);
            tvCountryCode.setText(AppConfigHelper.getPhoneCode());
            phoneNumberWatcher.setPrefix(AppConfigHelper.getPhoneCode());
        }
        activateButton();
        showConsent();
    }

    /**
     * Nothing loads when the flag URL is empty; a loading animation shows meanwhile and a
     * placeholder on failure, padding is removed once the image loads, and errors are logged.
     */
    private void loadCountryFlag(ImageView imageView) {
        String flagUrl = AppConfigHelper.getFlagImageUrl();
        if (!TextUtils.isEmpty(flagUrl)) {
            picasso.load(flagUrl)
                    .error(R.drawable.place_holder_image)
                    .fit()
                    .placeholder(R.drawable.loading_animation)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            imageView.setPadding(0, 0, 0, 0);
                        }

                        @Override
                        public void onError(Exception e) {
                            AlrelioApp.logError(e);
                        }
                    });
        }
    }

    // PhoneNumberTextWatcher.TextChangeListener methods

    @Override
    public void afterTextChanged(Editable s) {
        // Validation is done in activateButton()
        activateButton();
    }

    private void verifyCaptcha() {
        // The callback supplies a success flag, a token and an error message, and all three go to
        // onCaptchaResult.
        CaptchaVerifier.verify(this, (success, token, error) -> {
            onCaptchaResult(success, token, error);
        });
    }

    private void onCaptchaResult(boolean success, String token, String error) {
        // On success the token goes to submitLogin, which checks it again; on failure the error is
        // shown in red.
        if (success) {
            submitLogin(token);
        } else {
            showMessage(error, true);
        }
    }

    @OnClick
    public void selectLanguage() {
        // Casts context to BaseActivity, which holds here because context is this activity.
        AppUtils.showLanguageDialog(context, (BaseActivity) context);
    }

    @Override
    protected BaseView2 createPresenter() {
        // Returns this, so the same object receives the callbacks of both the injected presenter
        // and any presenter rebuilt in updateBaseUrl.
        return this;
    }

    @Override
    protected String getScreenName() {
        return "Enter Number";
    }
}
