/*
 * Loads one consumer product's details and passes a product to the plan-activated view. If the
 * server returns data, that product is shown and also replaces the app-wide default device
 * product, so later fallbacks use it. If the response has no data, or the request fails or errors,
 * the current default device product is shown instead. Requests are tagged
 * "getConsumerProductDetails", and onSuccess, onFailure and onError switch on that tag and ignore
 * every other tag.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;

import java.util.HashMap;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class PlanActivatedPresenter extends PlanActivatedContract.BasePlanActivatedPresenter {

    private final PlanActivatedContract.PlanActivatedView planActivatedView;

    PlanActivatedPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context) {
        super(dataSource, schedulerProvider, view, context);
        // The view must implement PlanActivatedView; any other BaseView2 makes this cast throw
        // ClassCastException when the presenter is built.
        planActivatedView = (PlanActivatedContract.PlanActivatedView) view;
    }

    public void loadConsumerProduct(int consumerProductId) {
        planActivatedView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", consumerProductId);

        // The tag string must match the case labels in the callbacks below, or the response is
        // silently ignored; adding the disposable ties the request's lifetime to
        // compositeDisposable.
        compositeDisposable.add(ApiRequests.request("getConsumerProductDetails", dataSource.getConsumerProductDetails(params), schedulerProvider, this, compositeDisposable));
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        switch (tag) {
            case "getConsumerProductDetails":
                planActivatedView.hideLoading();
                ConsumerProduct product = AlrelioApp.getDefaultDeviceProduct();
                // With data, the response wins and becomes the new default; without data, the
                // existing default is shown unchanged.
                if (response.getData() != null) {
                    product = (ConsumerProduct) response.getData();
                    AlrelioApp.setDefaultDeviceProduct(product);
                }
                planActivatedView.showConsumerProduct(product);
                break;
        }
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        switch (tag) {
            case "getConsumerProductDetails":
                planActivatedView.hideLoading();
                planActivatedView.showConsumerProduct(AlrelioApp.getDefaultDeviceProduct());
                break;
        }
    }

    @Override
    public void onError(String tag, Throwable e, HashMap<String, Object> params) {
        // Base error handling runs first; unlike onSuccess and onFailure, this method does not
        // call hideLoading itself before showing the fallback product.
        super.onError(tag, e, params);
        switch (tag) {
            case "getConsumerProductDetails":
                planActivatedView.showConsumerProduct(AlrelioApp.getDefaultDeviceProduct());
                break;
        }
    }
}
