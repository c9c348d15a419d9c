/*
 * Screen that shows an itemized invoice for either a plan purchase or a service request, and lets
 * the consumer pay, approve or reject an estimate, or email the invoice. The intent extras written
 * by the three factory methods are read in onCreate and decide the path: a plan invoice is shown
 * straight from the PlanDetail extra, while a service request invoice is requested from the
 * presenter, with service type 15 taking the refund route. The view callbacks showInvoice and
 * showPayableAmount fill the amount header and the item list and decide which button rows are
 * visible. The fields they set (invoice, countryId, currencyCode, consumerPayableAmount) are read
 * later by the row view holders and the payment flow. Payment runs either through a payment-link
 * screen or a PaymentFlowController, and a confirmed result leads to the track-request screen.
 */
package alrelio.android.consumer.payment.invoice;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder2;
import alrelio.android.consumer.common.adapters.recycler.ItemListAdapter;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.payment.PaymentCallback;
import alrelio.android.consumer.payment.common.PaymentFlowController;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.models.Invoice;
import alrelio.android.consumer.payment.models.InvoiceItem;
import alrelio.android.consumer.payment.paymentLink.PaymentLinkActivity;
import alrelio.android.consumer.payment.util.PaymentUtilsKt;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.CurrencyFormatter;
import alrelio.android.consumer.util.StringUtils;

public class InvoiceActivity extends BaseActivity implements PaymentCallback, InvoiceContract.InvoiceView {
  /**
   * Backing list for the breakdown rows; showInvoice clears and refills this same list, then
   * rebuilds the adapter over it.
   */
  private final List<InvoiceItem> invoiceItems = new ArrayList<>();
  InvoicePresenter presenter;
  @BindView(R.id.rvInvoiceBreakdown) RecyclerView rcvInvoice;
  @BindView(R.id.rlInvoice) RelativeLayout rlInvoice;
  @BindView(R.id.tvYouPay) TextView tvYouPay;
  @BindView(R.id.tvYouPayAmount) TextView tvYouPayAmount;
  @BindView(R.id.tvDisclaimer1) TextView tvDisclaimer1;
  @BindView(R.id.tvDisclaimer2) TextView tvDisclaimer2;
  @BindView(R.id.btnPay) Button btnPay;
  @BindView(R.id.btnEmail) Button btnEmail;
  @BindView(R.id.btnApprove) Button btnApprove;
  @BindView(R.id.btnReject) Button btnReject;
  @BindView(R.id.llPayEmail) LinearLayout llPayEmail;
  @BindView(R.id.llLoading) LinearLayout llLoading;
  @BindView(R.id.llApproveReject) LinearLayout llApproveReject;
  @BindView(R.id.llAmountTag) LinearLayout llAmountTag;
  private ItemListAdapter<InvoiceItem> adapter;
  /**
   * Zero means no service request; initViews, showInvoiceItems and sendInvoiceEmail each test for
   * it before calling the presenter.
   */
  private int consumerServiceRequestId = 0;
  private boolean showEstimation = false;
  /**
   * Service type from the extras: 15 selects the refund layout and refund presenter calls, and 11
   * or 12 put the insurer disclaimer in front of payment.
   */
  private int serviceTypeId = 0;
  private Dialog dialog;
  private PaymentFlowController paymentManager;
  private ConsumerPayableAmount consumerPayableAmount;
  private Invoice invoice;
  private String currencyCode;
  private ConsumerProduct product;
  /**
   * Set from the loaded invoice in showInvoice together with currencyCode, and passed to each new
   * row view holder for currency formatting; until an invoice arrives they are 0 and null.
   */
  private int countryId = 0;
  /**
   * Picks the toolbar back icon in initViews and the exit animation in onEstimationUpdated.
   */
  private boolean isPushed = false;
  private String repairDisclaimer, insurerDisclaimer;
  /**
   * Confirm button of the current email dialog; it is disabled while a send is in flight and
   * re-enabled in showEmailResult.
   */
  private Button yesButton;

  private PlanDetail planDetail;
  private boolean isPlanInvoice = false;
  /**
   * Set when the invoice needs no payment or is already paid; plan invoices get it in
   * showInvoiceItems without any status check.
   */
  private boolean isPaymentDone = false;

  /**
   * Builds the standard service-request intent. The bundle keys must match those read in
   * loadIntentExtras, and ShowEstimation is left out, so it reads back false.
   */
  public static Intent createIntent(Context fromContext, ConsumerProduct product,
      int serviceRequestId, int serviceTypeId, boolean isPushed) {

    Intent intent = new Intent(fromContext, InvoiceActivity.class);
    Bundle bundle = new Bundle();
    bundle.putBoolean("isPushed", isPushed);
    bundle.putParcelable("ConsumerProduct", product);
    bundle.putInt("ConsumerServiceRequestID", serviceRequestId);
    bundle.putInt("ServiceTypeID", serviceTypeId);
    intent.putExtras(bundle);
    return intent;
  }

  /**
   * Same as createIntent but also carries ShowEstimation, which makes showPayableAmount offer
   * approve and reject when the amount is unpaid or zero.
   */
  public static Intent createEstimationIntent(Context fromContext, ConsumerProduct product,
      int serviceRequestId, int serviceTypeId, boolean showEstimation, boolean isPushed) {

    Intent intent = new Intent(fromContext, InvoiceActivity.class);
    Bundle bundle = new Bundle();
    bundle.putParcelable("ConsumerProduct", product);
    bundle.putInt("ConsumerServiceRequestID", serviceRequestId);
    bundle.putInt("ServiceTypeID", serviceTypeId);
    bundle.putBoolean("isPushed", isPushed);
    bundle.putBoolean("ShowEstimation", showEstimation);
    intent.putExtras(bundle);
    return intent;
  }
    /*show invoice for plan purchase*/

  public static Intent createPlanIntent(final Context fromContext, PlanDetail planDetail,
      boolean isFromPlan, boolean isPushed) {
    // No request id or service type is stored, so both read back as 0. With isFromPlan false,
    // initViews therefore takes the service branch and only logs that the request id is missing.
    Intent intent = new Intent(fromContext, InvoiceActivity.class);
    Bundle bundle = new Bundle();
    bundle.putParcelable("PlanDetails", planDetail);
    bundle.putBoolean("IsPlanInvoice", isFromPlan);
    bundle.putBoolean("isPushed", isPushed);
    intent.putExtras(bundle);
    return intent;
  }

  /**
   * Extras must be loaded before initViews, which branches on isPlanInvoice, serviceTypeId and the
   * request id set from them.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_invoice);
    attachPresenter(presenter);
    loadIntentExtras();
    initViews();
  }

  @Override protected void injectDependencies(ScreenInjector screenInjector) {
    screenInjector.inject(this);
  }

  /**
   * With no extras every field keeps its default, so the request id stays 0 and no invoice is
   * loaded. ConsumerServiceRequestID has no explicit default, so getInt returns 0 when it is
   * absent.
   */
  private void loadIntentExtras() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      isPlanInvoice = bundle.getBoolean("IsPlanInvoice", false);
      planDetail = bundle.getParcelable("PlanDetails");
      Logger.d("Plan details : " + new Gson().toJson(planDetail));
      product = bundle.getParcelable("ConsumerProduct");
      consumerServiceRequestId =
          bundle.getInt("ConsumerServiceRequestID");
      serviceTypeId = bundle.getInt("ServiceTypeID", 0);
      showEstimation = bundle.getBoolean("ShowEstimation", false);
      isPushed = bundle.getBoolean("isPushed", false);
      Logger.d("ConsumerServiceID : " + consumerServiceRequestId);
    }
  }

  /**
   * Both disclaimer texts are built first so later callbacks can show them. Then the empty list is
   * set up and the load for the chosen invoice kind starts.
   */
  public void initViews() {
    insurerDisclaimer = (FeatureFlags.brandDisclaimer || FeatureFlags.showBrandName) ?
        String.format(getString(R.string.insurer_liability_disclaimer_brand),
            AppConfigHelper.getBrandName()) :
        getString(R.string.insurer_liability_disclaimer);
    // With showBrandName on, the brand name and a slash fill the slot in the repair disclaimer;
    // otherwise an empty string fills it.
    repairDisclaimer = String.format(getString(R.string.repair_cost_disclaimer),
        FeatureFlags.showBrandName ? AppConfigHelper.getBrandName() + "/" : "");
    setToolbarTitle(getString(R.string.payment_details), R.color.toolbar_text, R.color.toolbar,
        isPushed ? R.drawable.ic_back : R.drawable.ic_back_cross);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    setupRecyclerView();

    // A plan invoice arrives complete in the PlanDetail extra, so nothing is loaded. The pay/email
    // row and the email button are shown directly.
    if (isPlanInvoice) {
      if (planDetail != null && planDetail.getInvoiceAmount() != null) {
        Logger.i("plan is not null");
        showInvoice(planDetail.getInvoiceAmount());
        llPayEmail.setVisibility(View.VISIBLE);
        btnEmail.setVisibility(View.VISIBLE);
      } else {
        Logger.d("Plan invoice not available");
      }
    } else {
      Logger.d("Showing invoice for consumerServiceRequest payment");

      if (consumerServiceRequestId != 0) {
        if (serviceTypeId == 15) { // backend rejection invoice
          presenter.loadInvoiceForBER(consumerServiceRequestId);
        } else {
          presenter.loadInvoice(consumerServiceRequestId);
        }
      } else {
        Logger.d("ConsumerServiceRequestId not available");
      }
    }
  }

  /**
   * Creates a fresh adapter on each call. The factory lambda reads countryId and currencyCode only
   * when a holder is created, so rows made after these fields change format with the current
   * invoice's values.
   */
  private void setupRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    rcvInvoice.setLayoutManager(layoutManager);
    adapter = new AdapterBuilder2<>(context, InvoiceItem.class, VH_InvoiceItem.layoutRes,
        (v) -> createViewHolder(v)).setItems(invoiceItems).build();
    rcvInvoice.setAdapter(adapter);
  }

  private VH_InvoiceItem createViewHolder(View view) {

    return new VH_InvoiceItem(view, countryId, currencyCode);
  }

  /**
   * Stores the invoice and its country and currency before any rows are built. Service type 15
   * shows the refund amount and refund rows and hides every action row. Any other type shows the
   * consumer amount and the regular breakdown rows from the presenter. In both cases a missing
   * amount hides the amount header.
   */
  @Override public void showInvoice(Invoice invoice) {
    this.invoice = invoice;
    countryId = invoice.getCountryID();
    currencyCode = invoice.getCurrencyCode();

    if (serviceTypeId == 15) {
      Logger.d("BER Refund break down");

      if (invoice.getRefundAmount() != null) {
        tvYouPay.setText(invoice.getRefundAmount().getDisplayName());
        tvYouPayAmount.setText(CurrencyFormatter.formatCurrency(context, invoice.getCountryID(),
            currencyCode, invoice.getRefundAmount().getValue()));
      } else {
        llAmountTag.setVisibility(View.GONE);
      }

      invoiceItems.clear();
      invoiceItems.addAll(presenter.generateRefundItems(invoice));

      llApproveReject.setVisibility(View.GONE);
      llPayEmail.setVisibility(View.GONE);
      tvDisclaimer2.setVisibility(View.GONE);
    } else { // consumer paid invoice

      Logger.d("Payment invoice");

      if (invoice.getConsumerAmount() == null) {
        llAmountTag.setVisibility(View.GONE);
      } else {
        tvYouPay.setText(invoice.getConsumerAmount().getDisplayName());
        tvYouPayAmount.setText(CurrencyFormatter.formatCurrency(context, invoice.getCountryID(),
            currencyCode, invoice.getConsumerAmount().getValue()));
        // An exact zero replaces the formatted amount with the free-service text and blanks the
        // label; for example, a value of 0.0 shows only the free-service string.
        if (invoice.getConsumerAmount().getValue() == 0.0f) {
          tvYouPayAmount.setText(R.string.free_service);
          tvYouPay.setText("");
        }
      }

      invoiceItems.clear();
      invoiceItems.addAll(presenter.generateInvoiceItems(invoice));
    }
    rcvInvoice.invalidate();

    // Rebuilt after the fields change so the new holders receive this invoice's countryId and
    // currencyCode.
    setupRecyclerView();
  }

  /**
   * Called from onResume for screens that are neither plan nor refund, so the payment status is
   * checked again each time the screen returns. Plan invoices are marked paid without a check.
   * Otherwise a payable-amount object carrying only the request id is handed to the presenter.
   */
  @Override public void showInvoiceItems() {

    if (isPlanInvoice) {
      isPaymentDone = true;
    } else if (consumerServiceRequestId != 0) {
      ConsumerPayableAmount consumerPayableAmount = new ConsumerPayableAmount();
      consumerPayableAmount.setConsumerServiceRequestID(consumerServiceRequestId);
      presenter.checkPaymentStatus(consumerPayableAmount);
    } else {
      Logger.d("ConsumerServiceRequestId not available");
    }
  }

  /**
   * Keeps the argument for initiatePayment and sets the button rows, checked in this order. A zero
   * consumer amount counts as paid and shows nothing except approve/reject for estimates. A status
   * of "true", in any case, shows only the email row. Anything else shows approve/reject for
   * estimates, or else the repair disclaimer with the pay and email rows. A null argument changes
   * nothing.
   */
  @Override public void showPayableAmount(ConsumerPayableAmount payableAmount) {
    if (payableAmount != null) {
      this.consumerPayableAmount = payableAmount;
      if (invoice != null && invoice.getConsumerAmount() != null
          && invoice.getConsumerAmount().getValue() == 0.0f) {
        Logger.d("ConsumerAmount value zero");
        isPaymentDone = true;
        btnPay.setVisibility(View.GONE);
        llApproveReject.setVisibility(View.GONE);
        llPayEmail.setVisibility(View.GONE);
        btnEmail.setVisibility(View.GONE);
        if (showEstimation) {
          llApproveReject.setVisibility(View.VISIBLE);
        }
      } else if (payableAmount.getStatus().equalsIgnoreCase("true")) {
        Logger.d("Payment done");
        isPaymentDone = true;
        btnPay.setVisibility(View.GONE);
        llApproveReject.setVisibility(View.GONE);
        llPayEmail.setVisibility(View.VISIBLE);
        btnEmail.setVisibility(View.VISIBLE);
      } else {
        isPaymentDone = false;
        btnEmail.setVisibility(View.GONE);
        if (showEstimation) {
          llApproveReject.setVisibility(View.VISIBLE);
          llPayEmail.setVisibility(View.GONE);
        } else {
          Logger.d("service type id : " + serviceTypeId);
          tvDisclaimer2.setText(repairDisclaimer);
          llApproveReject.setVisibility(View.GONE);
          tvDisclaimer2.setVisibility(View.VISIBLE);
          llPayEmail.setVisibility(View.VISIBLE);
          btnPay.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  @Override public void showProgress(final String message) {
    displayMessage(message, false);
  }

  /**
   * Blocks the three action buttons while the overlay is visible; hideLoading restores them and
   * also hides any progress dialog.
   */
  @Override public void showLoading() {
    btnPay.setClickable(false);
    btnApprove.setClickable(false);
    btnReject.setClickable(false);
    llLoading.setVisibility(View.VISIBLE);
  }

  @Override public void hideLoading() {
    btnPay.setClickable(true);
    btnApprove.setClickable(true);
    btnReject.setClickable(true);
    llLoading.setVisibility(View.GONE);
    hideProgress();
  }

  @Override public void showMessage(final String message, boolean isError) {
    showMessageWithType(message, 0, isError);
  }

  /**
   * Plan and refund screens skip the payment status check; all other screens check again on every
   * resume.
   */
  @Override protected void onResume() {

    super.onResume();
    Logger.d("onResume called");
    //if plan then dont show payment here
    if (presenter != null && !isPlanInvoice && serviceTypeId != 15) {
      showInvoiceItems();
    }
  }

  @Override public void onStart() {
    super.onStart();
  }

  @Override public void onStop() {
    super.onStop();
  }

  /**
   * A non-empty payment URL opens the payment-link screen with request code 1. Otherwise the
   * attempt is logged to analytics, the request, product and invoice data are added to params, and
   * params go to the paymentManager that initiatePayment created. On that branch product must be
   * non-null, because its name is read.
   */
  public void startPayment(final ConsumerPayableAmount consumerPayableAmount,
      final HashMap<String, Object> params) {

    if (!TextUtils.isEmpty(consumerPayableAmount.getPaymentUrl())) {
      startActivityForResult(
          PaymentLinkActivity.createIntent(this, consumerPayableAmount, product,
              consumerServiceRequestId),
          1);
    } else {
      trackPaymentInitiated(consumerPayableAmount);
      params.put("ConsumerID", deviceInfo.getConsumerId());
      params.put("ConsumerProduct", product);
      params.put("invoice", invoice);
      params.put("ConsumerServiceRequestID", consumerServiceRequestId);
      params.put("ServiceTypeId", serviceTypeId);
      params.put("PaymentDescription", "Service Request - " + product.getConsumerProductName());
      params.put("should_call_add_payment_info", false);
      paymentManager.updateExtras(params);
    }
  }

  /**
   * Only RESULT_OK results act. Code 1235 relaunches this screen with the same intent and closes
   * the current one, so the invoice loads again. Code 1236, the one given to PaymentFlowController
   * in initiatePayment, lets PaymentUtilsKt route the returned data to the success or the failure
   * handler.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (resultCode) {
      case RESULT_OK:
        switch (requestCode) {
          case 1235:
            startActivity(getIntent());
            finish();
            break;
          case 1236:
            PaymentUtilsKt.onPaymentStatusCheck(data, () -> onPaymentSuccess(data),
                () -> onPaymentFailed(data));
            break;
        }
        break;
      default:
    }
  }

  /**
   * The result intent must carry the params map under hashmap_extra for openTrackRequest to read.
   */
  private void onPaymentSuccess(Intent data) {
    openTrackRequest((HashMap<String, Object>) data.getSerializableExtra("hashmap_extra"));
  }

  private void onPaymentFailed(Intent data) {
    showMessage(data.getStringExtra("payment_failure_reason"), true);
  }

  /**
   * Reads the request id and the product back under the same keys startPayment put in params. It
   * then records the payment success and opens tracking with NEW_TASK and CLEAR_TOP before
   * finishing this screen.
   */
  private void openTrackRequest(HashMap<String, Object> params) {
    ConsumerServiceRequest consumerServiceRequest = new ConsumerServiceRequest();
    int requestId =
        PaymentUtilsKt.getExtra(params, "ConsumerServiceRequestID", int.class).intValue();
    ConsumerProduct consumerProduct =
        PaymentUtilsKt.getExtra(params, "ConsumerProduct", ConsumerProduct.class);
    consumerServiceRequest.setConsumerServiceRequestID(requestId);
    presenter.trackPaymentSuccess(consumerServiceRequest, consumerProduct);
    Intent intent = TrackRequestActivity.createIntent(context, consumerProduct,
        consumerServiceRequest, "InvoiceActivity",
        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, "Track a Request");
    startActivity(intent);
    finish();
  }

  /**
   * Re-enables the send button whether the send worked or not, so a failed send can be retried;
   * the dialog is dismissed only on success. If no dialog was ever shown, only the message
   * appears.
   */
  @Override public void showEmailResult(boolean success, String message) {
    showMessage(message, !success);
    if (dialog != null) {
      yesButton.setClickable(true);
      if (success) {
        hideProgressDialog();
        dialog.dismiss();
      }
    }
  }

  /**
   * Returns RESULT_OK to the caller and picks the exit animation from isPushed: slide down for a
   * presented screen, exit to the right for a pushed one.
   */
  @Override
  public void onEstimationUpdated() {
    setResult(RESULT_OK);
    finish();
    if (!isPushed) {
      overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
    } else {
      overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }
  }

  /**
   * Sends 1 to approve; rejectEstimation sends 0 for the same request.
   */
  @OnClick public void approveEstimation(View v) {
    analytics.trackClick(v, getScreenName(), screenSource);
    presenter.updateEstimation(consumerServiceRequestId, 1);
  }

  @OnClick public void rejectEstimation(View v) {
    analytics.trackClick(v, getScreenName(), screenSource);
    presenter.updateEstimation(consumerServiceRequestId, 0);
  }

  /**
   * Bound to the pay button. Service types 11 and 12 first show the insurer disclaimer, whose
   * go-ahead action runs initiatePayment; every other type pays at once.
   */
  @OnClick public void showDisclaimerBottomSheet(View v) {
    analytics.trackClick(v, getScreenName(), screenSource);
    if (serviceTypeId == 11 || serviceTypeId == 12) {
      showDisclaimer(insurerDisclaimer, true, getString(R.string.go_ahead), this::initiatePayment,
          true);
    } else {
      initiatePayment();
    }
  }

  /**
   * Product and payable fields are added only when those objects exist, so the event always
   * carries at least the service type and the request id.
   */
  private void trackPaymentInitiated(ConsumerPayableAmount consumerPayableAmount) {
    HashMap<String, Object> params = new HashMap<>();
    if (product != null) {
      params.put("Brand", product.getBrandName());
      params.put("IMEI", product.getProductUniqueID());
      params.put("Category", product.getProductSubcategoryName());
      params.put("Product", product.getConsumerProductName());
    }
    params.put("Service Type ID", serviceTypeId);
    params.put("consumer Service request ID", consumerServiceRequestId);
    if (consumerPayableAmount != null) {
      params.put("payment_gateway", consumerPayableAmount.getGateway());
      params.put("Order ID", consumerPayableAmount.getOrderID());
      params.put("payment process id", consumerPayableAmount.getId());
      params.put("amount", consumerPayableAmount.getAmount());
    }
    analytics.trackEvent(params, "Fulfilment - payment initiated", null);
  }

  /*api call to pay*/

  private void initiatePayment() {
    // Depends on consumerPayableAmount having been stored by showPayableAmount, and updates it in
    // place with the request, the consumer and the update action. A new PaymentFlowController is
    // made for each attempt, with request code 1236, which onActivityResult matches, and this
    // activity as the callback for onPaymentAmount and onPaymentError.
    consumerPayableAmount.setConsumerServiceRequestID(consumerServiceRequestId);
    consumerPayableAmount.setConsumerId(deviceInfo.getConsumerId());
    consumerPayableAmount.setAction("update");
    paymentManager = new PaymentFlowController(this, 1236, this);
    paymentManager.loadPayableAmount(presenter.getPayableAmount(consumerPayableAmount));
  }

  /**
   * PaymentCallback entry that passes the amount and the flow's params on to startPayment.
   */
  @Override public void onPaymentAmount(final ConsumerPayableAmount payableAmount,
      final HashMap<String, Object> params) {
    startPayment(payableAmount, params);
  }

  @Override public void onPaymentError(final String error, final HashMap<String, Object> params) {
    showMessage(error, true);
  }

  @OnClick public void onSendEmailClicked(View v) {
    analytics.trackClick(v, getScreenName(), screenSource);
    runAfterCheck(this::showEmailDialog, null);
  }

  /**
   * Builds a new dialog on each tap and replaces the dialog and yesButton fields that
   * showEmailResult uses. The saved consumer email, if any, fills the input in advance, and focus
   * is requested again after show so the field holds it once the dialog is displayed.
   */
  private void showEmailDialog() {
    dialog = AppUtils.createDialogWithLayout(context, R.style.NonFloatingDialogSlideAnim,
        R.layout.dailog_with_input_action, true, true, FeatureFlags.dialogOption);
    TextView tvTitle = dialog.findViewById(R.id.tvTitle);
    EditText etEmail = dialog.findViewById(R.id.etInput);
    Button noButton = dialog.findViewById(R.id.btnNo);
    yesButton = dialog.findViewById(R.id.btnYes);
    tvTitle.setText(R.string.email_invoice);
    String consumerEmail = deviceInfo.getString("ConsumerEmail");
    if (!TextUtils.isEmpty(consumerEmail)) {
      etEmail.setText(consumerEmail);
    }

    etEmail.requestFocus();
    etEmail.setPadding(0, 0, 0,
        getResources().getDimensionPixelSize(R.dimen._5dp));
    yesButton.setOnClickListener(v -> sendInvoiceEmail(etEmail, v));
    noButton.setOnClickListener(this::onEmailDialogCancel);
    dialog.setOnDismissListener(this::onEmailDialogDismissed);
    dialog.show();
    etEmail.requestFocus();
  }

  /**
   * Empty input and input that fails the pattern both show the invalid-email message and send
   * nothing. A valid address is sent as a plan invoice with a one-element sold-plan id list, or as
   * a request invoice when a request id exists. The send button then stays disabled until
   * showEmailResult.
   */
  private void sendInvoiceEmail(EditText etEmail, View v) {
    String email = etEmail.getText().toString().trim();
    if (TextUtils.isEmpty(email)) {
      showMessage(getString(R.string.email_notValid), true);
    } else {
      if (StringUtils.matchesPattern(email)) {
        hideProgressDialog();
        if (isPlanInvoice && planDetail != null) {
          ArrayList<Integer> soldPlanIdList = new ArrayList<>();
          soldPlanIdList.add(planDetail.getSoldPlanID());
          presenter.emailPlanInvoice(email, soldPlanIdList, true);
        } else if (consumerServiceRequestId != 0) {
          presenter.emailInvoice(email, consumerServiceRequestId);
        }
        yesButton.setClickable(false);
      } else {
        showMessage(getString(R.string.email_notValid), true);
      }
    }
  }

  private void onEmailDialogCancel(View v) {
    dialog.dismiss();
  }

  /**
   * Runs on any dismissal of the email dialog, whether by cancel or after a successful send.
   */
  private void onEmailDialogDismissed(DialogInterface dialog) {
    hideProgressDialog();
  }

  /**
   * Back does not simply finish; it goes through onEstimationUpdated, so the caller also gets
   * RESULT_OK and the matching exit animation.
   */
  @Override public void onBackPressed() {
    onEstimationUpdated();
  }

  /**
   * Releases the presenter before the base teardown.
   */
  @Override protected void onDestroy() {
    if (presenter != null) {
      presenter.dispose();
    }
    super.onDestroy();
  }

  @Override protected BaseView2 getBaseView() {
    return this;
  }
}
