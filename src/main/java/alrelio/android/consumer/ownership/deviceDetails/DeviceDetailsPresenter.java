/*
 * Drives the device-details screen. It builds request maps for deleting a product, loading its
 * details, finding eligible plans and loading purchased plans, and sends each one through
 * ApiRequests.makeRequest under a string tag. The result comes back through onSuccess, onFailure
 * or onError, which switch on that same tag to hide loading and hand data, or null, to the view.
 * The tag strings in the request methods and in the switches must match exactly, including
 * "fethEligiblePlans". A tag with no matching case only gets the loading and message handling done
 * before the switch.
 */
package alrelio.android.consumer.ownership.deviceDetails;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.NetworkStateHelper;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.SubscriptionPlanResponse;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class DeviceDetailsPresenter extends DeviceDetailsContract.Presenter {
    /**
     * The constructor's view, cast once to View2 so the screen-specific callbacks such as
     * showPlanGroups can be called directly.
     */
    private final DeviceDetailsContract.View2 mvpView;

    DeviceDetailsPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context, AnalyticsTracker commonHelper) {
        super(dataSource, schedulerProvider, view, context, commonHelper);
        // Throws ClassCastException unless the view passed in implements
        // DeviceDetailsContract.View2.
        mvpView = (DeviceDetailsContract.View2) view;
    }


    /**
     * Sends a "Product Removed" analytics event with the keys Category, Brand and Product. A null
     * argument is stored as a null value in the map.
     */
    public void trackProductRemoved(String category, String brand, String model) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Category", category);
        map.put("Brand", brand);
        map.put("Product", model);
        commonHelper.trackEvent("Product Removed", map);
    }


    /**
     * Shows loading, then deletes by whichever id is set. A nonzero ConsumerProductID wins over
     * ConsumerUnregisteredProductID: a product with ids 12 and 5 sends {ConsumerProductID=12}.
     * When both are 0, the map stays empty.
     */
    public void deleteProduct(ConsumerProduct product) {
        mvpView.showLoading();
        // Set request parameters
        HashMap<String, Object> requestParams = new HashMap<>();
        if (product.getConsumerProductID() != 0) {
            requestParams.put("ConsumerProductID", product.getConsumerProductID());
        } else if (product.getConsumerUnregisteredProductID() != 0) {
            requestParams.put("ConsumerUnregisteredProductID", product.getConsumerUnregisteredProductID());
        }
        // The map is also passed as requestParams so the deleteConsumerProduct case in onSuccess
        // gets it back and can read which key was stored.
        compositeDisposable.add(ApiRequests.makeRequest("deleteConsumerProduct", dataSource.deleteConsumerProduct(requestParams), schedulerProvider, this, requestParams, compositeDisposable));
    }

    /**
     * Returns without sending anything when consumerProduct is null. It shows no loading
     * indicator, although the callbacks still hide one.
     */
    public void fetchEligiblePlans(int consumerID, ConsumerProduct consumerProduct, DeviceIdentifier deviceIdentifier) {
        HashMap<String, Object> map = new HashMap<>();
        if (consumerProduct != null) {
            map.put("ConsumerID", consumerID);
            map.put("ConsumerProductID", consumerProduct.getConsumerProductID());
            String capacity = consumerProduct.getStorageCapacity(deviceIdentifier);
            map.put("StorageCapacity", capacity);
            // A null or empty purchase date omits the key entirely rather than sending an empty
            // value.
            if (!TextUtils.isEmpty(consumerProduct.getDateOfPurchase())) {
                map.put("DateOfPurchase", consumerProduct.getDateOfPurchase());
            }

            // Uses the product's own id if it is positive, otherwise the nested product's id. For
            // example, 0 and a nested id of 44 send 44. If neither is available, ProductID is left
            // out.
            if (consumerProduct.getProductID() > 0) {
                map.put("ProductID", consumerProduct.getProductID());
            } else if (consumerProduct.getProduct() != null) {
                map.put("ProductID", consumerProduct.getProduct().getProductID());
            }

            // Nested ExtraFilter object: Type is always StorageCapacity, and Value is chosen
            // below.
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Type", "StorageCapacity");
            // A case-insensitive match between the product's unique id and this device's IMEI
            // treats the product as this device. Empty RAM and storage then fall back to
            // deviceIdentifier's totals. Any other product sends its stored values as they are,
            // even when empty.
            if (consumerProduct.getProductUniqueID() != null && consumerProduct.getProductUniqueID().equalsIgnoreCase(deviceIdentifier.getImei())) {
                map.put("RAM", TextUtils.isEmpty(consumerProduct.getRAM()) ? deviceIdentifier.getTotalRam() : consumerProduct.getRAM());
                hashMap.put("Value", TextUtils.isEmpty(consumerProduct.getStorageCapacity()) ? deviceIdentifier.getStorageSize() : consumerProduct.getStorageCapacity());
            } else {
                map.put("RAM", consumerProduct.getRAM());
                hashMap.put("Value", consumerProduct.getStorageCapacity());
            }
            map.put("SKU", consumerProduct.getFinishedGoodID());
            map.put("ExtraFilter", hashMap);
            compositeDisposable.add(ApiRequests.makeRequest("fethEligiblePlans", dataSource.fetchEligiblePlans(map), schedulerProvider, this));
        }

    }


    /**
     * The result lands in the getConsumerProductDetails case, which resets NetworkStateHelper and
     * shows the product.
     */
    public void fetchProductDetails(int consumerProductId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ConsumerProductID", consumerProductId);
        compositeDisposable.add(ApiRequests.makeRequest("getConsumerProductDetails", dataSource.getConsumerProductDetails(map), schedulerProvider, this, compositeDisposable));
    }


    /**
     * stopLoading(false) hides loading before any case runs, so the details case hides it a second
     * time. The plan cases pass null to the view when the response or its data is null. The
     * details case calls response.getData() without a null check, so it relies on a non-null
     * response.
     */
    @Override
    public void onSuccess(String requestTag, AlrelioResponse response, HashMap<String, Object> requestParams) {
        stopLoading(false);
        switch (requestTag) {
            case "fethEligiblePlans":
                ArrayList planGroups = null;
                if (response != null && response.getData() != null) {
                    // Raw cast: the data must be an ArrayList, or this throws ClassCastException.
                    planGroups = (ArrayList) response.getData();
                }
                mvpView.showPlanGroups(planGroups);
                break;
            case "getConsumerProductDetails":
                // The network state is reset on success, failure and error alike for this tag.
                NetworkStateHelper.resetState();
                if (response.getData() != null) {
                    mvpView.showProduct((ConsumerProduct) response.getData());
                }
                mvpView.hideLoading();
                break;
            case "fetch_purchased_enrollment_plan":
                ArrayList enrollmentPlanDetailsList = null;
                if (response != null && response.getData() != null) {
                    // The data must be a SubscriptionPlanResponse, and the view receives only its
                    // plan detail array.
                    SubscriptionPlanResponse subscriptionPlanResponse = (SubscriptionPlanResponse) response.getData();
                    enrollmentPlanDetailsList = subscriptionPlanResponse.getPlanDetailArray();
                }
                mvpView.showEnrollmentPlanDetails(enrollmentPlanDetailsList);
                break;
            case "enrollment_plan_eligible_for_device":
                ArrayList pendingPlanDetails = null;
                if (response != null && response.getData() != null) {
                    pendingPlanDetails = (ArrayList) response.getData();
                }
                mvpView.showPendingPlanDetails(pendingPlanDetails);
                break;
            case "deleteConsumerProduct":
                // Reads back whichever id key deleteProduct stored before telling the view the
                // product was deleted.
                if (requestParams.containsKey("ConsumerProductID")) {
                    int consumerProductID = (int) requestParams.get("ConsumerProductID");
                } else {
                    int consumerUnRegisteredProductId = (int) requestParams.get("ConsumerUnregisteredProductID");
                }
                mvpView.onProductDeleted();
                break;
        }
    }

    /**
     * stopLoading(true) hides loading and shows the generic something_went_wrong message for every
     * tag. The plan tags then pass null to their view method.
     */
    @Override
    public void onFailure(String requestTag, AlrelioResponse response, HashMap<String, Object> requestParams) {
        stopLoading(true);
        switch (requestTag) {
            case "fethEligiblePlans":
                mvpView.showPlanGroups(null);
                break;
            case "getConsumerProductDetails":
                NetworkStateHelper.resetState();
                mvpView.hideLoading();
                break;

            case "fetch_purchased_enrollment_plan":
                mvpView.showEnrollmentPlanDetails(null);
                break;
            case "enrollment_plan_eligible_for_device":
                mvpView.showPendingPlanDetails(null);
                break;
        }
    }

    /**
     * Runs the base handler first, then works per tag. Only getConsumerProductDetails shows the
     * generic message; the plan tags hide loading quietly and pass null to the view.
     */
    @Override
    public void onError(String requestTag, Throwable e, HashMap<String, Object> requestParams) {
        super.onError(requestTag, e, requestParams);
        switch (requestTag) {
            case "fethEligiblePlans":
                stopLoading(false);
                mvpView.showPlanGroups(null);
                break;
            case "getConsumerProductDetails":
                stopLoading(true);
                NetworkStateHelper.resetState();
                mvpView.hideLoading();
                break;
            case "fetch_purchased_enrollment_plan":
                stopLoading(false);
                mvpView.showEnrollmentPlanDetails(null);
                break;
            case "enrollment_plan_eligible_for_device":
                stopLoading(false);
                mvpView.showPendingPlanDetails(null);
                break;
        }
    }

    /**
     * Does nothing while mvpView is null. With showError set, it shows something_went_wrong with
     * requestFocus true after hiding loading.
     */
    private void stopLoading(boolean showError) {
        if (mvpView != null) {
            mvpView.hideLoading();
            if (showError) {
                mvpView.showMessage(context.getString(R.string.something_went_wrong), true);
            }
        }
    }

    /**
     * consumerProduct must be non-null, since its id is read without a check. The response is
     * handled under the fetch_purchased_enrollment_plan tag.
     */
    @Override
    void loadEnrollmentPlans(int consumerID, ConsumerProduct consumerProduct) {
        // Set request parameters
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("ConsumerID", consumerID);
        requestParams.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        // PlanType is sent as a String array of the five plan types to return.
        requestParams.put("PlanType", new String[]{"ENROLLMENT", "Protect", "Buyback", "Custom", "Combo"});
        compositeDisposable.add(ApiRequests.makeRequest("fetch_purchased_enrollment_plan", dataSource.getPurchasedPlans(requestParams), schedulerProvider, this, null, compositeDisposable));
    }
}
