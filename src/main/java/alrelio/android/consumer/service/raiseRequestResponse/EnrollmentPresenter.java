/*
 * Drives a device-enrollment flow against the consumer data source. selectProduct asks whether a
 * product is eligible and hands the returned plans to the view. selectPlan enrolls the product
 * under a chosen plan, and a successful enrollment chains into a product-details fetch whose
 * result updates the view. Each request is tagged with a string that the callback switches match
 * on, and every callback first hides the loading state that the request showed. Each request is
 * added to the inherited compositeDisposable.
 */
package alrelio.android.consumer.service.raiseRequestResponse;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class EnrollmentPresenter extends RaiseRequestResponseContract.RaiseRequestResponsePresenter {

    private final AlrelioPreferences repository;
    private final RaiseRequestResponseContract.RaiseRequestResponseView raiseRequestView;

    public EnrollmentPresenter(ConsumerDataSource consumerDataSource, SchedulerProvider2 schedulerProvider2, BaseView2 baseView2, Context context, AlrelioPreferences repository) {
        super(consumerDataSource, schedulerProvider2, baseView2, context);
        this.repository = repository;
        // This is the same object as baseView2, cast once so view calls need no cast. The
        // constructor throws ClassCastException if the supplied view does not implement
        // RaiseRequestResponseView.
        this.raiseRequestView = (RaiseRequestResponseContract.RaiseRequestResponseView) baseView2;
    }

    /**
     * Sends the consumer ID and the product's identifying fields as an eligibility check. The
     * result comes back under the same tag and is shown as a plan list. Loading is shown here and
     * hidden by whichever callback fires.
     */
    @Override
    void selectProduct(int consumerID, ConsumerProduct consumerProduct) {
        raiseRequestView.showLoading();
        HashMap<String, Object> request = new HashMap<String, Object>();
        request.put("ConsumerID", consumerID);
        request.put("BrandID", consumerProduct.getBrandID());
        request.put("ProductSubCategoryID", consumerProduct.getProductSubCategoryID());
        request.put("ProductID", consumerProduct.getProductID());
        request.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        request.put("ModelNo", consumerProduct.getModelNo());
        compositeDisposable.add(ApiRequests.createRequest("enrollment_plan_eligible_for_device", dataSource.checkDeviceEligibility(request), schedulerProvider,this,null,compositeDisposable));
    }

    /**
     * Enrolls the product under the chosen plan, identified by both GroupSoldPlanID and PlanID. On
     * success the response data is read as a ConsumerProduct and its details are fetched again.
     */
    @Override
    void selectPlan(int consumerID, ConsumerProduct consumerProduct, EnrollmentPlanDetail selectedPlan) {
        raiseRequestView.showLoading();
        HashMap<String, Object> request = new HashMap<String, Object>();
        request.put("ConsumerID", consumerID);
        request.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        request.put("GroupSoldPlanID", selectedPlan.getGroupSoldPlanID());
        request.put("PlanID", selectedPlan.getPlanID());
        compositeDisposable.add(ApiRequests.createRequest("add_device_in_enrollment", dataSource.addDeviceToSubscription(request), schedulerProvider, this,null, compositeDisposable));
    }

    /**
     * Only reached from a successful enrollment. It shows loading again after onSuccess has hidden
     * it, so the loader stays up across the chained request. It uses the shorter createRequest
     * overload, without the null and disposable arguments.
     */
    private void fetchProductDetails(ConsumerProduct consumerProduct) {
        raiseRequestView.showLoading();
        HashMap<String, Object> request = new HashMap<String, Object>();
        request.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        compositeDisposable.add(ApiRequests.createRequest("getConsumerProductDetails", dataSource.getConsumerProductDetails(request), schedulerProvider, this));
    }

    @Override
    public void onSuccess(String requestId, AlrelioResponse response, HashMap<String, Object> responseMap) {
        raiseRequestView.hideLoading();
        // Each case must use the exact string passed to createRequest. A null response or null
        // data ends with loading hidden and nothing else shown.
        switch (requestId) {
            case "getConsumerProductDetails":
                if (response != null && response.getData() != null){
                    ConsumerProduct consumerProduct = (ConsumerProduct) response.getData();
                    raiseRequestView.updateConsumerProduct(consumerProduct);
                }
                break;
            case "enrollment_plan_eligible_for_device":
                if (response != null && response.getData() != null)
                    raiseRequestView.showEnrollmentPlans((ArrayList) response.getData());
                break;
            case "add_device_in_enrollment":
                if (response != null && response.getData() != null){
                    ConsumerProduct consumerProduct = (ConsumerProduct) response.getData();
                    fetchProductDetails(consumerProduct);
                }
                break;
        }

    }

    /**
     * Every failed request is handled the same way: loading is hidden and the base presenter's
     * error text is shown as an error message.
     */
    @Override
    public void onFailure(String requestId, AlrelioResponse response, HashMap<String, Object> requestMap) {
        raiseRequestView.hideLoading();
        raiseRequestView.showMessage(getErrorMessage(response), true);
        switch (requestId){
            case "enrollment_plan_eligible_for_device":

                break;
            case "getConsumerProductDetails":

                break;
            case "add_device_in_enrollment":

                break;
        }
    }

    /**
     * Hides loading before handing the throwable to the base presenter's onError.
     */
    @Override
    public void onError(String requestId, Throwable error, HashMap<String, Object> errorMap) {
        raiseRequestView.hideLoading();
        super.onError(requestId, error, errorMap);
        switch (requestId){
            case "enrollment_plan_eligible_for_device":
                break;
            case "getConsumerProductDetails":
                break;
            case "add_device_in_enrollment":
                break;
        }
    }
}
