/*
 * Drives the plan details screen: it loads the default device product, reloads a consumer product
 * after edits, updates a product's purchase date or other fields, and fetches plan documents. Each
 * request is tagged, and onSuccess, onFailure and onError switch on the tag to call the matching
 * view method. All three callbacks hide the loading indicator for every response. A successful
 * update starts a new product details request for the updated product, so the view receives the
 * server's current record through onProductUpdated.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.insurance.models.PlanDocument;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.util.PlanUtils;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class PlanDetailsPresenter extends PlanActivationContract.ActivationPresenterBase {

    /**
     * Casts the same view the base presenter receives; if it does not implement ActivationView,
     * construction throws ClassCastException.
     */
    private final PlanActivationContract.ActivationView activationView;

    PlanDetailsPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context, AnalyticsTracker commonHelper, AlrelioPreferences productRepository) {
        super(dataSource, schedulerProvider, view, context, commonHelper);
        activationView = (PlanActivationContract.ActivationView) view;
    }

    public void loadDefaultDeviceDetails(int consumerId, BaseActivity activity) {
        // A cached default product skips the request entirely, so the view is called back at once
        // without a loading indicator.
        ConsumerProduct product = AlrelioApp.getDefaultDeviceProduct();
        if (product == null) {
            activationView.showLoading();
            HashMap<String, Object> params = new HashMap<>();
            params.put("ConsumerID", consumerId);
            // The device is identified by the IMEI that DeviceIdentifier reads for the given
            // activity.
            params.put("ProductUniqueID", DeviceIdentifier.getInstance(activity).getImei());

            compositeDisposable.add(ApiRequests.request("getDefaultDeviceDetails", dataSource.getDefaultDeviceDetails(params), schedulerProvider, this, compositeDisposable));
        } else {
            activationView.onProductLoaded(product);
        }
    }

    @Override
    void onStepChanged(int consumerProductId) {
        activationView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", consumerProductId);

        // Uses simpleRequest, which unlike the other calls here is not given compositeDisposable;
        // the returned disposable is still added to it.
        compositeDisposable.add(ApiRequests.simpleRequest("getConsumerProductDetails", dataSource.getConsumerProductDetails(params), schedulerProvider, this));
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        // Loading is hidden before the switch for every tag, including tags that no case handles.
        activationView.hideLoading();
        switch (tag) {
            case "getDefaultDeviceDetails":
                handleDefaultDeviceResponse(response);
                break;
            case "getConsumerProductDetails":
                handleConsumerProductResponse(response);
                break;
            case "updateConsumerProduct":
                handleUpdateResponse(response);
                break;
            case "getPlanDocument":
                handlePlanDocumentResponse(response);
                break;
        }
    }

    private void handleUpdateResponse(AlrelioResponse<ConsumerProduct> response) {
        // A null response or null data ends here with no view call; with data, the product details
        // are reloaded, and the purchase date is saved only when the product is the current one.
        if (response != null && response.getData() != null) {
            onStepChanged(response.getData().getConsumerProductID());
            if (AppUtils.isCurrentProduct(response.getData().getConsumerProductID()))
                PlanUtils.saveDateOfPurchase(response.getData().getDateOfPurchase());
        }
    }

    private void handleConsumerProductResponse(AlrelioResponse<ConsumerProduct> response) {
        // With null data nothing happens, so hiding the loading indicator in onSuccess is the only
        // visible effect.
        if (response.getData() != null && activationView != null) {
            response.isSuccess();
            activationView.onProductUpdated(response.getData());
        }
    }

    private void handleDefaultDeviceResponse(AlrelioResponse<ConsumerProduct> response) {
        if (response.getData() != null) {
            ConsumerProduct product = response.getData();
            activationView.onProductLoaded(product);
        } else {
            // A successful response without data is shown as the generic error, so the view is not
            // left waiting.
            activationView.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        activationView.hideLoading();

        switch (tag) {
            case "getDefaultDeviceDetails":
            case "updateConsumerProduct":
                // Prefers the server's message and falls back to the generic text when the
                // response is null or its message is null or empty.
                String   message = response != null && !TextUtils.isEmpty(response.getMsg()) ? response.getMsg() : context.getString(R.string.something_went_wrong);
                activationView.showMessage(message, true);
                break;
            case "getPlanDocument":
                // Document requests report failure by passing null to onDocumentsLoaded, so the
                // view must accept a null list.
                activationView.onDocumentsLoaded((ArrayList<PlanDocument>) null);
                break;
        }
    }

    @Override
    public void onError(String tag, Throwable e, HashMap<String, Object> params) {
        super.onError(tag, e, params);
        // Every error, whatever its tag, shows the generic message and hides loading; only
        // document requests also receive the null list.
        activationView.showMessage(context.getString(R.string.something_went_wrong), true);
        activationView.hideLoading();

        com.orhanobut.logger.Logger.d(e.getLocalizedMessage());
        switch (tag) {
            case "getPlanDocument":
                activationView.onDocumentsLoaded((ArrayList<PlanDocument>) null);
                break;
        }
    }

    public void updatePurchaseDate(int consumerProductId, String dateOfPurchase) {
        HashMap<String, Object> params = new HashMap<>();
        // Only DateOfPurchase is put in updateObj, so no other product field is sent.
        params.put("DateOfPurchase", dateOfPurchase);

        updateConsumerProduct(consumerProductId, params);
    }

    public void updateConsumerProduct(int consumerProductId, HashMap<String, Object> updateObj) {
        activationView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", consumerProductId);
        // The changes are nested under updateObj instead of being merged into the top-level
        // parameters.
        params.put("updateObj", updateObj);

        compositeDisposable.add(ApiRequests.request("updateConsumerProduct", dataSource.addOrUpdateDevice(params), schedulerProvider, this, compositeDisposable));
    }

    public void loadPlanDocument(int sysPlanId) {
        HashMap<String, Object> params = new HashMap<>();
        // Documents are looked up by plan id, with a single country (the configured one) and a
        // single document type.
        params.put("EntityValue", sysPlanId);
        params.put("EntityType", "PlanID");
        params.put("CountryIDArray", new int[]{AppConfigHelper.getCountryId()});
        params.put("PlanDocumentTypeArray", new String[]{"IPID"});

        compositeDisposable.add(ApiRequests.request("getPlanDocument", dataSource.getPlanDocument(params), schedulerProvider, this, compositeDisposable));
    }

    private void handlePlanDocumentResponse(AlrelioResponse<ArrayList<PlanDocument>> response) {
        // hideLoading has already been called in onSuccess; a null response means
        // onDocumentsLoaded is never called.
        activationView.hideLoading();
        if (response != null) {
            activationView.onDocumentsLoaded(response.getData());
        }
    }
}
