/*
 * Sends plan activation requests for a consumer product, using either activation codes or voucher
 * codes, and passes the server's answer to the matching view callback. Both request methods build
 * a parameter map with the same optional fields, store the PlanDetail and plan id in fields, then
 * subscribe through ApiRequests under a tag that onSuccess, onFailure and onError switch on. The
 * plan detail and id are held in single fields, so a second request started before the first one
 * answers overwrites them, and the first answer is then reported with the newer values. Two
 * separate methods send analytics events for activation success and failure.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.insurance.models.ActivationCode;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

class PlanActivationPresenter extends PlanActivationContract2.PlanActivationPresenterBase {
    private final PlanActivationContract2.PlanActivationView planActivationView;
    /**
     * Set by each activation call and passed back to the view by every callback; null and 0 until
     * the first activation call.
     */
    private PlanDetail planDetail;
    private int planId;

    PlanActivationPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context, AnalyticsTracker commonHelper) {
        super(dataSource, schedulerProvider, view, context, commonHelper);
        planActivationView = (PlanActivationContract2.PlanActivationView) view;
    }

    /**
     * Both arguments must be non-null because their getters are called directly; both tracking
     * methods check this before calling.
     */
    private HashMap<String, Object> buildAnalyticsProperties(ConsumerProduct consumerProduct, PlanDetail planDetail, String dateOfPurchase) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("Plan Name", planDetail.getPlanDisplayName());
        properties.put("Category", consumerProduct.getProductSubcategoryName());
        properties.put("Brand", consumerProduct.getBrandName());
        properties.put("Product", consumerProduct.getConsumerProductName());
        properties.put("Cost", planDetail.getPlanPrice());
        properties.put("Date of Purchase", dateOfPurchase);

        return properties;
    }

    public void trackPlanActivated(ConsumerProduct consumerProduct, PlanDetail planDetail, String dateOfPurchase, int soldPlanId) {
        // If either object is null, no event is sent, so missing data never causes an exception
        // here.
        if (planDetail != null && consumerProduct != null) {
            HashMap<String, Object> properties = buildAnalyticsProperties(consumerProduct, planDetail, dateOfPurchase);
            // Success events add the sold plan id to the shared properties and go through
            // trackEvent, while failure events add a Reason and go through logEvent.
            properties.put("Sold Plan ID", soldPlanId);
            commonHelper.trackEvent(properties, "Plan Sales - Plan Activated", null);
        }
    }

    public void trackPlanActivationFailed(ConsumerProduct consumerProduct, PlanDetail planDetail, String dateOfPurchase, String reason) {
        if (planDetail != null && consumerProduct != null) {
            HashMap<String, Object> properties = buildAnalyticsProperties(consumerProduct, planDetail, dateOfPurchase);
            properties.put("Reason", reason);
            commonHelper.logEvent(properties, "Plan Sales - Plan Activated Failed");
        }
    }

    public void refreshProduct() {
        // Only shows the cached default device product again; no request is made.
        planActivationView.showConsumerProduct(AlrelioApp.getDefaultDeviceProduct());
    }

    public void activatePlans(int consumerId, int productId, String dateOfPurchase, ArrayList<ActivationCode> activationCodes, PlanDetail planDetail, int planId, double productPurchaseCost, boolean isFromClaim, int mirrorTestResult, boolean isFromNBDBActivation, String claimReferenceNumber, String partnerClaimUuid, String claimIban) {
        com.orhanobut.logger.Logger.d("activatePlans called");
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);
        params.put("ConsumerProductID", productId);
        // Status is always sent as 1 for this request.
        params.put("Status", 1);
        // The purchase date goes under one of two keys chosen by isFromNBDBActivation, so exactly
        // one of them is sent.
        params.put(isFromNBDBActivation ? "DateOfPurchaseOfVoucher" : "DateOfPurchase", dateOfPurchase);
        params.put("ActivationCodes", activationCodes);

        // A cost of exactly 0 is treated as absent and left out; any other value, including a
        // negative one, is sent.
        if (productPurchaseCost != 0) {
            params.put("ProductPurchaseCost", productPurchaseCost);
        }

        // Both mirror test fields are sent only when isFromClaim is true, and in that case
        // claimReferenceNumber is put in even if it is null.
        if (isFromClaim) {
            params.put("MirrorTestResult", mirrorTestResult);
            params.put("MirrorTestReferenceID", claimReferenceNumber);
        }
        // TextUtils.isEmpty returns true for both null and "", so either value leaves
        // DiagnosisUUID out; IBAN below follows the same rule.
        if (!TextUtils.isEmpty(partnerClaimUuid)) {
            params.put("DiagnosisUUID", partnerClaimUuid);
        }
        if (!TextUtils.isEmpty(claimIban)) {
            params.put("IBAN", claimIban);
        }

        // Stored before the request is subscribed, so any callback, including one delivered
        // immediately, sees this call's plan.
        this.planDetail = planDetail;
        this.planId = planId;
        compositeDisposable.add(ApiRequests.request("verifyAndActivatePlans", dataSource.verifyAndActivatePlan(params), schedulerProvider, this, compositeDisposable));
    }

    @Override
    void activateVoucherPlans(int consumerId, int productId, String dateOfPurchase, ArrayList<ActivationCode> activationCodes, PlanDetail planDetail, int planId, double productPurchaseCost, ArrayList<Integer> mirrorTestPlanIds, boolean _isFromClaim, int mirrorTestResult, boolean _isFromNBDBActivation, String claimReferenceNumber, String partnerClaimUuid, String claimIban) {
        // A null list skips the loop and is still sent as a null VoucherCodes value.
        if (activationCodes != null) {
            for (ActivationCode activationCode : activationCodes) {
                // setPlanArray is called on each code with mirrorTestPlanIds, which changes the
                // caller's ActivationCode objects before they are sent.
                activationCode.setPlanArray(mirrorTestPlanIds);
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);
        params.put("ConsumerProductID", productId);
        params.put("Status", 1);
        params.put(_isFromNBDBActivation ? "DateOfPurchaseOfVoucher" : "DateOfPurchase", dateOfPurchase);
        // Codes go under VoucherCodes here, while plain activation uses ActivationCodes; apart
        // from that, the parameters are built the same way as in activatePlans.
        params.put("VoucherCodes", activationCodes);
        if (productPurchaseCost != 0) {
            params.put("ProductPurchaseCost", productPurchaseCost);
        }
        if (_isFromClaim) {
            params.put("MirrorTestResult", mirrorTestResult);
            params.put("MirrorTestReferenceID", claimReferenceNumber);
        }
        if (!TextUtils.isEmpty(partnerClaimUuid)) {
            params.put("DiagnosisUUID", partnerClaimUuid);
        }
        if (!TextUtils.isEmpty(claimIban)) {
            params.put("IBAN", claimIban);
        }

        this.planDetail = planDetail;
        this.planId = planId;
        compositeDisposable.add(ApiRequests.request("verifyAndActivateVoucherPlans", dataSource.verifyAndActivateVoucherPlan(params), schedulerProvider, this, compositeDisposable));
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        // Any tag not listed here is ignored.
        switch (tag) {
            case "verifyAndActivatePlans":
                planActivationView.showPlansActivated(response, planDetail, planId);
                break;
            case "verifyAndActivateVoucherPlans":
                planActivationView.showVoucherPlansActivated(response, planDetail, planId);
                break;
        }
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        // Unlike onError, these failure branches do not hide loading or show the generic message;
        // the server response is passed to the view as it is.
        switch (tag) {
            case "verifyAndActivatePlans":
                planActivationView.showPlansFailed(response, planDetail, planId);
                break;
            case "verifyAndActivateVoucherPlans":
                planActivationView.showVoucherPlansFailed(response, planDetail, planId);
                break;
        }
    }

    @Override
    public void onError(String tag, Throwable e, HashMap<String, Object> params) {
        // After base handling, loading is hidden for every tag; for the two activation tags, a
        // generic message is shown and the view is sent back to the stored plan detail.
        super.onError(tag, e, params);
        planActivationView.hideLoading();
        switch (tag) {
            case "verifyAndActivatePlans":
            case "verifyAndActivateVoucherPlans":
                com.orhanobut.logger.Logger.d(e.getLocalizedMessage());
                com.orhanobut.logger.Logger.d(e.getMessage());
                planActivationView.showMessage(context.getString(R.string.something_went_wrong), true);
                planActivationView.showPlanDetail(planDetail, planId);
        }
    }
}
