/*
 * Drives the damage-details step of raising a device claim: it shows only the fields the selected
 * product requires, checks them as the user types, and raises the claim once the form is complete.
 * Arguments from newInstance are read in onViewCreated, and populateViews configures visibility,
 * prefills the alternate number, attaches watchers and asks the presenter for damage types and
 * bill documents. Every edit, pick or dialog dismissal calls updateNextButton, which shows Next
 * only when the form would pass validation. Next runs validateForm, then a disclaimer sheet, then
 * the alternate-number update and a claim check through the presenter. The result either routes to
 * invoice upload or plan selection, or shows a rejection sheet that leads to request tracking.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder2;
import alrelio.android.consumer.common.adapters.recycler.ItemListAdapter;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.common.customViews.LinedEditText;
import alrelio.android.consumer.common.customViews.PhoneNumberTextWatcher;
import alrelio.android.consumer.common.dateTimeBS.SelectDateFragment;
import alrelio.android.consumer.common.dateTimeBS.SelectTimeFragment;
import alrelio.android.consumer.common.dateTimeDialog.SelectDateDialogFragment;
import alrelio.android.consumer.common.dateTimeDialog.SelectTimeDialogFragment;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.data.models.SoldPlanCoverageDetails;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.callbacks.ClaimRaiseCallback;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.callbacks.ClaimRaiseFlow;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.callbacks.ClaimRaiseHelper;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceFragment;
import alrelio.android.consumer.service.issues.speakIssue.SpeakIssueActivity;
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest;
import alrelio.android.consumer.service.models.claimFulfilment.DamageResponse;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DateUtils2;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.UiHelpersKt;
import alrelio.android.consumer.util.ValueOrDefault;
import alrelio.consumer.mirrortestsdk.util.DateTimeUtils;

/**
 * Serves as its own presenter view, as the callback target of the date and time pickers, and as
 * the ClaimRaiseCallback that the claim flow reports back to.
 */
public class ClaimRaiseFragment extends BaseFragment2 implements SelectDateFragment.DateRangeCallback, SelectTimeFragment.TimeSelectionListener, ClaimRaiseContract.ClaimRaiseView, ClaimRaiseCallback {

    /**
     * Full-screen dialog for typing the damage description; it is rebuilt on each typeText call.
     */
    Dialog damageDialog;
    /**
     * Must be set before populateViews runs, because loadDamageTypes and checkInvoiceRequirement
     * call it directly.
     */
    ClaimRaisePresenter presenter;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.rlLoader)
    RelativeLayout rlLoader;
    @BindView(R.id.rlClaimForm)
    RelativeLayout rlClaimForm;
    @BindView(R.id.ivDateOfDamage)
    ImageView ivDateOfDamage;
    @BindView(R.id.rlDeviceSwitchingOn)
    RelativeLayout rlDeviceSwitchingOn;
    @BindView(R.id.ivTimeOfDamage)
    ImageView ivTimeOfDamage;
    @BindView(R.id.tvDateOfDamage)
    TextView tvDateOfDamage;
    @BindView(R.id.tvTimeOfDamage)
    TextView tvTimeOfDamage;
    @BindView(R.id.btnYes)
    TextView btnYes;
    @BindView(R.id.btnNo)
    TextView btnNo;
    @BindView(R.id.rlDateOfDamage)
    RelativeLayout rlDateOfDamage;
    @BindView(R.id.rlTimeOfDamage)
    RelativeLayout rlTimeOfDamage;
    @BindView(R.id.rlDamageType)
    RelativeLayout rlDamageType;
    @BindView(R.id.etAlternateMobileNumber)
    EditText etAlternateMobileNumber;
    @BindView(R.id.rlPlaceOfDamage)
    RelativeLayout rlPlaceOfDamage;
    @BindView(R.id.rlLocationOfDevice)
    RelativeLayout rlLocationOfDevice;
    @BindView(R.id.ivRecordVoice)
    ImageView icRecordVoice;
    @BindView(R.id.tvRecordVoice)
    TextView tvRecordVoice;
    @BindView(R.id.llRecordVoice)
    LinearLayout llRecordVoice;
    @BindView(R.id.icWriteText)
    ImageView icWriteText;
    @BindView(R.id.tvWriteText)
    TextView tvWriteText;
    @BindView(R.id.llWriteText)
    LinearLayout llWriteText;
    @BindView(R.id.gvDamages)
    RecyclerView gvDamages;
    @BindView(R.id.btnVoicePlay)
    TextView btnVoicePlay;
    @BindView(R.id.voiceFileName)
    TextView voiceFileName;
    @BindView(R.id.llDamageDate)
    LinearLayout llDamageDate;
    @BindView(R.id.llDamageTime)
    LinearLayout llDamageTime;
    @BindView(R.id.rlVoiceDetails)
    RelativeLayout rlVoiceDetails;
    @BindView(R.id.etPlaceOfDamage)
    EditText etPlaceOfDamage;
    @BindView(R.id.etLocationOfDevice)
    EditText etLocationOfDevice;
    @BindView(R.id.rlDescriptionOfDamage)
    RelativeLayout rlDescriptionOfDamage;
    @BindView(R.id.tvDetailsOfDamage)
    TextView tvDetailsOfDamage;
    @BindView(R.id.etDetailsOfDamage)
    EditText etDetailsOfDamage;
    @BindView(R.id.tvCounter)
    TextView tvCounter;
    @BindView(R.id.tvAltMobNo)
    TextView tvAltMobNo;
    @BindView(R.id.llDetailsOfDamage)
    LinearLayout llDetailsOfDamage;
    @BindView(R.id.llDeviceDamageDetails)
    LinearLayout llDeviceDamageDetails;
    @BindView(R.id.rlDescription)
    RelativeLayout rlDescription;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.btnDescriptionEdit)
    TextView btnDescriptionEdit;
    @BindView(R.id.llAlternateMobileNumber)
    LinearLayout llAlternateMobileNumber;
    /**
     * Built in showDamageTypes; buildClaimArguments reads the chosen damage item back from its
     * item list.
     */
    private ItemListAdapter<DamageResponse> damageAdapter;
    /**
     * Starts true, so populateViews preselects the Yes button through deviceSwitchingOn.
     */
    private boolean deviceSwitchedOn = true;
    private ConsumerProduct consumerProduct;
    private ProductDetails productDetails;
    /**
     * incidentDate holds a full "yyyy-MM-dd'T'HH:mm:ss.SSS" string plus a zone offset, and
     * incidentTime holds "HH:mm:ss"; empty or null means not chosen yet.
     */
    private String incidentDate, incidentTime;
    /**
     * Cleared when the product needs no invoice or a bill document already exists; navigateNext
     * reads it to choose between invoice upload and plan selection.
     */
    private boolean invoiceUploadNeeded = true;
    private String serviceCategory;
    /**
     * Adapter position of the chosen damage type, or -1 when none is chosen; validation treats -1
     * as missing.
     */
    private int selectedDamageIndex = -1;
    /**
     * Voice recording returned by SpeakIssueActivity; null means no recording. It is attached to
     * the request after the request ID arrives.
     */
    private AttachFile descriptionVoice;
    /**
     * When true, the field is labelled as the mobile number and may equal the stored mobile
     * number.
     */
    private boolean isMobileOptional;
    private boolean decisionMatrixEnabled;
    private PhoneNumberTextWatcher mobileNumberWatcher;
    private PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
    /**
     * damageDescription is always stored trimmed, so length checks against 30 ignore surrounding
     * spaces.
     */
    private String alternateMobileNumber, damageDescription;
    /**
     * Exactly one of claimRequest and serviceRequest is filled by the raise callbacks, and
     * onRequestDocsSubmitted picks its intent by checking claimRequest.
     */
    private ConsumerClaimRequest claimRequest;
    private ConsumerServiceRequest serviceRequest;
    private SoldPlanCoverageDetails soldPlanCoverage;
    /**
     * placeOfDamage and placeOfDevice are snapshots of their edit texts, refreshed in
     * updateNextButton and validateForm before they are sent.
     */
    private String placeOfDamage;
    private String placeOfDevice;

    /**
     * Runs on the main handler once typing has paused for descriptionCheckDelayMillis, and flags a
     * description that is still under 30 characters. In voice mode it reads the dialog input,
     * which exists only after typeText has built the dialog.
     */
    private final Runnable descriptionCheckTask = new Runnable() {
        @Override
        public void run() {
            Editable text = productDetails.isRequiresDamageDescriptionVoice()
                    ? dialogDescriptionInput.getText() :
                    etDetailsOfDamage.getText();
            // Only the error path lives here; clearFieldError hides the counter again on the next
            // keystroke.
            if (text.toString().trim().length() < 30) {
                tvCounter.setVisibility(View.VISIBLE);
                tvCounter.setTextColor(ContextCompat.getColor(context, R.color.errorMaroon));
                if (productDetails.isRequiresDamageDescriptionVoice()) {
                    dialogDescriptionInput.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_bg_error));

                } else {
                    etDetailsOfDamage.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_bg_error));

                }
            }
        }
    };

    /**
     * Re-evaluates the Next button on every keystroke in the place, location and description
     * fields.
     */
    private final TextWatcher validationWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateNextButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Attached only in text mode. It keeps damageDescription in sync with etDetailsOfDamage and
     * restarts the delayed short-text check.
     */
    private final TextWatcher descriptionCounterWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


            // In text mode the edit text is the only source of the description, so there is no
            // separate save step as in the dialog.
            damageDescription = s.toString().trim();
            showDamageDescriptionHint();

            updateNextButton();
            // Clearing here also removes any pending descriptionCheckTask, so each keystroke
            // restarts the delay.
            clearFieldError(etDetailsOfDamage);
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Removes the last newline; the edit retriggers this watcher
            for (int i = s.length() - 1; i >= 0; i--) {
                char c = s.charAt(i);
                if (c == '\n') {
                    s.delete(i, i + 1);
                    return;
                }
            }

            // Reached only when no newline remains, so the check is scheduled once, against clean
            // text.
            scheduleDescriptionCheck(s.toString().trim());
        }
    };
    /**
     * Created in typeText; null until the description dialog has been opened at least once.
     */
    private LinedEditText dialogDescriptionInput;
    /**
     * Shared by all four edit texts and dispatches on view id. It runs on focus gain and loss, but
     * highlightFieldError and showFieldError only flag a field that no longer has focus, so errors
     * appear when the user leaves a field.
     */
    private final View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Skips the checks while the activity is closing, when focus changes come from
            // teardown rather than the user.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            switch (view.getId()) {
                case R.id.etPlaceOfDamage:

                    // Place of damage needs at least 3 trimmed characters; for example, "ab" is
                    // flagged and "abc" passes.
                    if (etPlaceOfDamage.getText().toString().trim().length() < 3) {
                        highlightFieldError(etPlaceOfDamage);
                        showFieldError(etPlaceOfDamage);

                    }
                    break;

                case R.id.etLocationOfDevice:
                    if (etLocationOfDevice.getText().toString().trim().length() < 3) {
                        highlightFieldError(etLocationOfDevice);
                        showFieldError(etLocationOfDevice);
                    }
                    break;
                case R.id.etAlternateMobileNumber:
                    String number = etAlternateMobileNumber.getText().toString().trim();
                    // The required length is the hint's length when a hint is set, else the
                    // configured maximum; for example, with a 10-character hint a 9-character
                    // entry is flagged, while an empty field is never flagged here.
                    int len = TextUtils.isEmpty(etAlternateMobileNumber.getHint()) ? AppConfigHelper.getMaxMobileLength() : etAlternateMobileNumber.getHint().length();
                    if (number.length() != 0 && number.length() != len) {

                        highlightFieldError(etAlternateMobileNumber);
                        showFieldError(etAlternateMobileNumber);
                    }
                    break;

                case R.id.etDetailsOfDamage:

                    // Uses the same 30-character minimum as isDescriptionValid and the delayed
                    // check.
                    if (etDetailsOfDamage.getText().toString().trim().length() < 30) {
                        highlightFieldError(etDetailsOfDamage);
                        showFieldError(etDetailsOfDamage);
                    }
                    break;
            }

        }
    };

    /**
     * Three seconds of no typing before a short description is flagged; clearFieldError cancels
     * and afterTextChanged reschedules, so the timer restarts on each edit.
     */
    long descriptionCheckDelayMillis = 3000;
    /**
     * Bound to the main looper, so descriptionCheckTask can touch views directly.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Packs the inputs into the argument bundle; the keys must match those read in loadArguments.
     */
    public static ClaimRaiseFragment newInstance(ConsumerProduct consumerProduct, ProductDetails productDetails, String serviceCategory, boolean decisionMatrixEnabled, SoldPlanCoverageDetails soldPlanCoverage) {
        ClaimRaiseFragment fragment = new ClaimRaiseFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putParcelable("SelectedProductDetails", productDetails);
        bundle.putString("ServiceCategory", serviceCategory);
        bundle.putBoolean("isDecisionMatrixEnabled", decisionMatrixEnabled);
        bundle.putParcelable("soldPlanCoverageDetails", soldPlanCoverage);
        fragment.setArguments(bundle);

        return fragment;

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_claim_raise, container, false);
    }

    /**
     * The fragment itself is the view handed to the base class.
     */
    @Override
    protected BaseView2 createPresenter() {
        return this;
    }

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showSnackbar(getString(R.string.damage_details), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        // Arguments are read after the base setup so the bound views exist when populateViews
        // touches them.
        loadArguments();
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            consumerProduct = bundle.getParcelable("ConsumerProduct");
            productDetails = bundle.getParcelable("SelectedProductDetails");
            serviceCategory = bundle.getString("ServiceCategory");
            decisionMatrixEnabled = bundle.getBoolean("isDecisionMatrixEnabled", false);
            soldPlanCoverage = bundle.getParcelable("soldPlanCoverageDetails");

            // Without a product or product details nothing is configured, and the form stays in
            // its layout defaults.
            if (consumerProduct == null || productDetails == null) {
                com.orhanobut.logger.Logger.d("consumerProduct or productDetails not available");
                return;
            }

            populateViews();

        } else {
            com.orhanobut.logger.Logger.d("data not received");
        }
    }

    /**
     * Configures the form from the product's requirement flags. The order matters: the phone
     * watcher is created before attachTextWatchers adds it, and the prefill happens before any
     * watcher is attached.
     */
    public void populateViews() {
        isMobileOptional = AppConfigHelper.isMobileNumberOptional();
        rlDateOfDamage.setVisibility(productDetails.isRequiresDateOfDamage() ? View.VISIBLE : View.GONE);
        rlTimeOfDamage.setVisibility(productDetails.isRequiresTimeOfDamage() ? View.VISIBLE : View.GONE);
        rlDamageType.setVisibility(productDetails.isRequiresTypeOfDamage() ? View.VISIBLE : View.GONE);
        rlPlaceOfDamage.setVisibility(productDetails.isRequiresPlaceOfDamage() ? View.VISIBLE : View.GONE);
        rlLocationOfDevice.setVisibility(productDetails.isRequiresPlaceOfDevice() ? View.VISIBLE : View.GONE);
        rlDeviceSwitchingOn.setVisibility(productDetails.isRequiresDeviceSwitchingOnStatus() ? View.VISIBLE : View.GONE);
        llAlternateMobileNumber.setVisibility(productDetails.isRequiresAlternateNumber() ? View.VISIBLE : View.GONE);
        // The lambda goes to a method with an empty body, so the watcher's own behaviour is what
        // takes effect.
        mobileNumberWatcher = new PhoneNumberTextWatcher(AppConfigHelper.getCountryCode(), phoneNumberUtil, editable -> onMobileTextChanged(editable), true);
        tvAltMobNo.setText(getString(isMobileOptional ? R.string.mobile_number_optional : R.string.alternate_mobile_number_optional));
        String alternateNumber = isMobileOptional ? dataStore.getString("") : dataStore.getString("");
        // Prefills a stored number formatted with the phone code; otherwise the field starts with
        // just the phone code, which isValidAlternateNumber treats as no number.
        if (!TextUtils.isEmpty(alternateNumber)) {
            etAlternateMobileNumber.setText(AppUtils.formatPhoneNumber(phoneNumberUtil, alternateNumber, AppConfigHelper.getPhoneCode()));
        } else {
            etAlternateMobileNumber.setText(AppConfigHelper.getPhoneCode());
        }
        AppUtils.applyPhoneInputLimit(etAlternateMobileNumber, phoneNumberUtil, AppConfigHelper.getCountryCode(), AppConfigHelper.getPhoneCode());
        // Voice mode shows the record and type buttons with a summary, and hides the inline edit
        // text; text mode uses etDetailsOfDamage directly.
        if (productDetails.isRequiresDamageDescriptionVoice()) {
            llDetailsOfDamage.setVisibility(View.VISIBLE);
            etDetailsOfDamage.setVisibility(View.GONE);
            llDeviceDamageDetails.setVisibility(View.VISIBLE);
        } else {
            rlDescriptionOfDamage.setVisibility(productDetails.isRequiresDamageDescriptionText() ? View.VISIBLE : View.GONE);
            etDetailsOfDamage.setVisibility(View.VISIBLE);
            showDamageDescriptionHint();
            llDeviceDamageDetails.setVisibility(View.GONE);
        }
        // Watchers attach after the prefill, so setting the phone text above does not trigger
        // validation.
        attachTextWatchers();
        loadDamageTypes();
        checkInvoiceRequirement();
        // Reapplies the stored switch-on answer so the Yes or No buttons match deviceSwitchedOn.
        if (deviceSwitchedOn) {
            deviceSwitchingOn();
        } else {
            deviceNotSwitchingOn();
        }

        // These fields outlive the view, so a recreated view shows the date and time chosen
        // earlier.
        if (!TextUtils.isEmpty(incidentDate)) {
            String formatedDate = DateUtils2.convertDateDefault(incidentDate, "dd MMM, yyyy", context);
            tvDateOfDamage.setText(formatedDate);
        }
        if (!TextUtils.isEmpty(incidentTime)) {
            tvTimeOfDamage.setText(DateUtils2.formatDateString(incidentTime, context));
        }
        // Sets the initial Next visibility from the restored state.
        updateNextButton();
    }

    /**
     * Resets the label and shows the 30-character counter hint; called on setup and on each
     * description edit in text mode.
     */
    private void showDamageDescriptionHint() {
        tvDetailsOfDamage.setText(String.format(
                "",
                context.getString(R.string.please_tell_us_how_device_was_damaged)
        ));
        tvCounter.setText(context.getString(R.string.minimum_30_character));
        tvCounter.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        rlLoader.setVisibility(View.VISIBLE);
        rlClaimForm.setVisibility(View.GONE);
    }

    /**
     * Also clears the progress shown by showProgress, so both loading styles end together.
     */
    @Override
    public void hideLoading() {
        hideLoading2();
        rlLoader.setVisibility(View.GONE);
        rlClaimForm.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String error, boolean isError) {
        showToast(error, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void showProgress(String message) {
        showLoading(message, false);
    }

    @Override
    public void onDestroy() {
        // Releases the presenter's pending work before the fragment goes away.
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }

    /**
     * Falls back to coverage ID 0 when no sold plan coverage is selected or its ID is missing;
     * types are fetched only when the product requires them.
     */
    public void loadDamageTypes() {
        int soldPlanCoverageID = productDetails.getSelectedSoldPlanCoverage() != null ? ValueOrDefault.of(productDetails.getSelectedSoldPlanCoverage().getSoldPlanCoverageID(), 0).get() : 0;
        if (productDetails.isRequiresTypeOfDamage()) {
            presenter.fetchDamageTypes(dataStore.getConsumerId(), productDetails != null ? productDetails.getSoldPlanID() : 0, soldPlanCoverageID);
        }
    }

    /**
     * Builds a three-column, single-select grid of damage types. It restores an earlier pick,
     * auto-selects a lone item, and fixes the grid height when there is more than one row.
     */
    @Override
    public void showDamageTypes(final ArrayList<DamageResponse> items) {
        if (items != null && items.size() > 0) {
            AdapterBuilder2<DamageResponse> builder = new AdapterBuilder2<>(context, DamageResponse.class, R.layout.item_damage_type, VH_Damage::new)
                    .withItems(items)
                    .enableSelection(true)
                    .setSelectionMode(2)
                    .setSingleSelection(true)
                    .setSelectionBinder((holder, isSelected) -> ((VH_Damage) holder).tvDamage.setSelected(isSelected))
                    .setOnItemSelectedListener((position, item, isSelected) -> onDamageSelected(position, item, isSelected));

            damageAdapter = builder.build();
            // Restores the earlier pick, for example after the view is recreated.
            if (selectedDamageIndex != -1) {
                builder.setSelected(selectedDamageIndex);
            }
            // With one type it is chosen automatically by setting index 0; rlDamageType then keeps
            // the visibility populateViews gave it.
            if (items.size() == 1) {
                selectedDamageIndex = 0;

                ArrayList<DamageResponse> list = new ArrayList();
                list.add(items.get(0));
                damageAdapter.setItems(list);


            } else {
                rlDamageType.setVisibility(View.VISIBLE);
            }
            gvDamages.setLayoutManager(new GridLayoutManager(context, 3));
            gvDamages.setAdapter(damageAdapter);

            // Gives the grid an explicit height so it shows every row. For 7 items: 7 % 3 = 1, so
            // rowCount = 2 + 1 = 3, and the height is 3 row heights plus 2 gaps of 10dp.
            if (items.size() > 3) {
                int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                gvDamages.measure(widthSpec, heightSpec);

                int rowHeight = getResources().getDimensionPixelSize(R.dimen._45dp);
                int lastRowStatus = items.size() % 3;
                int rowCount = items.size() / 3 + (lastRowStatus == 0 ? 0 : 1);
                int gridViewHeight = (rowHeight * rowCount) + (getResources().getDimensionPixelSize(R.dimen._10dp) * (rowCount - 1));


                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, gridViewHeight);

                // New layout params replace the XML ones, so the BELOW rule and the 32dp margins
                // must be set again here.
                params.addRule(RelativeLayout.BELOW, R.id.tvDamageType);
                int rightLeftMargin = getResources().getDimensionPixelSize(R.dimen._32dp);
                params.setMargins(rightLeftMargin, rightLeftMargin, rightLeftMargin, 0);

                gvDamages.setLayoutParams(params);
            }
        } else {
            // No types: the selection is reset and the section is hidden, so the damage-type check
            // in updateNextButton blocks Next while the product requires a type.
            selectedDamageIndex = -1;
            rlDamageType.setVisibility(View.GONE);
        }
    }

    /**
     * A deselection leaves selectedDamageIndex unchanged; only a selection moves it.
     */
    private void onDamageSelected(int position, Object item, boolean isSelected) {
        if (isSelected) {
            selectedDamageIndex = position;
        }
        updateNextButton();
    }

    /**
     * No invoice is needed when either activation or the claim does not require one. Otherwise it
     * asks for existing bill documents, and showBillDocuments may still clear the need.
     */
    public void checkInvoiceRequirement() {
        if (productDetails != null && (!consumerProduct.isInvoiceRequiredForActivation() || !productDetails.isRequiresInvoiceForClaim())) {
            invoiceUploadNeeded = false;
        } else {
            presenter.fetchBillDocuments(consumerProduct.getConsumerProductID());
        }
    }


    @Override
    public void showBillDocuments(ArrayList<AttachFile> items) {
        // Any existing bill document means the user is not sent to upload one.
        if (items.size() > 0) {
            invoiceUploadNeeded = false;
        }
    }

    /**
     * Earliest pickable date is the purchase date, or 0 (the epoch) when no purchase date is
     * known.
     */
    @Override
    public long getMinDate() {
        return TextUtils.isEmpty(consumerProduct.getDateOfPurchase()) ? 0 : DateUtils2.parseCalendar(consumerProduct.getDateOfPurchase(), context).getTimeInMillis();
    }

    @Override
    public long getMaxDate() {
        return Calendar.getInstance().getTimeInMillis();
    }

    @Override
    public Calendar getInitialDate() {
        return Calendar.getInstance();
    }

    /**
     * Builds an ISO-like timestamp with the device zone offset. For example, Calendar.MONTH 2 and
     * day 5 give month "03" and day "05" at midnight; if a time was chosen, that time is used
     * instead and the result must not be in the future.
     */
    @Override
    public void onDateSelected(Calendar calendar) {
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);
        int year = calendar.get(Calendar.YEAR);

        // Calendar.MONTH is zero-based, hence the +1 before padding to two digits.
        String M = month + 1 <= 9 ? "0" + (month + 1) : "" + (month + 1);
        String D = date <= 9 ? "0" + date : "" + date;

        String formatedDate = year + "-" + M + "-" + D + "T00:00:00.000" + DateTimeUtils.getOffset();
        if (!TextUtils.isEmpty(incidentTime)) {

            formatedDate = year + "-" + M + "-" + D + "T" + incidentTime + ".000" + DateTimeUtils.getOffset();
            String deviceDate = DateUtils2.logCurrentDate(context);

            Date selectedDate = DateUtils2.parseDate(formatedDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context);
            Date todaysDate = DateUtils2.parseDate(deviceDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context);

            // On rejection the previous incidentDate and label stay as they were.
            if (selectedDate.after(todaysDate)) {
                showMessage(getString(R.string.cant_choose_future_date_time), true);
                return;
            }
        }
        String displayDate = DateUtils2.convertDateDefault(formatedDate, "dd MMM, yyyy", context);
        tvDateOfDamage.setText(displayDate);
        incidentDate = formatedDate;
        updateNextButton();
    }

    @OnClick
    public void showDatePickerBottomSheet() {
        if (getActivity() == null) return;
        // Tablets get a dialog picker and phones a bottom sheet; both report back through
        // onDateSelected.
        if (FeatureFlags.isTablet){
            SelectDateDialogFragment.newInstanceWithRange(this, getString(R.string.selecte_date_of_damage)).show(getActivity().getSupportFragmentManager(), "selectDate");
        }
        else {
            SelectDateFragment.newInstance(this, getString(R.string.selecte_date_of_damage)).show(getActivity().getSupportFragmentManager(), "selectDate");
        }
    }

    /**
     * Pads the hour and minute to two digits, so 9:05 becomes "09:05:00". When a date is already
     * set, the time is merged into incidentDate and a future result is refused.
     */
    @Override
    public void onTimeSelected(Calendar calendar) {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        String h = String.valueOf(hour);
        String m = String.valueOf(minute);
        h = hour < 10 ? "0" + hour : h;
        m = minute < 10 ? "0" + minute : m;

        // Without a date only incidentTime is stored; onDateSelected merges it later.
        if (incidentDate != null && !incidentDate.isEmpty()) {
            String formatedDate = DateUtils2.formatWithOffset(incidentDate, h + ":" + m + ":00", context, false);
            String deviceDate = DateUtils2.logCurrentDate(context);
            Date selectedDate = DateUtils2.parseDate(formatedDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context);
            Date todaysDate = DateUtils2.parseDate(deviceDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context);


            if (selectedDate.after(todaysDate)) {
                showMessage(getString(R.string.cant_choose_future_date_time), true);
                // Rejection keeps both incidentDate and incidentTime at their old values.
                return;
            }
            incidentDate = formatedDate;
        }


        com.orhanobut.logger.Logger.d("Incident Date " + incidentDate);
        incidentTime = h + ":" + m + ":00";
        tvTimeOfDamage.setText(DateUtils2.formatDateString(incidentTime, context));
        updateNextButton();
    }

    @OnClick
    public void showTimePicketBottomSheet() {
        if (getActivity() == null) return;
        if (FeatureFlags.isTablet) {
            SelectTimeDialogFragment.newInstance(this, getString(R.string.select_time_of_damage)).show(getActivity().getSupportFragmentManager(), "selectTime");
        } else {
            SelectTimeFragment.newInstance(this, getString(R.string.select_time_of_damage)).show(getActivity().getSupportFragmentManager(), "selectTime");
        }
    }

    /**
     * The Yes and No handlers keep exactly one of btnYes and btnNo selected; buildClaimArguments
     * and validateForm read those selection states.
     */
    @OnClick
    public void deviceSwitchingOn() {
        deviceSwitchedOn = true;
        btnYes.setSelected(true);
        btnNo.setSelected(false);
        updateNextButton();
    }

    @OnClick
    public void deviceNotSwitchingOn() {
        deviceSwitchedOn = false;
        btnNo.setSelected(true);
        btnYes.setSelected(false);
        updateNextButton();
    }

    /**
     * Passes the current recording so the recorder can show it; the result comes back in
     * onActivityResult under the same request code.
     */
    @OnClick
    public void recordVoice() {
        Intent speakIssueIntent = SpeakIssueActivity.createIntent(context, 0,
                descriptionVoice, false, true, false, consumerProduct.getBrandID());
        startActivityForResult(speakIssueIntent, 51);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recorder returns no data, so the existing recording is kept.
        if (data != null) {
            if (requestCode == 51) {
                // Replaces the recording with whatever the result carries, which may be null.
                descriptionVoice = data.getParcelableExtra("IssueVoice");
                updateNextButton();
            }
        }
    }

    /**
     * Asks for confirmation before clearDescription wipes the typed description.
     */
    @OnClick
    public void deleteMessage() {
        UiHelpersKt.showBottomSheetWithTextSize(
                (BaseActivity) activity, "", "",
                getString(R.string.delete_description),
                getString(R.string.yes), getString(R.string.no),
                true, this::clearDescription, null, null, false, FeatureFlags.isTablet ? 18.0f : 24.0f);
    }

    /**
     * Only the summary views are refreshed here; Next visibility is recomputed on later updates.
     */
    private void clearDescription() {
        damageDescription = "";
        refreshDescriptionViews();
    }

    /**
     * Asks for confirmation before clearVoice removes the recording.
     */
    @OnClick
    public void deleteVoice() {
        UiHelpersKt.showBottomSheetWithTextSize(
                (BaseActivity) activity, "", "",
                getString(R.string.delete_play_voice),
                getString(R.string.yes), getString(R.string.no),
                true, this::clearVoice, null, null, false, FeatureFlags.isTablet ? 18.0f : 24.0f);
    }

    private void clearVoice() {
        descriptionVoice = null;
        refreshDescriptionViews();
    }

    /**
     * Opens the description dialog, seeded with the saved description. Save stays disabled until
     * the text is empty or at least 30 characters, and dismissing the dialog refreshes Next.
     */
    @OnClick
    public void typeText() {
        hideKeyboard();
        damageDialog = AppUtils.createDialogWithLayout(context, R.style.NonFloatingDialogSlideAnim, R.layout.dailog_damage_description, true, true, FeatureFlags.isTablet);
        TextView tvTitle = damageDialog.findViewById(R.id.tvTitle);
        // Rebinds the tvCounter field to the dialog's counter, so every later use of tvCounter,
        // including clearFieldError and descriptionCheckTask, acts on this dialog view.
        tvCounter = damageDialog.findViewById(R.id.tvCounter);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.mention_how_device_damaged));

        TextView tvDescription = damageDialog.findViewById(R.id.tvDescription);
        dialogDescriptionInput = damageDialog.findViewById(R.id.etInput);

        Button btnNo = damageDialog.findViewById(R.id.btnNo);
        Button btnYes = damageDialog.findViewById(R.id.btnYes);

        btnYes.setBackground(ContextCompat.getDrawable(context, R.drawable.border_rectangle_fill_disabled));
        btnYes.setTextColor(ContextCompat.getColor(context, R.color.white));
        btnYes.setEnabled(false);

        tvDescription.setVisibility(View.VISIBLE);
        tvDescription.setText(context.getString(R.string.write_text_device_damage));

        tvCounter.setVisibility(View.VISIBLE);
        tvCounter.setText(getCounterText());

        dialogDescriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Save is disabled when both the saved and the typed text are empty, or when the typed
            // text has 1 to 29 characters. Empty input with a saved description enables Save,
            // which then clears the description.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvCounter.setText(getCounterText());

                if ((TextUtils.isEmpty(damageDescription) && TextUtils.isEmpty(s.toString().trim())) ||
                        (!TextUtils.isEmpty(s.toString().trim()) && dialogDescriptionInput.getText().toString().trim().length() < 30)) {
                    btnYes.setEnabled(false);
                    btnYes.setBackground(ContextCompat.getDrawable(context, R.drawable.border_rectangle_fill_disabled));
                    btnYes.setTextColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    btnYes.setBackground(ContextCompat.getDrawable(context, R.drawable.accent_button_ripple));
                    btnYes.setTextColor(ContextCompat.getColor(context, R.color.colorAccentText));
                    btnYes.setEnabled(true);
                }
                clearFieldError(dialogDescriptionInput);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Deletes the last newline; the deletion fires this watcher again, which then
                // schedules the check on the cleaned text.
                for (int i = editable.length() - 1; i >= 0; i--) {
                    char c = editable.charAt(i);
                    if (c == '\n') {
                        editable.delete(i, i + 1);
                        return;
                    }
                }
                scheduleDescriptionCheck(editable.toString().trim());
            }
        });

        dialogDescriptionInput.setHint(R.string.please_tell_us_how_device_was_damaged);
        // Setting the text runs the watcher above once, and then the line below overrides Save's
        // enabled state from the saved description.
        dialogDescriptionInput.setText(damageDescription);
        dialogDescriptionInput.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._5dp));

        btnNo.setText(R.string.cancel);
        btnYes.setText(R.string.save);
        btnYes.setEnabled(!TextUtils.isEmpty(damageDescription));

        View.OnClickListener saveListener = this::onSaveDescriptionClicked;

        btnYes.setOnClickListener(saveListener);
        btnNo.setOnClickListener(this::onCancelDescriptionClicked);

        // Runs for both Save and Cancel, so Next is re-evaluated however the dialog closes.
        damageDialog.setOnDismissListener(this::onDescriptionDismissed);

        damageDialog.show();
        showKeyboard(dialogDescriptionInput);
    }

    /**
     * Accepts empty input, which clears the description, or input of 30 or more characters; 1 to
     * 29 characters shows an error and keeps the dialog open.
     */
    private void onSaveDescriptionClicked(View v) {
        String input = dialogDescriptionInput.getText().toString().trim();

        if (!TextUtils.isEmpty(input) && input.length() < 30) {
            showMessage(getString(R.string.please_provide_enough_description), true);
        } else {
            damageDescription = input;
            damageDialog.dismiss();
        }
    }

    private void onCancelDescriptionClicked(View v) {
        damageDialog.dismiss();
    }

    private void onDescriptionDismissed(DialogInterface dialog) {
        hideKeyboard();
        updateNextButton();
    }


    /**
     * Starts the submit chain: validateForm, then showDisclaimer, then verifyAlternateNumber on
     * accept, then the presenter's claim check, which ends in onClaimNotRejected or
     * showClaimRejected.
     */
    @OnClick
    public void attemptToRaiseRequest() {
        if (validateForm()) {
            hideKeyboard();
            showDisclaimer();
        }
    }

    /**
     * Starts from the shared helper's arguments and adds only the fields this product requires,
     * plus any recording and the decision-matrix flag.
     */
    private InvoiceForClaimArguments buildClaimArguments() {
        InvoiceForClaimArguments arguments = ClaimRaiseHelper.buildClaimArguments(dataStore, productDetails, consumerProduct, false, soldPlanCoverage);
        if (productDetails.isRequiresDateOfDamage()) {
            // Without a required time, only the "yyyy-MM-dd" part is sent; otherwise the full
            // timestamp with offset is sent.
            if (!productDetails.isRequiresTimeOfDamage()) {
                arguments.setIncidentDate(DateUtils2.convertDateWithZone(incidentDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd", context, false));
            } else {
                arguments.setIncidentDate(incidentDate);
            }
        }
        if (productDetails.isRequiresTypeOfDamage()) {
            List<DamageResponse> items = damageAdapter.getItems();
            // Reads the item at the chosen index; validation has already ensured a choice when the
            // type is required.
            DamageResponse damageResponse = items == null || items.isEmpty() ? null : items.get(selectedDamageIndex);
            if (damageResponse != null) {
                arguments.setDamageId(damageResponse.getId());
                arguments.setDamage(damageResponse.getDisplayText());
            }
        }
        if (productDetails.isRequiresPlaceOfDamage()) {
            arguments.setPlaceOfDamage(placeOfDamage);
        }
        if (productDetails.isRequiresDamageDescriptionText()) {
            arguments.setDescriptionOfDamage(damageDescription);
        }
        if (productDetails.isRequiresPlaceOfDevice()) {
            arguments.setPlaceOfDevice(placeOfDevice);
        }
        // Sends the state both as the boolean and as a text form derived from btnYes's selection.
        if (productDetails.isRequiresDeviceSwitchingOnStatus()) {
            arguments.setDeviceOn(deviceSwitchedOn);
            arguments.setDeviceSwitchOn(btnYes.isSelected() ? "" : "Off");
        }
        if (descriptionVoice != null) {
            arguments.setDescriptionVoice(descriptionVoice);
        }

        arguments.setDecisionMatrixEnabled(decisionMatrixEnabled);

        return arguments;
    }

    /**
     * Called once the alternate number is saved, or directly when none was entered; it asks the
     * presenter whether the claim would be rejected.
     */
    @Override
    public void onAlternateMobileUpdated() {
        InvoiceForClaimArguments arguments = buildClaimArguments();
        presenter.checkClaim(arguments);
    }

    @Override
    public void onClaimNotRejected() {
        // Rebuilds the arguments from current state rather than reusing the ones sent to
        // checkClaim.
        InvoiceForClaimArguments arguments = buildClaimArguments();
        navigateNext(arguments);
    }

    /**
     * The invoice step comes first when one is still needed; plan selection follows it.
     */
    private void navigateNext(InvoiceForClaimArguments arguments) {
        if (invoiceUploadNeeded) {
            navigateToUploadInvoice(arguments);
        } else {
            openPlanSelection(arguments, decisionMatrixEnabled);
        }
    }

    /**
     * Hands routing to ClaimRaiseFlow with the "repair" type and this fragment as its callback.
     */
    public void openPlanSelection(InvoiceForClaimArguments arguments, boolean isDecisionMatrixEnabled) {
        ClaimRaiseFlow claimRaiseFlow = new ClaimRaiseFlow(consumerProduct, (BaseActivity) getActivity(), "repair");
        claimRaiseFlow.routeInvoiceClaim(productDetails, arguments, this);
    }

    @Override
    public void showClaimRejected(int crID, String claimRejectMsz) {
        // A non-zero ID records the request created for the rejected claim, so tracking can open
        // it.
        if (crID != 0) {
            consumerProduct.setConsumerServiceRequestID(crID);
        }
        showSuccessSheet(claimRejectMsz);
    }

    /**
     * Uses the shared alertDialog as a non-cancellable sheet, so the only way out is the button
     * that opens request tracking.
     */
    public void showSuccessSheet(String message) {
        if (getActivity() == null) return;
        View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action, null, false);

        TextView tvBottomSheetTitle = view.findViewById(R.id.tvBottomSheetTitle);
        tvBottomSheetTitle.setText(message);
        view.findViewById(R.id.tvBottomSheetDescription).setVisibility(View.GONE);
        Button btn = view.findViewById(R.id.btnDone);
        btn.setText(getString(R.string.okay));
        btn.setOnClickListener(this::onTrackRequestClicked);

        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setContentView(view);
        alertDialog.show();
    }

    private void onTrackRequestClicked(View view) {
        alertDialog.dismiss();
        // Opens tracking for the product's service request after dismissing the sheet.
        startActivity(TrackRequestActivity.createIntent(context, consumerProduct, consumerProduct.getConsumerServiceRequest(), "ServiceFragment", 0, screenName));
    }


    /**
     * Wires the validation watchers and focus checks; the phone field gets the formatting watcher
     * instead of validationWatcher.
     */
    private void attachTextWatchers() {
        etPlaceOfDamage.addTextChangedListener(validationWatcher);
        etPlaceOfDamage.setOnFocusChangeListener(focusChangeListener);
        etLocationOfDevice.addTextChangedListener(validationWatcher);
        etLocationOfDevice.setOnFocusChangeListener(focusChangeListener);
        etAlternateMobileNumber.addTextChangedListener(mobileNumberWatcher);
        etAlternateMobileNumber.setOnFocusChangeListener(focusChangeListener);
        etDetailsOfDamage.addTextChangedListener(validationWatcher);
        etDetailsOfDamage.setOnFocusChangeListener(focusChangeListener);

        // The counter watcher feeds damageDescription in text mode only; in voice mode the
        // dialog's Save sets it.
        if (!productDetails.isRequiresDamageDescriptionVoice()) {
            etDetailsOfDamage.addTextChangedListener(descriptionCounterWatcher);
            tvCounter.setVisibility(View.GONE);
        }
    }

    private String getCounterText() {
        return context.getString(R.string.minimum_30_character);
    }

    /**
     * These helpers toggle the selected state on a row, its label and its icon together, so the
     * drawables reflect whether the value is set.
     */
    private void setDateSelected(boolean isSelected) {
        llDamageDate.setSelected(isSelected);
        tvDateOfDamage.setSelected(isSelected);
        ivDateOfDamage.setSelected(isSelected);
    }

    private void setTimeSelected(boolean isSelected) {
        llDamageTime.setSelected(isSelected);
        tvTimeOfDamage.setSelected(isSelected);
        ivTimeOfDamage.setSelected(isSelected);
    }

    private void setVoiceSelected(boolean isSelected) {
        llRecordVoice.setSelected(isSelected);
        tvRecordVoice.setSelected(isSelected);
        icRecordVoice.setSelected(isSelected);
    }

    private void setTextSelected(boolean isSelected) {
        llWriteText.setSelected(isSelected);
        tvWriteText.setSelected(isSelected);
        icWriteText.setSelected(isSelected);
    }

    /**
     * Shows the recording and text summaries only when each exists, and marks their buttons as
     * selected.
     */
    private void refreshDescriptionViews() {
        int showVoice = descriptionVoice != null ? View.VISIBLE : View.GONE;
        rlVoiceDetails.setVisibility(showVoice);
        btnVoicePlay.setVisibility(showVoice);
        voiceFileName.setVisibility(showVoice);
        voiceFileName.setText(descriptionVoice != null ? descriptionVoice.getFileName() : "");
        setVoiceSelected(descriptionVoice != null);
        int showText = !TextUtils.isEmpty(damageDescription) ? View.VISIBLE : View.GONE;
        rlDescription.setVisibility(showText);
        btnDescriptionEdit.setVisibility(showText);
        tvDescription.setVisibility(showText);
        tvDescription.setText(damageDescription);
        setTextSelected(!TextUtils.isEmpty(damageDescription));

    }

    /**
     * Strips the phone code and separators, then accepts an empty result, so a field holding only
     * the prefix counts as no number. A non-empty number must be valid for the country and, unless
     * the mobile number is optional, must differ from the stored mobile number.
     */
    private boolean isValidAlternateNumber(String number, boolean showMessage) {
        String num = number.replace(String.format("%s", AppConfigHelper.getPhoneCode()), "");
        num = PhoneNumberUtils.stripSeparators(num);
        String mobileNumber = this.dataStore.getMobileNumber();
        if (!num.isEmpty()) {
            if (!AppUtils.isValidPhoneNumber(phoneNumberUtil, num, AppConfigHelper.getCountryCode())) {
                if (showMessage) {
                    showMessage(getString(R.string.alternate_no_not_valid), true);
                }
                return false;
            }
            // This check shows its message whatever the showMessage argument is.
            if (!isMobileOptional && num.equalsIgnoreCase(mobileNumber)) {
                showMessage(getString(R.string.alternate_no_mobile_no_same_error), true);
                return false;
            }
        }
        return true;
    }

    /**
     * Checks fields in a fixed order and reports only the first failure: date, time, place of
     * damage, description, device position, damage type, switch-on status, future date, then
     * alternate number.
     */
    private boolean validateForm() {
        placeOfDamage = etPlaceOfDamage.getText().toString().trim();
        placeOfDevice = etLocationOfDevice.getText().toString().trim();
        alternateMobileNumber = etAlternateMobileNumber.getText().toString().trim();
        if (TextUtils.isEmpty(incidentDate) && productDetails.isRequiresDateOfDamage()) {
            showMessage(getString(R.string.please_provide_date_of_damage), true);
            return false;
        }
        if (TextUtils.isEmpty(incidentTime) && productDetails.isRequiresTimeOfDamage()) {
            showMessage(getString(R.string.please_provice_time_of_damage), true);
            return false;
        }
        if ((TextUtils.isEmpty(placeOfDamage) || placeOfDamage.length() < 3) && productDetails.isRequiresPlaceOfDamage()) {
            showMessage(getString(R.string.please_provide_place_of_damage), true);
            etPlaceOfDamage.requestFocus();

            return false;
        }
        if (!isDescriptionValid()) {
            showMessage(getString(R.string.please_provide_enough_description), true);
            etDetailsOfDamage.requestFocus();
            return false;
        }
        if ((TextUtils.isEmpty(placeOfDevice) || placeOfDevice.length() < 3) && productDetails.isRequiresPlaceOfDevice()) {
            showMessage(getString(R.string.please_provide_device_position_at_time_of_damage), true);
            etLocationOfDevice.requestFocus();

            return false;
        }
        if (selectedDamageIndex == -1 && productDetails.isRequiresTypeOfDamage()) {
            showMessage(getString(R.string.please_choose_damage_type), true);
            return false;
        }
        if (!btnYes.isSelected() && !btnNo.isSelected() && productDetails.isRequiresDeviceSwitchingOnStatus()) {
            showMessage(getString(R.string.please_tell_device_switching_on), true);
            return false;
        }

        // With only a time required, the date defaults to now, so the combined timestamp can still
        // be checked against the future.
        if (productDetails.isRequiresDateOfDamage() || productDetails.isRequiresTimeOfDamage()) {
            incidentTime = TextUtils.isEmpty(incidentTime) ? "" : incidentTime;
            incidentDate = TextUtils.isEmpty(incidentDate) ? DateUtils2.currentDateTime(context) : incidentDate;

            String formatedDate = DateUtils2.formatWithOffset(incidentDate, incidentTime, context, false);
            String deviceDate = DateUtils2.logCurrentDate(context);

            com.orhanobut.logger.Logger.d("inDate : " + formatedDate + " current date : " + deviceDate);

            Date selectedDate = DateUtils2.parseDate(formatedDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context);
            Date todaysDate = DateUtils2.parseDate(deviceDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context);

            if (selectedDate.after(todaysDate)) {
                showMessage(getString(R.string.cant_choose_future_date_time), true);
                return false;
            }
        }
        return isValidAlternateNumber(alternateMobileNumber, true);
    }

    /**
     * In voice mode either a recording or a description of at least 30 characters is enough. In
     * text mode the 30-character minimum applies only when the product requires a text
     * description.
     */
    private boolean isDescriptionValid() {
        boolean isDescriptionTextValid = !TextUtils.isEmpty(damageDescription) && damageDescription.length() >= 30;
        return productDetails.isRequiresDamageDescriptionVoice() ? !(descriptionVoice == null && !isDescriptionTextValid) : !(productDetails.isRequiresDamageDescriptionText() && !isDescriptionTextValid);
    }

    /**
     * Refreshes the selection indicators and summaries, then shows Next only when the same rules
     * as validateForm pass, checked without toasts. Every input callback ends here.
     */
    private void updateNextButton() {
        setDateSelected(!TextUtils.isEmpty(incidentDate));
        setTimeSelected(!TextUtils.isEmpty(incidentTime));
        setTextSelected(!TextUtils.isEmpty(damageDescription));
        refreshDescriptionViews();
        setVoiceSelected(descriptionVoice != null);

        placeOfDamage = etPlaceOfDamage.getText().toString().trim();
        placeOfDevice = etLocationOfDevice.getText().toString().trim();
        alternateMobileNumber = etAlternateMobileNumber.getText().toString().trim();

        // Any required field that is missing or too short, or an invalid alternate number, hides
        // Next.
        if ((TextUtils.isEmpty(incidentDate) && productDetails.isRequiresDateOfDamage()) || (TextUtils.isEmpty(incidentTime) && productDetails.isRequiresTimeOfDamage())
                || ((TextUtils.isEmpty(placeOfDamage) || placeOfDamage.length() < 3) && productDetails.isRequiresPlaceOfDamage())
                || ((TextUtils.isEmpty(placeOfDevice) || placeOfDevice.length() < 3) && productDetails.isRequiresPlaceOfDevice())
                || (selectedDamageIndex == -1) && productDetails.isRequiresTypeOfDamage() || !isValidAlternateNumber(alternateMobileNumber, false)) {
            btnNext.setVisibility(View.GONE);
            return;
        }
        if (!isDescriptionValid() || (!btnYes.isSelected() && !btnNo.isSelected() && productDetails.isRequiresDeviceSwitchingOnStatus())) {
            btnNext.setVisibility(View.GONE);
            return;
        }
        btnNext.setVisibility(View.VISIBLE);
    }

    /**
     * A non-empty number is saved through the presenter, which is expected to call
     * onAlternateMobileUpdated; an empty one skips straight to it.
     */
    private void verifyAlternateNumber() {
        alternateMobileNumber = etAlternateMobileNumber.getText().toString().trim().replace(String.format("%s", AppConfigHelper.getPhoneCode()), "");
        alternateMobileNumber = PhoneNumberUtils.stripSeparators(alternateMobileNumber);
        if (!TextUtils.isEmpty(alternateMobileNumber)) {
            presenter.updateAlternateMobileNumber(dataStore.getConsumerId(), alternateMobileNumber);
        } else {
            onAlternateMobileUpdated();
        }
    }

    /**
     * Reuses the shared alertDialog; the claim only proceeds once the user taps Next on it.
     */
    private void showDisclaimer() {
        if (getActivity() == null) return;
        View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action, null, false);

        TextView tvTitle = view.findViewById(R.id.tvBottomSheetTitle);
        TextView tvDescription = view.findViewById(R.id.tvBottomSheetDescription);
        Button btnDone = view.findViewById(R.id.btnDone);
        btnDone.setText(R.string.next);

        tvTitle.setText(R.string.disclaimer);
        tvDescription.setText(getString(R.string.claim_disclaimer));

        btnDone.setOnClickListener(this::onDisclaimerAccepted);

        alertDialog.setContentView(view);
        alertDialog.show();
    }

    private void onDisclaimerAccepted(View view) {
        alertDialog.dismiss();
        verifyAlternateNumber();
    }

    /**
     * A zero request ID means the claim was not created, and the user is told so.
     */
    @Override
    public void onClaimRaised(ConsumerClaimRequest claimRequest, ProductDetails productDetails) {
        if (claimRequest.getConsumerServiceRequestID() != 0) {
            this.claimRequest = claimRequest;
            onRequestIdReceived(claimRequest.getConsumerServiceRequestID());
        } else {
            showMessage(getString(R.string.could_not_raise_request), true);
        }

    }

    @Override
    public void onServiceRequestRaised(ConsumerServiceRequest serviceRequest, ProductDetails productDetails) {
        // A null request or a zero ID is treated as a failure.
        if (serviceRequest == null || serviceRequest.getConsumerServiceRequestID() == 0) {
            showMessage(getString(R.string.could_not_raise_request), true);
            return;
        }
        this.serviceRequest = serviceRequest;
        onRequestIdReceived(serviceRequest.getConsumerServiceRequestID());
    }


    /**
     * Stores the new ID on the product, and uploads the recording tagged with that ID before
     * finishing. Without a recording it goes straight to onRequestDocsSubmitted.
     */
    private void onRequestIdReceived(int id) {
        consumerProduct.setConsumerServiceRequestID(id);
        buildInvoiceArguments();
        if (descriptionVoice != null) {
            descriptionVoice.setConsumerServiceRequestId(id);
            ArrayList<AttachFile> files = new ArrayList<>();
            files.add(descriptionVoice);
            presenter.submitRequestDocs(files);
        } else {
            onRequestDocsSubmitted();
        }
    }


    /**
     * Replaces this screen with the invoice upload step, carrying the claim arguments forward.
     */
    private void navigateToUploadInvoice(InvoiceForClaimArguments arguments) {
        UploadInvoiceFragment uploadInvoice = UploadInvoiceFragment.newInstanceForClaim(11, consumerProduct, arguments, productDetails, true);
        hideKeyboard();
        FragmentNavigator.showFragment(this, uploadInvoice, true);
    }

    /**
     * Opens the response screen matching whichever request was raised, then closes this activity
     * with a slide-up transition.
     */
    @Override
    public void onRequestDocsSubmitted() {
        if (claimRequest != null) {
            startActivity(RaiseRequestResponseActivity.createClaimRequestIntent(
                    context, consumerProduct, claimRequest, serviceCategory, productDetails,
                    6, "Raise a Request"));
        } else {
            startActivity(RaiseRequestResponseActivity.createServiceRequestIntentWithDetails(
                    context, consumerProduct, serviceRequest, serviceCategory, productDetails,
                    5, "Raise a Request"));
        }
        overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
        finishActivity();
    }

    /**
     * Fills a fresh InvoiceForClaimArguments from the form state; the damage text comes from the
     * adapter's first item rather than the selected index.
     */
    private void buildInvoiceArguments() {
        InvoiceForClaimArguments invoiceForClaimArguments = new InvoiceForClaimArguments();

        invoiceForClaimArguments.setIncidentDate(incidentDate);
        invoiceForClaimArguments.setPlaceOfDamage(placeOfDamage);
        invoiceForClaimArguments.setPlaceOfDevice(placeOfDevice);
        invoiceForClaimArguments.setDescriptionOfDamage(damageDescription);
        invoiceForClaimArguments.setDeviceSwitchOn(deviceSwitchedOn ? "" : "Off");

        List<DamageResponse> items = damageAdapter == null || damageAdapter.getItemCount() == 0 ? null : damageAdapter.getItems();
        DamageResponse damageResponse = items == null ? null : items.get(0);
        if (damageResponse != null) {
            invoiceForClaimArguments.setDamage(damageResponse.getDisplayText());
        }
    }


    /**
     * Hides the counter, restores the normal background and cancels any pending short-description
     * check.
     */
    private void clearFieldError(EditText field) {
        tvCounter.setVisibility(View.GONE);
        field.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_edit_text_selector));
        handler.removeCallbacks(descriptionCheckTask);
    }

    /**
     * Empty text is never flagged; only 1 to 29 characters schedules the delayed check.
     */
    private void scheduleDescriptionCheck(String text) {
        if (!TextUtils.isEmpty(text) && text.length() < 30) {
            handler.postDelayed(descriptionCheckTask, descriptionCheckDelayMillis);
        }
    }

    /**
     * A focused field keeps the normal background, so the error look appears only after the user
     * leaves it.
     */
    private void highlightFieldError(EditText editText) {
        if (!editText.hasFocus()) {
            editText.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_bg_error));
        } else {
            editText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_edit_text_selector));
        }
    }

    /**
     * Like highlightFieldError, it shows a message only when the field has lost focus; the message
     * is picked by view id.
     */
    private void showFieldError(EditText editText) {
        if (!editText.hasFocus()) {
            switch (editText.getId()) {
                case R.id.etAlternateMobileNumber:
                    showMessage(getString(R.string.please_provide_correct_mob_num), true);
                    break;
                case R.id.etDetailsOfDamage:
                    showMessage(getString(R.string.please_provide_enough_description), true);
                    break;
                case R.id.etLocationOfDevice:
                    showMessage(getString(R.string.please_provide_min_3_char), true);
                    break;
                case R.id.etPlaceOfDamage:
                    showMessage(getString(R.string.please_provide_min_3_char), true);
                    break;
            }
        }
    }

    private static void onMobileTextChanged(Editable editable) {
    }

}
