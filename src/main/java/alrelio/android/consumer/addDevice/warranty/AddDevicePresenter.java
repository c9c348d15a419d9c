/*
 * Drives the add-device screen's server calls and turns their results into view updates. Each
 * request goes through ApiRequests.request with an action name and this presenter as callback, and
 * onSuccess and onFailure switch on that same name, so names at request sites must match the case
 * labels. A save or add (addDevices, updateConsumerProduct,
 * setProductDetailsForUnregisteredDevice) succeeds into handleAddResponse. That requests
 * getConsumerProductDetails for the returned id, and the result reaches the view through
 * handleVerifyResponse. Every subscription goes into the shared compositeDisposable, and most
 * outcomes hide the loading indicator through showErrorState.
 */
package alrelio.android.consumer.addDevice.warranty;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.addDevice.gsx.details.ContentItem;
import alrelio.android.consumer.addDevice.gsx.details.ProductSelection;
import alrelio.android.consumer.addDevice.gsx.details.RegisteredDevice;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.ownership.models.ConsumerProductDoc;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class AddDevicePresenter extends SerialIMEIContract.Presenter {

    /**
     * Supplies the consumer id that updateRegisteredDevice puts at the top level of its request,
     * separate from any id callers pass in.
     */
    private final AlrelioPreferences consumerData;
    private final SerialIMEIContract.View2 serialView;

    AddDevicePresenter(ConsumerDataSource consumerDataSource,
                       SchedulerProvider2 schedulerProvider,
                       BaseView2 baseView2,
                       Context context,
                       AnalyticsTracker consumerAnalytics, AlrelioPreferences consumerData) {
        super(consumerDataSource, schedulerProvider, baseView2, context, consumerAnalytics);
        // The cast assumes the injected BaseView2 also implements SerialIMEIContract.View2, and
        // any other view fails here with a ClassCastException while the presenter is being built.
        this.serialView = (SerialIMEIContract.View2) baseView2;
        this.consumerData = consumerData;
    }

    @Override
    boolean isValidSerial(String serial) {
        return false;
    }

    @Override
    void updateRange(int consumerId,
                     int productSubCategoryId, int brandId, int productId, boolean productPresent) {

        // Always posts a new device through postNewDevice, which calls showLoading again. A
        // successful add then chains into a details fetch through handleAddResponse.
        serialView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("BrandID", brandId);
        params.put("ProductSubCategoryID", productSubCategoryId);
        params.put("ProductID", productId);
        params.put("ConsumerID", consumerId);
        postNewDevice(params);
    }

    @Override
    void sendParams(HashMap<String, Object> params) {
        // The result arrives under the verifyAndCreateProduct action, so success goes to
        // handleVerifyResponse and failure to handleFailureResponse.
        compositeDisposable.add(ApiRequests.request("verifyAndCreateProduct", dataSource.verifyAndCreateProduct(params), schedulerProvider, this));
    }

    @Override
    void onPositionChanged(int gsxId) {
        // gsxId is sent as ConsumerProductID. On success the response is handled like
        // verifyAndCreateProduct and shows the product, and on failure it falls to the generic
        // error state.
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", gsxId);
        compositeDisposable.add(ApiRequests.request("getConsumerProductDetails", dataSource.getConsumerProductDetails(params), schedulerProvider, this));
    }

    @Override
    void submitSerial(int gsxId, String serialNumber, int productId, HashMap<String, Object> extraParams) {
        serialView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        // Product id 12 sends the serial as ProductUniqueID, and any other id sends it as
        // DownloadedDeviceUniqueKey.
        if (productId == 12)
            params.put("ProductUniqueID", serialNumber);
        else
            params.put("DownloadedDeviceUniqueKey", serialNumber);

        // extraParams is copied after the serial, so a key of the same name in it overrides the
        // serial entry.
        params.putAll(extraParams);
        updateRegisteredDevice(gsxId, params);
    }

    public void loadProductDocs(ConsumerProduct consumerProduct) {
        if (consumerProduct == null)
            return;

        serialView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        // The registered id wins when both ids are non-zero. When both are zero nothing is
        // requested, and the loading shown above is hidden again.
        if (consumerProduct.getConsumerProductID() != 0)
            params.put("ConsumerProductID", consumerProduct.getConsumerProductID());

        else if (consumerProduct.getConsumerUnregisteredProductID() != 0)
            params.put("ConsumerUnregisteredProductID", consumerProduct.getConsumerUnregisteredProductID());

        else {
            serialView.hideLoading();
            return;
        }
        HashMap<String, Object> tags = new HashMap<>();
        // The product is passed as a tag to the callbacks for this request.
        tags.put("ConsumerProduct", consumerProduct);

        compositeDisposable.add(ApiRequests.request("getProductDocs", dataSource.getProductDocuments(params), schedulerProvider, this, tags));
    }

    private void handleDetailsResponse(AlrelioResponse<RegisteredDevice> result) {
        if (result.getData() != null && serialView != null)
            serialView.showSerialDetails(result.getData());
    }

    /**
     * Uses the returned ConsumerProductID to fetch full details, which chains the add or update
     * into getConsumerProductDetails.
     */
    private void handleAddResponse(AlrelioResponse<ConsumerProduct> result) {
        if (result.getData() != null && serialView != null)
            onPositionChanged(result.getData().getConsumerProductID());
    }

    private void handleVerifyResponse(AlrelioResponse<ConsumerProduct> result) {
        if (result.getData() != null && serialView != null) {
            if (result.isSuccess()) {
                serialView.showProduct(result.getData());
            } else
                serialView.showProduct(result.getData());
        }
    }

    private void handleDocsResponse(AlrelioResponse<ArrayList<ConsumerProductDoc>> result) {
        // Saving is enabled only when the product has no documents. Offline responses and
        // responses without data leave the button state unchanged.
        if (result.getData() != null && !result.isOffline())
            serialView.setSaveEnabled(result.getData().isEmpty());
    }

    private void handleFailureResponse(AlrelioResponse<ConsumerProduct> result) {
        if (serialView != null)
            if (result.getData() != null) {
                // Wraps the failure's header, status message and show flags in a RegisteredDevice,
                // so that its getters choose the branch below.
                RegisteredDevice regDevice = new RegisteredDevice(result.getData().getHeaderText(), result.getData().getStatusMessage(), result.getData().isShowContact(), result.getData().isShowMessage());
                serialView.showProgress();
                // An enabled device shows a warning with the status title, or the oops string if
                // that title is null, plus the active flag. Otherwise a non-null status message
                // opens the product list, and failing that a generic warning uses the response
                // message when it is non-empty.
                if (regDevice.isEnabled()) {
                    serialView.showWarning(result.getMsg(), regDevice.getStatusTitle() != null ? regDevice.getStatusTitle() : context.getString(R.string.oops), regDevice.isActive());
                } else if (regDevice.getStatusMessage() != null)
                    serialView.showProductList(regDevice);
                else
                    serialView.showWarning(TextUtils.isEmpty(result.getMsg()) ? context.getString(R.string.something_went_wrong) : result.getMsg(), context.getString(R.string.oops), false);
            } else
                serialView.showWarning(TextUtils.isEmpty(result.getMsg()) ? context.getString(R.string.something_went_wrong) : result.getMsg(), context.getString(R.string.oops), false);

    }

    public void saveDevice(int consumerId, int consumerProductId, int unRegisteredProductId, RegisteredDevice deviceDetail) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("IsVerified", deviceDetail.isVerified());
        params.put("IsUnderWarranty", deviceDetail.isUnderWarranty());
        params.put("BrandID", deviceDetail.getBrandId());
        params.put("ProductUniqueID", deviceDetail.getProductUniqueId());
        params.put("AlternateUniqueKey", deviceDetail.getAlternateUniqueKey());
        params.put("ProductName", deviceDetail.getProductName());
        params.put("ProductSubCategoryID", deviceDetail.getProductSubCategoryId());
        params.put("ProductSubCategory", deviceDetail.getProductSubCategory());
        params.put("ProductID", deviceDetail.getProductId());
        params.put("WarrantyTill", deviceDetail.getWarrantyTill());
        // This is the caller's consumer id. On the update path this whole map is nested as
        // updateObj, and the id from preferences is added again at the top level.
        params.put("ConsumerID", consumerId);
        params.put("WarrantyType", deviceDetail.getWarrantyType());
        params.put("VerificationStateID", deviceDetail.getVerificationStateId());
        params.put("ModelNo", deviceDetail.getModelNo());
        params.put("DateOfPurchase", deviceDetail.getDateOfPurchase());
        params.put("StorageCapacity", deviceDetail.getStorageCapacity());
        params.put("DownloadedDeviceUniqueKey", deviceDetail.getSerialNumber());
        params.put("RegistrationDate", deviceDetail.getRegistrationDate());
        params.put("PurchaseCountry", deviceDetail.getPurchaseCountry());
        params.put("FinishedGoodID", deviceDetail.getCreatedAt());
        params.put("RAM", deviceDetail.getHint());
        params.put("Colour", deviceDetail.getRemark());
        // A non-zero consumerProductId updates that product, else a non-zero unRegisteredProductId
        // fills in the unregistered entry, else a new device is added. For example, ids (0, 7) go
        // to setUnregisteredDetails with 7.
        if (consumerProductId != 0)
            updateRegisteredDevice(consumerProductId, params);
        else if (unRegisteredProductId != 0)
            setUnregisteredDetails(unRegisteredProductId, params);
        else postNewDevice(params);
    }

    private void postNewDevice(HashMap<String, Object> dataHashMap) {
        serialView.showLoading();
        compositeDisposable.add(ApiRequests.request("addDevices", dataSource.addDevice(dataHashMap), schedulerProvider, this));
    }

    private void updateRegisteredDevice(int productId, HashMap<String, Object> params) {
        serialView.showLoading();
        // The fields go nested under updateObj, beside the product id and the consumer id stored
        // in preferences.
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("ConsumerProductID", productId);
        requestParams.put("ConsumerID", consumerData.getConsumerId());
        requestParams.put("updateObj", params);
        compositeDisposable.add(ApiRequests.request("updateConsumerProduct", dataSource.addOrUpdateDevice(requestParams), schedulerProvider, this));
    }

    private void setUnregisteredDetails(int unRegisteredProdId, HashMap<String, Object> dataHashMap) {
        // Writes the id into the caller's map itself, not into a copy.
        dataHashMap.put("ConsumerUnregisteredProductID", unRegisteredProdId);
        compositeDisposable.add(ApiRequests.request("setProductDetailsForUnregisteredDevice", dataSource.setProductDetailsForUnregisterProduct(dataHashMap), schedulerProvider, this));
    }

    public void selectGsxProduct(int gsxProductCategoryId, int gsxBrandId, int selectedProduct) {

        // Each position stays -1 until a match is found, and -1 means not found.
        int gsxProductPos = -1;
        int gsxProductCatPos = -1;
        int imeiPos = -1;

        ArrayList<ProductSelection> contents = AppConfigHelper.getSerialImeiHelpContent();
        if (contents != null && contents.size() > 0) {
            // Every entry is checked, so when several match, the last index wins. For example, if
            // entries 0 and 2 both list product 5, gsxProductPos becomes 2.
            for (int i = 0; i < contents.size(); i++) {
                ProductSelection selection = contents.get(i);
                if (selection.getProductIds() != null && selection.getProductIds().contains(selectedProduct))
                    gsxProductPos = i;
                if (selection.getProductSubcategoryIds() != null && selection.getProductSubcategoryIds().contains(gsxProductCategoryId))
                    gsxProductCatPos = i;
            }
        } else {

            // Without configured help content, fall back to the IMEI hint for subcategory 12
            if (gsxProductCategoryId == 12) {
                if (contents == null)
                    contents = new ArrayList<>();
                else
                    contents.clear();

                ProductSelection selection = new ProductSelection();
                selection.setContent(new ArrayList<ContentItem>() {
                    {
                        ContentItem item = new ContentItem();
                        item.setDescription(context.getString(R.string.imei_help));
                        add(item);
                    }
                });
                contents.add(selection);
                imeiPos = 0;
            }
        }


        // A product match takes precedence over a subcategory match, and both over the built IMEI
        // hint. With none of these, the view receives null help content.
        if (gsxProductPos != -1)
            serialView.showHelpContent(contents.get(gsxProductPos).getContent());
        else if (gsxProductCatPos != -1)
            serialView.showHelpContent(contents.get(gsxProductCatPos).getContent());
        else if (imeiPos != -1)
            serialView.showHelpContent(contents.get(imeiPos).getContent());
        else
            serialView.showHelpContent((ArrayList<ContentItem>) null);
    }

    @Override
    public void onSuccess(String action, AlrelioResponse result, HashMap<String, Object> tag) {
        // Each case matches an action name passed to ApiRequests.request, and unlisted actions are
        // ignored. showErrorState(false) only hides the loading indicator.
        switch (action) {
            case "getConsumerProductDetails":
            case "verifyAndCreateProduct":
                showErrorState(false);
                handleVerifyResponse(result);
                break;
            case "addDevices":
            case "updateConsumerProduct":
            case "setProductDetailsForUnregisteredDevice":
                showErrorState(false);
                handleAddResponse(result);
                break;
            case "fetchProductDetails":
                // This case skips showErrorState, so the loading indicator is left as it was.
                handleDetailsResponse(result);
                break;
            case "getProductDocs":
                showErrorState(false);
                handleDocsResponse(result);
                break;
        }
    }

    public void trackProductAdded(Activity activity, ConsumerProduct consumerProduct, int brandId, String methodName) {
        // Sends one analytics event with the category, brand and product names and a fixed Method
        // value. Nothing is sent for a null product.
        if (consumerProduct != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("Category", consumerProduct.getProductSubcategoryName());
            params.put("Brand", consumerProduct.getBrandName());
            params.put("Product", consumerProduct.getConsumerProductName());
            params.put("Method", "User Added");
            commonHelper.trackEvent("Product Added", params);
        }
    }

    boolean isProductAllowed(ConsumerProduct consumerProduct, String productSubCategoryName) {
        return AppUtils.isProductMatchingKey(dataSource, consumerProduct, productSubCategoryName);
    }

    @Override
    public void onFailure(String action, AlrelioResponse result, HashMap<String, Object> tag) {
        // Only fetchProductDetails, verifyAndCreateProduct and addDevices get specific warnings.
        // Every other failed action gets the generic error state.
        switch (action) {

            case "fetchProductDetails":
            case "verifyAndCreateProduct":
                showErrorState(false);
                handleFailureResponse(result);
                break;
            case "addDevices":
                showErrorState(false);
                serialView.showProgress();
                serialView.showWarning(TextUtils.isEmpty(result.getMsg()) ? context.getString(R.string.something_went_wrong) : result.getMsg(), "Oops", false);
                break;
            default:
                showErrorState(true);
        }
    }

    @Override
    public void onError(String action, Throwable throwable, HashMap<String, Object> tag) {
        // Runs the base error handling first, then hides loading and shows the generic message.
        super.onError(action, throwable, tag);
        showErrorState(true);
    }

    /**
     * Does nothing when the view is null. With ok false it only hides loading, and with ok true it
     * also calls showProgress and shows the something-went-wrong message.
     */
    private void showErrorState(boolean ok) {
        if (serialView != null) {
            serialView.hideLoading();
            if (ok) {
                serialView.showProgress();
                serialView.showMessage(context.getString(R.string.something_went_wrong), true);
            }
        }
    }
}
