/*
 * Runs the claim form's network work. Each public method builds a HashMap of request parameters,
 * may show progress, and submits a request tagged with a method name through ApiRequests, adding
 * it to compositeDisposable. Results come back through onSuccess, onFailure or onError, which hide
 * loading and switch on that same tag to call the matching ClaimRaiseView callback or show a
 * message. The claim check and the profile update also pass through handlers that read the
 * response body, and the profile handler saves the returned number in AlrelioPreferences. The tags
 * used in requests and in the switches must stay identical.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.insurance.models.CheckClaimReject;
import alrelio.android.consumer.service.models.claimFulfilment.DamageResponse;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.ValueOrDefault;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ClaimRaisePresenter extends ClaimRaiseContract.ClaimRaiseBasePresenter {
    /**
     * This is the same object as the view passed to the base class, cast once here. Constructing
     * the presenter with a view that does not implement ClaimRaiseView fails with
     * ClassCastException.
     */
    private final ClaimRaiseContract.ClaimRaiseView claimRaiseView;
    private AlrelioPreferences preferences;

    ClaimRaisePresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context, AnalyticsTracker analyticsTracker,
                        AlrelioPreferences preferences) {
        super(dataSource, schedulerProvider, view, context, analyticsTracker);
        this.claimRaiseView = (ClaimRaiseContract.ClaimRaiseView) view;
        this.preferences = preferences;
    }

    /**
     * Asks the server whether the claim would be rejected; the answer arrives in handleClaimCheck.
     * Top-level IDs are always sent, even when null, while optional details go into a nested map
     * only when present. For example, with place of damage "Home" and an empty device location,
     * the nested map holds placeOfDamage but has no placeOfDevice key.
     */
    public void checkClaim(InvoiceForClaimArguments invoiceArguments){
        claimRaiseView.showProgress(context.getString(R.string.processing));
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> serviceRequestDetailParams = new HashMap<>();
        params.put("ConsumerID", invoiceArguments.getConsumerID());
        params.put("ConsumerProductID", invoiceArguments.getConsumerProductID());
        params.put("ServiceTypeID", invoiceArguments.getServiceTypeID());
        // The description is always sent here, and it is also sent inside the nested map as
        // descriptionOfLoss only when it is non-empty.
        params.put("Description",  invoiceArguments.getDescriptionOfDamage());
        if(!TextUtils.isEmpty(invoiceArguments.getIncidentDate())){
            params.put("IncidentDate", invoiceArguments.getIncidentDate());
        }
        if(!TextUtils.isEmpty(invoiceArguments.getIncidentDate())){
            serviceRequestDetailParams.put("lossDateTime",  invoiceArguments.getIncidentDate());
        }
        if(!TextUtils.isEmpty(invoiceArguments.getDamage())){
            serviceRequestDetailParams.put("damageId",  invoiceArguments.getDamageId());
        }
        if(!TextUtils.isEmpty(invoiceArguments.getDescriptionOfDamage())){
            serviceRequestDetailParams.put("descriptionOfLoss",  invoiceArguments.getDescriptionOfDamage());
        }
        if(!TextUtils.isEmpty(invoiceArguments.getPlaceOfDamage())){
            serviceRequestDetailParams.put("placeOfDamage", invoiceArguments.getPlaceOfDamage());
        }
        if(!TextUtils.isEmpty(invoiceArguments.getPlaceOfDevice())){
            serviceRequestDetailParams.put("placeOfDevice", invoiceArguments.getPlaceOfDevice());
        }
        // Whether this key is added depends on the string from getDeviceSwitchOn, but the value
        // sent is the boolean from isDeviceOn.
        if(!TextUtils.isEmpty(invoiceArguments.getDeviceSwitchOn())){
            serviceRequestDetailParams.put("deviceSwitchOn", invoiceArguments.isDeviceOn());
        }
        // Only the recording's file path is placed in the parameters.
        if(invoiceArguments.getDescriptionVoice() != null){
            serviceRequestDetailParams.put("DescriptionRecording",  invoiceArguments.getDescriptionVoice().getFilePath());
        }
        params.put("SoldPlanCoverageID",  invoiceArguments.getSoldPlanCoverageID());
        params.put("PlanCoverageID",  invoiceArguments.getPlanCoverageID());
        params.put("SoldPlanID",  invoiceArguments.getSoldPlanID());
        // The nested map is sent under consumerServiceRequestDetails even when no optional detail
        // was added.
        params.put("consumerServiceRequestDetails",  serviceRequestDetailParams);
        // onSuccess, onFailure and onError all switch on the tag "checkRejectClaim". Renaming it
        // here without renaming the cases means the result goes unhandled.
        compositeDisposable.add(ApiRequests.createTrackedRequest("checkRejectClaim", dataSource.checkAndRejectClaim(params), schedulerProvider, this, compositeDisposable));
    }

    /**
     * No progress is shown for this request, and it goes through createRequest instead of
     * createTrackedRequest.
     */
    public void fetchBillDocuments(int consumerProductId) {
        Logger.d("getBillDocuments called");
        HashMap<String, Object> params =  new HashMap<>();
        params.put("ConsumerProductID", consumerProductId);
        compositeDisposable.add(ApiRequests.createRequest("getBillDocuments", dataSource.getBillDocuments(params), schedulerProvider, this));
    }

    /**
     * Shows the loading state, which every result path clears with hideLoading.
     * fetchPlanSpecificData is always sent as true.
     */
    public void fetchDamageTypes(int consumerId, int soldPlanId, int soldPlaCoverageId) {
        Logger.d("getDamageTypes called");
        claimRaiseView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);
        params.put("SoldPlanID", soldPlanId);
        params.put("fetchPlanSpecificData", true);
        params.put("SoldPlanCoverageID", soldPlaCoverageId);
        compositeDisposable.add(ApiRequests.createRequest("getDamageTypes", dataSource.getDamageTypes(params), schedulerProvider, this));
    }

    public void updateAlternateMobileNumber(int consumerId, String alternateMobileNo) {
        Logger.d("updateAlternateMobileNumber called");
        claimRaiseView.showProgress(context.getString(R.string.processing));
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);
        HashMap<String, Object> updateObj = new HashMap<>();
        // For email login the number is sent under MobileNo; otherwise it is sent under
        // AlternateMobileNo. handleProfileUpdate makes the same choice when saving.
        String key = "AlternateMobileNo";
        if (AppConfigHelper.isEmailLogin()){
            key = "MobileNo";
        }
        updateObj.put(key, alternateMobileNo);
        params.put("updateObj", updateObj);
        compositeDisposable.add(ApiRequests.createTrackedRequest("updateConsumerProfile", dataSource.updateConsumerProfile(params), schedulerProvider, this, compositeDisposable));
    }

    /**
     * Saves the number the server returned, not the one the user typed. The preference key is
     * chosen by the same isEmailLogin test used for the request, and a null number is stored as an
     * empty string.
     */
    private void handleProfileUpdate(AlrelioResponse<Consumer> response) {
        if (response.getData() != null) {
            if(AppConfigHelper.isEmailLogin()){
                preferences.putString("MobileNumber", ValueOrDefault.of(response.getData().getMobileNo(), "").get());
            } else {
                preferences.putString("ConsumerAltMobile", ValueOrDefault.of(response.getData().getAlternateMobileNo(), "").get());
            }
            // The updated profile is passed to commonHelper before the view is told the update
            // finished.
            commonHelper.sendProfile(response.getData());
            claimRaiseView.onAlternateMobileUpdated();
        } else {
            claimRaiseView.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    /**
     * No progress is shown for this call. On failure the server's own message is displayed, and
     * onError shows nothing for this tag.
     */
    public void submitRequestDocs(ArrayList<AttachFile> attachFiles) {
        Logger.d("submitRequestDoc called");
        compositeDisposable.add(ApiRequests.createTrackedRequest("submitRequestDocs", dataSource.submitRequestDocs(attachFiles), schedulerProvider, this, compositeDisposable));
    }

    @Override
    public void onSuccess(String method, AlrelioResponse response, HashMap<String, Object> map) {
        if (claimRaiseView != null) {
            // hideLoading runs before the dispatch for every tag, including any tag not matched
            // below.
            claimRaiseView.hideLoading();
            switch (method) {
                case "submitRequestDocs":
                    claimRaiseView.onRequestDocsSubmitted();
                    break;
                case "updateConsumerProfile":
                    handleProfileUpdate(response);
                    break;
                case "checkRejectClaim":
                    handleClaimCheck(response);
                    break;
                case "getDamageTypes":
                    // The raw response data is cast to the list type each tag expects, so a
                    // payload of another shape fails at this cast or later in the view.
                    claimRaiseView.showDamageTypes((ArrayList<DamageResponse>) response.getData());
                    break;
                case "getBillDocuments":
                    claimRaiseView.showBillDocuments((ArrayList<AttachFile>) response.getData());
                    break;
            }
        }
    }

    /**
     * Has three outcomes. ClaimRejected true with no request id calls showClaimRejected(0, msg).
     * ClaimRejected false calls onClaimNotRejected. Null data, or a null ClaimRejected flag, shows
     * the generic error message.
     */
    private void handleClaimCheck(AlrelioResponse<CheckClaimReject> response) {
        if (response.getData() != null && response.getData().getClaimRejected() != null) {
            CheckClaimReject claimCheck = response.getData();
            if(claimCheck.getClaimRejected()){
                claimRaiseView.showClaimRejected( (claimCheck.getConsumerServiceRequestId() != null)? claimCheck.getConsumerServiceRequestId() : 0, response.getMsg());
            } else {
                claimRaiseView.onClaimNotRejected();
            }
        } else {
            claimRaiseView.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    /**
     * Failures of getDamageTypes and getBillDocuments match no case here, so they only hide
     * loading and show no message.
     */
    @Override
    public void onFailure(String method, AlrelioResponse response, HashMap<String, Object> map) {
        if (claimRaiseView != null) {
            claimRaiseView.hideLoading();
            switch (method) {
                case "checkRejectClaim":
                case "updateConsumerProfile":
                    claimRaiseView.showMessage(context.getString(R.string.could_not_raise_request), true);
                    break;
                case "submitRequestDocs":
                    claimRaiseView.showMessage(response.getMsg(), true);
                    break;
            }
        }
    }

    @Override
    public void onError(String method, Throwable t, HashMap<String, Object> map) {
        // The base handling runs first. For submitRequestDocs errors the loading is hidden, but no
        // message is shown.
        super.onError(method, t, map);
        if (claimRaiseView != null) {
            claimRaiseView.hideLoading();
            if(!method.equals("submitRequestDocs")){
                claimRaiseView.showMessage(context.getString(R.string.something_went_wrong), true);
            }
        }
    }
}
