/*
 * Shows a read-only review of a service request built on earlier screens, lets the user correct
 * profile details, collects any advance or upgrade payment, and then raises the request through
 * the presenter. Arguments are read once the view exists and fan out into setup methods that fill
 * each section, while presenter callbacks supply payable amounts and the decision-matrix flag.
 * Submitting saves profile changes first, then either starts a payment flow or raises the request
 * directly; a payment result comes back through onActivityResult and ends in onPaymentSuccess,
 * which picks the raise call by service type ID. The flags paymentPending, amountPaid,
 * emailRaisePending and proceedWithoutApproval carry state between these asynchronous steps.
 * showServiceRequest finishes by uploading attachments and opening the response screen.
 */
package alrelio.android.consumer.service.schedule.confirm;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.ActivityResultListener;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.common.customViews.PhoneNumberTextWatcher;
import alrelio.android.consumer.common.videoUtility.ShowVideoActivity;
import alrelio.android.consumer.data.models.AdvanceDetailResponse;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.localNotification.LocalNotificationUtils;
import alrelio.android.consumer.payment.PaymentCallback;
import alrelio.android.consumer.payment.common.PaymentFlowController;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.paymentLink.PaymentLinkActivity;
import alrelio.android.consumer.payment.util.PaymentUtilsKt;
import alrelio.android.consumer.service.issues.issueImage.IssueImagesActivity;
import alrelio.android.consumer.service.issues.speakIssue.SpeakIssueActivity;
import alrelio.android.consumer.service.issues.writeIssue.WriteIssueActivity;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimApprovedArguments;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.schedule.address.AddressFragment;
import alrelio.android.consumer.upgrade.chooseVarient.model.ProductVariant;
import alrelio.android.consumer.upgrade.deviceCondition.condition.DeviceCondition;
import alrelio.android.consumer.user.profile.places.AddressManager;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.CurrencyFormatter;
import alrelio.android.consumer.util.DateUtils2;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.StringUtils;
import alrelio.android.consumer.util.ValueOrDefault;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ConfirmRequestFragment extends BaseFragment2 implements ActivityResultListener, PaymentCallback, ConfirmRequestContract.View {

    /**
     * Loads the device image in setupDeviceProduct; nothing in this class assigns it, so it must
     * already be set when setupScreen runs.
     */
    Picasso picasso;

    @BindView(R.id.llRequestType)
    LinearLayout llRequestType;

    @BindView(R.id.tvRequestTypeHeader)
    TextView tvRequestTypeHeader;

    @BindView(R.id.tvRequestType)
    TextView tvRequestType;

    @BindView(R.id.ivDeviceImage)
    ImageView ivDeviceImage;

    @BindView(R.id.tvDeviceName)
    TextView tvDeviceName;

    @BindView(R.id.tvDeviceDescription)
    TextView tvDeviceDescription;

    @BindView(R.id.llUpgradeData)
    LinearLayout llUpgradeData;

    @BindView(R.id.llDeviceCondition)
    LinearLayout llDeviceCondition;

    @BindView(R.id.tvDeviceCondition)
    TextView tvDeviceCondition;

    @BindView(R.id.tvDeviceConditionDescription)
    TextView tvDeviceConditionDescription;

    @BindView(R.id.llDevicePrimaryDetails)
    LinearLayout llDevicePrimaryDetails;

    @BindView(R.id.llUpgradeDevice)
    LinearLayout llUpgradeDevice;

    @BindView(R.id.tvUpgradedDeviceName)
    TextView tvUpgradedDeviceName;

    @BindView(R.id.tvImeiOrSerialHeader)
    TextView tvImeiOrSerialHeader;

    @BindView(R.id.etEmail)
    AutoCompleteTextView etEmail;

    @BindView(R.id.btn_edit_profile)
    Button btnEditProfile;

    @BindView(R.id.etAltNo)
    EditText etAltNo;

    @BindView(R.id.etName)
    EditText etName;

    @BindView(R.id.llMobileNo)
    LinearLayout llMobileNo;

    @BindView(R.id.etMobileNo)
    EditText etMobileNo;

    @BindView(R.id.tvEmailIDName)
    TextView tvEmailIDName;

    @BindView(R.id.tvServiceMode)
    TextView tvServiceMode;

    @BindView(R.id.tvServiceModeRemark)
    TextView tvServiceModeRemark;

    @BindView(R.id.tvServiceTime)
    TextView tvServiceTime;

    @BindView(R.id.tvServiceTimeTitle)
    TextView tvServiceTimeTitle;

    @BindView(R.id.tvRequestIssues)
    TextView tvRequestIssues;

    @BindView(R.id.tvCustomIssueTitle)
    TextView tvCustomIssueTitle;

    @BindView(R.id.ll_custom_issues)
    LinearLayout llCustomIssues;

    @BindView(R.id.rl_write_issue)
    RelativeLayout rlWriteIssue;

    @BindView(R.id.rl_issue_voice)
    RelativeLayout rlIssueVoice;

    @BindView(R.id.rl_issue_image)
    RelativeLayout rlIssueImage;

    @BindView(R.id.rl_video_issue)
    RelativeLayout rlVideoIssue;

    @BindView(R.id.llRequestIssues)
    LinearLayout llRequestIssues;

    // Address UI attributes
    @BindView(R.id.ll_request_address)
    LinearLayout llRequestAddress;

    @BindView(R.id.tvAddressTitle)
    TextView tvAddressTitle;

    @BindView(R.id.tvServiceAddressType)
    TextView tvServiceAddressType;

    @BindView(R.id.tvServiceAddress)
    TextView tvServiceAddress;

    @BindView(R.id.tvServiceLocationPartner)
    TextView tvServiceLocationPartner;

    @BindView(R.id.tvDeliveryAddressType)
    TextView tvDeliveryAddressType;

    @BindView(R.id.tvDeliveryAddress)
    TextView tvDeliveryAddress;

    @BindView(R.id.llDeliveryAddress)
    LinearLayout llDeliveryAddress;

    @BindView(R.id.btn_edit_delivery_address)
    Button btnEditDeliveryAddress;

    @BindView(R.id.btnConfirmRequest2)
    Button btnConfirmRequest;

    @BindView(R.id.tvIssuesTitle)
    TextView tvIssuesTitle;

    @BindView(R.id.tvAdminFee)
    TextView tvAdminFee;

    @BindView(R.id.llAdminFee)
    LinearLayout llAdminFee;

    @BindView(R.id.tvAmount)
    TextView tvAmount;

    @BindView(R.id.llAmountPayable)
    LinearLayout llAmountPayable;

    @BindView(R.id.llPayoutMode)
    LinearLayout llPayoutMode;

    @BindView(R.id.tvPayoutMode)
    TextView tvPayoutMode;

    @BindView(R.id.llReimbursementAmount)
    LinearLayout llReimbursementAmount;

    @BindView(R.id.tvReimbursementAmount)
    TextView tvReimbursementAmount;

    @BindView(R.id.llEmailIDContainer)
    LinearLayout llEmailIDContainer;

    @BindView(R.id.llChequeContainer)
    LinearLayout llChequeContainer;

    @BindView(R.id.tvChequeName)
    TextView tvChequeName;

    @BindView(R.id.llRequestDate)
    LinearLayout llRequestDate;

    @BindView(R.id.tvImeiOrSerial)
    TextView tvImeiOrSerial;

    @BindView(R.id.tvProfileName)
    TextView tvProfileName;

    @BindView(R.id.tvProfileEmail)
    TextView tvProfileEmail;

    @BindView(R.id.tvProfileMobNo)
    TextView tvProfileMobNo;

    @BindView(R.id.tvProfileAltNo)
    TextView tvProfileAltNo;

    @BindView(R.id.tvProfileMobNoText)
    TextView tvProfileMobNoText;

    @BindView(R.id.tvProfileAltNoText)
    TextView tvProfileAltNoText;

    @BindView(R.id.divider_4)
    View divider_4;

    private Bundle arguments;
    private ConsumerProduct consumerProduct;
    private ConsumerServiceRequest serviceRequest;
    private ServiceCenter serviceCenter;
    private String serviceModeText;
    private Vendor vendor;
    private ServiceCenter dropOffCenter;
    private boolean logisticsPrompt;
    private InvoiceForClaimArguments invoiceArguments;
    private ClaimApprovedArguments claimArguments;
    private double buyoutAmount;

    /**
     * Attachments shown as issue tiles and uploaded once the request exists. readArguments
     * replaces this list with the bundle's IssueFiles entry, so it can become null, and each
     * reader checks for that.
     */
    private ArrayList<AttachFile> issueFiles = new ArrayList<>();
    private final boolean isReadOnly = false;

    /**
     * These three flags are set only to true, by collectAttachments and checkDocs during
     * setupIssues, and are read by the tile layout and the issue summary.
     */
    private boolean hasImageIssue = false;
    private boolean hasAudioIssue = false;
    private boolean hasVideoIssue = false;
    private boolean hasPendingChange = false;
    private int imageCount = 0;

    /**
     * Bulleted issue text, rebuilt from an empty builder each time setupIssues runs.
     */
    private StringBuilder issueText;
    private AddressManager addressFormatter;

    /**
     * Extras from the bundle's UpgradeData entry. Special requests read DeviceCondition, Variant,
     * SoldPlan and isClaimRequest from it, and onPaymentAmount uses its mere presence to decide
     * whether a non-admin-fee amount is shown.
     */
    private HashMap<String, Object> upgradeData;
    /**
     * The email prompt built by showEmailDialog; saveEmail dismisses it, so saveEmail depends on
     * this having been set first.
     */
    private Dialog dialog;
    /**
     * Copied from the presenter's decision-matrix result. When true, service types 46 and 63 go to
     * raiseUnderClaimRequest even if the invoice says no claim approval is needed.
     */
    private boolean proceedWithoutApproval;

    /**
     * True while the profile inputs are shown; flipped only by toggleEditMode and read by
     * setupProfileFields and submit.
     */
    private boolean isEditMode = false;
    /**
     * Read from app config in setupScreen. It decides which contact field the stored profile owns
     * and which one the user may edit: email logins edit the mobile number, other logins edit the
     * email.
     */
    private boolean isEmailLogin;
    /**
     * Dial code as text. It is stripped from the phone inputs before validation and comparison,
     * and used as the starting text of an empty phone input.
     */
    private String countryCode = String.format("%s", AppConfigHelper.getPhoneCode());
    private TextWatcher profileTextWatcher;
    private PhoneNumberTextWatcher mobileTextWatcher;
    private PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

    /**
     * Not assigned in this class, so it must be set before readArguments runs; every fetch and
     * every raise call goes through it.
     */
    ConfirmRequestPresenter presenter;
    /**
     * The last non-zero amount seen by onPaymentAmount, or any amount received while a payment is
     * pending. proceedToSubmit treats null as nothing to pay.
     */
    private ConsumerPayableAmount payableAmount;
    /**
     * Set after a payment screen returns with request code 1239. While set, the next submit
     * refetches the amount and onPaymentAmount starts the payment straight away instead of only
     * displaying it.
     */
    private boolean paymentPending;
    /**
     * Set when the email dialog interrupts a raise; showConsumerProfile then raises with the two
     * payment IDs saved below instead of restarting the submit path.
     */
    private boolean emailRaisePending;
    private String pendingPaymentId;
    private String pendingPaymentProcessId;
    /**
     * True when showAdvanceDetail reports the advance already paid, which makes proceedToSubmit
     * skip the admin-fee payment.
     */
    boolean amountPaid = false;
    /**
     * Built in showPayableAmount; startPaymentFlow hands it the payment extras when no payment URL
     * is given.
     */
    private PaymentFlowController paymentProcessor;

    public ConfirmRequestFragment() {
    }

    /**
     * The bundle is read later in readArguments, which expects keys such as ConsumerProduct,
     * ConsumerServiceRequest and ServiceModeType, plus optional invoice, claim, payout, vendor and
     * upgrade entries.
     */
    public static ConfirmRequestFragment newInstance(Bundle arguments) {
        ConfirmRequestFragment fragment = new ConfirmRequestFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_confirm_service_request, container, false);
    }

    @Override
    protected String getAnalyticsCategory() {
        // Both analytics values are null until readArguments has stored a product.
        return consumerProduct != null ? consumerProduct.getBrandName() : null;
    }

    @Override
    protected String getAnalyticsLabel() {
        return consumerProduct != null ? consumerProduct.getProductSubcategoryName() : null;
    }

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    @OnClick
    public void gotoWriteIssues() {
        // With no written description the tap only shows the not-provided message and opens
        // nothing.
        if (!TextUtils.isEmpty(serviceRequest.getDescription())) {
            Intent intent = WriteIssueActivity.createIntent(context, serviceRequest.getDescription(), true, false);
            context.startActivity(intent);
            overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
        } else {
            showMessage(getString(R.string.not_provided), true);
        }
    }

    @OnClick
    public void gotoIssueImages() {
        // Only image attachments are passed on, so a list that holds only audio files still ends
        // in the not-provided message.
        if (issueFiles != null && issueFiles.size() > 0) {
            ArrayList<AttachFile> attachFile = new ArrayList<>();
            for (AttachFile issueFile : issueFiles) {
                if (issueFile.getType().equalsIgnoreCase("image")) {
                    attachFile.add(issueFile);
                }
            }
            if (attachFile.size() > 0) {
                Intent intent = IssueImagesActivity.createIntent(context, serviceRequest.getConsumerServiceRequestID(), attachFile, true, false, consumerProduct.getBrandID());
                context.startActivity(intent);
                overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
            } else {
                showMessage(getString(R.string.not_provided), true);
            }
        } else {
            showMessage(getString(R.string.not_provided), true);
        }
    }

    @OnClick
    public void gotoIssueVoice() {
        AttachFile selectedfile = null;
        if (issueFiles != null && issueFiles.size() > 0) {
            // The loop does not stop at a match, so with several audio files the last one in the
            // list is opened.
            for (AttachFile issueFile : issueFiles) {
                if (issueFile.getType().equalsIgnoreCase("audio")) {
                    selectedfile = issueFile;
                }
            }
        }
        // The invoice voice note is used only when issueFiles held no audio file.
        if (selectedfile == null && invoiceArguments != null && invoiceArguments.getDescriptionVoice() != null) {
            selectedfile = invoiceArguments.getDescriptionVoice();
        }
        if (selectedfile != null) {
            Intent intent = SpeakIssueActivity.createIntent(context, serviceRequest.getConsumerServiceRequestID(), selectedfile, true, false, false, consumerProduct.getBrandID());
            context.startActivity(intent);
            overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
        } else {
            showMessage(getString(R.string.not_provided), true);
        }
    }

    @OnClick
    public void gotoIssueVideo() {
        ArrayList<HashMap<String, Object>> docs = serviceRequest.getDocs();
        // Only the first doc's local_file_path is played; with no docs the tap does nothing and
        // shows no message.
        if (docs != null && docs.size() > 0) {
            startActivity(ShowVideoActivity.createIntent(context, (String) docs.get(0).get("local_file_path")));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read here, after the view exists, because readArguments and setupScreen
        // write to bound views such as btnEditDeliveryAddress.
        readArguments();
    }

    private void readArguments() {
        // Without a bundle only a log line is written and every section keeps its layout defaults.
        arguments = getArguments();
        if (arguments != null) {
            consumerProduct = arguments.getParcelable("ConsumerProduct");
            serviceRequest = arguments.getParcelable("ConsumerServiceRequest");
            serviceModeText = arguments.getString("ServiceModeType");
            vendor = arguments.getParcelable("Vendor");
            logisticsPrompt = arguments.getBoolean("IsLogisticsPromt", false);
            serviceCenter = arguments.getParcelable("ServiceCenter");
            dropOffCenter = arguments.getParcelable("DropOffCenter");
            invoiceArguments = arguments.getParcelable("InvoiceClaimArguments");
            claimArguments = arguments.getParcelable("ClaimApprovedArguments");
            buyoutAmount = arguments.getDouble("buyout_amount");
            boolean isChangeDeliveryAllowed = arguments.getBoolean("isChangeDeliveryAddressAllowed");
            // getParcelableArrayList returns null when the key is missing, so issueFiles may be
            // null from here on.
            issueFiles = arguments.getParcelableArrayList("IssueFiles");
            // Invoice arguments fill gaps: their images and voice stand in for a missing
            // IssueFiles list, and their damage description and issues overwrite the request's
            // own, so setupIssues and the raise calls see the invoice values.
            if (invoiceArguments != null) {
                if (issueFiles == null) {
                    if (invoiceArguments.getIssueImagesAndVoice() != null && invoiceArguments.getIssueImagesAndVoice().size() > 0) {
                        issueFiles = invoiceArguments.getIssueImagesAndVoice();
                    }
                }
                if (serviceRequest != null && !TextUtils.isEmpty(invoiceArguments.getDescriptionOfDamage())) {
                    serviceRequest.setDescription(invoiceArguments.getDescriptionOfDamage());
                }
                if (serviceRequest != null && invoiceArguments.getIssues() != null && invoiceArguments.getIssues().size() > 0) {
                    serviceRequest.setIssues(invoiceArguments.getIssues());
                }
            }

            btnEditDeliveryAddress.setVisibility(isChangeDeliveryAllowed ? View.VISIBLE : View.GONE);
            // Unchecked cast of a Serializable; the map is null when the key is absent.
            upgradeData = (HashMap<String, Object>) arguments.getSerializable("UpgradeData");
            // Runs last because each setup method reads the fields assigned above.
            setupScreen();
        } else {
            Logger.d("Data not received in arguments");
        }
    }

    public void setupScreen() {
        showSnackbar(getString(R.string.review_details), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        isEmailLogin = AppConfigHelper.isEmailLogin();
        // The formatter is created once and reused if setupScreen runs again.
        if (addressFormatter == null) {
            addressFormatter = new AddressManager(context, dataStore);
        }
        // Device and profile sections need no request; every section below reads serviceRequest,
        // so they are skipped when none was passed.
        setupDeviceProduct();
        setupProfileFields();
        setupDeviceIdentifier();
        if (serviceRequest != null) {
            setupServiceDate();
            setupServiceAddress();
            setupDeliveryAddress();
            setupRequestType();
            setupServiceMode();
            setupIssues();
            showPayoutDetails();

            // With an admin fee, a request that already has an ID first asks for advance details,
            // and showAdvanceDetail goes on to the decision matrix and, if unpaid, the amount. A
            // new request, with ID 0, asks for the amount straight away.
            boolean isAdminFeeApplicable = isAdminFeeApplicable();
            boolean callDecisionMatrix = true;
            if (isAdminFeeApplicable) {
                // Get Payable amount
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).setActivityResultListener(this);
                }
                if (serviceRequest != null && serviceRequest.getConsumerServiceRequestID() != 0) {
                    presenter.getAdvanceDetail(serviceRequest, claimArguments);
                    callDecisionMatrix = false;
                } else {
                    presenter.getAdvancePay(serviceRequest, invoiceArguments, claimArguments);
                }
            }

            // Special requests fetch a payable amount for the chosen upgrade variant, independent
            // of the admin-fee branch above.
            if (AppUtils2.isSpecialServiceRequest(serviceRequest)) {
                showUpgradeData();
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).setActivityResultListener(this);
                }
                // Special requests need upgradeData with a ProductVariant under "Variant", an
                // optional SoldPlan under "SoldPlan" and an optional "isClaimRequest", which falls
                // back to whether a SoldPlan is there.
                SoldPlan soldPlan = (SoldPlan) upgradeData.get("SoldPlan");
                presenter.getAdvancePayForUpgrade((ProductVariant) upgradeData.get("Variant"), soldPlan, serviceRequest, ValueOrDefault.of((Boolean) upgradeData.get("isClaimRequest"), soldPlan != null).get());
            }
            // Skipped only when getAdvanceDetail was called, because showAdvanceDetail requests
            // the decision matrix itself.
            if (callDecisionMatrix) {
                presenter.getValueOfDecisionMatrix(serviceRequest, invoiceArguments, claimArguments, consumerProduct);
            }
        }
    }

    private boolean isAdminFeeApplicable() {
        // True when either the invoice or the claim arguments require an advance admin fee; with
        // neither present it is false.
        return (invoiceArguments != null && invoiceArguments.isAdvanceAdminFeeApplicable()) ||
                (claimArguments != null && claimArguments.isAdvanceAdminFeeApplicable());
    }

    private void showUpgradeData() {
        // Each row appears only when its key maps to a non-null value, and each cast assumes the
        // stored type.
        llUpgradeData.setVisibility(View.VISIBLE);
        if (upgradeData.containsKey("DeviceCondition") && upgradeData.get("DeviceCondition") != null) {
            llDeviceCondition.setVisibility(View.VISIBLE);
            DeviceCondition deviceCondition = (DeviceCondition) upgradeData.get("DeviceCondition");
            tvDeviceCondition.setText(deviceCondition.getOption());
            tvDeviceConditionDescription.setText(deviceCondition.getDescription());
        }

        if (upgradeData.containsKey("Variant") && upgradeData.get("Variant") != null) {
            llUpgradeDevice.setVisibility(View.VISIBLE);
            ProductVariant productVariant = (ProductVariant) upgradeData.get("Variant");
            tvUpgradedDeviceName.setText(productVariant.getDisplayName());
        }
    }

    private void showPayoutDetails() {
        // Every payout row is hidden first, so only rows with data become visible, and only for
        // type 63, which setupRequestType labels as a reimbursement.
        llPayoutMode.setVisibility(View.GONE);

        llReimbursementAmount.setVisibility(View.GONE);
        llEmailIDContainer.setVisibility(View.GONE);
        llChequeContainer.setVisibility(View.GONE);
        if (serviceRequest.getServiceTypeID() == 63) {

            if (!TextUtils.isEmpty(arguments.getString("payout_display_text"))) {
                llPayoutMode.setVisibility(View.VISIBLE);

                tvPayoutMode.setText(arguments.getString("payout_display_text"));
            }

            // getDouble returns 0.0 when buyout_amount is missing, so a missing or zero amount
            // keeps the reimbursement row hidden.
            if (buyoutAmount != 0) {
                llReimbursementAmount.setVisibility(View.VISIBLE);
                String reimbursementAmount = CurrencyFormatter.formatCurrency(context, 0, "", buyoutAmount);
                tvReimbursementAmount.setText(reimbursementAmount);
            }

            if (!TextUtils.isEmpty(arguments.getString("cheque_name"))) {
                llChequeContainer.setVisibility(View.VISIBLE);
                tvChequeName.setText(arguments.getString("cheque_name"));
            }

            if (!TextUtils.isEmpty(arguments.getString("EmailID"))) {
                llEmailIDContainer.setVisibility(View.VISIBLE);
                tvEmailIDName.setText(arguments.getString("EmailID"));
            }

        }
    }


    private void setupProfileFields() {
        String profileName = dataStore.getString("ConsumerName");
        String profileEmail = dataStore.getString("ConsumerEmail");
        String profileMobile = dataStore.getString("MobileNumber");
        String profileAltPhone = dataStore.getString("ConsumerAltMobile");

        // The phone inputs are configured again on every call, and this method runs on each
        // edit-mode toggle.
        AppUtils.setupPhoneNumberInput(etAltNo, phoneUtil, AppConfigHelper.getCountryCode(), AppConfigHelper.getPhoneCode());
        AppUtils.setupPhoneNumberInput(etMobileNo, phoneUtil, AppConfigHelper.getCountryCode(), AppConfigHelper.getPhoneCode());

        // Edit mode swaps the read-only texts for inputs; the isEmailLogin block further down then
        // overrides one pair so the login identifier stays read-only.
        if (isEditMode) {
            etName.setVisibility(View.VISIBLE);
            etEmail.setVisibility(View.VISIBLE);
            etMobileNo.setVisibility(View.VISIBLE);
            etAltNo.setVisibility(View.VISIBLE);
            tvProfileName.setVisibility(View.GONE);
            tvProfileEmail.setVisibility(View.GONE);
            tvProfileAltNo.setVisibility(View.GONE);
            tvProfileMobNo.setVisibility(View.GONE);
        } else {
            etName.setVisibility(View.GONE);
            etEmail.setVisibility(View.GONE);
            etMobileNo.setVisibility(View.GONE);
            etAltNo.setVisibility(View.GONE);
            tvProfileName.setVisibility(View.VISIBLE);
            tvProfileEmail.setVisibility(View.VISIBLE);
            tvProfileAltNo.setVisibility(View.VISIBLE);
            tvProfileMobNo.setVisibility(View.VISIBLE);
        }

        // Name
        if (!TextUtils.isEmpty(profileName)) {
            // An empty stored value shows a plus-add label that enters edit mode when tapped. The
            // inputs are refilled from the store on every call, so leaving edit mode discards
            // unsaved typing.
            tvProfileName.setText(profileName);
            etName.setText(profileName);
            tvProfileName.setClickable(false);
        } else {
            tvProfileName.setText(R.string.plus_add);
            tvProfileName.setClickable(true);
            tvProfileName.setOnClickListener(this::onNameClicked);
        }

        // Mobile Number
        if (!TextUtils.isEmpty(profileMobile)) {
            // The stored number is formatted with the dial code for display and copied into the
            // input in the same form.
            String profileMobNo = AppUtils.formatPhoneNumber(phoneUtil, profileMobile, countryCode);
            tvProfileMobNo.setText(profileMobNo);
            etMobileNo.setText(profileMobNo);
            tvProfileMobNo.setClickable(false);
        } else {
            tvProfileMobNo.setText(R.string.plus_add);
            tvProfileMobNo.setClickable(true);
            // An empty mobile input starts with the dial code, which validation strips again
            // before checking.
            etMobileNo.setText(countryCode);
            tvProfileMobNo.setOnClickListener(this::onMobileClicked);
        }

        // Email ID
        if (!TextUtils.isEmpty(profileEmail)) {
            tvProfileEmail.setText(profileEmail);
            etEmail.setText(profileEmail);
            tvProfileEmail.setClickable(false);
        } else {
            tvProfileEmail.setText(R.string.plus_add);
            tvProfileEmail.setClickable(true);
            tvProfileEmail.setOnClickListener(this::onEmailClicked);
        }

        // Email logins hide the email input and show the stored email; other logins hide the
        // mobile input and show the stored number, both unclickable.
        if (isEmailLogin) {
            etEmail.setVisibility(View.GONE);
            etEmail.setClickable(false);
            tvProfileEmail.setVisibility(View.VISIBLE);
            tvProfileEmail.setClickable(false);
        } else {
            etMobileNo.setVisibility(View.GONE);
            etMobileNo.setClickable(false);
            tvProfileMobNo.setVisibility(View.VISIBLE);
            tvProfileMobNo.setClickable(false);
        }

        // addAlternateMobile
        if (!isEmailLogin) {
            // Only non-email logins get an alternate number. For email logins the alternate row
            // and its divider are hidden and the mobile label is changed to mark it optional.
            if (!TextUtils.isEmpty(profileAltPhone)) {
                String profileAltMobNo = AppUtils.formatPhoneNumber(phoneUtil, profileAltPhone, countryCode);
                tvProfileAltNo.setText(profileAltMobNo);
                etAltNo.setText(profileAltMobNo);
                tvProfileAltNo.setClickable(false);
            } else {
                tvProfileAltNo.setText(R.string.plus_add);
                tvProfileAltNo.setClickable(true);
                etAltNo.setText(countryCode);
                tvProfileAltNo.setOnClickListener(this::onAltMobileClicked);
            }
        } else {
            tvProfileAltNoText.setVisibility(View.GONE);
            etAltNo.setVisibility(View.GONE);
            tvProfileAltNo.setVisibility(View.GONE);
            divider_4.setVisibility(View.GONE);

            tvProfileMobNoText.setText(context.getString(R.string.mobile_number_optional));
        }
    }

    private void onNameClicked(View view) {
        // All four plus-add taps do the same thing: enter edit mode.
        toggleEditMode();
    }

    private void onMobileClicked(View view) {
        toggleEditMode();
    }

    private void onEmailClicked(View view) {
        toggleEditMode();
    }

    private void onAltMobileClicked(View view) {
        toggleEditMode();
    }


    private void setEditListeners(boolean shouldSet) {

        // Watchers are created once and reused, which is what lets the remove branch detach
        // exactly the instances added earlier.
        if (profileTextWatcher == null) {
            profileTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSubmitButton();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
        }
        if (mobileTextWatcher == null) {
            // The phone watcher calls onProfileTextChanged, which reruns the same check as the
            // plain watcher.
            mobileTextWatcher = new PhoneNumberTextWatcher(AppConfigHelper.getCountryCode(), phoneUtil, this::onProfileTextChanged, true);
        }


        // toggleEditMode alternates true and false, so each add is matched by a later remove and
        // no input holds the same watcher twice.
        if (shouldSet) {
            etName.addTextChangedListener(profileTextWatcher);
            etEmail.addTextChangedListener(profileTextWatcher);
            etAltNo.addTextChangedListener(mobileTextWatcher);
            etMobileNo.addTextChangedListener(mobileTextWatcher);
        } else {
            etName.removeTextChangedListener(profileTextWatcher);
            etEmail.removeTextChangedListener(profileTextWatcher);
            etAltNo.removeTextChangedListener(mobileTextWatcher);
            etMobileNo.removeTextChangedListener(mobileTextWatcher);
        }
    }

    private void onProfileTextChanged(Editable text) {
        updateSubmitButton();
    }

    private void updateSubmitButton() {
        // Runs on each keystroke without showing errors, enabling Confirm only while validation
        // passes. The login identifier comes from the store, not from its hidden input.
        String name = etName.getText().toString().trim();
        String email = isEmailLogin ? dataStore.getString("ConsumerEmail") : etEmail.getText().toString().trim();
        String alternateNumber = etAltNo.getText().toString().trim();
        String mobileNumber = isEmailLogin ? etMobileNo.getText().toString().trim() : dataStore.getString("MobileNumber");

        if (validateProfile(name, email,
                alternateNumber,
                mobileNumber, false)) {
            enableButton(btnConfirmRequest);
        } else {
            disableButton(btnConfirmRequest);
        }
    }

    @OnClick
    public void toggleEditMode() {
        // Under the minimal UI flag the button text is empty in both states and only its selected
        // state changes.
        isEditMode = !isEditMode;
        btnEditProfile.setSelected(isEditMode);
        String title = FeatureFlags.isMinimalUi ? "" : (isEditMode ? context.getString(R.string.cancel) : context.getString(R.string.edit));
        btnEditProfile.setText(title);
        // Inputs are refilled before watchers are attached, so entering edit mode does not fire
        // updateSubmitButton from those setText calls.
        setupProfileFields();
        setEditListeners(isEditMode);
    }

    /**
     * Checks run in order and each failure overwrites message, so when several fail the last one's
     * text is shown. showError false keeps it silent, as updateSubmitButton needs.
     */
    private boolean validateProfile(String name, String email, String mobileNumberAlternate, String mobileNumber, boolean showError) {
        boolean isDataValid = true;
        String message = "";

        // With a dial code of +1, "+1 202 555 0147" becomes " 202 555 0147" here and "2025550147"
        // after stripSeparators below.
        mobileNumberAlternate = mobileNumberAlternate.replace(countryCode, "");

        if (name.isEmpty()) {
            isDataValid = false;
            message = getString(R.string.name_notValid);
        }

        if (!isEmailLogin) {
            // With either email flag on, an empty email passes and only a non-empty one must match
            // the address pattern; otherwise an email is required.
            if (FeatureFlags.allowEmptyEmail || FeatureFlags.skipEmailMandatory) {
                if (!email.isEmpty()) {
                    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        isDataValid = false;
                        message = getString(R.string.email_notValid);
                    }
                }
            } else {
                if (TextUtils.isEmpty(email)) {
                    isDataValid = false;
                    message = getString(R.string.email_empty_disclaimer);
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    isDataValid = false;
                    message = getString(R.string.email_notValid);
                }

                // The alternate number is checked only in this branch and only when not empty, so
                // an input holding just the dial code strips to empty and passes.
                String mobileWithoutDialCode = mobileNumberAlternate.replace(String.format(
                        "%s", AppConfigHelper.getPhoneCode()), "");
                String cleanMobile = PhoneNumberUtils.stripSeparators(mobileWithoutDialCode);

                // If entered
                if (!TextUtils.isEmpty(cleanMobile)) {
                    if (!AppUtils.isValidPhoneNumber(phoneUtil, cleanMobile, AppConfigHelper.getCountryCode())) {
                        isDataValid = false;
                        message = getString(R.string.alternate_no_not_valid);
                    }
                    // A same-as-mobile alternate number returns false at once with its own
                    // message, whatever showError says, and skips the summary message below.
                    if (cleanMobile.equalsIgnoreCase(mobileNumber)) {
                        showMessage(getString(R.string.alternate_no_mobile_no_same_error), true);
                        return false;
                    }
                }
            }
        } else {
            // For email logins the mobile number is optional: empty passes, and a non-empty one
            // must be a valid number for the configured country.
            String mobileWithoutDialCode = mobileNumber.replace(String.format(
                    "%s", AppConfigHelper.getPhoneCode()), "");
            String cleanMobile = PhoneNumberUtils.stripSeparators(mobileWithoutDialCode);
            if (!TextUtils.isEmpty(cleanMobile)) {
                if (!AppUtils.isValidPhoneNumber(phoneUtil, cleanMobile, AppConfigHelper.getCountryCode())) {
                    isDataValid = false;
                    message = getString(R.string.mobile_notValid);
                }
            }
        }

        if (!isDataValid && showError) {
            showMessage(message, true);
        }

        Logger.d("isProfileDataValid : " + isDataValid);

        return isDataValid;
    }

    /**
     * Returns only the fields that differ from the store, keyed Name, EmailID, MobileNo and
     * AlternateMobileNo. If validation fails, its error is shown and the map comes back empty.
     */
    private HashMap<String, Object> collectProfileChanges() {
        HashMap<String, Object> changes = new HashMap<>();

        // Get current values
        String currentName = dataStore.getString("ConsumerName");
        String currentEmail = dataStore.getString("ConsumerEmail");
        String currentMobile = dataStore.getString("MobileNumber");
        String currentAltMobile = dataStore.getString("ConsumerAltMobile");


        // Get current edit mode values
        String editName = etName.getText().toString().trim();
        String editEmail = isEmailLogin ? currentEmail : etEmail.getText().toString().trim();
        String editMobile = isEmailLogin ? etMobileNo.getText().toString().trim() : currentMobile;
        String editAltMobile = etAltNo.getText().toString().trim();
        editAltMobile = editAltMobile.replace(countryCode, "");

        if (!validateProfile(editName, editEmail, editAltMobile, editMobile, true)) {
            return changes;
        }


        // equalsIgnoreCase returns false for a null stored value, so a name entered for the first
        // time is sent as a change.
        if (!editName.equalsIgnoreCase(currentName)) {
            changes.put("Name", editName);
        }

        if (!isEmailLogin) {
            if (!editEmail.equalsIgnoreCase(currentEmail)) {
                changes.put("EmailID", editEmail);
            }
        }

        // Dial code and separators are removed before comparing, so "+1 202-555-0147" against a
        // stored "2025550147" counts as unchanged.
        String cleanMobile = editMobile.replace(String.format("%s", AppConfigHelper.getPhoneCode()), "");
        cleanMobile = PhoneNumberUtils.stripSeparators(cleanMobile);

        if (isEmailLogin) {
            if (!cleanMobile.equalsIgnoreCase(currentMobile)) {
                changes.put("MobileNo", cleanMobile);
            }
        }

        if (!isEmailLogin) {
            // An empty input differs from any stored value, including none, so it is sent as an
            // empty string.
            String cleanAltMobile = editAltMobile.replace(String.format("%s", AppConfigHelper.getPhoneCode()), "");
            cleanAltMobile = PhoneNumberUtils.stripSeparators(cleanAltMobile);
            if (!cleanAltMobile.equalsIgnoreCase(currentAltMobile)) {
                changes.put("AlternateMobileNo", cleanAltMobile);
            }
        }
        return changes;
    }


    private void setupDeviceIdentifier() {
        // Subcategory 12 gets the IMEI header and any other the serial-number header; without a
        // unique ID the whole identifier block is hidden.
        if (consumerProduct != null && !TextUtils.isEmpty(consumerProduct.getProductUniqueID())) {
            if (consumerProduct.getProductSubCategoryID() != 12) {
                tvImeiOrSerialHeader.setText(getString(R.string.serial_number));
            } else {
                tvImeiOrSerialHeader.setText(getString(R.string.imei));
            }
            tvImeiOrSerial.setText(consumerProduct.getProductUniqueID());
        } else {
            llDevicePrimaryDetails.setVisibility(View.GONE);
        }
    }

    private void setupDeviceProduct() {
        Logger.d("setConsumerProduct called");
        if (null != consumerProduct) {
            tvDeviceName.setText(consumerProduct.getConsumerProductName());
            if (consumerProduct.getProductSubCategory() != null) {
                tvDeviceDescription.setText(consumerProduct.getProductSubCategory().getProductSubCategory());
            } else {
                tvDeviceDescription.setVisibility(View.GONE);
            }
            String imageUrl = consumerProduct.getConsumerProductImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                // CENTER_INSIDE keeps the placeholder animation unscaled; the real image switches
                // to FIT_CENTER once loaded.
                ivDeviceImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                picasso
                        .load(imageUrl)
                        .placeholder(R.drawable.loading_animation)
                        .noFade()
                        .into(ivDeviceImage, new Callback() {
                            @Override
                            public void onSuccess() {
                                ivDeviceImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            }

                            // On failure the placeholder stays with CENTER_INSIDE.
                            @Override
                            public void onError(Exception ex) {
                            }
                        });
            }
        } else {
            Logger.d("ConsumerProduct not received");
        }
    }

    private void setupServiceDate() {
        Logger.d("setServiceDate called");
        String time = "";
        String fromTime = "";
        String toTime = "";
        // Slot times come from the scheduled from and to fields, the day from ScheduledDateTime;
        // without a from time every part stays empty and the date row is hidden.
        if (serviceRequest.getScheduledFromTime() != null) {
            fromTime = DateUtils2.formatDateString(serviceRequest.getScheduledFromTime(), context);
            toTime = DateUtils2.formatDateString(serviceRequest.getScheduledToTime(), context);


            // Drops one leading zero, so "09:30 AM" shows as "9:30 AM".
            if (fromTime.startsWith("0")) {
                fromTime = fromTime.substring(1, fromTime.length());
            }

            if (toTime.startsWith("0")) {
                toTime = toTime.substring(1, toTime.length());
            }

            time = DateUtils2.convertDate(serviceRequest.getScheduledDateTime(),
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "E, dd MMM yy", context);

        }
        if (!TextUtils.isEmpty(time) && !TextUtils.isEmpty(fromTime) && !TextUtils.isEmpty(toTime)) {
            // Service type 25 shows the day alone, without the time slot.
            if (serviceRequest.getServiceTypeID() != 25) {
                time += " | " + fromTime + " - " + toTime;
            }
            tvServiceTime.setText(time);
        } else {
            llRequestDate.setVisibility(View.GONE);
        }

        // Types 1 and 11 call it a pickup date; every other type a schedule date.
        if (serviceRequest.getServiceTypeID() == 1 ||
                serviceRequest.getServiceTypeID() == 11) {
            tvServiceTimeTitle.setText(R.string.pickup_date);
        } else {
            tvServiceTimeTitle.setText(R.string.schedule_date);
        }
    }


    private void setupServiceAddress() {
        String address = addressFormatter.formatServiceRequest(serviceRequest);
        tvServiceAddressType.setText(serviceRequest.getAddressType());
        tvServiceAddress.setText(address);
        // Types 1, 11, 44 and 49 keep the request's own address under a pickup title; 46 and 63
        // hide the address section.
        if (serviceRequest.getServiceTypeID() == 11 ||
                serviceRequest.getServiceTypeID() == 1 ||
                serviceRequest.getServiceTypeID() == 44
                || serviceRequest.getServiceTypeID() == 49) {
            tvAddressTitle.setText(R.string.pickup_address);
        } else if (serviceRequest.getServiceTypeID() != 46
                && serviceRequest.getServiceTypeID() != 63) {
            // Types 12 and 2 show the chosen service center and 23 and 17 the drop-off center; a
            // missing center hides the section. Other types keep the request address under a plain
            // title.
            if (serviceRequest.getServiceTypeID() == 12 ||
                    serviceRequest.getServiceTypeID() == 2) {
                if (null != serviceCenter) {
                    tvAddressTitle.setText(R.string.service_center_address);
                    tvServiceAddressType.setText(serviceCenter.getServiceLocationName());
                    tvServiceAddress.setText(serviceCenter.getAddress());
                    tvServiceLocationPartner.setText(serviceCenter.getNameOfFirm());
                    tvServiceLocationPartner.setVisibility(View.VISIBLE);
                } else {
                    llRequestAddress.setVisibility(View.GONE);
                }
            } else if (serviceRequest.getServiceTypeID() == 23 ||
                    serviceRequest.getServiceTypeID() == 17) {
                if (null != dropOffCenter) {
                    tvAddressTitle.setText(R.string.drop_off__center_address);
                    tvServiceAddressType.setText(dropOffCenter.getServiceLocationName());
                    tvServiceAddress.setText(dropOffCenter.getAddress());
                    tvServiceLocationPartner.setText(dropOffCenter.getNameOfFirm());
                    tvServiceLocationPartner.setVisibility(TextUtils.isEmpty(dropOffCenter.getNameOfFirm()) ? View.GONE : View.VISIBLE);
                } else {
                    llRequestAddress.setVisibility(View.GONE);
                }
            } else {
                tvAddressTitle.setText(getString(R.string.address));
            }
        } else {
            llRequestAddress.setVisibility(View.GONE);
        }
    }


    private void setupDeliveryAddress() {
        // The delivery block is made visible only when the request carries a delivery address.
        if (serviceRequest.getDeliveryAddress() != null) {
            ConsumerAddress address = serviceRequest.getDeliveryAddress();
            tvDeliveryAddressType.setText(address.getAddressType());
            tvDeliveryAddress.setText(addressFormatter.formatAddress(address));
            llDeliveryAddress.setVisibility(View.VISIBLE);
        }
    }

    private void setupRequestType() {
        // Repair is the label for every type except 63 and 46.
        String requestType = getString(R.string.request_repair);
        switch (serviceRequest.getServiceTypeID()) {
            case 63:
                requestType = getString(R.string.request_reimbursement);
                break;
            case 46:
                requestType = getString(R.string.request_replacement);
                break;
            default:
                break;
        }
        llRequestType.setVisibility(View.VISIBLE);
        tvRequestType.setText(requestType);
    }

    private void setupServiceMode() {
        Logger.d("setServiceMode called");
        // Newlines are flattened to spaces; this field is also handed to the response screen, so
        // the edited text is what that screen shows.
        serviceModeText = serviceModeText.replace("\n", " ");
        tvServiceMode.setText(serviceModeText);
        // For types 1 and 11 with a logistics prompt and a vendor, the mode is replaced by an
        // assisted-pickup line naming the vendor's display name, or its vendor name when that is
        // empty, with the remark in brackets below.
        if ((serviceRequest.getServiceTypeID() == 1
                || serviceRequest.getServiceTypeID() == 11)
                && logisticsPrompt && vendor != null) {
            String shippingVendor = !TextUtils.isEmpty(vendor.getDisplayName()) ? vendor.getDisplayName() : vendor.getVendorName();
            String vendorRemark = "(" + vendor.getVendorRemark() + ")";
            serviceModeText = String.format(getString(R.string.alrelio_assisted_pickup_by), AppConfigHelper.getAppName(context), shippingVendor);
            tvServiceMode.setText(serviceModeText);
            tvServiceModeRemark.setVisibility(View.VISIBLE);
            tvServiceModeRemark.setText(vendorRemark);
        }
    }

    private void setupIssues() {
        // Text is built before attachments are scanned, and the summary runs last because it reads
        // both the text and the flags.
        issueText = new StringBuilder();
        appendIssues();
        appendDescription();
        collectAttachments();
        checkDocs();
        setupCustomIssues();
        setupIssueSummary();
    }

    private void checkDocs() {
        if (serviceRequest.getDocs() != null && serviceRequest.getDocs().size() > 0) {
            hasVideoIssue = true;
        }
    }

    private void appendIssues() {
        ArrayList<Issue> issueList = serviceRequest.getIssues();
        if (issueList != null && issueList.size() > 0) {
            for (Issue issue : issueList) {
                if (!TextUtils.isEmpty(issue.getDisplayText())) {
                    // Each issue becomes one line such as "• Screen cracked\n"; issues with empty
                    // display text are skipped.
                    issueText.append("•").append(" ").append(issue.getDisplayText()).append("\n");
                }
            }
        }
    }

    private void appendDescription() {
        if (!TextUtils.isEmpty(serviceRequest.getDescription())) {
            // The free-text description follows the selected issues as one more bullet.
            issueText.append("•").append(" ").append(serviceRequest.getDescription()).append("\n");
        }
    }

    private void collectAttachments() {
        if (issueFiles != null && issueFiles.size() > 0) {
            for (AttachFile issue : issueFiles) {
                if (issue.getType().equalsIgnoreCase("image")) {
                    hasImageIssue = true;
                    imageCount++;
                } else if (issue.getType().equalsIgnoreCase("audio")) {
                    hasAudioIssue = true;
                }
            }
        }
        // An invoice voice note counts as an audio issue even when issueFiles has none.
        if (invoiceArguments != null && invoiceArguments.getDescriptionVoice() != null) {
            hasAudioIssue = true;
        }
    }

    private void setupCustomIssues() {
        if (hasImageIssue || hasAudioIssue || hasVideoIssue) {
            tvCustomIssueTitle.setVisibility(View.VISIBLE);
            llCustomIssues.setVisibility(View.VISIBLE);
            layoutIssueTiles();
        } else {
            tvCustomIssueTitle.setVisibility(View.GONE);
            llCustomIssues.setVisibility(View.GONE);
        }
    }

    private void layoutIssueTiles() {
        // With a 1080 px screen and the margin dimension resolving to 140 px, each tile is (1080 -
        // 140) / 4 = 235 px wide, integer division dropping any remainder.
        int screenWidth = AppUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen._55dp);
        int size = screenWidth / 4;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(2, 2, 2, 2);
        rlWriteIssue.setLayoutParams(params);
        rlIssueImage.setLayoutParams(params);
        rlIssueVoice.setLayoutParams(params);
        rlVideoIssue.setLayoutParams(params);

        // The write tile is hidden here whatever the data; the description appears in the summary
        // text instead.
        rlWriteIssue.setVisibility(View.GONE);
        rlIssueImage.setVisibility(hasImageIssue ? View.VISIBLE : View.GONE);
        rlIssueVoice.setVisibility(hasAudioIssue ? View.VISIBLE : View.GONE);
        rlVideoIssue.setVisibility(hasVideoIssue ? View.VISIBLE : View.GONE);
    }

    private void setupIssueSummary() {
        // The section is hidden only when there is neither text nor any media; with media alone
        // the text row and its title are hidden but the tiles remain.
        if (TextUtils.isEmpty(issueText.toString()) && !hasImageIssue && !hasAudioIssue && !hasVideoIssue) {
            llRequestIssues.setVisibility(View.GONE);
        } else {
            tvRequestIssues.setText(issueText.toString());
            tvRequestIssues.setVisibility(TextUtils.isEmpty(issueText.toString()) ? View.GONE : View.VISIBLE);
            tvIssuesTitle.setVisibility(TextUtils.isEmpty(issueText.toString()) ? View.GONE : View.VISIBLE);
            llRequestIssues.setVisibility(View.VISIBLE);
        }
    }


    @OnClick
    public void changeDeliveryAddress() {
        // Opens the address picker over this fragment with the same arguments bundle.
        FragmentNavigator.addFragment(this, AddressFragment.newInstance(arguments, true, true), true, "Change Delivery Address");
    }

    @OnClick
    public void submit() {
        // Profile changes are saved first and showConsumerProfile resumes the submit; an empty
        // change map goes straight on.
        if (isEditMode) {
            HashMap<String, Object> updates = collectProfileChanges();
            if (!updates.isEmpty()) {
                presenter.updateConsumerEmail(dataStore.getConsumerId(), updates);
            } else {
                proceedToSubmit();
            }
        } else {
            proceedToSubmit();
        }
    }


    @Override
    public void showLoading() {
        this.showLoading(getString(R.string.processing), false);
    }

    @Override
    public void showLoadingMessage(String message) {
        this.showLoading(message, false);
    }

    @Override
    public void hideLoading() {
        this.hideLoading2();
    }

    @Override
    public void showMessage(final String message, boolean isSticky) {
        // Every message is a short toast; isSticky is passed through unchanged.
        showToast(message, Toast.LENGTH_SHORT, isSticky);
    }

    private void proceedToSubmit() {
        // The condition groups as (admin fee applies and is not yet paid) or (special request with
        // a known payable amount); an admin fee also needs a known payable amount. Anything else
        // skips payment and raises the request directly with null payment IDs.
        if ((isAdminFeeApplicable() && !amountPaid || AppUtils2.isSpecialServiceRequest(serviceRequest)) && payableAmount != null) {
            // While a payment is pending the amount is fetched again and onPaymentAmount starts
            // the flow with it; otherwise the cached amount starts the flow now.
            if (paymentPending) {
                if (AppUtils2.isSpecialServiceRequest(serviceRequest)) {
                    SoldPlan soldPlan = (SoldPlan) upgradeData.get("SoldPlan");
                    presenter.getAdvancePayForUpgrade((ProductVariant) upgradeData.get("Variant"), soldPlan, serviceRequest, ValueOrDefault.of((Boolean) upgradeData.get("isClaimRequest"), soldPlan != null).get());
                } else {
                    presenter.getAdvancePay(serviceRequest, invoiceArguments, claimArguments);
                }
            } else {
                startPaymentFlow(payableAmount);
            }
        } else {
            this.onPaymentSuccess(null, null);
        }
    }

    private HashMap<String, Object> buildAnalyticsParams() {
        // Later puts overwrite earlier ones: invoice damage replaces the issues JSON under "Claim
        // Raised for", and claim arguments replace the invoice's plan and fee values.
        HashMap<String, Object> params = new HashMap<>();
        if (consumerProduct != null) {
            params.put("Brand", consumerProduct.getBrandName());
            params.put("IMEI", consumerProduct.getProductUniqueID());
            params.put("Category", consumerProduct.getProductSubcategoryName());
            params.put("Product", consumerProduct.getConsumerProductName());
        }
        params.put("Service Type ID", serviceRequest.getServiceTypeID());
        params.put("consumer Service request ID", serviceRequest.getConsumerServiceRequestID());
        if (serviceRequest.getIssues() != null) {
            params.put("Claim Raised for", new Gson().toJson(serviceRequest.getIssues()));
        }
        params.put("partner service location ID", serviceRequest.getPartnerServiceLocationID());
        if (invoiceArguments != null) {
            params.put("Claim Raised for", invoiceArguments.getDamage());
            params.put("Sold Plan ID", invoiceArguments.getSoldPlanID());
            params.put("Sold Plan coverage ID", invoiceArguments.getSoldPlanCoverageID());
            params.put("advance fee applicable", invoiceArguments.isAdvanceAdminFeeApplicable());
        }
        if (claimArguments != null) {
            params.put("Sold Plan ID", claimArguments.getSoldPlanID());
            params.put("Sold Plan coverage ID", claimArguments.getSoldPlanCoverageID());
            params.put("advance fee applicable", claimArguments.isAdvanceAdminFeeApplicable());
        }
        return params;
    }

    private void trackPaymentInitiated(ConsumerPayableAmount paymentAmount) {
        HashMap<String, Object> analyticsParams = this.buildAnalyticsParams();
        if (paymentAmount != null) {
            analyticsParams.put("payment_gateway", paymentAmount.getGateway());
            analyticsParams.put("Order ID", paymentAmount.getOrderID());
            analyticsParams.put("payment process id", paymentAmount.getId());
            analyticsParams.put("amount", paymentAmount.getAmount());
        }
        analytics.logEvent(analyticsParams, "Fulfilment - payment initiated", null);
    }

    private void trackRequestRaised(String paymentId, String paymentProcessId) {
        HashMap<String, Object> analyticsParams = this.buildAnalyticsParams();
        analyticsParams.put("payment id", paymentId);
        analyticsParams.put("payment process id", paymentProcessId);

        // Counts as a plain request only for a new request of a type other than 11, 23 or 17
        // without invoice arguments; anything else logs a claim event.
        boolean serviceRequestClaim = serviceRequest.getConsumerServiceRequestID() == 0
                && serviceRequest.getServiceTypeID() != 11
                && serviceRequest.getServiceTypeID() != 23
                && serviceRequest.getServiceTypeID() != 17
                && invoiceArguments == null;
        if (serviceRequestClaim) {
            analytics.logEvent(analyticsParams, "Fulfilment - Request Raised", null);
        } else {
            analytics.logEvent(analyticsParams, "Fulfilment - Claim Raised", null);
        }
    }

    public void onPaymentSuccess(String paymentId, String paymentProcessID) {
        // Analytics are logged before routing, so a type that raises nothing below is still
        // recorded as raised.
        this.trackRequestRaised(paymentId, paymentProcessID);
        serviceRequest.setIsUrgent(false);
        // Payment IDs are attached only when an admin fee applies; special-request payments pass
        // them as arguments instead.
        if (isAdminFeeApplicable()) {
            serviceRequest.setPaymentID(paymentId);
            serviceRequest.setPaymentProcessID(paymentProcessID);
        }
        switch (serviceRequest.getServiceTypeID()) {
            case 1:
                // Types 1 and 11 may need an email first, so they go through checkEmailAndRaise.
                this.checkEmailAndRaise(paymentId, paymentProcessID);
                return;

            case 2:
                // A new request, with ID 0, is raised as carry-in; an existing one goes through
                // the normal raise.
                if (serviceRequest.getConsumerServiceRequestID() == 0) {
                    presenter.raiseCarryInRequest(serviceRequest);
                } else {
                    presenter.raiseNormalRequest(serviceRequest);
                }
                break;

            case 3:
            case 5:
            case 6:
            case 7:
                presenter.raiseOnSiteRequest(serviceRequest);
                break;

            case 11:
                this.checkEmailAndRaise(paymentId, paymentProcessID);
                break;

            case 12:
            case 23:
                // Raises under the invoice only when no claim approval is required; without
                // invoice arguments, only an existing request is raised.
                if (invoiceArguments != null) {
                    if (!invoiceArguments.isClaimApprovalRequired()) {
                        presenter.raiseRequestUnderClaim(serviceRequest, invoiceArguments, paymentId, paymentProcessID);
                    }
                } else if (serviceRequest.getConsumerServiceRequestID() != 0) {
                    presenter.raiseUnderClaimRequest(serviceRequest);
                }
                break;

            case 17:
                presenter.raiseRequestUnderClaim(serviceRequest, invoiceArguments, paymentId, paymentProcessID);
                break;

            case 25:
                presenter.raiseSelfCourierRequest(serviceRequest, paymentId, paymentProcessID);
                break;

            case 44:
            case 49:
                // Types 44 and 49 are routed with the upgrade data, vendor and payable amount as
                // well as the payment IDs.
                presenter.routeServiceRequest(serviceRequest, upgradeData, paymentId, payableAmount, vendor, paymentProcessID);
                break;

            case 46:
                // Raises under the invoice only when neither the invoice nor the decision matrix
                // calls for approval; otherwise it goes to raiseUnderClaimRequest.
                if (invoiceArguments != null && (!invoiceArguments.isClaimApprovalRequired() && !proceedWithoutApproval)) {
                    presenter.raiseRequestUnderClaim(serviceRequest, invoiceArguments, paymentId, paymentProcessID);
                } else {
                    presenter.raiseUnderClaimRequest(serviceRequest);
                }
                break;

            case 63:
                // Payout details are copied from the bundle; a missing key gives a null value, and
                // a buyout of 1500 is sent as "1500.0".
                ArrayList<HashMap<String, String>> attributes = new ArrayList<>();
                attributes.add(buildAttribute("CONSUMER_PAYOUT_MODE", arguments.getString("payout_mode")));
                attributes.add(buildAttribute("CONSUMER_LEGAL_NAME", arguments.getString("cheque_name")));
                attributes.add(buildAttribute("CONSUMER_LEGAL_EMAIL_ID", arguments.getString("EmailID")));
                attributes.add(buildAttribute("BUYOUT_AMOUNT", String.valueOf(buyoutAmount)));
                serviceRequest.setAttributes(attributes);
                if (invoiceArguments != null && (!invoiceArguments.isClaimApprovalRequired() && !proceedWithoutApproval)) {
                    presenter.raiseRequestUnderClaim(serviceRequest, invoiceArguments, paymentId, paymentProcessID);
                } else {
                    presenter.raiseUnderClaimRequest(serviceRequest);
                }
                break;

            // Any other service type raises nothing.
            default:
        }

    }

    private HashMap<String, String> buildAttribute(String attrName, String attrValue) {
        // Each attribute is a two-entry map of AttrName and AttrValue.
        HashMap<String, String> attribute = new HashMap<>();
        attribute.put("AttrName", attrName);
        attribute.put("AttrValue", attrValue);
        return attribute;
    }


    private void checkEmailAndRaise(String paymentId, String paymentProcessId) {
        // An email is required only when a vendor is set, needs documents, and no email is stored;
        // the payment IDs are kept for showConsumerProfile.
        if ((vendor != null && vendor.getIsDocRequired() == 1) && TextUtils.isEmpty(dataStore.getString("ConsumerEmail"))) {
            emailRaisePending = true;
            pendingPaymentId = paymentId;
            pendingPaymentProcessId = paymentProcessId;
            showEmailDialog();
        } else {
            raiseRequest(paymentId, paymentProcessId);
        }
    }

    private void raiseRequest(String paymentId, String paymentProcessId) {
        // Only types 1 and 11 reach this method, which are the two checkEmailAndRaise is called
        // for.
        if (serviceRequest.getServiceTypeID() == 1) {
            raiseSimpleRequest();
        } else if (serviceRequest.getServiceTypeID() == 11) {
            raiseClaimRequest(paymentId, paymentProcessId);
        }
    }

    private void raiseSimpleRequest() {
        // A new request, with ID 0, is raised as pickup and drop; an existing one through the
        // normal raise.
        if (serviceRequest.getConsumerServiceRequestID() == 0) {
            presenter.raisePickupDropRequest(serviceRequest);
        } else {
            presenter.raiseNormalRequest(serviceRequest);
        }
    }

    private void raiseClaimRequest(String paymentId, String paymentProcessId) {
        // Raises under the invoice when no approval is required; without that, only an existing
        // request is raised.
        if (invoiceArguments != null && !invoiceArguments.isClaimApprovalRequired()) {
            presenter.raiseRequestUnderClaim(serviceRequest, invoiceArguments, paymentId, paymentProcessId);
        } else if (serviceRequest.getConsumerServiceRequestID() != 0) {
            presenter.raiseUnderClaimRequest(serviceRequest);
        }
    }

    private void showEmailDialog() {
        dialog = AppUtils.createDialog(context, R.style.NonFloatingDialogSlideAnim, R.layout.dailog_with_input_action,
                true, true, FeatureFlags.isMinimalUi);

        TextView title = dialog.findViewById(R.id.tvTitle);
        TextView message = dialog.findViewById(R.id.tvDescription);
        EditText input = dialog.findViewById(R.id.etInput);
        Button btnNo = dialog.findViewById(R.id.btnNo);
        Button btnYes = dialog.findViewById(R.id.btnYes);

        // Yes starts disabled and the watcher enables it once any text is typed.
        disableButton(btnYes);
        bindEmailWatcher(input, btnYes);

        input.setHint(R.string.hint_type_here);
        input.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._5dp));

        message.setVisibility(View.VISIBLE);
        // No is hidden, so the dialog closes only by a valid Yes or by being dismissed.
        btnNo.setVisibility(View.GONE);

        btnYes.setText(R.string.go);

        title.setText(getString(R.string.email_id));
        message.setText(R.string.email_required_to_send_courier_slip);

        btnYes.setOnClickListener(view -> submitEmailInput(input, view));
        // Dismissing the dialog also clears any loading indicator left by the payment step.
        dialog.setOnDismissListener(dialog1 -> onEmailDialogDismissed(dialog1));

        dialog.show();
        input.requestFocus();
    }

    private void submitEmailInput(EditText input, View view) {
        String email = input.getText().toString().trim();
        // The trimmed text is checked and saved by saveEmail.
        saveEmail(email);
    }

    private void onEmailDialogDismissed(DialogInterface dialog1) {
        hideLoading();
    }

    private void disableButton(Button btnYes) {
        // Disabled and enabled states swap both the background and the text colour along with
        // setEnabled.
        btnYes.setBackground(ContextCompat.getDrawable(context, R.drawable.border_rectangle_fill_disabled));
        btnYes.setTextColor(ContextCompat.getColor(context, R.color.white));
        btnYes.setEnabled(false);
    }

    private void enableButton(Button btnYes) {
        btnYes.setEnabled(true);
        btnYes.setBackground(ContextCompat.getDrawable(this.context, R.drawable.accent_button_ripple));
        btnYes.setTextColor(ContextCompat.getColor(context, R.color.colorAccentText));
    }

    private void saveEmail(String email) {
        // An invalid email keeps the dialog open with an error; a valid one is saved and the
        // dialog closed, with the raise resuming in showConsumerProfile.
        if (!TextUtils.isEmpty(email) && StringUtils.matchesPattern(email)) {
            hideKeyboard();
            HashMap<String, Object> updates = new HashMap<>();
            updates.put("EmailID", email);
            presenter.updateConsumerEmail(dataStore.getConsumerId(), updates);
            dialog.dismiss();
        } else {
            showMessage(getString(R.string.email_notValid), true);
        }
    }


    private void bindEmailWatcher(TextView et, Button bbOk) {
        // The watcher only tests for empty text; the email pattern is checked when Yes is tapped.
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    disableButton(bbOk);
                } else {
                    enableButton(bbOk);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
    }

    @Override
    public void showConsumerProfile(Consumer consumer) {
        // Both the edited profile and the email dialog finish here. After the email dialog the
        // request is raised with the earlier payment IDs; otherwise the submit path starts again.
        if (emailRaisePending) {
            emailRaisePending = false;
            raiseRequest(pendingPaymentId, pendingPaymentProcessId);
        } else {
            proceedToSubmit();
        }
    }

    @Override
    public void showRequestDetails(ConsumerServiceRequest request) {
        // The notification is built on a background thread via AsyncTask.execute.
        AsyncTask.execute(() -> createLocalNotification(request));
    }

    private void createLocalNotification(ConsumerServiceRequest request) {
        if (request != null) {
            LocalNotificationUtils.onRescheduled(hostContext, request);
        }
    }

    @Override
    public void showServiceRequest(ConsumerServiceRequest request) {
        if (request != null) {
            // The product takes the new request ID, and a type of 0 from the response is replaced
            // with the locally known type so the response screen gets a real type.
            consumerProduct.setConsumerServiceRequestID(request.getConsumerServiceRequestID());
            if (request.getServiceTypeID() == 0) {
                request.setServiceTypeID(serviceRequest.getServiceTypeID());
            }
            // Attachments are uploaded with the new ID before the response screen opens.
            uploadIssueFiles(request.getConsumerServiceRequestID());
            gotoRaiseRequestResponse(request);
        }
    }

    private void gotoRaiseRequestResponse(ConsumerServiceRequest request) {
        Logger.d("gotoRaiseRequestResponse called");
        // 268468224 = FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        startActivity(RaiseRequestResponseActivity.createServiceRequestIntent(context, consumerProduct, request, serviceModeText, 5, 268468224, screenName));
        overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    private void uploadIssueFiles(int requestId) {
        // Each file is tagged with the request ID before upload; the invoice voice note is sent as
        // a separate batch.
        if (issueFiles != null) {
            for (AttachFile file : issueFiles) {
                file.setConsumerServiceRequestId(requestId);
            }
            presenter.submitRequestDocs(issueFiles);
        }
        if (invoiceArguments != null && invoiceArguments.getDescriptionVoice() != null) {
            ArrayList<AttachFile> voiceFiles = new ArrayList<>();
            AttachFile descriptionVoice = invoiceArguments.getDescriptionVoice();
            descriptionVoice.setConsumerServiceRequestId(requestId);
            voiceFiles.add(descriptionVoice);
            presenter.submitRequestDocs(voiceFiles);
        }
    }

    @Override
    public void showAdvanceDetail(AdvanceDetailResponse pay) {
        // The decision matrix is fetched here because setupScreen skipped it when it asked for
        // advance details.
        presenter.getValueOfDecisionMatrix(serviceRequest, invoiceArguments, claimArguments, consumerProduct);
        // A paid advance hides the fee row and sets amountPaid, so the submit raises without
        // payment.
        amountPaid = pay.isAmountAlreadyPaid();
        if (!amountPaid) {
            presenter.getAdvancePay(serviceRequest, invoiceArguments, claimArguments);
        } else {
            llAdminFee.setVisibility(View.GONE);
            btnConfirmRequest.setText(R.string.confirm_request);
        }

    }

    @Override
    public void showPayableAmount(Flowable<AlrelioResponse<ConsumerPayableAmount>> observable) {
        // Request code 1239 is the one onActivityResult checks; this fragment is passed as the
        // payment callback.
        paymentProcessor = new PaymentFlowController((BaseActivity) getActivity(), 1239, this);
        paymentProcessor.loadPayableAmount(observable);
    }

    @Override
    public void setDecisionMatrixEnabled(boolean isEnabled) {
        proceedWithoutApproval = isEnabled;
    }

    @Override
    public void onPaymentAmount(ConsumerPayableAmount payableAmount, HashMap<String, Object> extras) {
        hideLoading2();
        // While a payment is pending the fresh amount is stored and paid at once, with no display
        // update.
        if (paymentPending) {
            this.payableAmount = payableAmount;
            paymentPending = false;
            startPaymentFlow(payableAmount);
        } else {
            double paymentAmount = 0;
            try {
                // A null amount becomes "0"; text that is not a number is logged and also leaves
                // 0.
                String amount = payableAmount.getAmount();
                paymentAmount = Double.parseDouble(ValueOrDefault.of(amount, "0").get());
            } catch (NumberFormatException ex) {
                Logger.e(ex, ex.getMessage());
            }

            // A zero amount leaves payableAmount unchanged, so a first zero keeps it null and
            // proceedToSubmit raises directly.
            if (paymentAmount != 0) {
                this.payableAmount = payableAmount;
                if (isAdminFeeApplicable()) {
                    llAdminFee.setVisibility(View.VISIBLE);
                    tvAdminFee.setText(PaymentUtilsKt.formatAmount(context, paymentAmount, payableAmount.getGateway(), AppConfigHelper.getCountryId(), payableAmount.getCurrencyCode()));
                } else if (upgradeData != null) {
                    llAmountPayable.setVisibility(View.VISIBLE);
                    tvAmount.setText(PaymentUtilsKt.formatAmount(context, paymentAmount, payableAmount.getGateway(), AppConfigHelper.getCountryId(), payableAmount.getCurrencyCode()));
                }
            }

            // For example "12.50" gives 12.5, a visible fee row and the confirm-and-pay label;
            // zero keeps the plain confirm label.
            btnConfirmRequest.setText(paymentAmount == 0 ? R.string.confirm_request : R.string.confirm_n_pay);
        }
    }

    @Override
    public void onPaymentError(String message, HashMap<String, Object> extras) {
        this.showMessage(message, true);
    }

    public void startPaymentFlow(ConsumerPayableAmount payableAmount) {
        // A payment URL opens the link screen with request code 1, whose result onActivityResult
        // only answers by hiding the loader.
        if (!TextUtils.isEmpty(payableAmount.getPaymentUrl())) {
            startActivityForResult(PaymentLinkActivity.createIntent(context, payableAmount, consumerProduct, 0), 1);
        } else {
            this.trackPaymentInitiated(payableAmount);
            HashMap<String, Object> extras = PaymentUtilsKt.buildPaymentExtras(payableAmount);
            extras.put("ConsumerID", serviceRequest.getConsumerID());
            extras.put("ConsumerProductID", consumerProduct.getConsumerProductID());
            // The request ID is sent only for an existing request, one with an ID above 0.
            if (serviceRequest.getConsumerServiceRequestID() > 0) {
                extras.put("ConsumerServiceRequestID", serviceRequest.getConsumerServiceRequestID());
            }
            extras.put("ConsumerProduct", consumerProduct);
            extras.put("ServiceTypeId", serviceRequest.getServiceTypeID());
            extras.put("PaymentDescription", "Service Request - " + consumerProduct.getConsumerProductName());
            extras.put("CountryID", AppConfigHelper.getCountryId());
            extras.put("currency", payableAmount.getCurrency());
            if (!TextUtils.isEmpty(payableAmount.getOrderID())) {
                extras.put("OrderID", payableAmount.getOrderID());
            }
            // These fixed extras describe the transaction to the payment flow.
            extras.put("dont_update_payment_status", true);
            extras.put("TransactionType", "claim");
            extras.put("APIToBeCalled", "ConsumerServicerequest/createRequest");
            extras.put("should_call_add_payment_info", false);
            // Relies on showPayableAmount having created paymentProcessor before this runs.
            paymentProcessor.updateExtras(extras);
        }
    }


    @Override
    public void onDestroy() {
        // The presenter is disposed before the base teardown.
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not OK or carry no data are ignored, including the super call.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Results other than 1239 only hide the loader; a 1239 result arriving while a payment
            // is already pending is dropped.
            if (requestCode != 1239) {
                hideLoading2();
            } else if (!paymentPending) {
                hideLoading2();

                final HashMap<String, Object> requestMap = (HashMap<String, Object>) data.getSerializableExtra("hashmap_extra");
                // The status check calls onPaymentResult on success or showPaymentFailure on
                // failure.
                PaymentUtilsKt.onPaymentStatusCheck(data, () -> onPaymentResult(requestMap), () -> showPaymentFailure(data));
                // Set after either outcome, so the next submit refetches the amount before paying
                // again.
                paymentPending = true;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onPaymentResult(HashMap<String, Object> data) {
        String paymentId = PaymentUtilsKt.getValue(data, "PaymentID", String.class);
        // The process ID falls back to an empty string when no payable amount was stored.
        onPaymentSuccess(paymentId, payableAmount == null ? "" : payableAmount.getId());
    }

    private void showPaymentFailure(Intent data) {
        // Shows the failure reason from the result intent as a sticky message.
        showMessage(data.getStringExtra("payment_failure_reason"), true);
    }

    @Override
    protected String getScreenName() {
        return "Request Detail Confirmation";
    }

    @Override
    protected BaseView2 createPresenter() {
        return this;
    }
}
