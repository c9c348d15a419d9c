/*
 * Shows the consumer's name, email, mobile and alternate number from locally cached values and
 * lets the user edit and submit them in place. The screen switches between a read mode of text
 * views and an edit mode of input fields, tracked by the static inEditMode flag. The edit button,
 * placeholder taps and isInteractionBlocked all change mode through openEditActivity and
 * onProfileUpdated. AppConfig decides at creation whether the mobile number or the email is the
 * editable contact field, and that mobileMode choice drives labels, prefilled values, validation
 * and what is submitted. Loads go to the presenter on resume and when an appOnline event reports a
 * state change.
 */
package alrelio.android.consumer.user.profile.general;

import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import io.reactivex.Flowable;

import java.util.List;

import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.R;
import alrelio.android.consumer.android.NetworkStateHelper;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.common.customViews.PhoneNumberTextWatcher;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.util.AppConfig;
import alrelio.android.consumer.util.InputUtils;
import alrelio.android.consumer.util.RxBus2;

public class ProfileFragmentGeneral extends BaseFragment2
        implements PhoneNumberTextWatcher.TextChangeListener, ProfileGeneralContract2.ProfileGeneralView {

    /**
     * Static, so the edit-mode flag is shared by every instance of this fragment and keeps its
     * value when a new instance is created; enterEditMode sets it and onProfileUpdated clears it.
     */
    private static boolean inEditMode;
    private Consumer consumer;
    /**
     * One listener reused for every "+ add" placeholder, so a tap on an empty name, email or
     * number opens edit mode the same way the edit button does.
     */
    private final View.OnClickListener editClickListener = this::onNameClick;

    /**
     * Not assigned anywhere in this class; onViewCreated passes it to setPresenter, and onDestroy
     * disposes it only if it is non-null.
     */
    ProfileGeneralPresenter presenter;

    @BindView(R.id.tvProfileName) TextView tvName;
    @BindView(R.id.tvProfileNo) TextView tvProfileNo;
    @BindView(R.id.tvProfileNoText) TextView tvProfileNoText;
    @BindView(R.id.tvProfileEmail) TextView tvEmailID;
    @BindView(R.id.tvProfileAltNo) TextView tvAlternateNumber;
    @BindView(R.id.tvProfileEmailText) TextView tvProfileEmailText;
    @BindView(R.id.btnEdit) Button btnEdit;
    @BindView(R.id.etEmailProfile) AutoCompleteTextView etEmail;
    @BindView(R.id.etAlternateNUmberProfile) EditText etAlternateNumber;
    @BindView(R.id.etNameProfile) EditText etConsumerName;
    @BindView(R.id.btnUpdate) Button btnUpdate;
    @BindView(R.id.flLoader) FrameLayout flLoader;
    @BindView(R.id.llprofileDetailsContainer) LinearLayout llprofileDetailsContainer;
    @BindView(R.id.etMobileNumber) EditText etMobileNumber;

    /**
     * The three dividers that setDividersHidden hides during edit mode and shows again afterwards.
     */
    @BindViews({R.id.vDivider1, R.id.vDivider2, R.id.vDivider3}) List<View> dividers;
    /**
     * A single watcher attached to the alternate number field, and in mobile mode to the mobile
     * field as well; its listener is this fragment, whose afterTextChanged is empty.
     */
    private PhoneNumberTextWatcher textWatcher;

    /**
     * True when AppConfig allows editing the mobile number; the mobile number then replaces the
     * email as the editable contact, and the email is shown read-only from the cache.
     */
    boolean mobileMode;

    private PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_general, container, false);
    }

    @Override
    protected void inject(ScreenInjector component) {
        component.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mobileMode must be read before setupViews, because it decides which label text is used
        // and whether the mobile field gets phone input setup.
        setPresenter(presenter);
        checkingNetwork = true;
        mobileMode = AppConfig.isMobileNumberEditable();

        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The keyed subscription is removed in onPause by unsubscribeAll, so online events reach
        // this fragment only while it is resumed.
        RxBus2.subscribeKeyed("appOnline", this, o -> refreshOnline(o));
        String consumerName = dataStore.getString("ConsumerName");
        com.orhanobut.logger.Logger.i(consumerName, new Object[0]);
        // The second loadProfile argument is true only when no name is cached. refreshProfileViews
        // then paints the cached values at once, without waiting for the load.
        if (consumerName != null && !consumerName.isEmpty()) {
            presenter.loadProfile(dataStore.getConsumerId(), false);
        } else {
            presenter.loadProfile(dataStore.getConsumerId(), true);
        }
        refreshProfileViews();
    }

    private void refreshOnline(Object o) throws Exception {
        // Reloads only when logStateChange returns true for this theme; any other event is
        // ignored.
        if (NetworkStateHelper.logStateChange(getThemeResId())) {
            com.orhanobut.logger.Logger.i("App online. Refreshing consumer profile", new Object[0]);
            presenter.loadProfile(dataStore.getConsumerId(), false);
        }
    }

    @OnClick(R.id.btnEdit)
    public void openEditActivity(View view) {
        analytics.trackViewedScreen(view, getScreenName(), screenName);

        // The button doubles as cancel. In edit mode it leaves edit mode through onProfileUpdated
        // without submitting; otherwise enterEditMode is handed to runIfConnected.
        if (inEditMode) {
            onProfileUpdated();
        } else {
            runIfConnected(this::enterEditMode, null);
        }
    }

    public void setupViews() {
        textWatcher = new PhoneNumberTextWatcher(AppConfig.getRegionCode(), phoneUtil, this, true);

        // In mobile mode the label of the second contact row names the optional mobile number and
        // the mobile field gets phone input setup. The alternate number field gets the same setup
        // in both modes.
        if (mobileMode) {
            tvProfileEmailText.setText(context.getString(R.string.mobile_number_optional));
            InputUtils.setupPhoneInput(etMobileNumber, phoneUtil, AppConfig.getRegionCode(), AppConfig.getCountryCode());
            etMobileNumber.addTextChangedListener(textWatcher);
        } else {
            tvProfileEmailText.setText(context.getString(R.string.email_id));
        }
        InputUtils.setupPhoneInput(etAlternateNumber, phoneUtil, AppConfig.getRegionCode(), AppConfig.getCountryCode());
        etAlternateNumber.addTextChangedListener(textWatcher);
        // With hideEditLabel on, the button has an empty label; setEditButtonState follows the
        // same rule.
        btnEdit.setText(!FeatureFlags.hideEditLabel ? context.getText(R.string.edit) : "");
    }

    @Override public void showLoading() {
        flLoader.setVisibility(View.VISIBLE);
    }

    @Override public void hideLoading() {
        flLoader.setVisibility(View.GONE);
    }

    @Override public void showMessage(String message, boolean isWarning) {
        showToast(message, Toast.LENGTH_SHORT, isWarning);
    }

    /**
     * Ignores the passed consumer and redraws from the cached values, so the cache must already
     * hold the new data when this is called.
     */
    @Override public void showProfile(Consumer user) {
        refreshProfileViews();
    }

    @Override public void showProfileSummary(Consumer user) {
        consumer = user;
    }

    /**
     * Fills rows from cached values, not from a presenter result. In mobile mode the contact rows
     * swap roles: tvProfileNo shows the email and tvEmailID the formatted mobile number. In email
     * mode tvProfileNo shows the formatted mobile number and tvEmailID the email. An empty name,
     * alternate number or editable contact becomes a clickable "+ add" placeholder.
     */
    private void refreshProfileViews() {

        String consumerName = dataStore.getString("ConsumerName");
        String email = dataStore.getEmail();
        String mobileNo = dataStore.getMobileNumber();
        String alternateNo = dataStore.getString("ConsumerAltMobile");

        if (consumerName != null && !consumerName.isEmpty()) {
            tvName.setText(consumerName);
            // Clickability is cleared because an earlier placeholder state may have left this view
            // clickable with editClickListener attached.
            tvName.setClickable(false);
        } else {
            tvName.setText(R.string.plus_add);
            tvName.setClickable(true);
            tvName.setOnClickListener(editClickListener);
        }

        if (mobileMode) {
            tvProfileEmailText.setText(context.getString(R.string.mobile_number_optional));
            tvProfileNoText.setText(context.getString(R.string.email_id));
            tvProfileNo.setText(email);
            setFormattedNumber(mobileNo, tvEmailID);
        } else {
            tvProfileEmailText.setText(context.getString(R.string.email_id));
            tvProfileNoText.setText(context.getString(R.string.mobile_number));
            tvProfileNo.setText(InputUtils.formatNumber(phoneUtil, mobileNo, AppConfig.getCountryCode()));
            if (!TextUtils.isEmpty(email)) {
                tvEmailID.setText(email);
                tvEmailID.setClickable(false);
            } else {
                setAddPlaceholder(tvEmailID);
            }
        }
        setFormattedNumber(alternateNo, tvAlternateNumber);
    }

    /**
     * Formats the number with the configured country code; for null or empty input the view
     * becomes a placeholder instead.
     */
    private void setFormattedNumber(String number, TextView view) {
        //noinspection ConstantConditions
        if (!TextUtils.isEmpty(number)) {
            number = InputUtils.formatNumber(phoneUtil, number, AppConfig.getCountryCode());
            view.setText(number);
            view.setClickable(false);
        } else {
            setAddPlaceholder(view);
        }
    }

    private void setAddPlaceholder(TextView view) {
        view.setText(R.string.plus_add);
        view.setClickable(true);
        view.setOnClickListener(editClickListener);
    }

    private void onNameClick(View view) {
        openEditActivity(view);
    }

    @OnClick(R.id.btnUpdate)
    void updateProfile(View view) {
        analytics.trackViewedScreen(view, getScreenName(), screenName);
        runIfConnected(this::submitProfile, null);
    }

    /**
     * Reads the editable contact from its field and the other contact from the cache, so only one
     * of email and mobile can change per submit.
     */
    private void submitProfile() {
        String mobile = mobileMode
                ? etMobileNumber.getText().toString()
                : dataStore.getMobileNumber();
        String name = etConsumerName.getText().toString().trim();
        String email = mobileMode
                ? dataStore.getEmail()
                : etEmail.getText().toString().trim();
        String altNo = etAlternateNumber.getText().toString().trim();

        // Removes every occurrence of the country code text, then the separators. For example,
        // with a country code of "+1", "+1 555-123-4567" becomes " 555-123-4567" and then
        // "5551234567". In email mode the cached mobile number is sent as stored.
        String mobileSend = mobileMode ? PhoneNumberUtils.stripSeparators(mobile.replace(String.format("%s", AppConfig.getCountryCode()), ""))
                : mobile;

        String altNoSend = PhoneNumberUtils.stripSeparators(altNo.replace(String.format("%s", AppConfig.getCountryCode()), ""));

        // Validation gets the raw text and repeats the stripping itself, so the values it checks
        // are the ones that are sent.
        if (validateInputs(name, email, mobile, altNo)) {
            presenter.updateProfile(dataStore.getConsumerId(), name, email, mobileSend, altNoSend);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one warning toast:
     * first the name, then the mode's contact field, then the alternate number. Returns true only
     * when every check passes.
     */
    private boolean validateInputs(String username, String email, String mobile, String altNo) {
        if (mobileMode) {
            mobile = PhoneNumberUtils.stripSeparators(mobile.replace(String.format("%s", AppConfig.getCountryCode()), ""));
        }
        altNo = PhoneNumberUtils.stripSeparators(altNo.replace(String.format("%s", AppConfig.getCountryCode()), ""));

        if (username.isEmpty()) {
            showMessage(context.getString(R.string.name_notValid), true);
            return false;
        }

        // In mobile mode an empty mobile number passes; a non-empty one must be valid for the
        // configured region.
        if (mobileMode) {
            if (!TextUtils.isEmpty(mobile) && !InputUtils.isValidNumber(phoneUtil, mobile, AppConfig.getRegionCode())) {
                showMessage(context.getString(R.string.mobile_notValid), true);
                return false;
            }
        } else if (!FeatureFlags.emailOptional && !FeatureFlags.emailOptionalAlt) {
            if (email.isEmpty()) {
                showMessage(context.getString(R.string.email_empty_disclaimer), true);
                return false;
            } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                showMessage(context.getString(R.string.email_notValid), true);
                return false;
            }
        } else if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showMessage(context.getString(R.string.email_notValid), true);
            return false;
        }

        // A non-empty alternate number must be valid for the region and must not equal the mobile
        // value passed in, which is stripped only in mobile mode; the comparison ignores case.
        if (!TextUtils.isEmpty(altNo) || altNo.length() > AppConfig.getCountryCode().length()) {
            if (!InputUtils.isValidNumber(phoneUtil, altNo, AppConfig.getRegionCode())) {
                showMessage(context.getString(R.string.alternate_no_not_valid), true);
                return false;
            } else if (altNo.equalsIgnoreCase(mobile)) {
                showMessage(context.getString(R.string.alternate_no_mobile_no_same_error), true);
                return false;
            }
        }

        return true;
    }

    /**
     * Prefills the inputs from the cache. Only the mode's editable contact is loaded, so the other
     * field is set to empty text. Numbers are formatted with the country code, and null cached
     * values become empty strings.
     */
    private void populateEditFields() {

        String username = dataStore.getString("ConsumerName");
        String altNo = dataStore.getString("ConsumerAltMobile");
        String email = "";
        String mobile = "";

        if (mobileMode) {
            // Uses the same key names that ProfilePresenter writes after a successful update.
            mobile = dataStore.getString("MobileNumber");
        } else {
            email = dataStore.getString("ConsumerEmail");
        }

        String name = TextUtils.isEmpty(username) ? "" : username;
        String emailid = TextUtils.isEmpty(email) ? "" : email;
        String mobileNo = TextUtils.isEmpty(mobile)
                ? ""
                : InputUtils.formatNumber(phoneUtil, mobile, AppConfig.getCountryCode());

        String alternateNo = !TextUtils.isEmpty(altNo)
                ? InputUtils.formatNumber(phoneUtil, altNo, AppConfig.getCountryCode())
                : "";

        etAlternateNumber.setText(alternateNo);
        etConsumerName.setText(name);
        etEmail.setText(emailid);
        etMobileNumber.setText(mobileNo);
    }

    /**
     * Hides the read-only rows and fades the inputs in over 400 ms. Flips the button to its cancel
     * state, hides the dividers, fills the fields and sets inEditMode. The name field takes focus,
     * and the soft keyboard is forced open against it.
     */
    private void enterEditMode() {
        tvName.setVisibility(View.GONE);
        tvEmailID.setVisibility(View.GONE);
        tvAlternateNumber.setVisibility(View.GONE);

        etConsumerName.setVisibility(View.VISIBLE);
        etConsumerName.requestFocus();
        etConsumerName.setAlpha(0);
        etConsumerName.animate().alpha(1).setDuration(400).start();

        if (mobileMode) {
            etMobileNumber.setVisibility(View.VISIBLE);
            etEmail.setVisibility(View.GONE);
            etMobileNumber.setAlpha(0);
            etMobileNumber.animate().alpha(1).setDuration(400).start();
        } else {
            etEmail.setVisibility(View.VISIBLE);
            etMobileNumber.setVisibility(View.GONE);
            etEmail.setAlpha(0);
            etEmail.animate().alpha(1).setDuration(400).start();
        }

        etAlternateNumber.setVisibility(View.VISIBLE);
        setEditButtonState(true);
        setDividersHidden(true);

        btnUpdate.setVisibility(View.VISIBLE);

        populateEditFields();

        // Set here so that the next edit-button tap or isInteractionBlocked call leaves edit mode
        // instead of entering it again.
        inEditMode = true;

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInputFromWindow(etConsumerName.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        }
        InputUtils.prepareInputField(etConsumerName);
        InputUtils.prepareInputField(etEmail);
        InputUtils.prepareInputField(etMobileNumber);
        InputUtils.prepareInputField(etAlternateNumber);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onProfileUpdated() {
        tvName.setVisibility(View.VISIBLE);
        tvName.setAlpha(0);
        tvName.animate().alpha(1).setDuration(400).start();

        tvEmailID.setVisibility(View.VISIBLE);
        tvEmailID.setAlpha(0);
        tvEmailID.animate().alpha(1).setDuration(400).start();

        tvAlternateNumber.setVisibility(View.VISIBLE);
        tvAlternateNumber.setAlpha(0);
        tvAlternateNumber.animate().alpha(1).setDuration(400).start();

        refreshProfileViews();
        inEditMode = false;

        etConsumerName.setVisibility(View.GONE);
        etEmail.setVisibility(View.GONE);
        etAlternateNumber.setVisibility(View.GONE);
        etMobileNumber.setVisibility(View.GONE);
        setEditButtonState(false);
        setDividersHidden(false);

        btnUpdate.setVisibility(View.GONE);

        hideKeyboard();
    }

    /**
     * Does nothing when hideEditLabel is set, so in that configuration the dividers keep whatever
     * visibility they have. Without a scheduler, fromIterable with forEach runs on the calling
     * thread.
     */
    private void setDividersHidden(boolean hide) {
        if (!FeatureFlags.hideEditLabel) {
            Flowable.fromIterable(dividers).forEach(view -> setViewVisibility(hide, view));
        }
    }

    private static void setViewVisibility(boolean hide, View view) throws Exception {
        view.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * Selected state and label track the mode: cancel in edit mode, edit otherwise, and empty when
     * hideEditLabel is set. The button fades in over 400 ms on each change.
     */
    private void setEditButtonState(boolean inEditModel) {
        btnEdit.setSelected(inEditModel);
        btnEdit.setText(
                !FeatureFlags.hideEditLabel ? context.getText(inEditModel ? R.string.cancel : R.string.edit) : ""
        );
        btnEdit.setAlpha(0);
        btnEdit.animate().alpha(1).setDuration(400).start();
    }

    /**
     * While editing, the interaction is consumed by leaving edit mode and returning true;
     * otherwise the base class decides.
     */
    @Override public boolean isInteractionBlocked() {
        if (inEditMode) {
            onProfileUpdated();
            return true;
        }
        return super.isInteractionBlocked();
    }

    @Override
    protected BaseView2 createPresenter() {
        // The fragment itself serves as the view object the base class asks for.
        return this;
    }

    @Override public void onDestroy() {
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        RxBus2.unsubscribeAll(this);
    }

    @Override
    protected String getScreenName() {
        return "User Details";
    }

}
