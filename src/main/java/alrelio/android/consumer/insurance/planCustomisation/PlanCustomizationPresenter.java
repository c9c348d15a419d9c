/*
 * Backs the plan customisation screen. fetchPlanQuestions sends a request through the data source,
 * and the reply is routed by caller name to onSuccess, onFailure or onError. updatePlanAnswers
 * builds a payment request locally and passes it to the view without a network call. The fetch
 * shows loading first, and each of the three result callbacks hides it.
 */
package alrelio.android.consumer.insurance.planCustomisation;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.PlanQuestionsResponse;
import alrelio.android.consumer.data.models.QuestionAnswer;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class PlanCustomizationPresenter extends PlanCustomizationContract.PlanPresenterBase {

    private final PlanCustomizationContract.PlanCustomizationView view;

    PlanCustomizationPresenter(ConsumerDataSource consumerDataSource,
                               SchedulerProvider2 schedulerProvider,
                               BaseView2 baseView,
                               Context mContext,
                               AnalyticsTracker analyticsTracker) {
        super(consumerDataSource, schedulerProvider, baseView, mContext, analyticsTracker);
        // Throws ClassCastException at construction if the given view is not a
        // PlanCustomizationView.
        view = (PlanCustomizationContract.PlanCustomizationView) baseView;
    }

    @Override
    void fetchPlanQuestions(ConsumerProduct consumerProduct, String dateOfPurchase, int planId) {
        view.showLoading();
        HashMap<String, Object> request = new HashMap<>();
        request.put("StorageCapacity", consumerProduct.getStorageCapacity());
        request.put("RAM", consumerProduct.getRAM());
        request.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        request.put("ProductID", consumerProduct.getProductID());
        if (!consumerProduct.isDopExists()) {
            request.put("DateOfPurchase", dateOfPurchase);
        }
        request.put("PlanArray", Collections.singletonList(planId));
        request.put("CountryID", AppConfigHelper.getCountryId());
        compositeDisposable.add(ApiRequests.makeRequest("fetchPlanQuestions", dataSource.fetchPlanQuestions(request), schedulerProvider, this, compositeDisposable));
    }

    @Override
    void updatePlanAnswers(int planId,
                           List<QuestionAnswer> planAnswers,
                           int consumerId,
                           String Zipcode,
                           int StateCode,
                           int countryId,
                           double amount) {
        view.showLoading();
        HashMap<String, Object> planRequest = new HashMap<>();
        planRequest.put("PlanID", planId);
        planRequest.put("Answers", planAnswers);
        HashMap<String, Object> request = new HashMap<>();
        request.put("PlanArray", Collections.singletonList(planRequest));
        request.put("ConsumerID", consumerId);
        request.put("action", "update");
        request.put("Zipcode", Zipcode);
        request.put("StateCode", StateCode);
        request.put("CountryID", countryId);
        request.put("Amount", amount);
        view.startPayment(request);
    }

    @Override
    public void onSuccess(String caller, AlrelioResponse serviceResponse, HashMap<String, Object> params) {
        // A reply with no data is treated as a failure, so for fetchPlanQuestions it ends in a
        // fatal error rather than an empty screen.
        if (serviceResponse.getData() == null) {
            onFailure(caller, serviceResponse, params);
            return;
        }
        view.hideLoading();
        // Only fetchPlanQuestions is handled; for any other caller this just hides loading.
        switch (caller) {
            case "fetchPlanQuestions":
                if (serviceResponse.getData() != null) {
                    view.showPlanQuestions((PlanQuestionsResponse) serviceResponse.getData());
                }
                break;

        }
    }

    @Override
    public void onFailure(String caller, AlrelioResponse serviceResponse, HashMap<String, Object> params) {
        view.hideLoading();
        // A question-loading failure is fatal; any other caller gets the server message on a
        // snackbar.
        switch (caller) {
            case "fetchPlanQuestions":
                view.showFatalError(getErrorMessage(serviceResponse));
                break;
            default:
                view.showMessage(serviceResponse.getMsg(), true);
        }
    }

    @Override
    public void onError(String caller, Throwable t, HashMap<String, Object> params) {
        // The base handler runs first. The same split then applies, with the generic
        // something-went-wrong text for other callers.
        super.onError(caller, t, params);
        view.hideLoading();
        switch (caller) {
            case "fetchPlanQuestions":
                view.showFatalError(getErrorMessage(null));
                break;
            default:
                view.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }


    /**
     * Logs the purchase-reviewed event with plan and product properties and the deeplink map.
     * Nothing is logged when the product or plan is null, and a null ZipCode is stored as is.
     */
    public void trackPurchaseReviewed(HashMap<String, String> bundle,
                                      PlanDetail planDetail,
                                      ConsumerProduct consumerProduct,
                                      String ZipCode) {
        HashMap<String, Object> properties = new HashMap<>();
        if (consumerProduct == null || planDetail == null) return;
        properties.put("Plan Name", planDetail.getPlanDisplayName());
        properties.put("Plan Type", planDetail.getPlanType());
        properties.put("Plan Price", planDetail.getPlanPrice());
        properties.put("Plan Validity", planDetail.getPlanValidity());
        properties.put("Brand", consumerProduct.getBrandName());
        properties.put("State/Zip", ZipCode);
        properties.put("IMEI", consumerProduct.getProductUniqueID());
        commonHelper.logEvent(properties, "Plan Sales - Purchase Reviewed", bundle);
    }
}
