/*
 * Lets a consumer complete or edit a profile, with an email-login layout or a mobile-login layout
 * chosen from app config. onCreate reads config, then the Consumer and a FROM code from the
 * launching Intent, and fills the fields; a cached first-boot email and name then override them.
 * The update button validates the input and passes it to the presenter. As the ProfileContract
 * view, showEmptyState and showProducts then route the user onward by the FROM code or by the
 * products, to home, rate-us or My Devices.
 */
package alrelio.android.consumer.user.profile.general;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.common.customViews.PhoneNumberEditText;
import alrelio.android.consumer.common.customViews.PhoneNumberTextWatcher;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.service.rateService.RateUsActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;

public class EditProfileActivity extends BaseActivity implements PhoneNumberTextWatcher.TextChangeListener, ProfileContract.ProfileView {
    @BindView(R.id.etMobileNumberProfile)
    EditText etMobileNumber;
    @BindView(R.id.etAlternateNumberProfile)
    EditText etAlternateNumber;
    @BindView(R.id.etNameProfile)
    EditText etConsumerName;
    @BindView(R.id.etEmailProfile)
    AutoCompleteTextView etEmail;

    @BindView(R.id.tvEmailID)
    TextView tvEmailID;
    @BindView(R.id.rlEmailBasedLoginContainer)
    LinearLayout rlEmailBasedLoginContainer;
    @BindView(R.id.rlMobileBasedLoginContainer)
    LinearLayout rlMobileBasedLoginContainer;
    @BindView(R.id.etMobileNumber_optional)
    PhoneNumberEditText etMobileNumber_optional;
    @BindView(R.id.etAlternateNumber_optional)
    PhoneNumberEditText etAlternateNumber_optional;

    @BindView(R.id.alternateMobileNumberHeader)
    TextView alternateMobileNumberHeader;
    private Consumer consumer;
    /**
     * Launch code read from the "FROM" extra. With 1 and 3, back is blocked and showEmptyState
     * reacts; 2 is the default when the extra is missing.
     */
    private int fromScreen;
    private PhoneNumberTextWatcher phoneTextWatcher;
    /**
     * Set once in initViews from config. It decides both which container showConsumer shows and
     * which branch of updateProfile validates.
     */
    private boolean emailLogin;
    String countryCode;
    String region;
    String dialCode;
    Picasso picasso;
    ProfilePresenter presenter;
    private final String registerLabel = "Register";

    /**
     * Set true in onCreate before showConsumer and passed unchanged with every sendUpdate call.
     */
    private boolean ready = false;

    private boolean phoneFlag = false;

    private PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        setupToolbar(getString(R.string.complete_profile),
                R.color.toolbar_text,
                R.color.toolbar,
                R.drawable.ic_back_cross);

        // initViews must run first, because it sets region, dialCode and countryCode, which
        // showConsumer and bindPhoneField use to format numbers.
        initViews();
        readIntentExtras();

        ready = true;
        showConsumer(consumer);
        // Runs after showConsumer, so a cached email and name replace whatever the Consumer extra
        // put in those fields.
        loadCachedEmail();

    }


    private void initViews() {
        etEmail = findViewById(R.id.etEmailProfile);
        emailLogin = AppConfigHelper.isEmailLogin();
        // countryCode and dialCode both hold the phone code, while region holds the country code
        // used as the phone-number region.
        countryCode = AppConfigHelper.getPhoneCode();
        region = AppConfigHelper.getCountryCode();
        dialCode = AppConfigHelper.getPhoneCode();
    }

    private void loadCachedEmail() {
        // Reads the map Hawk stores under "FirstBoot". Nothing changes unless it holds a non-null,
        // non-empty Email, and in that case Name is copied too.
        HashMap<?, ?> consumerCache = com.orhanobut.hawk.Hawk.get("FirstBoot");
        if (consumerCache != null && consumerCache.get("Email") != null) {
            String email = consumerCache.get("Email").toString();
            if (!TextUtils.isEmpty(email)) {
                etEmail.setText(email);
                etConsumerName.setText(consumerCache.get("Name").toString());
            }
        }
    }

    private void readIntentExtras() {
        // getParcelableExtra returns null when the extra is absent, and showConsumer then leaves
        // the fields untouched.
        consumer = getIntent().getParcelableExtra("Consumer");
        fromScreen = getIntent().getIntExtra("FROM", 2);
    }

    @Override
    protected void setupComponent(ScreenInjector injector) {
        injector.inject(this);
    }

    @Override
    public void showEmptyState() {
        // With any value other than 1 or 3, including the default 2, nothing happens here.
        if (fromScreen == 1) { //finish the activity
            finish();
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
        } else if (fromScreen == 3) { //open home with deeplink data
            openHome();
        }
    }

    @Override
    public void showProducts(ArrayList<ConsumerProduct> consumerProducts) {
        // A null or empty list, or one where no product qualifies for rating, falls through to My
        // Devices. Otherwise the first product that qualifies opens the rate-us screen, and no
        // later product is checked.
        if (consumerProducts != null && consumerProducts.size() > 0) {
            for (ConsumerProduct consumerProduct : consumerProducts) {
                if (AppUtils.shouldShowRating(consumerProduct)) {
                    openRateUs(consumerProduct);
                    return;
                }
            }
        }

        openDefaultScreen();
    }

    private void openDefaultScreen() {
        openMyDevices();
    }

    private void openRateUs(ConsumerProduct product) {
        context.startActivity(
                RateUsActivity.createIntent(
                        context,
                        product.getConsumerServiceRequestID(),
                        product.getBrandID(),
                        product.getProductSubcategoryName(),
                        product.getBrandName(),
                        product.getProduct().getProductName(),
                        product.getConsumerServiceRequest().getCreatedDate(),
                        product.getConsumerServiceRequest().getServiceTypeID(),
                        product.getConsumerServiceRequest().IsWarrantyApplicable(),
                false));
        // Finishing after startActivity takes this screen off the back stack, so back from rate-us
        // does not return to the profile form.
        finish();
    }

    private void openMyDevices() {
        startActivity(
            MyDevicesActivity.createIntent(
                context,
                    "repair",
                    2,
                    "Store app",
                    "Add a Device"));
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        finish();
    }



    private void openHome() {
        Intent intent = new Intent(context, HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the current task, so HomeActivity becomes its
        // only activity. The data URI that launched this screen is forwarded as "deeplinkData".
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("deeplinkData",
                 getIntent().getData());
        startActivity(intent);
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        finish();
    }

    @OnClick
    void updateProfile(View view) {
        analytics.trackClick(view, getScreenName(), clickAction);
        String screenName = getString(R.string.rest_client_app_name);
        String email;
        String alternateNumber;
        String mobileNo;
        // Check internet
        if (!isNetworkConnected()) {

            showMessage(getString(R.string.enable_internet_and_update), true);
            return;
        }

        //Check if the name is empty
        String name = etConsumerName.getText().toString().trim();

        // An empty name only shows a message, and the else-if chain then ends without sending.
        if (name.isEmpty()) {
            showMessage(getString(R.string.name_notValid), true);
        } else if (emailLogin) {
            String mobileNo_ = etMobileNumber_optional.getText().toString();
            String alternateNumber_ = etAlternateNumber_optional.getText().toString();

            // Removes every occurrence of the dial code, then stripSeparators drops spaces and
            // dashes. With a dial code of +44, "+44 7700 900123" becomes " 7700 900123" and then
            // "7700900123".
            String mobileNo1 = mobileNo_.replace(String.format("%s", dialCode), "");
            String alternate_no1 = alternateNumber_.replace(String.format("%s", dialCode), "");

            mobileNo = PhoneNumberUtils.stripSeparators(mobileNo1);
            alternateNumber = PhoneNumberUtils.stripSeparators(alternate_no1);

            // An empty mobile number is accepted in this branch; a non-empty one must be valid for
            // the configured country code.
            if (!TextUtils.isEmpty(mobileNo) && !AppUtils.isValidPhone(phoneNumberUtil, mobileNo, AppConfigHelper.getCountryCode())) {
                showMessage(getString(R.string.mobile_notValid), true);
                return;
            }

            // The email is taken from the Consumer, not from a field. The alternate number is sent
            // unchecked; showConsumer hides its field in this layout.
            presenter.sendUpdate(consumer, name, consumer.getEmailID(), mobileNo, alternateNumber, screenName, ready);

        } else {
            email = etEmail.getText().toString().trim();
            mobileNo = etMobileNumber.getText().toString().trim();
            alternateNumber = etAlternateNumber.getText().toString().trim();

            String mobileNo2 = mobileNo.replace(String.format("%s", dialCode), "");
            String alternate_no2 = alternateNumber.replace(String.format("%s", dialCode), "");

            mobileNo = PhoneNumberUtils.stripSeparators(mobileNo2);
            alternateNumber = PhoneNumberUtils.stripSeparators(alternate_no2);

            // When either flag is set, the email may be left blank but, if typed, must match the
            // platform email pattern. Otherwise it is required.
            if (FeatureFlags.emailOptional || FeatureFlags.emailHidden) {
                if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    showMessage(getString(R.string.email_notValid), true);
                    return;
                }
            } else {
                if (email.isEmpty()) {
                    showMessage(getString(R.string.email_empty_disclaimer), true);
                    return;
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    showMessage(getString(R.string.email_notValid), true);
                    return;
                }
            }

            // The empty statement accepts a blank alternate. If stripping leaves nothing and the
            // raw text is no longer than the phone code (for example just "+44", 3 characters
            // against a 3-character code), no check runs. Otherwise the number must be valid and
            // must differ from the mobile number.
            if (alternateNumber.isEmpty()
                    && etAlternateNumber.getText().toString().length() <= AppConfigHelper.getPhoneCode().length() )
                ;
            else if (!AppUtils.isValidPhone(phoneNumberUtil, alternateNumber, AppConfigHelper.getCountryCode())) {
                showMessage(getString(R.string.alternate_no_not_valid), true);
                return;
            } else if (alternateNumber.equalsIgnoreCase(mobileNo)) {
                showMessage(getString(R.string.alternate_no_mobile_no_same_error), true);
                return;
            }
            // The mobile number sent is the one on the Consumer. The text typed in etMobileNumber
            // is only used above, in the equality check with the alternate number.
            presenter.sendUpdate(consumer, name, email, consumer.getMobileNo(),
                    alternateNumber, screenName, ready);

        }

    }

    @Override
    public void showLoading() {
        showProgressDialog(getString(R.string.processing), false);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message, boolean error) {
        showToast(message, Toast.LENGTH_SHORT, error);
    }


    /**
     * Does nothing for a null consumer. Builds one PhoneNumberTextWatcher that every bound phone
     * field shares, then shows the container that matches emailLogin.
     */
    public void showConsumer(Consumer consumer) {
        if (consumer != null) {
            etConsumerName.setText(consumer.getName());
            String mobileNumber = "";
            if (!TextUtils.isEmpty(consumer.getMobileNo())) {
                mobileNumber = consumer.getMobileNo();
            }
            String alternate = "";
            if (!TextUtils.isEmpty(consumer.getAlternateMobileNo())) {
                alternate = consumer.getAlternateMobileNo();
            }
            phoneTextWatcher = new PhoneNumberTextWatcher(region, phoneNumberUtil, this, true);

            phoneTextWatcher.setNumber(region);
            if (emailLogin) {
                rlEmailBasedLoginContainer.setVisibility(View.VISIBLE);
                rlMobileBasedLoginContainer.setVisibility(View.GONE);

                // Falls back to the device's email when the Consumer has none.
                tvEmailID.setText(TextUtils.isEmpty(consumer.getEmailID()) ? deviceInfo.getEmail() : consumer.getEmailID());

                bindPhoneField(mobileNumber, etMobileNumber_optional);
                alternateMobileNumberHeader.setVisibility(View.GONE);
                etAlternateNumber_optional.setVisibility(View.GONE);
            } else {
                rlEmailBasedLoginContainer.setVisibility(View.GONE);
                rlMobileBasedLoginContainer.setVisibility(View.VISIBLE);
                bindPhoneField(mobileNumber, etMobileNumber);
                bindPhoneField(alternate, etAlternateNumber);
                etEmail.setText(consumer.getEmailID());
            }
        }
    }

    private void bindPhoneField(String number, EditText editText) {
        // The input limit is applied before the text is set. An empty number leaves just the
        // phone-code prefix in the field.
        AppUtils.applyPhoneInputLimit(editText, phoneNumberUtil, region, dialCode);

        if (TextUtils.isEmpty(number)) {
            editText.setText(AppConfigHelper.getPhoneCode());
        } else {
            editText.setText(AppUtils.formatPhoneNumber(phoneNumberUtil, number, countryCode));
        }

        // The watcher is attached after setText, so the initial fill is not passed to it.
        editText.addTextChangedListener(phoneTextWatcher);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * For 1 or 3 back only shows a message, so the profile has to be completed. Any other value
     * leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (fromScreen == 1 || fromScreen == 3) {
            showMessage(getString(R.string.complete_your_info), true);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected String getScreenName() {
        return "Edit Profile";
    }

    @Override
    protected BaseView2 createPresenter() {
        // The activity itself is returned as its own BaseView2.
        return this;
    }
}
