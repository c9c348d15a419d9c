/*
 * Drives the confirm-request screen. Most methods show a loading state, build a request map or
 * pass a model to ConsumerDataSource, then hand the call to ApiRequests.execute under a string tag
 * and add it to the shared compositeDisposable. Results come back through onSuccess, onFailure and
 * onError, which switch on that tag to hide loading and push data or messages to confirmView. The
 * two advance-pay methods instead give the data source's Flowable straight to the view, so no
 * callback here handles them. A successful profile update also rewrites cached consumer fields in
 * preferences before refreshing the view.
 */
package alrelio.android.consumer.service.schedule.confirm;

import android.content.Context;

import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.AdvanceDetailResponse;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.DecisionMatrix;
import alrelio.android.consumer.data.models.SoldPlanCoverage;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimApprovedArguments;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.upgrade.chooseVarient.model.ProductVariant;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.SafeValue;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ConfirmRequestPresenter extends ConfirmRequestContract.Presenter {

    /**
     * The constructor's view cast to the screen's full interface; it is the same object the base
     * class received as BaseView2.
     */
    private final ConfirmRequestContract.View confirmView;
    private AlrelioPreferences preferences;

    /**
     * Throws ClassCastException at construction if view does not implement
     * ConfirmRequestContract.View; a null view casts to null, which the callback methods check
     * for.
     */
    ConfirmRequestPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context, AnalyticsTracker commonHelper, AlrelioPreferences preferences) {
        super(dataSource, schedulerProvider, view, context, commonHelper);
        this.confirmView = (ConfirmRequestContract.View) view;
        this.preferences = preferences;

    }

    public void raisePickupDropRequest(ConsumerServiceRequest consumerServiceRequest) {
        Logger.d("raisePickupDropRequest called");
        // Uses showLoadingMessage rather than showLoading, so the raising_request text stays up
        // until a callback hides it.
        confirmView.showLoadingMessage(context.getString(R.string.raising_request));
        // The tag string is what onSuccess switches on, so it must stay equal to a case label
        // there for the created request to reach the view.
        compositeDisposable.add(ApiRequests.execute("raisePickupDropRequest", this.dataSource.raisePickupDropRequest(consumerServiceRequest),
                schedulerProvider, this, compositeDisposable));

    }

    /**
     * Same flow as raisePickupDropRequest; the other raise methods below differ only in tag and
     * data-source call.
     */
    public void raiseCarryInRequest(ConsumerServiceRequest consumerServiceRequest) {
        Logger.d("raiseCarryInRequest called");
        confirmView.showLoadingMessage(context.getString(R.string.raising_request));
        compositeDisposable.add(ApiRequests.execute("raiseCarryInRequest", this.dataSource.raiseCarryInRequest(consumerServiceRequest),
                schedulerProvider, this, compositeDisposable));

    }

    public void raiseOnSiteRequest(ConsumerServiceRequest consumerServiceRequest) {
        Logger.d("raiseOnSiteRequest called");
        confirmView.showLoadingMessage(context.getString(R.string.raising_request));
        compositeDisposable.add(ApiRequests.execute("raiseOnSiteRequest", this.dataSource.raiseOnSiteRequest(consumerServiceRequest),
                schedulerProvider, this, compositeDisposable));

    }

    public void raiseUnderClaimRequest(ConsumerServiceRequest consumerServiceRequest) {
        Logger.d("raiseUnderClaimRequest called");
        confirmView.showLoadingMessage(context.getString(R.string.raising_request));
        compositeDisposable.add(ApiRequests.execute("raiseUnderClaimRequest", this.dataSource.raiseUnderClaimRequest(consumerServiceRequest),
                schedulerProvider, this, compositeDisposable));

    }

    @Override
    void raiseRequestUnderClaim(ConsumerServiceRequest request, InvoiceForClaimArguments invoiceForClaim, String paymentId, String paymentProcessId) {
        confirmView.showLoadingMessage(context.getString(R.string.raising_request));

        // AppUtils builds the claim map; the two payment IDs are added on top of it and replace
        // any entries under those keys.
        HashMap<String, Object> claimPayload = AppUtils.buildClaimPayload(request, invoiceForClaim);
        claimPayload.put("PaymentID", paymentId);
        claimPayload.put("PaymentProcessID", paymentProcessId);

        // This tag is matched by the identically spelled case in onSuccess, so changing either
        // spelling alone stops the result from being shown.
        compositeDisposable.add(ApiRequests.execute("raisRqeusteUnderClaim", this.dataSource.raiseRequestUnderClaim(claimPayload),
                schedulerProvider, this, compositeDisposable));

    }

    public void raiseNormalRequest(ConsumerServiceRequest consumerServiceRequest) {
        Logger.d("raiseNormalRequest called");
        confirmView.showLoadingMessage(context.getString(R.string.raising_request));
        compositeDisposable.add(ApiRequests.execute("raiseNormalRequest", this.dataSource.raiseNormalRequest(consumerServiceRequest),
                schedulerProvider, this, compositeDisposable));

    }

    @Override
    void raiseSelfCourierRequest(ConsumerServiceRequest request, String paymentId, String paymentProcessId) {
        Logger.d("raiseSelfCourierRequest called");
        confirmView.showLoadingMessage(context.getString(R.string.raising_request));
        // Unlike the other raise calls, the whole request object is nested under
        // ConsumerServiceRequest, next to three of its IDs copied to the top level.
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", request.getConsumerID());
        params.put("ConsumerProductID", request.getConsumerProductID());
        params.put("ServiceTypeID", request.getServiceTypeID());
        params.put("ConsumerServiceRequest", request);
        params.put("PaymentID", paymentId);
        params.put("PaymentProcessID", paymentProcessId);


        compositeDisposable.add(ApiRequests.execute("SelfCourierRequest", this.dataSource.raiseSelfCourierRequest(params),
                schedulerProvider, this, compositeDisposable));

    }

    @Override
    void getAdvancePay(ConsumerServiceRequest request, InvoiceForClaimArguments invoiceForClaim, ClaimApprovedArguments claimApprovalArguments) {

        // Nothing in this class hides this loading state for this call, because the Flowable below
        // is never executed through ApiRequests or added to compositeDisposable.
        confirmView.showLoading();
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("action", "update");

        // A null request leaves out all consumer and partner IDs rather than failing;
        // ConsumerServiceRequestID is sent only when positive, so a request with ID 0 omits the
        // key.
        if (request != null) {
            payload.put("ConsumerID", request.getConsumerID());
            payload.put("PartnerServiceLocationID", request.getPartnerServiceLocationID());
            payload.put("PartnerID", request.getPartnerID());
            payload.put("ConsumerProductID", request.getConsumerProductID());
            payload.put("ServiceTypeID", request.getServiceTypeID());
            if (request.getConsumerServiceRequestID() > 0) {
                payload.put("ConsumerServiceRequestID", request.getConsumerServiceRequestID());
            }
        }

        if (invoiceForClaim != null) {
            // Each claim field is given 0 as its SafeValue default, so all five keys are present
            // once invoiceForClaim is non-null.
            payload.put("PlanID", SafeValue.of(invoiceForClaim.getPlanID(), 0).get());
            payload.put("SoldPlanID", SafeValue.of(invoiceForClaim.getSoldPlanID(), 0).get());
            payload.put("DamageTypeID", SafeValue.of(invoiceForClaim.getDamageId(), 0).get());
            payload.put("SoldPlanCoverageID", SafeValue.of(invoiceForClaim.getSoldPlanCoverageID(), 0).get());
            payload.put("PlanCoverageID", SafeValue.of(invoiceForClaim.getPlanCoverageID(), 0).get());
        }

        // Values from the claim approval take precedence when set
        if (claimApprovalArguments != null) {
            // Example: invoice SoldPlanID 12 with approval SoldPlanID 0 keeps 12, while approval
            // SoldPlanID 30 replaces it with 30; only these three keys can be overridden.
            if (claimApprovalArguments.getSoldPlanID() > 0) {
                payload.put("SoldPlanID", claimApprovalArguments.getSoldPlanID());
            }

            if (claimApprovalArguments.getSoldPlanCoverageID() > 0) {
                payload.put("SoldPlanCoverageID", claimApprovalArguments.getSoldPlanCoverageID());
            }

            if (claimApprovalArguments.getPlanCoverageID() > 0) {
                payload.put("PlanCoverageID", claimApprovalArguments.getPlanCoverageID());

            }
        }
        payload.put("CountryID", AppConfigHelper.getCountryId());
        confirmView.showPayableAmount(dataSource.getAdvancePay(payload));

    }

    @Override
    void routeServiceRequest(ConsumerServiceRequest request, HashMap<String, Object> advancePayments, String paymentId, ConsumerPayableAmount consumerPayableAmount, Vendor vendor, String paymentProcessId) {
        // request must be non-null, since every field is read without a check; Description and
        // State are sent empty and Issues as an empty list.
        confirmView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("Lat", request.getLat());
        params.put("Lng", request.getLng());
        params.put("ConsumerID", request.getConsumerID());
        params.put("ConsumerProductID", request.getConsumerProductID());
        params.put("ServiceTypeID", request.getServiceTypeID());
        params.put("Description", "");
        params.put("ProductSubCategoryID", request.getProductSubCategoryID());
        params.put("PartnerServiceLocationID", request.getPartnerServiceLocationID());
        params.put("ScheduledDateTime", request.getScheduledDateTime());
        params.put("PartnerID", request.getPartnerID());
        params.put("BrandID", request.getBrandID());
        params.put("Landmark", request.getLandmark());
        params.put("State", "");
        params.put("Zipcode", request.getZipcode());
        params.put("AddressType", request.getAddressType());
        params.put("ScheduledToTime", request.getScheduledToTime());
        params.put("ScheduledFromTime", request.getScheduledFromTime());
        params.put("Issues", new ArrayList<HashMap<String, Object>>());
        params.put("PaymentID", paymentId);
        params.put("Address", request.getAddress());
        params.put("DeliveryMode", request.getDeliveryMode());
        params.put("PhoneCode", AppConfigHelper.getPhoneCode());
        params.put("sourcedevice", "android");
        if (vendor != null) {
            params.put("VendorName", vendor.getVendorName());
        }
        if (consumerPayableAmount != null) {
            params.put("PaymentProcessID", consumerPayableAmount.getPaymentId());
            params.put("Amount", consumerPayableAmount.getAmount());
        }
        // Runs after the block above, so the paymentProcessId argument always replaces the ID
        // taken from consumerPayableAmount, even when the argument is null.
        params.put("PaymentProcessID", paymentProcessId);


        // Falls back to whether a sold plan was passed along
        boolean isClaimRequest = advancePayments != null &&
                (boolean) SafeValue.of(
                        (Boolean) advancePayments.get("isClaimRequest"),
                        advancePayments.get("SoldPlan") != null).get();

        // Example: a map with "SoldPlan" set and no "isClaimRequest" entry yields true, an
        // explicit false entry is used as given, and a null map yields false.
        params.put("IsClaimRequest", isClaimRequest);

        if (advancePayments != null) {

            // Casts without a type check, so the "SoldPlan" and "Variant" entries must hold
            // SoldPlan and ProductVariant objects or a ClassCastException follows.
            SoldPlan selectedPlan = (SoldPlan) advancePayments.get("SoldPlan");

            if (selectedPlan != null) {
                params.put("SoldPlanID", selectedPlan.getSoldPlanID());
                params.put("PlanID", selectedPlan.getPlanID());
                params.put("PlanCode", selectedPlan.getPlan() != null ? selectedPlan.getPlan().getPlanCode() : null);
                // First coverage with status 1, if any
                Flowable<SoldPlanCoverage> flowableCoverage = Flowable.fromIterable(SafeValue.of(selectedPlan.getSoldPlanCoverage(), new ArrayList<SoldPlanCoverage>()).get())
                        .filter(soldPlanCoverage -> soldPlanCoverage.getStatus() == 1);

                // The Flowable is built from an in-memory list with no scheduler, so both blocking
                // calls finish at once; the list is walked once for isEmpty and again for
                // blockingFirst. Example: coverages with statuses 0, 1, 1 yield the second entry,
                // while statuses 0, 2 yield null and no coverage keys are sent.
                SoldPlanCoverage soldPlanCoverage = (boolean) flowableCoverage.isEmpty().blockingGet() ? null : flowableCoverage.blockingFirst();

                if (soldPlanCoverage != null) {
                    params.put("SoldPlanCoverageID", soldPlanCoverage.getSoldPlanCoverageID());
                    // CoverageTypeID prefers the nested CoverageType's ID, falls back to the
                    // PlanCoverage's own field, and stays null without a PlanCoverage; it is put
                    // into the map even when null.
                    Long coverageTypeID = null;
                    if (soldPlanCoverage.getPlanCoverage() != null) {
                        if (soldPlanCoverage.getPlanCoverage().getCoverageType() != null)
                            coverageTypeID = soldPlanCoverage.getPlanCoverage().getCoverageType().getCoverageTypeID();
                        else
                            coverageTypeID = soldPlanCoverage.getPlanCoverage().getCoverageTypeID();
                    }


                    params.put("CoverageTypeID", coverageTypeID);

                    // CoverageType, by contrast, defaults to an empty string and only takes a
                    // value from the nested CoverageType object.
                    String coverageType = "";

                    if (soldPlanCoverage.getPlanCoverage() != null) {
                        if (soldPlanCoverage.getPlanCoverage().getCoverageType() != null)
                            coverageType = soldPlanCoverage.getPlanCoverage().getCoverageType().getCoverageType();
                    }
                    params.put("CoverageType", coverageType);
                }
            }

            ProductVariant productVariant = (ProductVariant) advancePayments.get("Variant");

            // Variant keys are sent whether or not a sold plan or coverage was found.
            if (productVariant != null) {
                params.put("SKU", productVariant.getSku());
                params.put("shopifyProductID", productVariant.getMasterProductId());
                params.put("productVariantID", productVariant.getProductVariantId());

                if (selectedPlan != null) {
                    params.put("PlanID", selectedPlan.getPlanID());
                    params.put("PlanCode", selectedPlan.getPlan() != null ? selectedPlan.getPlan().getPlanCode() : null);
                }
            }
        }


        // Puts State again as an empty string, so the final map carries "" for it.
        params.put("State", "");

        // Sent only after every key is set; the result arrives in onSuccess under the
        // routeServiceRequest tag, handled like the raise calls.
        compositeDisposable.add(ApiRequests.execute("routeServiceRequest", dataSource.routeServiceRequest(params),
                schedulerProvider, this, compositeDisposable));
    }




    @Override
    void getAdvancePayForUpgrade(ProductVariant productVariant, SoldPlan selectedPlan, ConsumerServiceRequest request, boolean isDecisionMatrixEnable) {

        // Same shape as getAdvancePay but for an upgrade: no PartnerID and no claim fields, with
        // variant IDs instead.
        confirmView.showLoading();
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("action", "update");

        if (request != null) {
            payload.put("ConsumerID", request.getConsumerID());
            payload.put("PartnerServiceLocationID", request.getPartnerServiceLocationID());
            payload.put("ConsumerProductID", request.getConsumerProductID());
            payload.put("ServiceTypeID", request.getServiceTypeID());
        }

        if (productVariant != null) {
            payload.put("productVariantID", productVariant.getProductVariantId());
            payload.put("shopifyProductID", productVariant.getMasterProductId());
        }

        if(selectedPlan != null){
            // SafeValue receives the plan's PlanID, the nested Plan's PlanID (or 0 without a Plan)
            // as the alternative, and a test that flags 0.
            payload.put("PlanID", SafeValue.of(selectedPlan.getPlanID(),
                    selectedPlan.getPlan() != null ? selectedPlan.getPlan().getPlanID() : 0,
                    integer -> integer == 0).get());
        }

        payload.put("IsClaimRequest", isDecisionMatrixEnable);

        // Like getAdvancePay, the stream goes to the view without being executed or tracked here.
        confirmView.showPayableAmount(dataSource.getAdvancePay(payload));

    }


    /**
     * Shows no loading, and onSuccess has no case for this tag; both failure callbacks skip the
     * message for it too, so the user sees no result either way.
     */
    public void submitRequestDocs(ArrayList<AttachFile> attachFiles) {
        Logger.d("submitRequestDoc called");
        compositeDisposable.add(ApiRequests.execute("submitRequestDocs", this.dataSource.submitRequestDocs(attachFiles),
                schedulerProvider, this, compositeDisposable));

    }

    /**
     * The view's changes are nested under updateObj; the tag is updateConsumerProfile, which is
     * what onSuccess matches, not the method name.
     */
    public void updateConsumerEmail(int consumerId, HashMap<String, Object> object) {
        Logger.d("updateConsumerEmail called");
        confirmView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);
        params.put("updateObj", object);
        compositeDisposable.add(ApiRequests.execute("updateConsumerProfile", this.dataSource.updateConsumerProfile(params),
                schedulerProvider, this, compositeDisposable));
    }

    /**
     * Missing server values are written as empty strings, so a null email overwrites the stored
     * one; preferences are updated before the analytics helper and the view receive the profile.
     */
    private void handleConsumerUpdate(AlrelioResponse<Consumer> response) {
        if (response.getData() != null) {
            preferences.putString("ConsumerEmail", SafeValue.of(response.getData().getEmailID(), "").get());
            preferences.putString("ConsumerName", SafeValue.of(response.getData().getName(), "").get());
            preferences.putString("ConsumerAltMobile", SafeValue.of(response.getData().getAlternateMobileNo(), "").get());
            commonHelper.sendProfile(response.getData());
            confirmView.showConsumerProfile(response.getData());
        } else {
            confirmView.showMessage(context.getString(R.string.something_went_wrong), true);

        }
    }


    @Override
    void getValueOfDecisionMatrix(ConsumerServiceRequest request, InvoiceForClaimArguments invoiceForClaim, ClaimApprovedArguments claimApprovalArguments, ConsumerProduct product) {
        // The invoice path takes its flag locally with no server call or loading; the
        // claim-approval path needs request and product to be non-null, because both are read
        // without a check.
        if (invoiceForClaim != null) {
            confirmView.setDecisionMatrixEnabled(invoiceForClaim.isDecisionMatrixEnabled());
        } else if (claimApprovalArguments != null) {
            confirmView.showLoading();
            HashMap<String, Object> payload = new HashMap<>();
            payload.put("ConsumerServiceRequestID",request.getConsumerServiceRequestID());
            payload.put("ProductSubCategoryID",product.getProductSubCategoryID());
            payload.put("BrandID",product.getBrandID());
            payload.put("PlanCoverageID",claimApprovalArguments.getPlanCoverageID());
            payload.put("SoldPlanID",claimApprovalArguments.getSoldPlanID());
            compositeDisposable.add(ApiRequests.execute("getValueOfDecisionMatrix",
                    dataSource.getValueOfDecisionMatrix(payload),
                    schedulerProvider, this, compositeDisposable));
        }
    }

    @Override
    void getAdvanceDetail(ConsumerServiceRequest request, ClaimApprovedArguments claimApprovalArguments) {
        // Both arguments must be non-null; the payload carries only the coverage and request IDs.
        confirmView.showLoading();
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("SoldPlanCoverageID",claimApprovalArguments.getSoldPlanCoverageID());
        payload.put("ConsumerServiceRequestID",request.getConsumerServiceRequestID());
        compositeDisposable.add(ApiRequests.execute("getAdvanceDetail",
                dataSource.getAdvanceDetail(payload),
                schedulerProvider, this, compositeDisposable));
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        // confirmView comes from a final cast in the constructor, so it is null only when a null
        // view was passed.
        if (confirmView == null)
            return;
        // Tags without a case here, such as submitRequestDocs, are ignored and leave any loading
        // state as it is.
        switch (tag) {
            case "routeServiceRequest":
            case "raiseCarryInRequest":
            case "raiseUnderClaimRequest":
            case "raiseOnSiteRequest":
            case "raisePickupDropRequest":
            case "raiseNormalRequest":
            case "SelfCourierRequest":
            case "raisRqeusteUnderClaim":

                // All raise and route tags share one handling: the data is cast to
                // ConsumerServiceRequest and sent to both request callbacks, and null data shows
                // the server's message instead.
                if (response.getData() != null) {
                    ConsumerServiceRequest responseData =
                            (ConsumerServiceRequest) response.getData();
                    confirmView.hideLoading();
                    confirmView.showRequestDetails(responseData);
                    confirmView.showServiceRequest(responseData);

                } else {
                    confirmView.hideLoading();
                    confirmView.showMessage(response.getMsg(), true);
                }
                break;
            case "updateConsumerProfile":
                confirmView.hideLoading();
                // The cast is unchecked; handleConsumerUpdate itself shows an error when the data
                // is null.
                handleConsumerUpdate((AlrelioResponse<Consumer>) response);
                break;

            case "getAdvanceDetail":
                confirmView.hideLoading();
                if (response != null && response.getData() != null) {
                    AdvanceDetailResponse advance = (AdvanceDetailResponse) response.getData();
                    confirmView.showAdvanceDetail(advance);
                } else {
                    confirmView.showMessage(response.getMsg(), true);
                }
                break;

            case "getValueOfDecisionMatrix":
                confirmView.hideLoading();
                if (response.getData() != null) {
                    DecisionMatrix decisionMatrix = (DecisionMatrix) response.getData();
                    confirmView.setDecisionMatrixEnabled(decisionMatrix.getIsDecisionMatrixEnabled());
                } else {
                    confirmView.showMessage(response.getMsg(), true);
                }
                break;
        }
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        // Loading is hidden for every tag; only submitRequestDocs skips the message, and the
        // others show the server's msg text.
        if (confirmView != null) {
            confirmView.hideLoading();
            switch (tag) {
                case "submitRequestDocs":
                    break;

                default:
                    confirmView.showMessage(response.getMsg(), true);

            }

        }
    }

    @Override
    public void onError(String tag, Throwable throwable, HashMap<String, Object> params) {
        // The base class handles the error first; this class then hides loading and, lacking a
        // response, shows a fixed generic string instead of a server message.
        super.onError(tag, throwable, params);

        if (confirmView != null) {
            confirmView.hideLoading();
            switch (tag) {

                case "submitRequestDocs":
                    break;

                default:
                    confirmView.showMessage(context.getString(R.string.something_went_wrong), true);
            }
        }
    }
}
