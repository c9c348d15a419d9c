/*
 * Runs a plan purchase through a series of gates: invoice upload, then a crack-detection or
 * diagnosis test, then fetching the required payment parameters, then address entry or location
 * choice, and finally the payable-amount request. continuePurchase is the re-entry point. Each
 * step's callback (activity result 1001, or SDK onComplete with request code 3 or 7) stores its
 * outcome in a field and calls continuePurchase again, which passes gates whose fields are already
 * set. Network replies arrive through the AlrelioCallback methods, keyed by tag, and payable
 * amounts arrive through PaymentCallback. The enriched results go to the InsuranceResponseHandler.
 * The hosting activity must forward its activity results to handleActivityResult for codes 1001
 * and 1234, or the flow stops at those steps.
 */
package alrelio.android.consumer.insurance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.planPurchase.AddFullAddressDetailsActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationFragment;
import alrelio.android.consumer.payment.PaymentCallback;
import alrelio.android.consumer.payment.common.PaymentFlowController;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.util.PaymentUtilsKt;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.DateUtils2;
import alrelio.android.consumer.util.DiagnosisParameterFactory;
import alrelio.android.consumer.util.PlanUtils;
import alrelio.android.consumer.webservice.AlrelioCallback;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.mirrortestsdk.base.OnCompletionCallback;
import alrelio.consumer.mirrortestsdk.crackdetection.models.CrackDetectionParameters;

public class PlanPurchaseFlow implements PaymentCallback, AlrelioCallback, OnCompletionCallback {
    private final BaseActivity activity;
    private ConsumerProduct consumerProduct;
    private String purchaseDate = "";
    /**
     * Only passed through to the invoice upload intent.
     */
    private boolean withInvoice = false;
    private String productPurchaseCost;
    private PlanGroup planGroup;
    private HashMap<Integer, PlanDetail> selectedPlans;
    /**
     * Set once from PlanUtils.requiresInvoiceOfDevice. When true, continuePurchase demands an
     * invoice upload before any test or payment step.
     */
    private boolean isEligibleForTest;
    /**
     * Becomes true only when the upload activity returns RESULT_OK for request 1001. It is never
     * reset, so the upload gate is passed at most once per instance.
     */
    boolean invoiceUploaded = false;
    /**
     * An empty value means the crack-detection test has not succeeded yet, and continuePurchase
     * will launch it again. It is also sent with the payment-params and payable-amount requests
     * when present.
     */
    private String mirrorTestReferenceId;
    /**
     * An empty value means the diagnosis test has not succeeded yet. It is set from onComplete for
     * either test type.
     */
    private String diagnosisUuid;
    /**
     * Null until getRequiredPaymentParams succeeds. The location picker, the address activity and
     * resolveZipcode all read it afterwards.
     */
    private RequiredPaymentParams paymentParams;
    private PlanDetail planDetail;
    /**
     * Replaced on every requestPayableAmount call, so dispatchToPayableTask only reaches the most
     * recent controller.
     */
    private PaymentFlowController payableAmountTask;
    private final InsuranceResponseHandler handler;
    /**
     * -1 means no state has been chosen. submitPlanUpdate sends it only when it is positive, but
     * populatePayableAmountRequest always adds it.
     */
    private int stateCode = -1;
    /**
     * An empty value, together with stateCode -1, makes proceedWithPlanSelection open the location
     * picker.
     */
    private String zipcode = "";

    public PlanPurchaseFlow(ConsumerProduct consumerProduct, BaseActivity activity, InsuranceResponseHandler handler,
                            PlanGroup planGroup, PlanDetail planDetail) {
        this.consumerProduct = consumerProduct;
        this.activity = activity;
        this.planGroup = planGroup;
        this.planDetail = planDetail;
        this.handler = handler;
        this.isEligibleForTest = PlanUtils.requiresInvoiceOfDevice(planDetail);
    }

    public void setConsumerProduct(ConsumerProduct consumerProduct) {
        this.consumerProduct = consumerProduct;
    }

    public void setProductPurchaseCost(String productPurchaseCost) {
        this.productPurchaseCost = productPurchaseCost;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }


    public int getStateCode() {
        return stateCode;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setSelectedPlans(HashMap<Integer, PlanDetail> selectedPlans) {
        this.selectedPlans = selectedPlans;
    }

    public void setWithInvoice(boolean withInvoice) {
        this.withInvoice = withInvoice;
    }

    public void setMirrorTestReferenceId(String mirrorTestReferenceId) {
        this.mirrorTestReferenceId = mirrorTestReferenceId;
    }

    public void setDiagnosisUuid(String diagnosisUuid) {
        this.diagnosisUuid = diagnosisUuid;
    }

    /**
     * Gates are checked in a fixed order. For example, take a plan that needs an invoice and a
     * mirror test. The first call opens the upload screen. Result 1001 sets invoiceUploaded and
     * calls back here, and the empty mirrorTestReferenceId then starts crack detection.
     * onComplete(3) stores the reference and calls back again, and that call reaches
     * requestRequiredPaymentParams.
     */
    public void continuePurchase() {
        if (isEligibleForTest && !invoiceUploaded) {
            ArrayList<PlanDetail> planObject = new ArrayList<>();
            planObject.add(planDetail);
            // Request code 1001 is the one handleActivityResult matches to mark the invoice as
            // uploaded.
            activity.startActivityForResult(UploadInvoiceActivity.createPlanIntent(16, activity, consumerProduct, planObject, purchaseDate, withInvoice), 1001);
        } else {
            // The crack test is needed either for a single mirror-test plan that is not a
            // mirror-test diagnostic, or for any plan that requires a mirror test. In both cases
            // it is needed only while no reference has been recorded.
            if (((PlanUtils.isSingleMirrorTestDetail(planDetail) && !PlanUtils.isMirrorTestDiagnosticDetail(planDetail)) || PlanUtils.requiresMirrorTest(planDetail)) && TextUtils.isEmpty(mirrorTestReferenceId)) {
                startCrackDetectionTest();
            } else if (PlanUtils.isNonMirrorTestDiagnostic(planDetail) && TextUtils.isEmpty(diagnosisUuid)) {
                startDiagnosisTest();
            } else {
                requestRequiredPaymentParams();
            }
        }
    }

    private void startCrackDetectionTest() {

        CrackDetectionParameters parameters = DiagnosisParameterFactory.createCrackDetectionParameters(activity.userPreferences, activity);
        parameters.setShouldPushToDiagnosis(true);
        // The final argument 3 returns as requestCode in onComplete, which routes the result to
        // the crack-detection case. It also appears as requestType in sendAnalyticsEvent.
        AlrelioApp.getAlrelio(activity.getApplicationContext()).startAlrelioTestAssistant(activity, parameters, this, 3);
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    private void startDiagnosisTest() {

        // The test list comes from the plan's config. This assumes getPlanConfig is non-null for
        // plans that reach this branch.
        DiagnosisFeatureParameter parameter = DiagnosisParameterFactory.createFeatureParameter(activity.userPreferences,
                planDetail.getPlanConfig().getDiagnosticsTest(), true, false, activity, 0);
        parameter.setDiagnosisSource(0);
        AlrelioApp.getDiagnosisSdk(activity.getApplicationContext()).startDiagnosisAssistance(
                activity,
                1,
                parameter,
                null,
                this,
                7
        );

    }

    /**
     * Started without a result code, so this flow does not resume from here. The address screen
     * receives every value gathered so far, including the test identifiers.
     */
    private void openAddressDetails() {
        activity.startActivity(AddFullAddressDetailsActivity.newIntent(activity, paymentParams, planGroup,
                planDetail, consumerProduct, productPurchaseCost, mirrorTestReferenceId, diagnosisUuid, purchaseDate));
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);

    }

    /**
     * The progress shown here is hidden by whichever of onSuccess, onFailure, onError or
     * deleteSubscriberOnComplete runs. The tag passed to execute must match the case labels in
     * those callbacks.
     */
    public void requestRequiredPaymentParams() {
        populateProgress(this.activity.getString(R.string.processing), false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("CountryID", this.planDetail.getCountryID());
        if (!TextUtils.isEmpty(this.mirrorTestReferenceId)) {
            params.put("MirrorTestReferenceID", this.mirrorTestReferenceId);
        }
        ApiRequests.execute("getRequiredPaymentParams", this.activity.getActivityComponent().getDataSource()
                .getRequiredPaymentParams(params), this.activity.getActivityComponent().getSchedulers(), this, null);
    }

    /**
     * Request code 1234 is the one handleActivityResult treats as the return from payment.
     */
    public void submitPlanUpdate(ArrayList<PlanDetail> plans, int countryId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", activity.userPreferences.getConsumerID());
        params.put("PlanArray", plans);
        params.put("action", "update");
        params.put("Zipcode", zipcode);
        params.put("CountryID", countryId);
        if (stateCode > 0) {
            params.put("StateCode", stateCode);
        }
        populateProgress(activity.getString(R.string.processing), false);
        requestPayableAmount(params, 1234);
    }

    /**
     * The controller reports back through onPaymentAmount or onPaymentError, carrying the extras
     * it holds.
     */
    public void requestPayableAmount(HashMap<String, Object> params, int requestCode) {
        payableAmountTask = new PaymentFlowController(activity, requestCode, this);
        payableAmountTask.loadPayableAmount(
                activity.getActivityComponent().getDataSource().getPayableAmountForPlan(params)
        );
    }

    @Override
    public void onPaymentAmount(ConsumerPayableAmount result, HashMap<String, Object> extras) {
        populatePayableAmountRequest(result, extras);
    }

    @Override
    public void onPaymentError(String error, HashMap<String, Object> extras) {
        showMessage(error, true);
    }


    /**
     * Only the getRequiredPaymentParams tag is acted on. Custom group plans are handed to the
     * handler along with the request params, and all others continue to location or address
     * selection.
     */
    @Override
    public void onSuccess(String tag, AlrelioResponse response,
                          HashMap<String, Object> params) {
        hideProgress();
        switch (tag) {
            case "getRequiredPaymentParams":
                // The cast assumes the response data for this tag is a RequiredPaymentParams.
                paymentParams = (RequiredPaymentParams) response.getData();
                if (isCustomGroupPlan()) {
                    handler.restWorkHandle("custom_group_request", params);
                } else
                    proceedWithPlanSelection();
                break;
            default:
                break;

        }
    }

    /**
     * Adds plan, product and location details to the extras map in place, then passes it to the
     * handler under the getPayableAmountForPlan key. The first plan in planGroup takes precedence
     * over planDetail. Zero IDs are left out.
     */
    public void populatePayableAmountRequest(ConsumerPayableAmount response,
                                             HashMap<String, Object> extras) {
        int countryId = 0;
        int currencyId = 0;
        String currencyCode = "";
        String planName = "";
        if (planGroup != null && planGroup.getPlanObject().size() > 0) {
            // The plan header is preferred as the display name, and the plan name is used when the
            // header is null.
            planName = (planGroup.getPlanObject().get(0).getPlanHeader() != null) ? planGroup.getPlanObject().get(0).getPlanHeader() : planGroup.getPlanObject().get(0).getPlanName();
            countryId = planGroup.getPlanObject().get(0).getCountryID();
            currencyId = planGroup.getPlanObject().get(0).getCurrencyID();
            currencyCode = planGroup.getPlanObject().get(0).getCurrencyCode();
        } else if (this.planDetail != null) {
            countryId = planDetail.getCountryID();
            currencyId = planDetail.getCurrencyID();
            currencyCode = planDetail.getCurrencyCode();
        }
        if (countryId != 0) {
            extras.put("CountryID", countryId);
        }
        if (currencyId != 0) {
            extras.put("CurrencyID", currencyId);

        }
        // Only a three-letter code is sent. For example, "USD" is added and "US" is skipped.
        if (!TextUtils.isEmpty(currencyCode) && currencyCode.length() == 3) {
            extras.put("CurrencyCode", currencyCode);
        }
        extras.put("ConsumerID", consumerProduct.getConsumerID());
        extras.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        extras.put("planName", planName);
        extras.put("DateOfPurchase", this.purchaseDate);
        // The activation date is the current device time, not a value from the plan.
        extras.put("DateOfActivation", DateUtils2.formatCalendar(Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", activity));
        extras.put("ConsumerProduct", consumerProduct);
        extras.put("Status", 1);
        extras.put("planGroup", planGroup);
        extras.put("StateCode", stateCode);
        extras.put("Zipcode", zipcode);
        // Fills "currency" only when the caller left it empty. The cast assumes any existing value
        // is a String.
        if (TextUtils.isEmpty((String) extras.get("currency"))) {
            extras.put("currency", currencyCode);
        }
        extras.put("ProductPurchaseCost", productPurchaseCost);
        if (!TextUtils.isEmpty(mirrorTestReferenceId)) {
            extras.put("MirrorTestReferenceId", mirrorTestReferenceId);
        }
        if (!TextUtils.isEmpty(diagnosisUuid)) {
            extras.put("diagnosisUUID", diagnosisUuid);
        }
        handler.restWorkHandle("getPayableAmountForPlan", extras);
    }

    /**
     * Does nothing before the first requestPayableAmount call, because no controller exists yet.
     */
    public void dispatchToPayableTask(HashMap<String, Object> params) {
        if (payableAmountTask != null)
            payableAmountTask.updateExtras(params);
    }

    /**
     * The literal goes first, so a null group type simply returns false. planGroup itself must be
     * non-null.
     */
    private boolean isCustomGroupPlan() {
        return "Custom".equalsIgnoreCase(planGroup.getGroupPlanType());
    }

    /**
     * Plans with an address field go to the address screen. Otherwise a location must be known
     * first. setLocationAndProceed stores a chosen location and re-enters here.
     */
    public void proceedWithPlanSelection() {
        // Guards against starting screens or fragments after the activity has begun finishing.
        if (activity.isFinishing()) return;

        if (PlanUtils.hasAddressField(planDetail)) {
            openAddressDetails();
        } else {
            // The picker opens only when both state and zipcode are unset. Either one alone is
            // enough to continue.
            if (stateCode == -1 && zipcode.isEmpty()) {
                SelectLocationFragment locationFragment = new SelectLocationFragment();
                locationFragment.setPaymentParams(paymentParams);
                locationFragment.setLocationType(planDetail.getCountryID());
                locationFragment.showIfAllowed(activity.getSupportFragmentManager(), "select location");
            } else {
                HashMap<String, Object> params = new HashMap<>();

                if (!isCustomGroupPlan()) {
                    if (selectedPlans.size() == 0) {
                        showMessage(activity.getString(R.string.please_select_plan_proceed), true);
                    } else {

                        ArrayList<PlanDetail> plans = new ArrayList<>(selectedPlans.values());
                        // The handler receives the live values view of selectedPlans, while
                        // submitPlanUpdate gets a copied list.
                        params.put("selected_plans", selectedPlans.values());
                        submitPlanUpdate(plans, planDetail.getCountryID());
                    }
                }
                // the flow for payment param is decided by the condition (isCustomGroupPlan())
                handler.restWorkHandle("getRequiredPaymentParams", params);

            }
        }
    }


    /**
     * Apart from hiding progress, failures for other tags are silent.
     */
    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        hideProgress();
        switch (tag) {
            case "getRequiredPaymentParams":
                showMessage(activity.getString(R.string.something_went_wrong), true);
                break;
        }
    }

    @Override
    public void onError(String tag, Throwable error, HashMap<String, Object> params) {
        hideProgress();
        switch (tag) {
            case "getRequiredPaymentParams":
            case "checkEligibility":
                showMessage(activity.getString(R.string.something_went_wrong), true);
                break;
        }
    }

    @Override
    public void onSessionExpired() {
        // Navigation happens only when the activity is a BaseView2 and is not finishing. Otherwise
        // the expiry is ignored.
        if (activity != null && !activity.isFinishing() && activity instanceof BaseView2)
            ((BaseView2) activity).navigateToLogin();
    }

    @Override
    public void deleteSubscriberOnComplete(String tag, io.reactivex.disposables.Disposable subscriber) {
        hideProgress();
    }

    private void populateProgress(String message, boolean cancellable) {
        if (activity != null)
            activity.showProgress(message, cancellable);
    }

    private void hideProgress() {
        if (activity != null)
            activity.hideProgress();
    }

    /**
     * Null or empty messages are dropped, so a payment failure with no reason shows nothing.
     */
    public void showMessage(String message, boolean error) {
        if (!TextUtils.isEmpty(message)) activity.showToast(message, Toast.LENGTH_SHORT, error);
    }

    /**
     * Stores the chosen location, then re-runs plan selection, which now skips the picker.
     */
    public void setLocationAndProceed(int stateCode, String zipcode) {
        this.stateCode = stateCode;
        this.zipcode = zipcode;
        proceedWithPlanSelection();
    }

    /**
     * The caller's mAnalyticsObject is passed as a separate argument to trackEventWithProperties,
     * alongside the plan and product properties built here.
     */
    public void trackPurchaseReviewed(HashMap<String, String> mAnalyticsObject, String state) {
        HashMap<String, Object> analyticsObject = new HashMap<>();

        analyticsObject.put(
                "Plan Name",
                planDetail.getPlanDisplayName()
        );

        analyticsObject.put(
                "Plan Type",
                planDetail.getPlanType()
        );

        analyticsObject.put(
                "Plan Price",
                planDetail.getPlanPrice()
        );

        analyticsObject.put(
                "Plan Validity", planDetail.getPlanValidity()
        );

        analyticsObject.put(
                "Brand",
                consumerProduct.getBrandName()
        );

        analyticsObject.put(
                "IMEI",
                consumerProduct.getProductUniqueID()
        );

        analyticsObject.put(
                "State/Zip",
                state
        );

        activity.analytics.trackEventWithProperties(analyticsObject, "Plan Sales - Purchase Reviewed", mAnalyticsObject);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results are ignored. A cancelled invoice upload therefore leaves invoiceUploaded
        // false, and the next continuePurchase reopens the upload screen.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1234:
                    // PaymentUtilsKt decides from the returned intent which of the two callbacks
                    // runs.
                    PaymentUtilsKt.onPaymentStatusCheck(data, () -> {
                        handlePaymentSuccess(data);
                    }, () -> {
                        handlePaymentFailure(data);
                    });
                    break;
                case 1001:
                    invoiceUploaded = true;
                    continuePurchase();
                    break;
            }
        }
    }

    private void handlePaymentSuccess(Intent data) {
        // The raw cast assumes the payment screen put a HashMap under "hashmap_extra".
        PlanUtils.navigateAfterPurchase((HashMap) data.getSerializableExtra("hashmap_extra"), activity);
    }

    private void handlePaymentFailure(Intent data) {
        showMessage(data.getStringExtra("payment_failure_reason"), true);
    }

    /**
     * Prefers the stored zipcode. Otherwise, when a state is chosen, it returns that state's name
     * from paymentParams, and it returns an empty string when neither is set. For example, zipcode
     * "" with stateCode 5 gives the name PlanUtils resolves for code 5.
     */
    public String resolveZipcode() {
        String zipcode = "";

        if (!TextUtils.isEmpty(this.zipcode)) {
            zipcode = this.zipcode;
        } else {
            if (stateCode != -1) {
                zipcode = PlanUtils.getStateName(paymentParams, stateCode);
            }
        }

        return zipcode;
    }

    @Override
    public void onComplete(int status, String diagnosisUUID, String mirrorTestReferenceID,
                           HashMap<String, Object> transactionDetails, Bundle responseBundle,
                           int requestCode) {
        // Both cases store both identifiers on success, but they test different ones: code 7
        // requires a diagnosis UUID and code 3 requires a mirror reference. Any other request code
        // is ignored.
        switch (requestCode) {
            case 7:
                if (status == 200 && !TextUtils.isEmpty(diagnosisUUID)) {
                    diagnosisUuid = diagnosisUUID;
                    mirrorTestReferenceId = mirrorTestReferenceID;
                    continuePurchase();
                } else {
                    // On failure the flow stops after the bottom sheet. Nothing continues until
                    // continuePurchase is called again, which relaunches the test because its
                    // identifier is still empty.
                    AppUtils.showBottomSheetMessage(
                            activity.bottomSheetDialog,
                            activity,
                            activity.getString(R.string.functional_test_failed),
                            false,
                            activity.getString(R.string.okay),
                            null,
                            true
                    );
                }
                break;
            case 3:
                if (status == 200 && !TextUtils.isEmpty(mirrorTestReferenceID)) {
                    diagnosisUuid = diagnosisUUID;
                    mirrorTestReferenceId = mirrorTestReferenceID;
                    continuePurchase();
                } else {
                    AppUtils.showBottomSheetMessage(
                            activity.bottomSheetDialog,
                            activity,
                            activity.getString(R.string.functional_test_failed),
                            false,
                            activity.getString(R.string.okay),
                            null,
                            true
                    );
                }
                break;
        }
    }

    @Override
    public void onAccessTokenExpired(int status) {
        activity.navigateToLogin();
    }

    /**
     * Mutates the caller's map. Events from request types 3 and 7, the two test launches in this
     * class, are tagged with a Plan Purchase origin. Every tracked event gets product properties
     * added.
     */
    @Override
    public void sendAnalyticsEvent(boolean showAnalytics, String eventName,
                                   HashMap<String, Object> analyticsObject, int requestType) {
        if (!showAnalytics) return;

        if (analyticsObject != null && !TextUtils.isEmpty(eventName)) {
            switch (requestType) {
                case 3:
                case 7:
                    analyticsObject.put("origin", "Plan Purchase");
                    break;
            }
            AnalyticsTracker.addProductProperties(analyticsObject, consumerProduct);
            activity.analytics.trackEvent(eventName, analyticsObject);
        }
    }
}
