/*
 * Drives the invoice screen. Each load, status, estimation or email method puts the view into a
 * loading or progress state, builds a request map and queues a data-source call on the shared
 * compositeDisposable under a string tag. Results come back through onSuccess, onFailure and
 * onError, which switch on that same tag to pick the view method to call, so any new tag needs a
 * matching case there. The generate methods separately flatten an Invoice into an ordered list of
 * InvoiceItem rows, and trackPaymentSuccess sends an analytics event.
 */
package alrelio.android.consumer.payment.invoice;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.models.Invoice;
import alrelio.android.consumer.payment.models.InvoiceItem;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class InvoicePresenter extends InvoiceContract.BaseInvoicePresenter {

  /**
   * Holds the same object as the baseView passed to the constructor, kept under the narrower type
   * so the invoice-specific callbacks can be reached.
   */
  private final InvoiceContract.InvoiceView invoiceView;

  InvoicePresenter(ConsumerDataSource consumerDataSource,
                   SchedulerProvider2 schedulerProvider,
                   BaseView2 baseView,
                   Context context, AnalyticsTracker CommonHelper) {
    super(consumerDataSource, schedulerProvider, baseView, context, CommonHelper);
    // The cast throws ClassCastException during construction if the supplied view does not
    // implement InvoiceView.
    invoiceView = (InvoiceContract.InvoiceView) baseView;
  }

  /**
   * The showLoading call here is undone by the hideLoading that starts every callback. A success
   * under "getInvoice" calls showInvoice and then showInvoiceItems.
   */
  public void loadInvoice(int serviceRequestId) {
    Logger.d("loadInvoice called");
    invoiceView.showLoading();

    final HashMap<String, Object> params = new HashMap<>();
    params.put("ConsumerServiceRequestID", serviceRequestId);

    compositeDisposable.add(ApiRequests.call("getInvoice",
            dataSource.getInvoice(params), schedulerProvider, this));
  }


  /**
   * Sends the same request shape as loadInvoice but to getAmountPayableToConsumer. Its success
   * path passes the data to showInvoice without calling showInvoiceItems.
   */
  public void loadInvoiceForBER(int serviceRequestId) {
    Logger.d("loadInvoiceForBER called");
    invoiceView.showLoading();

    final HashMap<String, Object> params = new HashMap<>();
    params.put("ConsumerServiceRequestID", serviceRequestId);

    compositeDisposable.add(ApiRequests.call("getAmountPayableToConsumer",
            dataSource.getAmountPayableToConsumer(params), schedulerProvider, this));
  }

  /**
   * Sends the whole payable-amount object as the request and shows progress with the processing
   * text instead of showLoading. A success passes the returned ConsumerPayableAmount to
   * showPayableAmount.
   */
  public void checkPaymentStatus(ConsumerPayableAmount consumerPayableAmount) {
    Logger.d("checkPaymentStatus called");
    invoiceView.showProgress(context.getString(R.string.processing));

    compositeDisposable.add(ApiRequests.call("getConsumerServiceRequestPaymentStatus",
            dataSource.getConsumerServiceRequestPaymentStatus(consumerPayableAmount),
            schedulerProvider, this));
  }

  /**
   * isApproved is sent as the int IsApproved. On success the server message is shown and
   * onEstimationUpdated fires; on failure only the message is shown.
   */
  public void updateEstimation(int serviceRequestId, int isApproved) {
    Logger.d("updateEstimation called");
    invoiceView.showLoading();

    HashMap<String, Object> updateEstimate = new HashMap<>();
    updateEstimate.put("ConsumerServiceRequestID", serviceRequestId);
    updateEstimate.put("IsApproved", isApproved);

    compositeDisposable.add(ApiRequests.callWithDisposable("updateEstimation",
            dataSource.updateEstimation(updateEstimate), schedulerProvider, this,
            compositeDisposable));
  }

  /**
   * Returns the data-source stream without subscribing to it or adding it to compositeDisposable.
   * Nothing happens until the caller subscribes, and none of this presenter's callbacks or loading
   * states are involved.
   */
  public Flowable<AlrelioResponse<ConsumerPayableAmount>> getPayableAmount(ConsumerPayableAmount data) {
    return dataSource.getPayableAmount(data);
  }


  /**
   * Shares one success branch and one failure branch with emailPlanInvoice. The view receives the
   * response's isSuccess flag together with a fixed string resource, never the server message.
   */
  public void emailInvoice(String email, int consumerServiceRequestID) {
    invoiceView.showProgress(context.getString(R.string.processing));
    Logger.d("emailInvoice called");
    final HashMap<String, Object> params = new HashMap<>();
    params.put("Email", email);
    params.put("ConsumerServiceRequestID", consumerServiceRequestID);

    compositeDisposable.add(ApiRequests.callWithDisposable("emailInvoice",
            dataSource.emailInvoice(params), schedulerProvider, this,
            compositeDisposable));
  }

  /**
   * Unlike emailInvoice, this sends no service request id; the plan id list and the invoiceCheck
   * flag go in its place.
   */
  public void emailPlanInvoice(String email, ArrayList<Integer> soldPlanArray, boolean invoiceCheck) {
    invoiceView.showProgress(context.getString(R.string.processing));
    Logger.d("emailPlanInvoice called");
    final HashMap<String, Object> params = new HashMap<>();
    params.put("Email", email);
    params.put("SoldPlanArray", soldPlanArray);
    params.put("InvoiceCheck", invoiceCheck);

    compositeDisposable.add(ApiRequests.callWithDisposable("emailPlanInvoice",
            dataSource.emailPlanInvoice(params), schedulerProvider, this,
            compositeDisposable));
  }

  @Override
  public void onSuccess(String TAG, AlrelioResponse alrelioResponse, HashMap<String, Object> params) {

    // Runs for every tag, including requests started with showProgress, so the indicator is
    // cleared before any tag-specific work. An unmatched tag stops after this line.
    invoiceView.hideLoading();

    switch (TAG) {
      case "getInvoice":
        Logger.d("onNext : " + new Gson().toJson(alrelioResponse));
        // The cast requires the response data for this tag to be an Invoice; any other type throws
        // ClassCastException here.
        invoiceView.showInvoice((Invoice) alrelioResponse.getData());
        invoiceView.showInvoiceItems();
        break;

      case "getConsumerServiceRequestPaymentStatus":
        invoiceView.showPayableAmount((ConsumerPayableAmount) alrelioResponse.getData());
        break;

      case "updateEstimation":
        invoiceView.showMessage(alrelioResponse.getMsg(), false);
        invoiceView.onEstimationUpdated();
        break;

      case "getAmountPayableToConsumer":
        Logger.d("onNext : " + new Gson().toJson(alrelioResponse));
        invoiceView.showInvoice((Invoice) alrelioResponse.getData());
        break;

      case "emailInvoice":
      case "emailPlanInvoice":
        // isSuccess is passed through as received, while the message on this path is always the
        // email_sent string.
        invoiceView.showEmailResult(alrelioResponse.isSuccess(), context.getString(R.string.email_sent));
        break;
    }
  }

  @Override
  public void onFailure(String TAG, AlrelioResponse alrelioResponse, HashMap<String, Object> params) {

    // Only updateEstimation and the two email tags get specific handling. For the remaining tags,
    // a failure just clears the loading state.
    invoiceView.hideLoading();

    switch (TAG) {
      case "updateEstimation":
        invoiceView.showMessage(alrelioResponse.getMsg(), false);
        break;

      case "emailInvoice":
      case "emailPlanInvoice":
        invoiceView.showEmailResult(alrelioResponse.isSuccess(), context.getString(R.string.failed_to_send_email));
        break;
    }
  }

  @Override
  public void onError(String TAG, Throwable t, HashMap<String, Object> params) {
    // The base class handles the throwable first. Every tag listed below then shows the generic
    // error through showError.
    super.onError(TAG, t, params);

    switch (TAG) {
      case "getInvoice":
        Logger.d("loadInvoice call in error : " + t.getMessage());
        showError();
        // showInvoiceItems runs on both the success path and the error path for getInvoice, so the
        // view refreshes its item list either way.
        invoiceView.showInvoiceItems();
        break;

      case "updateEstimation":
      case "getAmountPayableToConsumer":
      case "getConsumerServiceRequestPaymentStatus":
      case "emailPlanInvoice":
      case "emailInvoice":
        showError();
        break;
    }
  }

  /**
   * Hides loading again, then shows the generic something_went_wrong text. The true flag passed to
   * showMessage differs from the server-message calls elsewhere, which pass false.
   */
  private void showError() {
    invoiceView.hideLoading();
    invoiceView.showMessage(context.getString(R.string.something_went_wrong), true);
  }

  // Functions for generating list of invoice items
  public ArrayList<InvoiceItem> generateInvoiceItems(Invoice invoice) {
    // Builds rows in the order of the if blocks below, and that order is the display order: single
    // charges first, then the grouped tax, other and discount sections, tax, parts, total billed,
    // advance, loyalty, other cost, the claim sections and finally the consumer amount. invoice
    // must be non-null because it is dereferenced at once. If every part is null, the result is an
    // empty list.
    final ArrayList<InvoiceItem> invoiceItems = new ArrayList<>();

    // Service charge, tax, total billed and consumer amount are added whenever present, even at
    // zero. The other single rows are skipped when their value is 0. Single rows get sign 1,
    // except the warranty concession, loyalty and other-cost rows, which get 0.
    if (invoice.getServiceCharge() != null) {
      final InvoiceItem serviceCharge = new InvoiceItem();
      serviceCharge.setItemName(invoice.getServiceCharge().getDisplayName());
      serviceCharge.setValue("" + invoice.getServiceCharge().getValue());
      serviceCharge.setSign(1);
      invoiceItems.add(serviceCharge);
    }

    if (invoice.getWarrantyConcession() != null && invoice.getWarrantyConcession().getValue() != 0) {
      final InvoiceItem warrantyConcession = new InvoiceItem();
      warrantyConcession.setItemName(invoice.getWarrantyConcession().getDisplayName());
      warrantyConcession.setValue("" + invoice.getWarrantyConcession().getValue());
      warrantyConcession.setSign(0);
      invoiceItems.add(warrantyConcession);
    }

    if (invoice.getOnsiteCharges() != null && invoice.getOnsiteCharges().getValue() != 0) {
      final InvoiceItem onsiteCharges = new InvoiceItem();
      onsiteCharges.setItemName(invoice.getOnsiteCharges().getDisplayName());
      onsiteCharges.setValue("" + invoice.getOnsiteCharges().getValue());
      onsiteCharges.setSign(1);
      invoiceItems.add(onsiteCharges);
    }

    if (invoice.getPremiumCharge() != null && invoice.getPremiumCharge().getValue() != 0) {
      final InvoiceItem premiumCharges = new InvoiceItem();
      premiumCharges.setItemName(invoice.getPremiumCharge().getDisplayName());
      premiumCharges.setValue("" + invoice.getPremiumCharge().getValue());
      premiumCharges.setSign(1);
      invoiceItems.add(premiumCharges);
    }

    if (invoice.getPickup_DropCharges() != null && invoice.getPickup_DropCharges().getValue() != 0) {
      final InvoiceItem pickUpDropCharges = new InvoiceItem();
      pickUpDropCharges.setItemName(invoice.getPickup_DropCharges().getDisplayName());
      pickUpDropCharges.setValue("" + invoice.getPickup_DropCharges().getValue());
      pickUpDropCharges.setSign(1);
      invoiceItems.add(pickUpDropCharges);
    }

    if (invoice.getServiceTax() != null) {
      // Each grouped section holds a list of maps. Every key becomes a row name and its value
      // becomes the row text, and each row carries the section type and the section's own sign.
      // For example, values [{"A": 9}, {"B": 4}] yield two "Service Tax" rows: "A" with "9" and
      // "B" with "4". Within one HashMap the key order is unspecified, so several keys in a single
      // map may appear in any order.
      for (HashMap<String, Object> data : invoice.getServiceTax().getValues()) {
        for (Map.Entry<String, Object> entry : data.entrySet()) {
          final String detailName = entry.getKey();
          final Object detailValue = entry.getValue();
          final InvoiceItem item = new InvoiceItem();
          item.setItemName(detailName);
          item.setValue("" + detailValue);
          item.setType("Service Tax");
          item.setSign(invoice.getServiceTax().getSign());
          invoiceItems.add(item);
        }
      }
    }

    if (invoice.getOther() != null) {
      for (HashMap<String, Object> data : invoice.getOther().getValues()) {
        for (Map.Entry<String, Object> entry : data.entrySet()) {
          final String detailName = entry.getKey();
          final Object detailValue = entry.getValue();
          final InvoiceItem item = new InvoiceItem();
          item.setItemName(detailName);
          item.setValue("" + detailValue);
          item.setType("other");
          item.setSign(invoice.getOther().getSign());
          invoiceItems.add(item);
        }
      }
    }

    if (invoice.getDiscount() != null) {
      for (HashMap<String, Object> data : invoice.getDiscount().getValues()) {
        for (Map.Entry<String, Object> entry : data.entrySet()) {
          final String detailName = entry.getKey();
          final Object detailValue = entry.getValue();
          final InvoiceItem item = new InvoiceItem();
          item.setItemName(detailName);
          item.setValue("" + detailValue);
          item.setType("discount");
          item.setSign(invoice.getDiscount().getSign());
          invoiceItems.add(item);
        }
      }
    }

    if (invoice.getTax() != null) {
      final InvoiceItem tax = new InvoiceItem();
      tax.setItemName(invoice.getTax().getDisplayName());
      tax.setValue("" + invoice.getTax().getValue());
      tax.setSign(1);
      invoiceItems.add(tax);
    }

    if (invoice.getPart() != null) {
      for (HashMap<String, Object> data : invoice.getPart().getValues()) {
        for (Map.Entry<String, Object> entry : data.entrySet()) {
          final String detailName = entry.getKey();
          final Object detailValue = entry.getValue();
          final InvoiceItem item = new InvoiceItem();
          item.setItemName(detailName);
          item.setValue("" + detailValue);
          item.setType("part");
          item.setSign(invoice.getPart().getSign());
          invoiceItems.add(item);
        }
      }
    }

    if (invoice.getTotalBilledAmount() != null) {
      final InvoiceItem tba = new InvoiceItem();
      tba.setItemName(invoice.getTotalBilledAmount().getDisplayName());
      tba.setValue("" + invoice.getTotalBilledAmount().getValue());
      tba.setSign(1);
      invoiceItems.add(tba);
    }

    if (invoice.getAdvance() != null) {
      for (HashMap<String, Object> data : invoice.getAdvance().getValues()) {
        for (Map.Entry<String, Object> entry : data.entrySet()) {
          final String detailName = entry.getKey();
          final Object detailValue = entry.getValue();
          final InvoiceItem item = new InvoiceItem();
          item.setItemName(detailName);
          item.setValue("" + detailValue);
          item.setType("advance");
          item.setSign(invoice.getAdvance().getSign());
          invoiceItems.add(item);
        }
      }
    }

    if (invoice.getLoyaltyPointsAmount() != null && invoice.getLoyaltyPointsAmount().getValue() != 0) {
      final InvoiceItem loyaltyAmt = new InvoiceItem();
      loyaltyAmt.setItemName(invoice.getLoyaltyPointsAmount().getDisplayName());
      loyaltyAmt.setValue("" + invoice.getLoyaltyPointsAmount().getValue());
      loyaltyAmt.setSign(0);
      invoiceItems.add(loyaltyAmt);
    }

    if (invoice.getOtherCost() != null && invoice.getOtherCost().getValue() != 0) {
      final InvoiceItem otherCosts = new InvoiceItem();
      otherCosts.setItemName(invoice.getOtherCost().getDisplayName());
      otherCosts.setValue("" + invoice.getOtherCost().getValue());
      otherCosts.setSign(0);
      invoiceItems.add(otherCosts);
    }

    //Claim fees
    if (invoice.getMandatoryDeductible() != null) {
      // The admin fees section below uses the same "Claim Fee" type as this one, so rows from the
      // two sections are told apart only by name and sign.
      for (HashMap<String, Object> data : invoice.getMandatoryDeductible().getValues()) {
        for (Map.Entry<String, Object> entry : data.entrySet()) {
          final String detailName = entry.getKey();
          final Object detailValue = entry.getValue();
          final InvoiceItem item = new InvoiceItem();
          item.setItemName(detailName);
          item.setValue("" + detailValue);
          item.setType("Claim Fee");
          item.setSign(invoice.getMandatoryDeductible().getSign());
          invoiceItems.add(item);
        }
      }
    }

    if (invoice.getAdminFees() != null) {
      for (HashMap<String, Object> data : invoice.getAdminFees().getValues()) {
        for (Map.Entry<String, Object> entry : data.entrySet()) {
          final String detailName = entry.getKey();
          final Object detailValue = entry.getValue();
          final InvoiceItem item = new InvoiceItem();
          item.setItemName(detailName);
          item.setValue("" + detailValue);
          item.setType("Claim Fee");
          item.setSign(invoice.getAdminFees().getSign());
          invoiceItems.add(item);
        }
      }
    }

    if (invoice.getClaimAmount() != null) {
      for (HashMap<String, Object> data : invoice.getClaimAmount().getValues()) {
        for (Map.Entry<String, Object> entry : data.entrySet()) {
          final String detailName = entry.getKey();
          final Object detailValue = entry.getValue();
          final InvoiceItem item = new InvoiceItem();
          item.setItemName(detailName);
          item.setValue("" + detailValue);
          item.setType("Claim Amount");
          item.setSign(invoice.getClaimAmount().getSign());
          invoiceItems.add(item);
        }
      }
    }

    //end claim
    if (invoice.getConsumerAmount() != null) {
      // Added last, after every claim row, with sign 1 whenever present.
      final InvoiceItem consumerAmount = new InvoiceItem();
      consumerAmount.setItemName(invoice.getConsumerAmount().getDisplayName());
      consumerAmount.setValue("" + invoice.getConsumerAmount().getValue());
      consumerAmount.setSign(1);
      invoiceItems.add(consumerAmount);
    }

    return invoiceItems;
  }

  /**
   * Builds the shorter refund list: the covered value, then one "Refund Deductibles" row per key
   * in the deductible maps with that section's sign, then the refund amount. No zero-value checks
   * are made, and the list is empty when all three parts are null.
   */
  public ArrayList<InvoiceItem> generateRefundItems(Invoice invoice) {
    final ArrayList<InvoiceItem> invoiceItems = new ArrayList<>();

    if (invoice.getCoveredValue() != null) {
      final InvoiceItem coverValue = new InvoiceItem();
      coverValue.setItemName(invoice.getCoveredValue().getDisplayName());
      coverValue.setValue("" + invoice.getCoveredValue().getValue());
      coverValue.setSign(1);
      invoiceItems.add(coverValue);
    }

    if (invoice.getDeductibleCharges() != null) {
      for (HashMap<String, Object> data : invoice.getDeductibleCharges().getValues()) {
        for (Map.Entry<String, Object> entry : data.entrySet()) {
          final String detailName = entry.getKey();
          final Object detailValue = entry.getValue();
          final InvoiceItem item = new InvoiceItem();
          item.setItemName(detailName);
          item.setValue("" + detailValue);
          item.setType("Refund Deductibles");
          item.setSign(invoice.getDeductibleCharges().getSign());
          invoiceItems.add(item);
        }
      }
    }

    if (invoice.getRefundAmount() != null) {
      final InvoiceItem consumerAmount = new InvoiceItem();
      consumerAmount.setItemName(invoice.getRefundAmount().getDisplayName());
      consumerAmount.setValue("" + invoice.getRefundAmount().getValue());
      consumerAmount.setSign(1);
      invoiceItems.add(consumerAmount);
    }

    return invoiceItems;
  }

  /**
   * Either argument may be null; only the keys for a non-null argument are added. When both are
   * null, the event is still sent with an empty map as long as a tracker is set.
   */
  public void trackPaymentSuccess(ConsumerServiceRequest consumerServiceRequest, ConsumerProduct consumerProduct) {
    HashMap<String, Object> hashMap = new HashMap<>();
    if (consumerProduct!=null) {
      hashMap.put("Brand", consumerProduct.getBrandName());
      hashMap.put("IMEI", consumerProduct.getProductUniqueID());
      hashMap.put("Category", consumerProduct.getProductSubcategoryName());
      hashMap.put("Product", consumerProduct.getConsumerProductName());
    }
    if (consumerServiceRequest!=null) {
      hashMap.put("Service Type ID",
              consumerServiceRequest.getServiceTypeID());
      hashMap.put("consumer Service request ID",
              consumerServiceRequest.getConsumerServiceRequestID());
      if (consumerServiceRequest.getIssues() != null) {
        // Stores the issues as a JSON string built by Gson, not as the object itself.
        hashMap.put("Claim Raised for" , new Gson().toJson(consumerServiceRequest.getIssues()));
      }
      hashMap.put("partner service location ID" ,consumerServiceRequest.getPartnerServiceLocationID());
    }
    // Without a tracker, the method only builds the map and sends nothing.
    if(commonHelper != null) {
      commonHelper.trackAttributedEvent(hashMap,
              "Fulfilment - payment Success", null);
    }
  }
}
