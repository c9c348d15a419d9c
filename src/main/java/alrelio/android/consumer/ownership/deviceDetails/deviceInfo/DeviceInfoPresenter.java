/*
 * Presenter for the device info screen. It builds update payloads for a consumer product, sends
 * them through ApiRequests, and routes results back by request name. updateProductDetails fills
 * the identity keys and updateDeviceDetails adds tag and warranty entries. updateProduct then
 * wraps them under updateObj, keyed by whichever product ID is nonzero. onSuccess, onFailure and
 * onError each hide the loading indicator through finishLoading, and only onFailure also shows the
 * generic error message.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class DeviceInfoPresenter extends DeviceInfoContract.DeviceInfoBasePresenter {

    private final DeviceInfoContract.DeviceInfoView view;

    DeviceInfoPresenter(ConsumerDataSource source, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context) {
        super(source, schedulerProvider, view, context);
        // The view must be a DeviceInfoView, or this cast throws a ClassCastException during
        // construction.
        this.view = (DeviceInfoContract.DeviceInfoView) view;
    }

    @Override
    void updateDeviceDetails(ConsumerProduct product, String tagName, boolean isWarrantyAvailable, boolean warrantyStatus, String warrantyValidityDate, HashMap<String, Object> deviceDetails) {
        view.showLoading();
        // The map passed in is changed in place, so the caller sees the added tag and warranty
        // entries.
        if(deviceDetails == null)   deviceDetails = new HashMap<>();

        // Warranty entries are written only when warranty is available; otherwise any warranty
        // keys already in the map are left as they are.
        if (isWarrantyAvailable) {
            deviceDetails.put("IsUnderWarranty", warrantyStatus);
            deviceDetails.put("WarrantyTill", warrantyValidityDate);
        }
        deviceDetails.put("TagName", tagName);

        updateProduct(product, deviceDetails);
    }

    @Override
    void updateProductDetails(ConsumerProduct product, String uniqueKey, String alternateKey, String modelNumber, String productSerial, String tagName, boolean showWarrantyStatus, boolean warrantyStatus, String warrantyTillDate) {
        view.showLoading();

        HashMap<String, Object> details = new HashMap<>();
        details.put("ProductUniqueID", uniqueKey);
        details.put("AlternateUniqueKey", alternateKey);
        details.put("DownloadedDeviceUniqueKey", productSerial);
        details.put("ModelNo", modelNumber);

        updateDeviceDetails(product, tagName, showWarrantyStatus, warrantyStatus, warrantyTillDate, details);
    }

    @Override
    void updateProduct(ConsumerProduct product, HashMap<String, Object> queryMap) {
        view.showLoading();
        HashMap<String, Object> updateQuery = new HashMap<>();

        updateQuery.put("updateObj", queryMap);

        // A nonzero consumer product ID takes precedence, even if an unregistered ID is also set.
        if (product.getConsumerProductID() != 0) {
            updateQuery.put("ConsumerProductID", product.getConsumerProductID());
            // The request is tracked in the inherited compositeDisposable, and the name given here
            // is what onSuccess switches on.
            compositeDisposable.add(ApiRequests.request("updateConsumerProduct", dataSource.addOrUpdateDevice(updateQuery), schedulerProvider, this));
        }
        else if (product.getConsumerUnregisteredProductID() != 0) {
            updateQuery.put("ConsumerUnregisteredProductID", product.getConsumerUnregisteredProductID());
            compositeDisposable.add(ApiRequests.request("updateUnregisteredConsumerProduct", dataSource.addOrUpdateDevice(updateQuery), schedulerProvider, this));
        }
    }

    /**
     * The result arrives in onSuccess under the name getModelName and is handed to
     * handleModelNames.
     */
    public void fetchModelName(long productId) {
        com.orhanobut.logger.Logger.d("get examplecorp data call");
        HashMap<String, Object> params = new HashMap<>();
        params.put("ProductID", productId);
        ApiRequests.request("getModelName", dataSource.getModelName(params), schedulerProvider, this);
    }


    @Override
    boolean isDuplicateDevice(ConsumerProduct product, String key) {
        return AppUtils.isProductMatchingKey(dataSource, product, key);
    }


    /**
     * Each row's ModelName is turned into text by string concatenation, so a row without that key
     * adds the text null. A null data list sends nothing to the view.
     */
    private void handleModelNames(AlrelioResponse<ArrayList<HashMap<String, Object>>> response) {
        if (response.getData() != null) {
            ArrayList<String> modelNumbers = new ArrayList<>();
            for (HashMap<String, Object> map : response.getData()) {
                modelNumbers.add("" + map.get("ModelName"));
            }
            if (view != null) {
                view.onModelNumbersLoaded(modelNumbers);
            }
        }
    }

    private void handleProductUpdate(AlrelioResponse<ConsumerProduct> response) {
        if (view != null) {
            view.onProductLoaded(response.getData());
        }
    }

    @Override
    public void onSuccess(String name, AlrelioResponse response, HashMap<String, Object> params) {
        finishLoading(false);
        switch (name) {
            case "getModelName":
                handleModelNames(response);
                break;
            case "updateConsumerProduct":
                handleProductUpdate(response);
                break;
            case "updateUnregisteredConsumerProduct":
                handleProductUpdate(response);
                break;
        }
    }

    @Override
    public void onFailure(String name, AlrelioResponse response, HashMap<String, Object> params) {
        finishLoading(true);
    }

    @Override
    public void onError(String name, Throwable e, HashMap<String, Object> params) {
        // The base presenter handles the throwable first; loading is then hidden without showing
        // the generic message.
        super.onError(name, e, params);
        finishLoading(false);
    }

    /**
     * Hides loading and, when error is true, shows the something_went_wrong string as a message;
     * it does nothing when view is null.
     */
    private void finishLoading(boolean error) {
        if(view != null) {
            view.hideLoading();
            if(error)
                view.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }
}
