/*
 * Shows the details of one service request and the actions allowed on it. It reads the product,
 * request, drop-off center and three flags from the launching intent, then asks the presenter to
 * load the details by request ID. The presenter answers through the view callbacks (showLoading,
 * hideLoading, showRequestDetails, showMessage, onEmailSent, onCancelled). showRequestDetails
 * fills each section and splits attachments into issue attachments and request documents. The
 * click handlers then read the stored requestDetails and those lists to cancel, reschedule, open
 * the invoice, view issue text, images or audio, and download or email logistics documents.
 */
package alrelio.android.consumer.service.track.trackDetails;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.google.gson.internal.LinkedTreeMap;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import alrelio.android.consumer.service.issues.issueImage.IssueImagesActivity;
import alrelio.android.consumer.service.issues.issueImage.IssueImagesAdapter;
import alrelio.android.consumer.service.issues.speakIssue.SpeakIssueActivity;
import alrelio.android.consumer.service.issues.writeIssue.WriteIssueActivity;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.models.serviceRequests.PickupDocuments;
import alrelio.android.consumer.service.models.track.RequestDetails;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.user.profile.places.AddressManager;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.CurrencyFormatter;
import alrelio.android.consumer.util.DateUtils2;
import alrelio.android.consumer.util.SafeValue;
import alrelio.android.consumer.util.StringUtils;

public class TrackDetailsActivity extends BaseActivity implements TrackDetailsContract.TrackDetailsView {

    /**
     * Injected image loader, used for the product photo and handed to the request-documents
     * adapter.
     */
    @Inject
    Picasso picasso;
    /**
     * Not injected; setupViews creates it on first use, and it formats both the consumer and
     * delivery addresses.
     */
    AddressManager placesHelper;
    @Inject
    TrackDetailsPresenter presenter;
    @BindView(R.id.tvDeviceName)
    TextView tvDeviceName;
    @BindView(R.id.tvReferenceID)
    TextView tvReferenceID;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tvTypeOfDamage)
    TextView tvTypeOfDamage;
    @BindView(R.id.tvPlaceOfDamage)
    TextView tvPlaceOfDamage;
    @BindView(R.id.tvDateOfDamage)
    TextView tvDateOfDamage;
    @BindView(R.id.tvDeliveryAddressType)
    TextView tvDeliveryAddressType;
    @BindView(R.id.tvDeliveryAddress)
    TextView tvDeliveryAddress;
    @BindView(R.id.tvScheduleDate)
    TextView tvScheduleDate;
    @BindView(R.id.tvDateOfDamageTitle)
    TextView tvDateOfDamageTitle;
    @BindView(R.id.tvCreatedDate)
    TextView tvCreatedDate;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvConsumerAddress)
    TextView tvConsumerAddress;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnReschedule)
    Button btnReschedule;
    @BindView(R.id.btnInvoice)
    Button btnInvoice;
    @BindView(R.id.ivDeviceImage)
    ImageView ivDeviceImage;
    @BindView(R.id.llConsumerAddress)
    LinearLayout llConsumerAddress;
    @BindView(R.id.llDeliveryAddress)
    LinearLayout llDeliveryAddress;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;
    @BindView(R.id.llRequestDetails)
    LinearLayout llRequestDetails;
    @BindView(R.id.llActions)
    LinearLayout llActions;
    @BindView(R.id.loader)
    AVLoadingIndicatorView loader;
    @BindView(R.id.llWaybillNumber)
    LinearLayout llWaybillNumber;
    @BindView(R.id.llCourierAmount)
    LinearLayout llCourierAmount;
    @BindView(R.id.llCourierPartner)
    LinearLayout llCourierPartner;
    @BindView(R.id.tvCourierAmount)
    TextView tvCourierAmount;
    @BindView(R.id.tvCourierPartner)
    TextView tvCourierPartner;
    @BindView(R.id.tvWaybillNumber)
    TextView tvWaybillNumber;
    @BindView(R.id.rvRequestDocuments)
    RecyclerView rvRequestDocuments;
    @BindView(R.id.llRequestDocuments)
    LinearLayout llRequestDocuments;
    @BindView(R.id.tvIssuesTitle)
    TextView tvIssuesTitle;
    @BindView(R.id.llRequestIssues)
    LinearLayout llRequestIssues;
    @BindView(R.id.tvRequestIssues)
    TextView tvRequestIssues;
    @BindView(R.id.tvCustomIssueTitle)
    TextView tvCustomIssueTitle;
    @BindView(R.id.llCustomIssues)
    LinearLayout llCustomIssues;
    @BindView(R.id.llTypeOfDamage)
    LinearLayout llTypeOfDamage;
    @BindView(R.id.llPlaceOfDamage)
    LinearLayout llPlaceOfDamage;
    @BindView(R.id.llDateOfDamage)
    LinearLayout llDateOfDamage;
    @BindView(R.id.llCreatedDate)
    LinearLayout llCreatedDate;
    @BindView(R.id.llScheduleDate)
    LinearLayout llScheduleDate;
    @BindView(R.id.rlWriteIssue)
    RelativeLayout rlWriteIssue;
    @BindView(R.id.rlIssueImage)
    RelativeLayout rlIssueImage;
    @BindView(R.id.rlIssueVoice)
    RelativeLayout rlIssueVoice;
    @BindView(R.id.tvPlaceTitle)
    TextView tvPlaceTitle;
    @BindView(R.id.vDivider6)
    View vDivider6;
    @BindView(R.id.vDivider7)
    View vDivider7;
    @BindView(R.id.vDivider8)
    View vDivider8;
    @BindView(R.id.llLogisticsDocuments)
    LinearLayout llLogisticsDocuments;
    @BindView(R.id.tvLogisticsDocuments)
    TextView tvLogisticsDocuments;

    /**
     * Stays 0 when the intent carries no request; loading, emailing and cancelling all check for 0
     * and show an error instead of calling the presenter.
     */
    private int consumerServiceRequestId = 0;
    private ConsumerProduct consumerProduct;
    private ConsumerServiceRequest consumerServiceRequest;
    /**
     * Read from the intent and only passed on to the reschedule screen.
     */
    private ServiceCenter dropOffCenter;

    /**
     * Holds the email dialog only, so onEmailSent can close it once the presenter reports success;
     * the cancel dialog is a local variable instead.
     */
    private Dialog dialog;
    /**
     * Null until the presenter delivers details; the issue and document handlers check it before
     * use.
     */
    private RequestDetails requestDetails;
    private boolean isCancelable;
    private boolean isReschedulable;
    /**
     * Attachments with a non-zero pending document ID, shown in the documents grid.
     */
    private final ArrayList<AttachFile> requestDocuments = new ArrayList<>();
    /**
     * Attachments with pending document ID 0, searched by type for the image and voice issue
     * tiles.
     */
    private final ArrayList<AttachFile> issueAttachments = new ArrayList<>();
    /**
     * Chooses the back icon in the toolbar and the exit animation in onBackPressed, so the two
     * stay consistent.
     */
    private boolean isPushed;
    /**
     * Copied from the request; 25 changes how the schedule is shown and it is forwarded to the
     * invoice screen.
     */
    private int serviceTypeId;

    /**
     * The extra keys written here must match the ones readIntentExtras reads. The service type is
     * not passed on its own; it is taken from the request on arrival.
     */
    public static Intent createIntent(Context context, ConsumerProduct consumerProduct,
                                      ConsumerServiceRequest consumerServiceRequest, boolean
                                              isCancelable, boolean isReschedulable, boolean isPushed, ServiceCenter dropOffCenter) {
        Intent intent = new Intent(context, TrackDetailsActivity.class);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("ConsumerServiceRequest", consumerServiceRequest);
        intent.putExtra("DropOffCenter", dropOffCenter);
        intent.putExtra("isCancelable", isCancelable);
        intent.putExtra("isReschedulable", isReschedulable);
        intent.putExtra("isPushed", isPushed);
        return intent;
    }

    /**
     * readIntentExtras must run before setupViews, because the toolbar icon, button visibility and
     * the load call all depend on the fields it sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_details);
        readIntentExtras();
        setupViews();
    }

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    /**
     * If the request extra is missing, the ID and service type keep their defaults of 0. When the
     * isPushed extra is absent it defaults to true, unlike the other two flags, which default to
     * false.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            consumerProduct = intent.getParcelableExtra("ConsumerProduct");
            consumerServiceRequest = intent.getParcelableExtra("ConsumerServiceRequest");
            dropOffCenter = intent.getParcelableExtra("DropOffCenter");
            if (consumerServiceRequest != null) {
                consumerServiceRequestId = consumerServiceRequest.getConsumerServiceRequestID();
                serviceTypeId = consumerServiceRequest.getServiceTypeID();
            }
            isCancelable = intent.getBooleanExtra("isCancelable", false);
            isReschedulable = intent.getBooleanExtra("isReschedulable", false);
            isPushed = intent.getBooleanExtra("isPushed", true);
        }
    }

    /**
     * Cancel and reschedule visibility comes only from the intent flags, set before any data
     * loads; the invoice button waits for the loaded details.
     */
    public void setupViews() {
        setupToolbar();
        if (placesHelper == null) {
            placesHelper = new AddressManager(context, deviceInfo);
        }
        updateCancelButton();
        updateRescheduleButton();
        loadRequestDetails();
    }

    private void setupToolbar() {
        if (isPushed) {
            initToolbar(getString(R.string.request_details), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        } else {
            initToolbar(getString(R.string.request_details), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing HomeActivity in the task,
     * so the cancelled request's screens leave the back stack.
     */
    @Override
    public void onCancelled() {
        Intent homeIntent = new Intent(context, HomeActivity.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
    }

    /**
     * Cancel is made unclickable and the details and actions hidden while the presenter works, so
     * a half-loaded request cannot be acted on; hideLoading undoes each of these steps.
     */
    @Override
    public void showLoading() {
        btnCancel.setClickable(false);
        loader.setVisibility(View.VISIBLE);
        llRequestDetails.setVisibility(View.GONE);
        llActions.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        btnCancel.setClickable(true);
        loader.setVisibility(View.GONE);
        llRequestDetails.setVisibility(View.VISIBLE);
        llActions.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message, boolean isError) {
        displayMessage(message, 0, isError);
    }

    /**
     * With no request ID there is nothing to fetch, so an error message replaces the presenter
     * call and the screen stays empty.
     */
    private void loadRequestDetails() {
        if (consumerServiceRequestId != 0) {
            presenter.loadRequestDetails(consumerServiceRequestId);
        } else {
            showMessage(getString(R.string.something_went_wrong),
                    true);
        }
    }

    /**
     * A null result leaves every section as it was, but the brand check still runs. Order matters:
     * hideScheduleIfBrandMissing comes after bindStatusAndAddress so it can override the schedule
     * row that method may have shown.
     */
    @Override
    public void showRequestDetails(RequestDetails requestDetails) {
        if (requestDetails != null) {
            this.requestDetails = requestDetails;
            updateInvoiceButton(requestDetails.isInvoice());
            bindProductInfo();
            bindDamageDetails();
            bindStatusAndAddress();
            bindLogistics();
            splitDocuments();
        }
        hideScheduleIfBrandMissing();
    }

    /**
     * Only the first logistics entry is read. Its values come from a Gson-parsed map, so each one
     * is type-checked before the cast, and a key that is missing or of the wrong type leaves that
     * field empty. With no entries the method returns early and leaves the rows as the layout set
     * them.
     */
    private void bindLogistics() {
        if (requestDetails == null || SafeValue.of(requestDetails.getLogisticsDetails(), new ArrayList()).get
                ().isEmpty()) {
            return;
        }
        ArrayList<HashMap<String, Object>> logisticsDetails = requestDetails.getLogisticsDetails();
        HashMap<String, Object> logisticsData = logisticsDetails.get(0);
        String vendor = "";
        if (logisticsData.containsKey("vendor") && logisticsData.get("vendor") instanceof String) {
            vendor = (String) logisticsData.get("vendor");
        }
        String wayBillNumber = "";
        if (logisticsData.containsKey("WayBillNumber") && logisticsData.get("WayBillNumber") instanceof String) {
            wayBillNumber = (String) logisticsData.get("WayBillNumber");
        }
        String logisticsAmount = "";
        // Gson turns nested JSON objects into LinkedTreeMap and numbers into Double when the
        // target type is Object, which is why those exact types are tested.
        if (logisticsData.containsKey("LogisticsCharges") && logisticsData.get("LogisticsCharges") instanceof LinkedTreeMap) {
            LinkedTreeMap logisticCharges =
                    (LinkedTreeMap) logisticsData.get("LogisticsCharges");
            if (logisticCharges.containsKey("Charge") && logisticCharges.get("Charge") instanceof Double
                    && logisticCharges.containsKey("CurrencyCode") && logisticCharges.get("CurrencyCode") instanceof
                    String) {
                // The amount is formatted only for a three-letter currency code. For example,
                // Charge 150.0 with CurrencyCode "INR" is formatted, while a two-letter code
                // leaves logisticsAmount empty and hides the amount row.
                if (((String) logisticCharges.get("CurrencyCode")).length() == 3) {
                    Double logisticsCharge = (Double) logisticCharges.get("Charge");
                    String currencyCode = (String) logisticCharges.get("CurrencyCode");
                    logisticsAmount = CurrencyFormatter.formatCurrency(context, 0,
                            currencyCode, logisticsCharge);
                }
            }
        }
        // Each row is shown only when its value is non-empty, so a partial entry shows just the
        // fields it has.
        llCourierPartner.setVisibility(TextUtils.isEmpty(vendor) ? View.GONE : View.VISIBLE);
        llCourierAmount.setVisibility(TextUtils.isEmpty(logisticsAmount) ? View.GONE : View.VISIBLE);
        llWaybillNumber.setVisibility(TextUtils.isEmpty(wayBillNumber) ? View.GONE : View.VISIBLE);
        tvCourierAmount.setText(logisticsAmount);
        tvCourierPartner.setText(vendor);
        tvWaybillNumber.setText(wayBillNumber);
    }

    /**
     * Assumes getProduct() is non-null once details arrive. The product image comes from the
     * intent's ConsumerProduct, not from the loaded details.
     */
    private void bindProductInfo() {
        tvDeviceName.setText(requestDetails.getProduct().getProductName());
        tvReferenceID.setText(requestDetails.getReferenceID());
        // A non-null integration ID replaces the reference ID, even if it is empty, since only
        // null is checked. The copy action then copies whichever value is on screen.
        if (requestDetails.getIntegrationID() != null) {
            tvReferenceID.setText(requestDetails.getIntegrationID());
        }
        tvCopy.setVisibility(View.VISIBLE);
        tvCopy.setOnClickListener(this::copyReferenceId);
        if (consumerProduct != null) {
            String productImageUrl = consumerProduct.getConsumerProductImageUrl();
            if (!TextUtils.isEmpty(productImageUrl)) {
                picasso.load(productImageUrl)
                        .fit().centerCrop().into(ivDeviceImage);
            } else {
                ivDeviceImage.setVisibility(View.GONE);
            }
        } else {
            ivDeviceImage.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the text currently shown in the reference view rather than
     * requestDetails.getReferenceID(), so it picks up the integration ID when that replaced it.
     */
    private void copyReferenceId(View view) {
        AppUtils.copyToClipboard(context, "ReferenceID", tvReferenceID.getText()
                .toString());
    }

    /**
     * Only the first damage entry is shown. An empty or null damage list hides all three damage
     * rows, and each row is otherwise hidden on its own when its value, or the converted date, is
     * empty.
     */
    private void bindDamageDetails() {
        if (SafeValue.of(requestDetails.getDamage(), new ArrayList()).get
                ().isEmpty()) {
            llTypeOfDamage.setVisibility(View.GONE);
            llPlaceOfDamage.setVisibility(View.GONE);
            llDateOfDamage.setVisibility(View.GONE);
            return;
        }
        String damageType = requestDetails.getDamage().get(0).getDamageType();
        tvTypeOfDamage.setText(damageType);
        llTypeOfDamage.setVisibility(TextUtils.isEmpty(damageType) ? View.GONE : View.VISIBLE);

        String placeOfDamage = requestDetails.getDamage().get(0).getPlaceOfDamage();
        tvPlaceOfDamage.setText(placeOfDamage);
        llPlaceOfDamage.setVisibility(TextUtils.isEmpty(placeOfDamage) ? View.GONE : View.VISIBLE);

        // Converts the server timestamp pattern to a display pattern with day, short month name,
        // year, a vertical bar, then 12-hour time with AM/PM.
        String lossDateTime = DateUtils2.convertDate(requestDetails.getDamage().
                get(0).getLossDateTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd MMM yyyy | hh:mm a", context);
        tvDateOfDamage.setText(lossDateTime);
        llDateOfDamage.setVisibility(TextUtils.isEmpty(lossDateTime) ? View.GONE : View.VISIBLE);
    }

    private void bindStatusAndAddress() {
        // The status row is hidden unconditionally, even though its text is still filled in.
        llStatus.setVisibility(View.GONE);
        tvStatus.setText(requestDetails.getStatus());
        String address = placesHelper.formatRequestDetails(requestDetails);
        tvConsumerAddress.setText(address);
        llConsumerAddress.setVisibility(TextUtils.isEmpty(address) ? View.GONE : View.VISIBLE);
        // Without delivery details the whole delivery block is hidden. With them, only the
        // address-type label is hidden when its type is empty.
        if (requestDetails.getDeliveryAddressDetails() != null) {
            ConsumerAddress deliveryAddressDetails = requestDetails.getDeliveryAddressDetails();
            tvDeliveryAddressType.setText(deliveryAddressDetails.getAddressType());
            tvDeliveryAddressType.setVisibility(TextUtils.isEmpty(deliveryAddressDetails.getAddressType()) ? View.GONE : View.VISIBLE);
            tvDeliveryAddress.setText(placesHelper.formatAddress(deliveryAddressDetails));
            llDeliveryAddress.setVisibility(View.VISIBLE);
        } else {
            llDeliveryAddress.setVisibility(View.GONE);
        }
        // The schedule row depends only on the scheduled date. The from and to times add a time
        // range when both are present; otherwise only the date is shown.
        if (TextUtils.isEmpty(requestDetails.getScheduledDateTime())) {
            llScheduleDate.setVisibility(View.GONE);
        } else {
            llScheduleDate.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(requestDetails.getScheduledFromTime()) && !TextUtils.isEmpty(requestDetails.getScheduledToTime())) {
                // Times arrive as "HH:mm:ss" and are shown as "h:mm a", so "09:00:00" and
                // "13:00:00" become "9:00 AM" and "1:00 PM".
                String scheduledFromTime = DateUtils2.convertDateWithZone(requestDetails.getScheduledFromTime(),
                        "HH:mm:ss", "h:mm a", context, false);
                String scheduledToTime = DateUtils2.convertDateWithZone(requestDetails.getScheduledToTime(),
                        "HH:mm:ss", "h:mm a", context, false);
                String date = DateUtils2.convertDate(requestDetails.getScheduledDateTime(),
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd MMM yyyy", context);
                String scheduledDateTime;
                // For most service types the text reads "<date> | 9:00 AM - 1:00 PM"; service type
                // 25 shows only the date even when both times exist.
                if (serviceTypeId != 25) {
                    scheduledDateTime = String.format("%s | %s - %s", date, scheduledFromTime, scheduledToTime);
                } else {
                    scheduledDateTime = date;
                }
                tvScheduleDate.setText(scheduledDateTime);
            } else {
                tvScheduleDate.setText(DateUtils2.convertDate(requestDetails.getScheduledDateTime(),
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd MMM yyyy", context));
            }
        }
        String createdDate = DateUtils2.convertDate(requestDetails.getCreatedDate(),
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd MMM yyyy | hh:mm a", context);
        tvCreatedDate.setText(createdDate);
        llCreatedDate.setVisibility(TextUtils.isEmpty(createdDate) ? View.GONE : View.VISIBLE);
    }

    /**
     * Hides the schedule row whenever the product's brand ID is one AppConfigHelper.hasBrandId
     * accepts. This overrides whatever bindStatusAndAddress chose.
     */
    private void hideScheduleIfBrandMissing() {
        if (consumerProduct != null && AppConfigHelper.hasBrandId(consumerProduct.getBrandID())) {
            llScheduleDate.setVisibility(View.GONE);
        }
    }

    private void updateCancelButton() {
        if (isCancelable) {
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
    }

    private void updateRescheduleButton() {
        if (isReschedulable) {
            btnReschedule.setVisibility(View.VISIBLE);
        } else {
            btnReschedule.setVisibility(View.GONE);
        }
    }

    /**
     * Visibility follows the invoice flag from the loaded details.
     */
    private void updateInvoiceButton(boolean showButton) {
        if (showButton) {
            if (serviceTypeId == 15) {
                Logger.d("empty if case");
            }
            btnInvoice.setVisibility(View.VISIBLE);
        } else {
            btnInvoice.setVisibility(View.GONE);
        }
    }

    /**
     * Entries with an empty type are dropped. The rest go to issueAttachments when their pending
     * document ID is 0 and to requestDocuments otherwise. bindIssues runs first, since it reads
     * issueAttachments to decide which issue tiles to show.
     */
    private void splitDocuments() {
        if (requestDetails.getDocuments() != null && requestDetails.getDocuments().size() > 0) {
            for (AttachFile attachFile : requestDetails.getDocuments()) {
                if (!TextUtils.isEmpty(attachFile.getType())) {
                    if (attachFile.getPendingDocID() == 0) {
                        // Add issue docs
                        issueAttachments.add(attachFile);
                    } else {
                        requestDocuments.add(attachFile);
                    }
                }
            }
        }
        bindIssues();
        bindDocumentsList();
    }

    /**
     * The grid's span count is the usable width in pixels and each item spans the pixel size of
     * R.dimen._140dp, so items per row is roughly width divided by that size. For example, a 1080
     * px screen with R.dimen._52dp at 156 px gives 924 spans; if R.dimen._140dp is 420 px, two
     * items fit per row (840 ≤ 924).
     */
    private void bindDocumentsList() {
        if (requestDocuments.size() > 0) {
            vDivider8.setVisibility(View.VISIBLE);
            llRequestDocuments.setVisibility(View.VISIBLE);
            int width = AppUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen._52dp);
            // The adapter receives display paths from extractFilePaths, in the same order as
            // requestDocuments, and reports clicks to onDocumentClicked.
            IssueImagesAdapter imagesAdapter = new IssueImagesAdapter(picasso,
                    extractFilePaths(requestDocuments),
                    null, this::onDocumentClicked, true);
            GridLayoutManager layoutManager = new GridLayoutManager(context, width);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getResources().getDimensionPixelSize(R.dimen._140dp);
                }
            });
            rvRequestDocuments.setLayoutManager(layoutManager);
            rvRequestDocuments.setAdapter(imagesAdapter);
            rvRequestDocuments.setHasFixedSize(true);
        } else {
            vDivider8.setVisibility(View.GONE);
            llRequestDocuments.setVisibility(View.GONE);
        }
    }

    /**
     * Only a click on the rlDoc view opens the viewer, read-only. The object's string form is
     * passed as the image path, and the clicked view becomes the shared element under the name
     * "sharedImage" for the transition.
     */
    private void onDocumentClicked(View view, Object object) {
        if (view.getId() == R.id.rlDoc) {
            Intent intent = new Intent(context, ShowImageActivity.class);
            intent.putExtra("image", object.toString());
            intent.putExtra("IsReadOnly", true);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "sharedImage");
            ActivityCompat.startActivity(context, intent, options.toBundle());
        }
    }

    private ArrayList<String> extractFilePaths(ArrayList<AttachFile> attachFiles) {
        ArrayList<String> filePaths = new ArrayList<>();
        for (AttachFile file : attachFiles) {
            if (file.getFilePath().contains("https://")) {
                filePaths.add(file.getFilePath());
            } else {
                filePaths.add(file.getLocalFilePath());
            }
        }
        return filePaths;
    }

    /**
     * Builds a bulleted list: each issue with display text, then the request description, then the
     * first damage's loss description. The loss description is skipped if it matches the request
     * description ignoring case, so "Screen cracked" and "screen cracked" produce a single bullet.
     */
    private void bindIssues() {
        StringBuilder builder = new StringBuilder();
        if (requestDetails.getIssues() != null && requestDetails.getIssues().size() > 0) {
            for (Issue issue : requestDetails.getIssues()) {
                if (!TextUtils.isEmpty(issue.getDisplayText())) {
                    builder.append("• ");
                    builder.append(issue.getDisplayText());
                    builder.append("\n");
                }
            }
        }
        if (!TextUtils.isEmpty(requestDetails.getDescription())) {
            builder.append("• ");
            builder.append(requestDetails.getDescription());
            builder.append("\n");
        }
        if (!SafeValue.of(requestDetails.getDamage(), new ArrayList()).get
                ().isEmpty() && !TextUtils.isEmpty(requestDetails.getDamage().get(0).getDescriptionOfLoss()) &&
                !requestDetails.getDamage().get(0).getDescriptionOfLoss().equalsIgnoreCase(requestDetails.getDescription())) {
            builder.append("• ");
            builder.append(requestDetails.getDamage().get(0).getDescriptionOfLoss());
            builder.append("\n");
        }

        // Image and audio issue attachments decide whether the custom-issue title and tiles
        // appear; other types count as neither.
        boolean hasImage = false, hasAudio = false;
        if (issueAttachments.size() > 0) {
            for (AttachFile attachFile : issueAttachments) {
                if (attachFile.getType().equalsIgnoreCase("image")) {
                    hasImage = true;
                } else if (attachFile.getType().equalsIgnoreCase("audio")) {
                    hasAudio = true;
                }
            }
        }
        if (!hasImage && !hasAudio) {
            tvCustomIssueTitle.setVisibility(View.GONE);
            llCustomIssues.setVisibility(View.GONE);
        } else {
            tvCustomIssueTitle.setVisibility(View.VISIBLE);
            llCustomIssues.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(builder.toString())) {
            tvIssuesTitle.setVisibility(View.GONE);
            tvRequestIssues.setVisibility(View.GONE);
        } else {
            tvIssuesTitle.setVisibility(View.VISIBLE);
            tvRequestIssues.setVisibility(View.VISIBLE);
            tvRequestIssues.setText(builder.toString());
        }
        // The whole issues block and its divider are hidden only when there is no text and no
        // image or audio attachment.
        if (!hasImage && !hasAudio && TextUtils.isEmpty(builder.toString())) {
            vDivider6.setVisibility(View.GONE);
            llRequestIssues.setVisibility(View.GONE);
        } else {
            vDivider6.setVisibility(View.VISIBLE);
            llRequestIssues.setVisibility(View.VISIBLE);
        }

        // Splits the usable width into three equal tiles for the write, image and voice options.
        // One params object is shared by all three, and setMargins takes pixels, so each tile gets
        // 2 px on every side.
        int width = (AppUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen._55dp)) / 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams
                .WRAP_CONTENT);
        params.setMargins(2, 2, 2, 2);
        rlWriteIssue.setLayoutParams(params);
        rlIssueImage.setLayoutParams(params);
        rlIssueVoice.setLayoutParams(params);
        // These tiles are only ever made visible here, never hidden, so when there is no such
        // attachment their visibility is whatever the layout set.
        if (hasImage) {
            rlIssueImage.setVisibility(View.VISIBLE);
        }
        if (hasAudio) {
            rlIssueVoice.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Downloads only when there are logistics documents and the reference ID is non-empty. Each
     * file is named "<image text>-<reference ID>.pdf", e.g. "Label-ABC123.pdf".
     */
    @OnClick(R.id.llLogisticsDocuments)
    public void downloadDocuments() {
        if (requestDetails.getLogisticsDocs() != null && requestDetails.getLogisticsDocs().size() > 0) {
            if (!TextUtils.isEmpty(requestDetails.getReferenceID())) {
                for (PickupDocuments pickupDocuments : requestDetails.getLogisticsDocs()) {
                    String fileName = pickupDocuments.getImageText() + "-" + requestDetails.getReferenceID() + ".pdf";
                    AppUtils.downloadFile(this, pickupDocuments.getImageUrl(), fileName);
                }
            }
        }
    }

    /**
     * Opens the email dialog and stores it in the dialog field, so onEmailSent can close it after
     * the presenter replies. The stored consumer email, when present, pre-fills the field.
     */
    @OnClick(R.id.llEmailDocuments)
    public void showDescriptionBS() {
        dialog = AppUtils.createDialog(context, R.style.NonFloatingDialogSlideAnim,
                R.layout.dailog_with_input_action, true,
                true, FeatureFlags.dismissibleDialogs);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        EditText etInput = dialog.findViewById(R.id.etInput);
        Button btnYes = dialog.findViewById(R.id.btnYes);
        Button btnNo = dialog.findViewById(R.id.btnNo);
        btnYes.setText(getString(R.string.send));
        btnNo.setText(getString(R.string.cancel));
        tvTitle.setText(getString(R.string.email_documents));
        if (!TextUtils.isEmpty(deviceInfo.getValue("ConsumerEmail"))) {
            etInput.setText(deviceInfo.getValue("ConsumerEmail"));
        }
        etInput.setHint(getString(R.string.hint_type_here));
        etInput.requestFocus();
        etInput.setPadding(0, 0, 0,
                getResources().getDimensionPixelSize(R.dimen._5dp));

        // The watcher is attached after the pre-fill, so the pre-filled text does not trigger it;
        // the send button only changes state once the user edits the field.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty field disables the send button and gives it the disabled style; any
                // text enables it and restores the accent style.
                if (charSequence.length() == 0) {
                    btnYes.setEnabled(false);
                    btnYes.setBackground(ContextCompat.getDrawable(context,
                            R.drawable.border_rectangle_fill_disabled));
                    btnYes.setTextColor(ContextCompat.getColor(context,
                            R.color.white));
                } else {
                    btnYes.setEnabled(true);
                    btnYes.setBackground(ContextCompat.getDrawable(context,
                            R.drawable.accent_button_ripple));
                    btnYes.setTextColor(ContextCompat.getColor(context,
                            R.color.colorAccentText));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        btnYes.setOnClickListener(view -> onSendEmailClicked(etInput, view));
        btnNo.setOnClickListener(this::onEmailCancelClicked);
        dialog.setOnDismissListener(this::onEmailDialogDismissed);

        // Focus is requested again after show so the input holds focus once the dialog is on
        // screen.
        dialog.show();
        etInput.requestFocus();
    }

    /**
     * The address is trimmed, then checked for emptiness and with StringUtils.matchesPattern. The
     * dialog is not closed here: it stays open until onEmailSent, so a failed send leaves the
     * user's input in place.
     */
    private void onSendEmailClicked(EditText etInput, View view) {
        String input = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(input) || !StringUtils.matchesPattern(input)) {
            showMessage(getString(R.string.email_notValid), true);
            return;
        }

        if (consumerServiceRequestId != 0) {
            hideKeyboard();
            presenter.sendLogisticsDocs(consumerServiceRequestId, input);
        } else {
            showMessage(getString(R.string.something_went_wrong), true);
        }
    }

    /**
     * Dismissing fires onEmailDialogDismissed, which hides the keyboard.
     */
    private void onEmailCancelClicked(View view) {
        dialog.dismiss();
    }

    private void onEmailDialogDismissed(DialogInterface dialogInterface) {
        hideKeyboard();
    }

    @Override
    public void onEmailSent() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Sends each bound view to its action by view ID; a click on any other view does nothing.
     */
    @OnClick({R.id.btnCancel, R.id.btnReschedule, R.id.btnInvoice, R.id.rlWriteIssue, R.id.rlIssueImage,
            R.id.rlIssueVoice})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                showCancelDialog();
                break;
            case R.id.btnReschedule:
                openReschedule();
                break;
            case R.id.btnInvoice:
                openInvoice();
                break;
            case R.id.rlWriteIssue:
                openWriteIssue();
                break;
            case R.id.rlIssueImage:
                openIssueImages();
                break;
            case R.id.rlIssueVoice:
                openSpeakIssue();
                break;
        }
    }

    /**
     * Does nothing without a product. The schedule screen is opened for result with request code
     * 2325, which onActivityResult matches, and receives the same models plus reschedule and
     * pushed set to true.
     */
    private void openReschedule() {
        if (consumerProduct != null) {
            Intent intent = new Intent(context, ScheduleActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            Bundle bundle = new Bundle();
            bundle.putParcelable("ConsumerProduct", consumerProduct);
            bundle.putParcelable("ConsumerServiceRequest", consumerServiceRequest);
            bundle.putParcelable("DropOffCenter", dropOffCenter);
            bundle.putBoolean("isReschedulable", true);
            bundle.putBoolean("isPushed", true);

            intent.putExtras(bundle);
            startActivityForResult(intent, 2325);
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    /**
     * The dialog is a local variable, separate from the email dialog field. With
     * FeatureFlags.dismissibleDialogs on, both buttons start hidden and the dialog can be closed
     * by touching outside it. With the flag off, confirm starts visible in the disabled style.
     */
    private void showCancelDialog() {
        Dialog dialog = AppUtils.createDialog(context, R.style.NonFloatingDialogSlideAnim,
                R.layout.dailog_with_input_action, true,
                FeatureFlags.dismissibleDialogs, FeatureFlags.dismissibleDialogs);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        Button btnNo = dialog.findViewById(R.id.btnNo);
        EditText etInput = dialog.findViewById(R.id.etInput);
        Button btnYes = dialog.findViewById(R.id.btnYes);
        btnNo.setText(getString(R.string.cancel));
        btnYes.setText(getString(R.string.confirm));
        if (!FeatureFlags.dismissibleDialogs) {
            btnYes.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.border_rectangle_fill_disabled));
            btnYes.setTextColor(ContextCompat.getColor(context,
                    R.color.white));
        } else {
            btnNo.setVisibility(View.GONE);
            btnYes.setVisibility(View.GONE);
        }
        btnYes.setEnabled(false);

        tvTitle.setText(R.string.cancel_request);
        etInput.setHint(getString(R.string.enter_reason));
        etInput.setPadding(0, 0, 0,
                getResources().getDimensionPixelSize(R.dimen._5dp));

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // In both modes the confirm button is hidden and disabled while the reason is
                // empty and shown once text is typed. The style change applies only when the flag
                // is off, so in that mode confirm disappears if typed text is cleared again.
                if (TextUtils.isEmpty(charSequence)) {
                    btnYes.setEnabled(false);
                    if (!FeatureFlags.dismissibleDialogs) {
                        btnYes.setBackground(ContextCompat.getDrawable(context,
                                R.drawable.border_rectangle_fill_disabled));
                        btnYes.setTextColor(ContextCompat.getColor(context,
                                R.color.white));
                    }
                    btnYes.setVisibility(View.GONE);
                } else {
                    btnYes.setEnabled(true);
                    if (!FeatureFlags.dismissibleDialogs) {
                        btnYes.setBackground(ContextCompat.getDrawable(context,
                                R.drawable.accent_button_ripple));
                        btnYes.setTextColor(ContextCompat.getColor(context,
                                R.color.colorAccentText));
                    }
                    btnYes.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        btnYes.setOnClickListener(view -> onConfirmCancel(etInput, dialog, view));
        btnNo.setOnClickListener(view -> onDismissCancel(dialog, view));
        dialog.setCanceledOnTouchOutside(FeatureFlags.dismissibleDialogs);
        dialog.show();
        etInput.requestFocus();
    }

    /**
     * The reason is trimmed and required. The product ID falls back to 0 when no product was
     * passed. The dialog closes right after the presenter call, so the result arrives through
     * onCancelled or showMessage.
     */
    private void onConfirmCancel(EditText etInput, Dialog dialog, View view) {
        String input = etInput.getText().toString().trim();
        if (!TextUtils.isEmpty(input)) {
            if (consumerServiceRequestId != 0) {
                hideKeyboard();
                presenter.cancelRequest(consumerServiceRequestId, input,
                        consumerProduct != null ? consumerProduct.getConsumerProductID() : 0);
                dialog.dismiss();
            } else {
                showMessage(getString(R.string.something_went_wrong),
                        true);
            }
        } else {
            showMessage(getString(R.string.please_enter_your_message),
                    true);
        }
    }

    private void onDismissCancel(Dialog dialog, View view) {
        hideKeyboard();
        dialog.dismiss();
    }

    /**
     * Does nothing without a product; otherwise passes the request ID and service type to the
     * invoice screen.
     */
    private void openInvoice() {
        if (consumerProduct != null) {
            startActivity(InvoiceActivity.createIntent(context, consumerProduct,
                    consumerServiceRequestId, serviceTypeId, true));
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    /**
     * Opens only when the loaded request has a description; before load, or with no description, a
     * "not provided" message is shown.
     */
    private void openWriteIssue() {
        if (requestDetails != null && !TextUtils.isEmpty(requestDetails.getDescription())) {
            context.startActivity(WriteIssueActivity.createIntent(context, requestDetails.getDescription(),
                    true, false));
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        } else {
            showMessage(getString(R.string.not_provided), true);
        }
    }

    /**
     * Only image-type issue attachments are forwarded, with the product's brand ID, or 0 when
     * there is no product. An empty result shows "not provided".
     */
    private void openIssueImages() {
        if (requestDetails != null && issueAttachments.size() > 0) {
            ArrayList<AttachFile> attachFiles = new ArrayList<>();
            for (AttachFile attachFile : issueAttachments) {
                if (attachFile.getType().equalsIgnoreCase("image")) {
                    attachFiles.add(attachFile);
                }
            }
            if (attachFiles.size() > 0) {
                context.startActivity(IssueImagesActivity.createIntent(context,
                        consumerServiceRequestId, attachFiles, true,
                        false, consumerProduct != null ? consumerProduct.getBrandID() : 0));
                overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
            } else {
                showMessage(getString(R.string.not_provided), true);
            }
        } else {
            showMessage(getString(R.string.not_provided), true);
        }
    }

    private void openSpeakIssue() {
        if (requestDetails != null && issueAttachments.size() > 0) {
            // The last audio attachment is the one shown
            AttachFile audioFile = null;
            for (AttachFile attachFile : issueAttachments) {
                if (attachFile.getType().equalsIgnoreCase("audio")) {
                    audioFile = attachFile;
                }
            }
            // No audio-type issue attachment means no screen opens and "not provided" is shown.
            if (audioFile != null) {
                context.startActivity(SpeakIssueActivity.createIntent(context, consumerServiceRequestId, audioFile,
                        true, false, false, consumerProduct != null ? consumerProduct.getBrandID() : 0));
                overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
            } else {
                showMessage(getString(R.string.not_provided), true);
            }
        } else {
            showMessage(getString(R.string.not_provided), true);
        }
    }

    /**
     * A successful reschedule passes RESULT_OK up to this screen's caller and closes it. Any other
     * result for that request code is only logged. super is called after the check for every
     * request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2325) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            } else {
                Logger.d("Something went wrong while rescheduling");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The exit animation matches how the screen entered: a slide right for a pushed screen, a
     * slide down otherwise.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isPushed) {
            overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        } else {
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
        }
    }

    /**
     * Releases the presenter's work before the activity is destroyed, so no callback reaches a
     * destroyed view.
     */
    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }

    /**
     * Hands this activity to the base class as the view the presenter reports to.
     */
    @Override
    protected BaseView2 getViewComponent() {
        return this;
    }
}
