/*
 * Runs a plan activation or purchase for one consumer product: it decides which screen, test or
 * request comes next, calls the backend, and routes each reply into the next step.
 * handleActivationRequest and proceedToNextStep pick among screens, the crack-detection and
 * diagnosis SDKs, eligibility checks, sold-plan creation and code activation, using flags computed
 * once from the plan groups. The presenter is the callback for REST requests, SDK runs and
 * payment, so each result comes back through onSuccess, onFailure, onError, onComplete or
 * onPaymentAmount, keyed by a request tag or request code. Values gathered along the way, such as
 * the mirror test reference, diagnosis UUID, IBAN, location, sold plan and payment params, live in
 * fields that later steps read. Payment starts in startPayment and ends in onActivityResult under
 * request code 1237.
 */
package alrelio.android.consumer.insurance;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.common.bottomSheet.model.BottomSheetData;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.insurance.models.ActivationCode;
import alrelio.android.consumer.insurance.models.CreatePlan;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PlanPriceModel;
import alrelio.android.consumer.insurance.models.PurchaseEligibility;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.insurance.models.State;
import alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivity;
import alrelio.android.consumer.insurance.planActivation.IBanNumberActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivatedActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivationActivity;
import alrelio.android.consumer.insurance.planActivation.ScanActivationCodeActivity;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationFragment;
import alrelio.android.consumer.payment.PaymentCallback;
import alrelio.android.consumer.payment.common.PaymentFlowController;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.util.PaymentUtilsKt;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.DateUtils2;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.util.DiagnosisParameterFactory;
import alrelio.android.consumer.util.PlanUtils;
import alrelio.android.consumer.util.UiHelpersKt;
import alrelio.android.consumer.util.ValueOrDefault;
import alrelio.android.consumer.util.dialog.ActionBottomSheet;
import alrelio.android.consumer.webservice.AlrelioCallback;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.mirrortestsdk.base.OnCompletionCallback;
import alrelio.consumer.mirrortestsdk.crackdetection.models.CrackDetectionParameters;

/**
 * Implements three callback interfaces so that one instance receives REST results, diagnosis and
 * mirror test SDK completions, and payment amounts; all UI work goes through the held activity.
 */
public class PlanActivationPresenter implements PaymentCallback, AlrelioCallback, OnCompletionCallback {

    /**
     * Host screen used for every dialog, navigation, preference and data-source access; it is
     * never reassigned.
     */
    private final BaseActivity activity;
    /**
     * Many paths read the first plan of the first group directly, so this list must hold at least
     * one group with at least one plan, or those paths throw.
     */
    private final ArrayList<PlanGroup> planGroups;
    private ConsumerProduct consumerProduct;
    /**
     * Receives restWorkHandle events keyed by step name ("ask_device_additional_detail",
     * "createSoldPlan", "checkEligibility"), together with the userData map of that step.
     */
    public InsuranceResponseHandler listener;
    /**
     * Created only in startPayment, and read by fillPaymentDetails; a payment amount that arrives
     * before startPayment has no controller to update.
     */
    private PaymentFlowController paymentFlow;
    /**
     * Cached by showLocationOrPayment so that onStateSelected and a later openPlanActivation can
     * resume payment without fetching the params again.
     */
    private RequiredPaymentParams requiredPaymentParams;
    /**
     * The sold plan awaiting payment; fillPaymentDetails reads its first eligible plan, so it must
     * be set before a payment amount arrives.
     */
    private SoldPlan soldPlan;
    /**
     * A state code of -1 together with an empty zip code means no location has been chosen yet,
     * which is the only case where the location picker opens.
     */
    private int stateCode = -1;
    private String zipCode = "";
    /**
     * Each flag holds the result of the PlanUtils helper named beside it in the constructor, so
     * read that helper rather than the field name. They are computed once and do not change if the
     * groups or the product change later.
     */
    boolean isFirstGroupActive;
    boolean hasActivatedPlan;
    boolean hasVoucherCode;
    boolean requiresMirrorTest;
    boolean isPlanDetailSelectable;
    boolean requiresIban;
    boolean requiresPurchaseDate;
    boolean isDiagnosisSkipped;
    /**
     * Purchase date sent with eligibility, creation and activation requests; set by the
     * constructor or by setDateOfPurchase.
     */
    private String dateOfPurchase;
    private double productPurchaseCost;
    /**
     * The reference and UUID stay empty until a setter or onComplete fills them, and
     * proceedToNextStep treats an empty value as a test that still has to run.
     */
    private String mirrorTestReferenceId = "";
    private String diagnosisUuid = "";
    /**
     * Null until setReferenceId is called; it is only forwarded to the IBAN and plan activation
     * screens.
     */
    private String referenceId;
    private String ibanNumber = "";
    /**
     * openActivationScreen overwrites this with 0 or 1. A value of 11 sends openPlanActivation to
     * PlanActivationActivity, and a value of 1 makes a successful verifyAndActivatePlans reply
     * open the purchase-success screen.
     */
    private int flowType;

    /**
     * Sent as MirrorTestResult whenever a mirror test reference is stored; nothing in this class
     * changes it from 1.
     */
    private int mirrorTestResult = 1;

    /**
     * Stores the inputs and evaluates eight PlanUtils helpers against planGroups once, so the
     * flags reflect the groups as they are at construction time.
     */
    public PlanActivationPresenter(ConsumerProduct consumerProduct, BaseActivity activity, ArrayList<PlanGroup> planGroups, String dateOfPurchase, double productPurchaseCost, int flowType, InsuranceResponseHandler listener) {
        this.consumerProduct = consumerProduct;
        this.activity = activity;
        this.planGroups = planGroups;
        this.isFirstGroupActive = PlanUtils.hasRequiresDateOfPurchaseGroup(planGroups);
        this.hasActivatedPlan = PlanUtils.hasInvoiceRequiredDetail(planGroups);
        this.hasVoucherCode = PlanUtils.hasRequiresProductPurchaseCost(planGroups);
        this.requiresMirrorTest = PlanUtils.hasRequiresMirrorTest(planGroups);
        this.isPlanDetailSelectable = PlanUtils.hasAllowPlanCreation(planGroups);
        this.requiresIban = PlanUtils.hasIbanFieldGroup(planGroups);
        this.requiresPurchaseDate = PlanUtils.hasSkipEligibilityCheckGroup(planGroups);
        this.isDiagnosisSkipped = PlanUtils.hasRequiresSoldPlanDop(planGroups);
        this.dateOfPurchase = dateOfPurchase;
        this.productPurchaseCost = productPurchaseCost;
        this.flowType = flowType;
        this.listener = listener;
    }

    /**
     * Replaces the product that later requests use; the flags derived in the constructor are not
     * recomputed.
     */
    public void setConsumerProduct(ConsumerProduct consumerProduct) {
        this.consumerProduct = consumerProduct;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setProductPurchaseCost(double productPurchaseCost) {
        this.productPurchaseCost = productPurchaseCost;
    }

    public void setDateOfPurchase(String dateOfPurchase) {
        this.dateOfPurchase = dateOfPurchase;
    }

    public void setMirrorTestReferenceId(String mirrorTestReferenceId) {
        this.mirrorTestReferenceId = mirrorTestReferenceId;
    }

    public void setDiagnosisUuid(String diagnosisUuid) {
        this.diagnosisUuid = diagnosisUuid;
    }

    public void setIbanNumber(String ibanNumber) {
        this.ibanNumber = ibanNumber;
    }


    /**
     * Resets the mirror test reference and diagnosis UUID, so the next proceedToNextStep runs
     * crack detection or diagnosis again if the plans call for them.
     */
    public void clearVoucherCodes() {
        mirrorTestReferenceId = "";
        diagnosisUuid = "";
    }


    /**
     * When isYesOpt is false, the scan-code screen opens through flow 0. When it is true, only the
     * first plan detail across all groups decides: account creation forces flow 1 and a required
     * activation code forces flow 0. Otherwise, if plan creation is allowed, the method creates a
     * plan directly, advances the flow or asks for the purchase date. With no plan config, or when
     * creation is not allowed, it falls back to flow 1.
     */
    public void handleActivationRequest(boolean isYesOpt) {
        if (isYesOpt) {
            // Index 0 is read unconditionally, so an empty list of plan details throws here.
            List<PlanDetail> planDetails = PlanUtils.getAllPlanDetails(planGroups);
            if (planDetails.get(0).getPlanConfig() != null) {
                if (planDetails.get(0).getPlanConfig().isRequiresAccountCreation()) {
                    openActivationScreen(1);
                    return;
                } else if (planDetails.get(0).getPlanConfig().getRequiresActivationCode()) {
                    openActivationScreen(0);
                    return;
                }

                if (isPlanDetailSelectable) {
                    // Example: hasVoucherCode and hasActivatedPlan false, requiresPurchaseDate
                    // true and AppUtils2.hasPurchaseDate() true, so the complimentary detail is
                    // created at once for the app's default device product, using the consumer
                    // product's own date.
                    if (!hasVoucherCode && !hasActivatedPlan && requiresPurchaseDate && AppUtils2.hasPurchaseDate()) {
                        createSoldPlan(AlrelioApp.getDefaultDeviceProduct(), PlanUtils.getComplimentaryAllowedDetail(planDetails), consumerProduct.getDateOfPurchase());
                    } else {
                        // Same four-flag test as in openActivationScreen; the purchase-date screen
                        // is skipped only when all four flags are false.
                        if (!isFirstGroupActive && !isDiagnosisSkipped && !hasVoucherCode && !hasActivatedPlan) {
                            proceedToNextStep();
                        } else {
                            openDevicePurchaseDate("Buy a Plan");
                        }
                    }
                    // The return keeps the flow from falling through to openActivationScreen(1)
                    // below.
                    return;
                }
            }
            openActivationScreen(1);
        } else {
            openActivationScreen(0);
        }
    }

    /**
     * The flow type is recorded before the null check, so later screens and reply handling see it
     * even when no product is set and nothing opens.
     */
    private void openActivationScreen(int flowTypeActivate) {
        this.flowType = flowTypeActivate;

        if (consumerProduct == null) return;

        // Flow 1 verifies and activates directly with the product's own date when no gating flag
        // is set, and otherwise asks for the purchase date first; any other value opens the scan
        // screen.
        if (flowTypeActivate == 1) {
            if (!isFirstGroupActive && !isDiagnosisSkipped && !hasVoucherCode && !hasActivatedPlan) {
                verifyAndActivatePlans(activity.userPreferences.getConsumerId(), consumerProduct, consumerProduct.getDateOfPurchase(), planGroups, 0.0);
            } else {
                openDevicePurchaseDate("Activate a Plan");
            }
        } else {
            openScanActivationCode("Buy a Plan");
        }
    }

    /**
     * Runs the next pending step of the activation flow.
     */
    public void proceedToNextStep() {
        // Steps are tried in a fixed order, and only the first whose condition holds runs: crack
        // detection, diagnosis, plan creation or eligibility, IBAN entry, then activation. Every
        // SDK completion and most replies call this method again, so each value stored along the
        // way moves the flow forward by exactly one step.
        if (requiresMirrorTest && TextUtils.isEmpty(mirrorTestReferenceId) && !PlanUtils.hasMirrorTestDiagnostic(planGroups)) {
            startCrackDetection();
        } else if (PlanUtils.hasSingleMirrorTestDiagnostic(planGroups) && TextUtils.isEmpty(mirrorTestReferenceId)) {
            startCrackDetection();
        } else if (PlanUtils.hasNonMirrorTestDiagnostic(planGroups) && TextUtils.isEmpty(diagnosisUuid)) {
            startDiagnosis(PlanUtils.getDiagnosticsDetail(planGroups).getPlanConfig().getDiagnosticsTest());
        } else if (isPlanDetailSelectable) {
            PlanDetail planDetail = PlanUtils.getNonComplimentaryCreatableDetail(planGroups);
            if (planDetail != null) {
                // Plans marked to skip the check are created at once. Others are checked with
                // isCreateNewPlan true, so an allowed result creates the sold plan in
                // handlePurchaseEligibility.
                if (planDetail.getPlanConfig().isSkipEligibilityCheck()) {
                    createSoldPlan(consumerProduct, PlanUtils.getNonComplimentaryCreatableDetail(planGroups), dateOfPurchase);
                } else {
                    checkEligibility(PlanUtils.getNonComplimentaryCreatableDetail(planGroups), dateOfPurchase, true, false, 0);
                }
            }
        } else if (requiresIban && TextUtils.isEmpty(ibanNumber)) {
            openIBanActivation(dateOfPurchase, productPurchaseCost);
        } else {
            openPlanActivation(dateOfPurchase, productPurchaseCost);
        }
    }

    /**
     * True only for flow 11 with a non-null product that reports hasDopExists while
     * hasActivatedPlan is false; the result is passed to PlanActivationActivity.
     */
    private boolean isDopFlow() {
        return ((flowType == 11) && (consumerProduct != null && consumerProduct.hasDopExists() && !hasActivatedPlan));
    }

    /**
     * A product without a unique ID is rejected; callers then ask the listener for device details
     * instead of sending a request.
     */
    private boolean isValidProduct(ConsumerProduct consumerProduct) {
        return consumerProduct != null && !TextUtils.isEmpty(consumerProduct.getProductUniqueID());
    }

    /**
     * The plan groups and the current flowType go to the scan screen, and origin is passed through
     * as a label.
     */
    private void openScanActivationCode(String origin) {
        activity.startActivity(ScanActivationCodeActivity.createIntent(activity, planGroups, flowType, origin));
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Opens the purchase-date screen with the same extras as the scan screen.
     */
    private void openDevicePurchaseDate(String origin) {
        activity.startActivity(DevicePurchaseDateActivity.newIntent(activity, planGroups, flowType, origin));
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * The presenter is passed as the completion callback, so the SDK result returns to onComplete
     * under request code 3 and resumes the flow from there.
     */
    public void startCrackDetection() {
        CrackDetectionParameters parameters = DiagnosisParameterFactory.createCrackDetectionParameters(activity.userPreferences, activity);
        parameters.setShouldPushToDiagnosis(true);
        // request code 3: crack detection
        AlrelioApp.getAlrelio(activity.getApplicationContext()).startAlrelioTestAssistant(activity, parameters, this, 3);
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Hands the IBAN screen every value collected so far, including the mirror test reference and
     * diagnosis UUID.
     */
    private void openIBanActivation(String dateOfPurchase, double productPurchaseCost) {
        Intent intent = IBanNumberActivity.createIntent(activity, consumerProduct, planGroups, dateOfPurchase, productPurchaseCost, flowType, referenceId, mirrorTestReferenceId, diagnosisUuid);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Flow 11 hands off to PlanActivationActivity. Any other flow activates here: a cached payment
     * context resumes payment instead of activating again. Otherwise one ActivationCode is built
     * from the first plan of the first group, along with the IDs of groups that share its plan
     * type, and the plan config chooses between voucher validation and plain code activation.
     */
    private void openPlanActivation(String dateOfPurchase, double productPurchaseCost) {
        if (flowType == 11) {
            activity.startActivity(PlanActivationActivity.createIntent(activity, consumerProduct, planGroups, dateOfPurchase, productPurchaseCost, isDopFlow(), flowType, referenceId, mirrorTestReferenceId, diagnosisUuid, ibanNumber));
            activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);

        } else {
            // Both values are set only after a getRequiredPaymentParams reply, so a later pass
            // through this method goes straight back to location or payment.
            if (requiredPaymentParams != null && soldPlan != null) {
                showLocationOrPayment(requiredPaymentParams, soldPlan);
                return;
            }

            PlanDetail plan = planGroups.get(0).getPlanObject().get(0);
            ArrayList<ActivationCode> activationCodes = new ArrayList<>();
            // Only the first plan's activation code is sent; the other plans of that type appear
            // only through the group-ID list.
            activationCodes.add(new ActivationCode(plan.getPlanActivationCode(), PlanUtils.getGroupIdsByPlanType(planGroups, plan.getPlanType())));

            // The mirror test flag sent to either request depends on whether a reference is
            // stored, not on requiresMirrorTest.
            if (plan.getPlanConfig() != null && plan.getPlanConfig().isRequiresVoucherValidation()) {
                /* Activation with Voucher/Activation code */
                verifyAndActivateVoucherPlans(activity.userPreferences.getConsumerId(), consumerProduct.getConsumerProductID(), dateOfPurchase, activationCodes, productPurchaseCost, new ArrayList<>(PlanUtils.getPlanIds(planGroups)), !TextUtils.isEmpty(mirrorTestReferenceId), mirrorTestResult, isDiagnosisSkipped, mirrorTestReferenceId, diagnosisUuid, ibanNumber);
            } else {
                /* Activation with Activation code */
                activateCodePlans(activity.userPreferences.getConsumerId(), consumerProduct.getConsumerProductID(), dateOfPurchase, activationCodes, productPurchaseCost, !TextUtils.isEmpty(mirrorTestReferenceId), mirrorTestResult, isDiagnosisSkipped, mirrorTestReferenceId, diagnosisUuid, ibanNumber);
            }
        }
    }

    /**
     * Diagnosis source 0 is set on the parameters. The result comes back to onComplete, where
     * anything other than a 200 with a UUID shows the diagnosis-failed sheet.
     */
    private void startDiagnosis(ArrayList<String> diagnosticsList) {
        DiagnosisFeatureParameter diagnosisParams = DiagnosisParameterFactory.createFeatureParameter(activity.userPreferences, diagnosticsList, true,
                false, activity, 0);
        diagnosisParams.setDiagnosisSource(0);

        // request code 8: diagnosis
        AlrelioApp.getDiagnosisSdk(activity.getApplicationContext()).startDiagnosisAssistance(activity,
                1, diagnosisParams, null, this, 8);
    }


    /**
     * Only the payment request code is handled, and PaymentUtilsKt inspects the result intent and
     * runs one of the two lambdas. The presenter is not an activity, so the host must forward its
     * results here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1237: payment request code
        if (requestCode == 1237) {
            PaymentUtilsKt.onPaymentStatusCheck(data,
                    () -> {
                        handlePaymentSuccess(data);
                    },
                    () -> {
                        handlePaymentFailure(data);
                    });
        }
    }

    private void handlePaymentSuccess(Intent intent) {
        // The purchase data comes back under hashmap_extra, and PlanUtils picks the next screen
        // from it.
        HashMap<String, Object> extras = (HashMap<String, Object>) intent.getSerializableExtra("hashmap_extra");
        PlanUtils.navigateAfterPurchase(extras, activity);
    }

    private void handlePaymentFailure(Intent intent) {
        // The failure reason is read from the result intent and shown as an error message.
        String errorMessage = intent.getStringExtra("payment_failure_reason");
        showMessage(errorMessage, true);
    }

    /**
     * Shows a non-cancelable sheet whose primary action finishes the host activity, which ends the
     * flow; the secondary action does nothing.
     */
    private void showDiagnosisFailedDialog() {
        BottomSheetData data = new BottomSheetData();
        data.setTitle(activity.getString(R.string.Header_diagnosis_failed));
        data.setSubtitle(activity.getString(R.string.functional_test_failed));
        data.setSummary(activity.getString(R.string.diagnosis_okay));
        data.setIndex(R.drawable.warning);

        Dialog dialog = AppUtils.createConfiguredBottomSheet(activity, null, data, false, true, new ActionBottomSheet.ActionCallback() {
            @Override
            public void onPrimaryAction(Object payload) {
                activity.finish();
            }

            @Override
            public void onSecondaryAction(Object payload) {

            }
        });

        dialog.show();
        dialog.setCancelable(false);
    }


    /**
     * Builds the purchase params with PlanUtils, then adds updateDeviceDetails and the identifiers
     * read from DeviceIdentifier, which replace any value already stored under those keys.
     * userData carries the plan detail, product, date and product ID to handleCreatePlanResponse,
     * and the request is sent with the createSoldPlan tag.
     */
    public void createSoldPlan(ConsumerProduct consumerProduct, PlanDetail planDetail, String dateOfPurchase) {

        if (!isValidProduct(consumerProduct)) {
            // The listener is asked for more device details and no request is sent.
            listener.restWorkHandle("ask_device_additional_detail", null);
            return;
        }

        showProgress(activity.getString(R.string.processing), false);

        HashMap<String, Object> params = PlanUtils.buildPurchaseParams(consumerProduct, planDetail, dateOfPurchase, activity.userPreferences, activity);
        HashMap<String, Object> userData = new HashMap<>();
        userData.put("planDetail", planDetail);
        userData.put("ConsumerProduct", consumerProduct);
        if (params == null) {
            return;
        }
        params.put("updateDeviceDetails", true);
        userData.put("DateOfPurchase", dateOfPurchase);
        userData.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        DeviceIdentifier deviceIdentifier = DeviceIdentifier.getInstance(activity);
        params.put("ProductUniqueID", deviceIdentifier.getImei());
        params.put("DownloadedDeviceUniqueKey", deviceIdentifier.getSerial());
        params.put("AlternateUniqueKey", deviceIdentifier.getAlternateImei());
        ApiRequests.request("createSoldPlan", activity.getActivityComponent().getDataSource().createSoldPlan(params), activity.getActivityComponent().getSchedulers(), this, userData);
    }

    /**
     * Sends the plan ID, the purchase date cut down to yyyy-MM-dd, the device identifiers and the
     * consumer ID, plus the product's specs and catalog IDs when a product is set; the cost is
     * added only when positive. The two booleans travel in userData and decide in
     * handlePurchaseEligibility whether an allowed result creates a sold plan, proceeds, or only
     * reports.
     */
    public void checkEligibility(PlanDetail planDetail, String dateOfPurchase, boolean isCreateNewPlan, boolean isProceedNext, double productPurchaseCost) {
        showProgress(activity.getString(R.string.processing), false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("PlanID", planDetail.getPlanID());
        params.put("DateOfPurchase", DateUtils2.convertDateWithZone(dateOfPurchase, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd", activity, false));
        params.put("getStatusMessage", true);
        DeviceIdentifier deviceIdentifier = DeviceIdentifier.getInstance(activity);
        params.put("ProductUniqueID", deviceIdentifier.getImei());
        params.put("DownloadedDeviceUniqueKey", deviceIdentifier.getSerial());
        params.put("AlternateUniqueKey", deviceIdentifier.getAlternateImei());
        params.put("ConsumerID", activity.userPreferences.getConsumerId());

        if (consumerProduct != null) {
            params.put("StorageCapacity", consumerProduct.getStorageCapacity());
            params.put("RAM", consumerProduct.getRAM());
            params.put("Color", consumerProduct.getColour());

            params.put("ProductID", consumerProduct.getProductID());
            params.put("ProductSubCategoryID", consumerProduct.getProductSubCategoryID());
            params.put("BrandID", consumerProduct.getBrandID());
        }

        if (productPurchaseCost > 0) {
            params.put("ProductPurchaseCost", productPurchaseCost);
        }
        HashMap<String, Object> userData = new HashMap<>();
        userData.put("isCreateSoldPlan", isCreateNewPlan);
        userData.put("isProceedNext", isProceedNext);
        // GroupID is used later to attach the diagnostics test returned in the reply to the
        // matching group.
        userData.put("PlanID", planDetail.getPlanID());
        userData.put("GroupID", planDetail.getGroup());
        ApiRequests.request("checkEligibility", activity.getActivityComponent().getDataSource().checkPurchaseEligibility(params), activity.getActivityComponent().getSchedulers(), this, userData);
    }

    /**
     * IdentifierArray always has five entries in a fixed order: cost, brand, subcategory, product
     * and app name. A value that is zero or negative leaves its entry as an empty map instead of
     * removing it; for example, brand ID 0 sends an empty map as the second entry. No userData is
     * passed, and the reply reaches handlePlanPrices, which resumes proceedToNextStep.
     */
    private void fetchPlanPrice(double productPurchaseCost, ConsumerProduct consumerProduct, List<Integer> planArray) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        params.put("PlanArray", planArray);
        ArrayList<HashMap<String, Object>> identifiers = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        if (productPurchaseCost > 0) {
            map.put("Type", "ProductPurchaseCost");
            map.put("Value", productPurchaseCost);
        }
        identifiers.add(map);

        map = new HashMap<>();
        if (consumerProduct.getBrandID() > 0) {
            map.put("Type", "BrandID");
            map.put("Value", consumerProduct.getBrandID());
        }
        identifiers.add(map);

        map = new HashMap<>();
        if (consumerProduct.getProductSubCategoryID() > 0) {
            map.put("Type", "ProductSubCategoryID");
            map.put("Value", consumerProduct.getProductSubCategoryID());
        }
        identifiers.add(map);

        map = new HashMap<>();
        if (consumerProduct.getProductID() > 0) {
            map.put("Type", "ProductID");
            map.put("Value", consumerProduct.getProductID());
        }
        identifiers.add(map);

        // Need to add app name also
        map = new HashMap<>();
        map.put("Type", "app");
        map.put("Value", activity.getString(R.string.rest_client_app_name));
        identifiers.add(map);

        params.put("IdentifierArray", identifiers);
        ApiRequests.request("getPlanPrice", activity.getActivityComponent().getDataSource().getPlanPrice(params), activity.getActivityComponent().getSchedulers(), this, null);
    }


    /**
     * Activates directly with the activation codes of all groups and status 1. An invalid product
     * goes to the listener, and an empty purchase date shows a message instead of a request.
     * userData holds the first plan detail, and onSuccess routes this tag to
     * handleVoucherActivationResponse.
     */
    public void verifyAndActivatePlans(int consumerID, ConsumerProduct consumerProduct, String dateOfPurchase, ArrayList<PlanGroup> planGroups, double productPurchaseCost) {

        if (!isValidProduct(consumerProduct)) {
            listener.restWorkHandle("ask_device_additional_detail", null);
            return;
        }
        HashMap<String, Object> userData = new HashMap<>();
        userData.put("planDetail", PlanUtils.getFirstPlanDetails(planGroups));

        showProgress(activity.getString(R.string.processing), false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerID);
        params.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        params.put("Status", 1);
        if (this.productPurchaseCost > 0) {
            params.put("ProductPurchaseCost", productPurchaseCost);
        }
        // A missing purchase date stops the method before any request is sent.
        if (!TextUtils.isEmpty(dateOfPurchase)) {
            params.put("DateOfPurchase", dateOfPurchase);
        } else {
            showMessage(activity.getString(R.string.set_device_purchase_date), true);
            return;
        }
        params.put("ActivationCodes", PlanUtils.getActivationCodes(planGroups));
        ApiRequests.request("verifyAndActivatePlans", activity.getActivityComponent().getDataSource().verifyAndActivatePlan(params), activity.getActivityComponent().getSchedulers(), this, userData);
    }

    /**
     * Sets the full plan ID list on each activation code in place, then posts them as voucher
     * codes. The date key switches to DateOfPurchaseOfVoucher when isDiagnosisSkipped is set.
     * Mirror test fields are added only when hasMirrorTest is true, the UUID and IBAN only when
     * non-empty, and the cost only when non-zero. No userData is sent, and the reply is routed by
     * tag to handleActivationResponse.
     */
    private void verifyAndActivateVoucherPlans(int consumerID, int consumerProductID, String dateOfPurchase, ArrayList<ActivationCode> activationCodes, double productPurchaseCost, ArrayList<Integer> planArray, boolean hasMirrorTest, int mirrorTestResult, boolean isDiagnosisSkipped, String mirrorTestReferenceId, String diagnosisUUId, String ibanNumber) {
        if (activationCodes != null) {
            for (ActivationCode activationCode : activationCodes) {
                activationCode.setPlanArray(planArray);
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerID);
        params.put("ConsumerProductID", consumerProductID);
        params.put("Status", 1);
        params.put(isDiagnosisSkipped ? "DateOfPurchaseOfVoucher" : "DateOfPurchase", dateOfPurchase);
        params.put("VoucherCodes", activationCodes);
        if (productPurchaseCost != 0.0) {
            params.put("ProductPurchaseCost", productPurchaseCost);
        }

        if (hasMirrorTest) {
            params.put("MirrorTestResult", mirrorTestResult);
            params.put("MirrorTestReferenceID", mirrorTestReferenceId);
        }
        if (!TextUtils.isEmpty(diagnosisUUId)) {
            params.put("DiagnosisUUID", diagnosisUUId);
        }
        if (!TextUtils.isEmpty(ibanNumber)) {
            params.put("IBAN", ibanNumber);
        }
        showProgress(activity.getString(R.string.processing), false);
        ApiRequests.requestWithoutExtras("verifyAndActivateVoucherPlans", activity.getActivityComponent().getDataSource().verifyAndActivateVoucherPlan(params), activity.getActivityComponent().getSchedulers(), this);
    }


    /**
     * Builds the same payload as the voucher variant, but under ActivationCodes and without plan
     * arrays. It is sent with the verifyAndActivatePlans tag, so its reply is handled by
     * handleVoucherActivationResponse.
     */
    private void activateCodePlans(int consumerID, int consumerProductID, String dateOfPurchase, ArrayList<ActivationCode> activationCodes, double productPurchaseCost, boolean hasMirrorTest, int mirrorTestResult, boolean isDiagnosisSkipped, String mirrorTestReferenceId, String diagnosisUUId, String ibanNumber) {
        Logger.d("activatePlans called");
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerID);
        params.put("ConsumerProductID", consumerProductID);
        params.put("Status", 1);
        params.put(isDiagnosisSkipped ? "DateOfPurchaseOfVoucher" : "DateOfPurchase", dateOfPurchase);
        params.put("ActivationCodes", activationCodes);
        if (productPurchaseCost != 0.0) {
            params.put("ProductPurchaseCost", productPurchaseCost);
        }

        if (hasMirrorTest) {
            params.put("MirrorTestResult", mirrorTestResult);
            params.put("MirrorTestReferenceID", mirrorTestReferenceId);
        }
        if (!TextUtils.isEmpty(diagnosisUUId)) {
            params.put("DiagnosisUUID", diagnosisUUId);
        }
        if (!TextUtils.isEmpty(ibanNumber)) {
            params.put("IBAN", ibanNumber);
        }
        showProgress(activity.getString(R.string.processing), false);
        ApiRequests.requestWithoutExtras("verifyAndActivatePlans", activity.getActivityComponent().getDataSource().verifyAndActivatePlan(params), activity.getActivityComponent().getSchedulers(), this);
    }

    /**
     * The country comes from the first eligible plan, so the sold plan must have at least one. The
     * sold plan rides in userInfo and returns to showLocationOrPayment.
     */
    public void fetchRequiredPaymentParams(SoldPlan soldPlan) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("CountryID", soldPlan.getEligiblePlans().get(0).getCountryID());

        HashMap<String, Object> userInfo = new HashMap<>();
        userInfo.put("SoldPlan", soldPlan);
        showProgress(activity.getString(R.string.processing), false);
        ApiRequests.request("getRequiredPaymentParams", activity.getActivityComponent().getDataSource().getRequiredPaymentParams(params), activity.getActivityComponent().getSchedulers(), this, userInfo);
    }

    /**
     * Does nothing without eligible plans. The zip code is always sent, while the state code is
     * sent only when positive, so the -1 of no selection is dropped. PayableAmount is sent only
     * when the first plan's price difference is positive. A new controller replaces any earlier
     * one, and the loaded amount comes back through onPaymentAmount.
     */
    public void startPayment(int consumerID, SoldPlan soldPlan, String zipCode, int stateCode) {
        if (soldPlan == null || soldPlan.getEligiblePlans() == null || soldPlan.getEligiblePlans().isEmpty()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerID);
        params.put("PlanArray", soldPlan.getEligiblePlans());
        params.put("action", "update");
        params.put("Zipcode", zipCode);
        params.put("CountryID", soldPlan.getEligiblePlans().get(0).getCountryID());

        if (stateCode > 0) {
            params.put("StateCode", stateCode);
        }
        if (soldPlan.getEligiblePlans().get(0).getPriceDifference() > 0) {
            params.put("PayableAmount", soldPlan.getEligiblePlans().get(0).getPriceDifference());
        }
        // 1237: payment request code
        paymentFlow = new PaymentFlowController(activity, 1237, this);
        paymentFlow.loadPayableAmount(activity.getActivityComponent().getDataSource().getPayableAmountForPlan(params));
    }

    @Override
    public void onPaymentAmount(ConsumerPayableAmount payableAmount, HashMap<String, Object> userInfo) {
        fillPaymentDetails(payableAmount, userInfo);
    }

    @Override
    public void onPaymentError(String message, HashMap<String, Object> userInfo) {
        showMessage(message, true);
    }

    @Override
    public void onSuccess(String requestTag, AlrelioResponse response, HashMap<String, Object> userInfo) {
        hideProgress();
        switch (requestTag) {
            case "createSoldPlan":
                handleCreatePlanResponse((AlrelioResponse<CreatePlan>) response, userInfo);
                break;
            case "checkEligibility":
                handleEligibilityResponse((AlrelioResponse<PurchaseEligibility>) response, userInfo);
                break;
            case "getPlanPrice":
                // Null data becomes an empty list, so no prices are applied but the flow still
                // advances.
                handlePlanPrices(response.getData() != null ? (ArrayList<PlanPriceModel>) response.getData() : new ArrayList<>());
                break;
            case "verifyAndActivatePlans":
                handleVoucherActivationResponse((AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>) response, planGroups.get(0).getPlanObject().get(0));
                break;
            case "verifyAndActivateVoucherPlans":
                handleActivationResponse((AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>) response, planGroups.get(0).getPlanObject().get(0));
                break;
            case "getRequiredPaymentParams":
                showLocationOrPayment((RequiredPaymentParams) response.getData(), (SoldPlan) userInfo.get("SoldPlan"));
                break;
        }
    }

    /**
     * Only a reply reporting a new plan counts; any other reply does nothing. On success a
     * preference flag is set, the sold plan is added to the same userData map and passed to the
     * listener, and the activation is tracked. The purchase date is saved only when the product ID
     * in userData belongs to the current product.
     */
    private void handleCreatePlanResponse(AlrelioResponse<CreatePlan> response, HashMap<String, Object> userData) {
        hideProgress();
        if (response.getData() != null && response.getData().isNewPlan()) {
            activity.userPreferences.putBoolean("createdPlanActivation", true);
            userData.put("SoldPlan", response.getData().getSoldPlan());
            listener.restWorkHandle("createSoldPlan", userData);
            AppUtils.trackPlanActivated((ConsumerProduct) userData.get("ConsumerProduct"), (PlanDetail) userData.get("planDetail"), activity.analyticsHelper);
            if (userData.containsKey("ConsumerProductID") && AppUtils.isCurrentProduct((int) userData.get("ConsumerProductID"))) {
                PlanUtils.saveDateOfPurchase(ValueOrDefault.of(userData.get("DateOfPurchase"), "").get().toString());
            }
        }
    }

    /**
     * Stores the eligibility result in userData under purchase_eligibility so the listener sees
     * it, then unpacks the two flags that checkEligibility put in the map.
     */
    private void handleEligibilityResponse(AlrelioResponse<PurchaseEligibility> response, HashMap<String, Object> userData) {
        if (userData != null) {
            userData.put("purchase_eligibility", response.getData());
            handlePurchaseEligibility(response.getData(), ValueOrDefault.of((boolean) userData.get("isCreateSoldPlan"), false).get(),
                    ValueOrDefault.of((boolean) userData.get("isProceedNext"), false).get(), userData);
        }
    }

    /**
     * A null result does nothing, not even a listener call. When purchase is allowed, the group's
     * diagnostics test is updated from the reply first. The flow then creates a plan, fetches
     * prices when hasVoucherCode is set, or proceeds. A refused result is only tracked as not
     * eligible. The listener receives checkEligibility in both cases.
     */
    private void handlePurchaseEligibility(PurchaseEligibility eligibility, boolean isCreateNewPlan, boolean isProceedNext, HashMap<String, Object> userInfo) {
        if (eligibility != null) {
            if (eligibility.isPurchasedAllowed()) {
                trackEligibilityCheck(null, consumerProduct, planGroups, true);
                PlanUtils.setDiagnosticsTestForGroup(planGroups, eligibility.getDiagnosticsTest(),
                        ValueOrDefault.of((int) userInfo.get("GroupID"), 0).get());
                if (isCreateNewPlan) {
                    createSoldPlan(consumerProduct, PlanUtils.getNonComplimentaryCreatableDetail(planGroups), dateOfPurchase);
                } else if (isProceedNext) {
                    if (hasVoucherCode) {
                        fetchPlanPrice(productPurchaseCost, consumerProduct, PlanUtils.getPlanIds(planGroups));
                    } else {
                        proceedToNextStep();
                    }
                }
            } else {
                // We need to track FAILED situation also
                trackEligibilityCheck(null, consumerProduct, planGroups, false);
            }
            listener.restWorkHandle("checkEligibility", userInfo);
        }
    }

    /**
     * Prices are applied only when the list is non-empty, but the flow always advances, so a
     * failed price request continues with the prices unchanged.
     */
    private void handlePlanPrices(ArrayList<PlanPriceModel> brandPlanPrices) {
        if (brandPlanPrices != null && brandPlanPrices.size() > 0) {
            PlanUtils.applyPlanPrices(planGroups, brandPlanPrices);
        }
        proceedToNextStep();
    }

    /**
     * A null sold plan returns before the cache is touched. Otherwise the params and sold plan are
     * cached, and then either the location picker opens or payment starts. The picker's choice
     * returns through onStateSelected, which calls this method again.
     */
    private void showLocationOrPayment(RequiredPaymentParams params, SoldPlan soldPlan) {
        if (soldPlan == null) return;
        this.requiredPaymentParams = params;
        this.soldPlan = soldPlan;
        if (stateCode == -1 && zipCode.isEmpty()) {
            SelectLocationFragment fragment = new SelectLocationFragment();
            fragment.setPaymentParams(params);
            fragment.setLocationType(soldPlan.getEligiblePlans().get(0).getCountryID());
            fragment.show(activity.getSupportFragmentManager(), "select location");
        } else {
            startPayment(activity.userPreferences.getConsumerId(), soldPlan, zipCode, stateCode);
        }
    }

    /**
     * A null state stores -1; if the zip code is also empty, the check below finds no location and
     * the picker opens again.
     */
    public void onStateSelected(State selectedState, String zipCode) {
        this.stateCode = selectedState != null ? selectedState.getStateCode() : -1;
        this.zipCode = zipCode;
        showLocationOrPayment(requiredPaymentParams, soldPlan);
    }

    @Override
    public void onFailure(String requestTag, AlrelioResponse response, HashMap<String, Object> userInfo) {
        hideProgress();
        switch (requestTag) {
            case "getRequiredPaymentParams":
                showError(response.getMsg());
                break;
            case "verifyAndActivateVoucherPlans":
                handleActivationResponse(response, planGroups.get(0).getPlanObject().get(0));
                break;
            case "verifyAndActivatePlans":
                handleVoucherActivationResponse(response, planGroups.get(0).getPlanObject().get(0));
                break;
            case "checkEligibility":
                // Falls back to the generic message when the response or its message is missing.
                showError(response != null && !TextUtils.isEmpty(response.getMsg()) ? response.getMsg() : activity.getString(R.string.something_went_wrong));
                break;
            case "getPlanPrice":
                handlePlanPrices(new ArrayList<>());
                break;
        }
    }

    @Override
    public void onError(String requestTag, Throwable e, HashMap<String, Object> userData) {
        showError(activity.getString(R.string.something_went_wrong));
        switch (requestTag) {
            case "getPlanPrice":
                handlePlanPrices(new ArrayList<>());
                break;
            default:
                break;
        }
    }

    @Override
    public void onSessionExpired() {
        if (activity != null && !activity.isFinishing()) {
            if (activity instanceof BaseView2) {
                ((BaseView2) activity).navigateToLogin();
            }
        }
    }

    private void showProgress(String message, boolean disableInteraction) {
        if (activity != null) {
            activity.showProgressDialog(message, disableInteraction);
        }
    }

    private void hideProgress() {
        if (activity != null) {
            activity.hideProgressDialog();
        }
    }

    /**
     * Hides progress and replaces an empty message with the generic error text.
     */
    private void showError(String message) {
        hideProgress();
        if (activity != null) {
            activity.showMessage(TextUtils.isEmpty(message) ? activity.getString(R.string.something_went_wrong) : message, 0, true);
        }
    }

    /**
     * Unlike showError, this neither hides progress nor replaces empty text.
     */
    public void showMessage(String message, boolean showError) {
        activity.showMessage(message, 0, showError);
    }

    /**
     * Opens a bottom sheet with a single OK button, showing the message or, when it is empty, the
     * generic error.
     */
    public void showOkDialog(String message) {
        UiHelpersKt.showBottomSheet(activity, "", "", TextUtils.isEmpty(message) ?
                activity.getString(R.string.something_went_wrong) : message, activity.getString(R.string.okay), "",
                true, null, null, null, true);
    }

    /**
     * Logs one event for each plan in the first group only, reusing one map so the product fields
     * repeat while the plan fields change. The product's getters are called directly, so it must
     * not be null.
     */
    public void trackEligibilityCheck(HashMap<String, String> source, ConsumerProduct consumerProduct, ArrayList<PlanGroup> planGroups, boolean isEligible) {
        HashMap<String, Object> map = new HashMap<>();
        for (PlanDetail plan : planGroups.get(0).getPlanObject()) {
            map.put("Plan Name", plan.getPlanDisplayName());
            map.put("Plan Type", plan.getPlanType());
            map.put("Plan Price", plan.getPlanPrice());
            map.put("Plan Validity", plan.getPlanValidity());
            map.put("Brand", consumerProduct.getBrandName());
            map.put("IMEI", consumerProduct.getProductUniqueID());
            map.put("Category", consumerProduct.getProductSubcategoryName());
            map.put("Product", consumerProduct.getConsumerProductName());
            map.put("Eligibility", isEligible ? "Yes" : "No");
            map.put("Date of Purchase", consumerProduct.getDateOfPurchase());
            map.put("Product cost", consumerProduct.getProductPurchaseCost());
            activity.analyticsHelper.logEventWithSource(map, "Plan Sales - Eligibility Check", source);
        }
    }

    /**
     * Returns without logging when the plan or the product is null, and otherwise adds the sold
     * plan ID to the shared fields.
     */
    private void trackPlanActivated(ConsumerProduct consumerProduct, PlanDetail plan, String dateOfPurchase, int soldPlanID) {
        if (plan == null || consumerProduct == null) return;
        HashMap<String, Object> map = buildAnalyticsParams(consumerProduct, plan, dateOfPurchase);
        map.put("Sold Plan ID", soldPlanID);
        activity.analyticsHelper.logEventWithSource(map, "Plan Sales - Plan Activated", null);
    }

    /**
     * Returns without logging when the plan or the product is null; the server message is recorded
     * as the reason, and the event is logged without a source.
     */
    private void trackPlanActivationFailed(ConsumerProduct consumerProduct, PlanDetail plan, String dateOfPurchase, String message) {
        if (plan == null || consumerProduct == null) return;
        HashMap<String, Object> map = buildAnalyticsParams(consumerProduct, plan, dateOfPurchase);
        map.put("Reason", message);
        activity.analyticsHelper.logEvent(map, "Plan Sales - Plan Activated Failed");
    }

    /**
     * Base fields shared by the activation events; callers in this class pass the presenter's
     * stored purchase date.
     */
    private HashMap<String, Object> buildAnalyticsParams(ConsumerProduct consumerProduct, PlanDetail plan, String dateOfPurchase) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Plan Name", plan.getPlanDisplayName());
        map.put("Category", consumerProduct.getProductSubcategoryName());
        map.put("Brand", consumerProduct.getBrandName());
        map.put("Product", consumerProduct.getConsumerProductName());
        map.put("Cost", plan.getPlanPrice());
        map.put("Date of Purchase", dateOfPurchase);
        return map;
    }

    /**
     * The purchase date is saved only for the current product, and only while isDiagnosisSkipped
     * is false. A preference flag is set only when plan details exist, and the success screen
     * reads the first plan detail and its country directly.
     */
    public void openPurchaseSuccess() {
        if (AppUtils.isCurrentProduct(consumerProduct.getConsumerProductID()) && !isDiagnosisSkipped) {
            PlanUtils.saveDateOfPurchase(dateOfPurchase);
        }
        List<PlanDetail> planDetails = PlanUtils.getAllPlanDetails(planGroups);
        if (planGroups != null && !planDetails.isEmpty()) {
            activity.userPreferences.putBoolean("kotakActivationShown", true);
        }
        activity.startActivity(PurchaseSuccessfulActivity.createIntent(activity, null, planDetails.get(0), null, null, planDetails.get(0).getCountryID()));
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * On overall success each per-plan reply is handled in turn: a success marks the given plan
     * with validation status 2 plus the sold plan's ID and change status, saves the date for the
     * current product, and opens the activated screen; a failure is tracked and shown as a server
     * error. On overall failure the first non-null per-plan reply supplies the error and stops;
     * with none, the top-level message appears in the single-action sheet.
     */
    private void handleActivationResponse(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail plan) {
        if (response.isSuccess()) {
            // An overall success with no per-plan replies ends here without any message.
            if (response.getData() == null || response.getData().isEmpty()) return;
            for (AlrelioResponse<SoldPlan> serviceResponse : response.getData()) {
                Logger.i("response : " + serviceResponse.isSuccess());
                if (serviceResponse.isSuccess()) {
                    SoldPlan soldPlan = serviceResponse.getData();
                    trackPlanActivated(consumerProduct, plan, dateOfPurchase, soldPlan != null ? soldPlan.getSoldPlanID() : 0);
                    // Every success updates the same plan object, so with several replies the
                    // values of the last one remain.
                    plan.setValidationStatus(2);
                    plan.setSoldPlanID(soldPlan != null ? soldPlan.getSoldPlanID() : 0);
                    plan.setChangeStatus(soldPlan != null ? soldPlan.getChangeStatus() : 0);

                    if (AppUtils.isCurrentProduct(consumerProduct.getConsumerProductID()) && !isDiagnosisSkipped) {
                        PlanUtils.saveDateOfPurchase(dateOfPurchase);
                    }
                    // openPlanActivated also finishes the host activity.
                    openPlanActivated(new ArrayList<SoldPlan>(Collections.singletonList(soldPlan)));
                } else {
                    trackPlanActivationFailed(consumerProduct, plan, dateOfPurchase, serviceResponse.getMsg());
                    AppUtils.showServerError(serviceResponse, activity);
                }
            }
            return;
        }
        if (response.getData() != null && !response.getData().isEmpty()) {
            for (AlrelioResponse<SoldPlan> activationResponse : response.getData()) {
                if (activationResponse != null) {
                    AppUtils.showServerError(activationResponse, activity);
                    trackPlanActivationFailed(consumerProduct, plan, dateOfPurchase, activationResponse.getMsg());
                    return;
                }
            }
        }
        showSingleActionSheet(response.getMsg());
        trackPlanActivationFailed(consumerProduct, plan, dateOfPurchase, response.getMsg());
    }

    /**
     * The success path matches handleActivationResponse, except that flow 1 opens the
     * purchase-success screen. On failure, a per-plan reply that carries a sold plan can turn the
     * failure into a payment or a call, and the first match returns. With no match, the top-level
     * message is shown and tracked.
     */
    private void handleVoucherActivationResponse(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail plan) {
        if (response.isSuccess()) {
            if (response.getData() == null || response.getData().isEmpty()) return;
            for (AlrelioResponse<SoldPlan> serviceResponse : response.getData()) {
                Logger.i("response : " + serviceResponse.isSuccess());
                if (serviceResponse.isSuccess()) {
                    SoldPlan soldPlan = serviceResponse.getData();
                    trackPlanActivated(consumerProduct, plan, dateOfPurchase, soldPlan != null ? soldPlan.getSoldPlanID() : 0);
                    plan.setValidationStatus(2);
                    plan.setSoldPlanID(soldPlan != null ? soldPlan.getSoldPlanID() : 0);
                    plan.setChangeStatus(soldPlan != null ? soldPlan.getChangeStatus() : 0);

                    if (AppUtils.isCurrentProduct(consumerProduct.getConsumerProductID()) && !isDiagnosisSkipped) {
                        PlanUtils.saveDateOfPurchase(dateOfPurchase);
                    }
                    if (flowType == 1) {
                        openPurchaseSuccess();
                    } else {
                        openPlanActivated(new ArrayList<SoldPlan>(Collections.singletonList(soldPlan)));
                    }
                } else {
                    trackPlanActivationFailed(consumerProduct, plan, dateOfPurchase, serviceResponse.getMsg());
                    showSingleActionSheet(response.getMsg());
                }
            }
        } else {
            if (response.getData() != null && !response.getData().isEmpty()) {
                for (AlrelioResponse<SoldPlan> activationResponse : response.getData()) {
                    if (!activationResponse.isSuccess() && activationResponse.getData() != null) {
                        SoldPlan activatedSoldPlan = activationResponse.getData();
                        if (activatedSoldPlan != null) {
                            // Example: a failed reply whose sold plan has change status 2 gets its
                            // eligible plans set to the single entry getPlanDetail(2), and payment
                            // params are loaded instead of showing the error sheet.
                            if (activatedSoldPlan.getChangeStatus() == 2) {
                                activatedSoldPlan.setEligiblePlans(new ArrayList<>(Collections.singletonList(activatedSoldPlan.getPlanDetail(2))));
                                fetchRequiredPaymentParams(activatedSoldPlan);
                                return;
                            } else {
                                if (activatedSoldPlan.getEligiblePlans() != null) {
                                    for (PlanDetail planDetail : activatedSoldPlan.getEligiblePlans()) {
                                        // Each eligible plan gets the sold plan ID as its
                                        // reference before its own status is checked. Status 1
                                        // loads payment params, status -1 dials the call center,
                                        // and any other status moves on to the next plan.
                                        planDetail.setPlanReferenceID(activatedSoldPlan.getSoldPlanID());
                                        if (planDetail.getChangeStatus() == 1) {
                                            fetchRequiredPaymentParams(activatedSoldPlan);
                                            return;
                                        } else if (planDetail.getChangeStatus() == -1) {
                                            callCenterCall();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            showSingleActionSheet(response.getMsg());
            trackPlanActivationFailed(consumerProduct, plan, dateOfPurchase, response.getMsg());
        }
    }

    private void callCenterCall() {
        // The config is read from Hawk storage; a missing config or a number of 0 does nothing,
        // and otherwise the number is dialed as its decimal string.
        Config config = Hawk.get("appConfig");
        if (config != null && config.getCallCenterNumber() != 0) {
            String mobileNo = Long.toString(Long.valueOf(config.getCallCenterNumber()).longValue());
            AppUtils.dialPhoneNumber(activity, mobileNo);
        }
    }

    /**
     * The flow type travels under the extra key listener. The new-task and clear-top flags,
     * together with finish, take the current screen off the stack.
     */
    private void openPlanActivated(ArrayList<SoldPlan> soldPlans) {
        Intent intent = new Intent(activity, PlanActivatedActivity.class);
        intent.putParcelableArrayListExtra("activatedPlans", soldPlans);
        intent.putExtra("listener", flowType);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        activity.finish();
    }

    /**
     * FeatureFlags.showDescriptionOnly decides which text view shows the message, and the other
     * one is hidden. The activity's shared bottomSheetDialog gets its content replaced with this
     * layout.
     */
    private void showSingleActionSheet(String description) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.bottomsheet_single_action, null, false);

        TextView tvDescription = FeatureFlags.showDescriptionOnly ? rootView.findViewById(R.id.tvBottomSheetDescription) : rootView.findViewById(R.id.tvBottomSheetTitle);
        tvDescription.setText(description);
        (FeatureFlags.showDescriptionOnly ? rootView.findViewById(R.id.tvBottomSheetTitle) : rootView.findViewById(R.id.tvBottomSheetDescription)).setVisibility(View.GONE);
        Button btnDone = rootView.findViewById(R.id.btnDone);
        btnDone.setText(activity.getString(R.string.okay));
        btnDone.setOnClickListener(v -> onBottomSheetDoneClicked(v));
        activity.bottomSheetDialog.setContentView(rootView);
        activity.bottomSheetDialog.show();
    }

    /**
     * Done dismisses the sheet and returns to home while clearing the task, so the activation
     * screens are gone.
     */
    private void onBottomSheetDoneClicked(View view) {
        activity.bottomSheetDialog.dismiss();
        Intent intent = HomeActivity.createIntentWithFragment(activity, R.id.navHome);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fadein, R.anim.stay);
    }

    /**
     * Needs soldPlan, cached by showLocationOrPayment, and paymentFlow, created in startPayment.
     * Fills userData with the description, dates, product, location, plans and currency, adds an
     * activation code when the sold plan's change status is 2 and the order ID when present, and
     * then pushes the map into the controller's extras. The currency key is filled from the plan
     * only when the payable amount has none.
     */
    public void fillPaymentDetails(ConsumerPayableAmount payableAmount, HashMap<String, Object> userData) {

        PlanDetail planDetail = soldPlan.getEligiblePlans().get(0);
        // The header is used when present. Example: product name P with header H gives the
        // description "Plan Purchase - P, H".
        String name = planDetail.getPlanHeader() != null ? planDetail.getPlanHeader() : planDetail.getPlanName();
        userData.put("PaymentDescription", "Plan Purchase - " + consumerProduct.getConsumerProductName() + ", " + name);
        userData.put("DateOfPurchase", dateOfPurchase);
        // The activation date is the current time, formatted with the full timestamp pattern.
        userData.put("DateOfActivation", DateUtils2.formatCalendar(Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", activity));
        userData.put("Status", 1);
        userData.put("ConsumerProduct", consumerProduct);
        userData.put("StateCode", stateCode);
        userData.put("PlanArray", soldPlan.getEligiblePlans());
        userData.put("SoldPlan", soldPlan);
        userData.put("CountryID", soldPlan.getEligiblePlans().get(0).getCountryID());
        userData.put("CurrencyID", soldPlan.getEligiblePlans().get(0).getCurrencyID());
        userData.put("CurrencyCode", soldPlan.getEligiblePlans().get(0).getCurrencyCode());
        if (TextUtils.isEmpty(payableAmount.getCurrency())) {
            userData.put("currency", soldPlan.getEligiblePlans().get(0).getCurrencyCode());
        }
        if (soldPlan.getChangeStatus() == 2) {
            ArrayList<ActivationCode> activationCodes = new ArrayList<>();
            activationCodes.add(new ActivationCode(soldPlan.getPlanActivationCode(), PlanUtils.getGroupIdsByPlanType(planGroups, planDetail.getPlanType())));
            userData.put("ActivationCodes", activationCodes);
        }
        if (!TextUtils.isEmpty(payableAmount.getOrderID())) {
            userData.put("OrderID", payableAmount.getOrderID());
        }
        paymentFlow.updateExtras(userData);
    }

    @Override
    public void onComplete(int resultCode, String UUID, String specimenID, HashMap<String, Object> diagnosticsMap, Bundle resultBundle, int requestCode) {
        if (requestCode == 3) {
            if (resultCode == 200 && !TextUtils.isEmpty(specimenID)) {
                diagnosisUuid = UUID;
                mirrorTestReferenceId = specimenID;
                proceedToNextStep();
            }
        } else if (requestCode == 8) {
            if (resultCode == 200 && !TextUtils.isEmpty(UUID)) {
                diagnosisUuid = UUID;
                mirrorTestReferenceId = specimenID;

                proceedToNextStep();
            } else {
                showDiagnosisFailedDialog();
            }
        }
    }

    @Override
    public void onAccessTokenExpired(int requestCode) {
        activity.handleSessionExpired();
    }

    @Override
    public void sendAnalyticsEvent(boolean isLogEnabled, String eventName, HashMap<String, Object> properties, int requestCode) {
        if (isLogEnabled) {
            if (properties != null && !TextUtils.isEmpty(eventName)) {

                if (requestCode == 3 || requestCode == 8) {
                    properties.put("origin", "Plan Activation");
                }
                AnalyticsTracker.addProductProperties(properties, consumerProduct);
                activity.analyticsHelper.logEvent(properties, eventName);
            }
        }
    }

    @Override
    public void deleteSubscriberOnComplete(String requestTag, io.reactivex.disposables.Disposable disposable) {
    }

}
