/*
 * Loads the consumer's registered products, orders them around the current device, and passes
 * adapter items to the devices view. loadConsumerProducts, requestOtp and addDefaultDevice enqueue
 * calls through ApiRequests with this presenter as the callback, and onSuccess, onFailure and
 * onError route each result by its request name. A getConsumerProducts result is converted on the
 * computation scheduler by addProducts, which puts this device's own product first. populateList
 * then adds a fixed header row, may auto-open or register this device, saves the device count and
 * updates the view. requestType, searchQuery and filterType come from applyFilters and are read
 * throughout; autoOpenPending and promptShown make their actions one-shot.
 */
package alrelio.android.consumer.ownership.mydevices;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import io.reactivex.functions.Predicate;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.NetworkStateHelper;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.home.models.FixedProducts;
import alrelio.android.consumer.ownership.models.ConsumerProductsResponse;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.util.PlanUtils;
import alrelio.android.consumer.util.ValueOrDefault;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class MyDevicesPresenter extends MyDevicesContract.MyDevicesBasePresenter {


    private final MyDevicesContract.MyDevicesView view;
    /**
     * Sentinel passed to ValueOrDefault; isRealProduct recognises it by identity and drops it.
     */
    private final ConsumerProduct emptyProduct = new ConsumerProduct();
    /**
     * Read once from DeviceIdentifier at construction; matchesUniqueKey compares products with
     * uniqueId, or with downloadedKey when uniqueId is empty.
     */
    private final String uniqueId;
    private final String downloadedKey;
    private final AlrelioPreferences sessionData;
    private final DeviceIdentifier deviceInfo;
    /**
     * Cleared the first time populateList auto-opens a device, so that happens at most once per
     * presenter.
     */
    private boolean autoOpenPending = true;
    private int requestType = 0;
    /**
     * Starts empty, which makes matchesSupportedMode accept every product until applyFilters sets
     * a value.
     */
    private String searchQuery = "";
    private int filterType;
    /**
     * Set when the prompt-allowed path registers this device, so that path runs at most once.
     */
    private boolean promptShown = false;

    MyDevicesPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context,
                              AnalyticsTracker errorHandler, DeviceIdentifier deviceInfo, AlrelioPreferences sessionData) {
        super(dataSource, schedulerProvider, view, context, errorHandler);
        // The cast throws ClassCastException if the injected view does not implement
        // MyDevicesView.
        this.view = (MyDevicesContract.MyDevicesView) view;
        this.deviceInfo = deviceInfo;
        this.sessionData = sessionData;
        this.uniqueId = deviceInfo.getImei();
        this.downloadedKey = deviceInfo.getSerial();
    }

    @Override
    void applyFilters(int requestType, String searchQuery, int filterType) {
        this.requestType = requestType;
        this.searchQuery = searchQuery;
        this.filterType = filterType;
    }

    @Override
    void onViewReady() {}

    /**
     * sortByPlanOrder and requestType go into the request body, while suspendedDeviceCheck and
     * canShowLoader only decide whether the loader appears. When offline, no request is sent and
     * the view shows its empty state instead.
     */
    public void loadConsumerProducts(boolean sortByPlanOrder, boolean suspendedDeviceCheck, boolean canShowLoader) {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("ConsumerID", this.sessionData.getConsumerId());
        requestData.put("sortByOrder", sortByPlanOrder);
        requestData.put("IsServiceable", requestType);

        // The loader is skipped for the suspended-device check on the devices list.
        if ((!suspendedDeviceCheck || requestType != 0) && this.view != null && canShowLoader && NetworkStateHelper.isConnected()) {
            this.view.showLoading();
        }
        if (NetworkStateHelper.isConnected()) {
            // The outcome comes back through this presenter's callbacks under the name
            // getConsumerProducts.
            ApiRequests.enqueue("getConsumerProducts", this.dataSource.getConsumerProducts(requestData), schedulerProvider, this, requestData);
        } else {
            if (view != null) this.view.showEmptyState();
        }
    }

    @Override
    void displayProducts(List<AdapterItem> items) {
        // The flag is true only for an empty list when requestType is 1 or one of the listed modes
        // is on; with requestType 0 and none of those flags, an empty list is shown without the
        // empty notice.
        this.view.showProductsWithEmpty(items, (requestType == 1 || FeatureFlags.emptyStateMode || FeatureFlags.emptyNoticeMode
                || FeatureFlags.enterpriseMode || FeatureFlags.retailMode
                || FeatureFlags.partnerMode) && items.isEmpty());
    }

    @Override
    void requestOtp(String mobileNumber, boolean voiceOtp) {
        // Numbers of a length AppConfigHelper rejects are dropped silently, with no loader and no
        // message.
        if (!AppConfigHelper.isMobileLengthAllowed(mobileNumber.length())) return;

        this.view.showLoading();
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("MobileNo", mobileNumber);
        // voiceOtp is sent only when requested; otherwise the key is left out of the body rather
        // than sent as false.
        if (voiceOtp) requestData.put("voiceOtp", true);
        this.compositeDisposable.add(ApiRequests.enqueue("getOTP", this.dataSource.getOTP(requestData), this.schedulerProvider, this));
    }

    /**
     * Rebuilds the list from items, keeping only entries whose data is a real ConsumerProduct that
     * matches the query, and sends it through displayProducts. Rows with other data types are
     * dropped, and each kept product becomes a new item_consumer_product item. Null or empty input
     * leaves the view unchanged.
     */
    public void filterProducts(String query, List<AdapterItem> items) {
        if (items == null || items.isEmpty()) return;

        List<AdapterItem> filteredItems = new ArrayList<>();
        Flowable<AdapterItem> stream = Flowable.fromIterable(items)
                .map(this::toProductWrapper)
                .filter(this::isRealProduct)
                .map(MyDevicesPresenter::unwrapProduct)
                .filter((Predicate<ConsumerProduct>) product -> matchesSearch(query, product))
                .map(MyDevicesPresenter::toAdapterItem);
        // Each blockingGet subscribes separately on the calling thread, so the stream runs twice;
        // when nothing matches, filteredItems stays an empty list and the view gets an empty
        // result.
        if (!stream.isEmpty().blockingGet()) filteredItems = stream.toList().blockingGet();
        if (this.view != null) displayProducts(filteredItems);
    }

    private ValueOrDefault toProductWrapper(AdapterItem adapterItem) throws Exception {
        return ValueOrDefault.of(adapterItem.getData(), emptyProduct);
    }

    private boolean isRealProduct(ValueOrDefault productOrDefault) throws Exception {
        // Both checks are needed: instanceof drops rows whose data is another type, and the
        // identity check drops the sentinel.
        return productOrDefault.get() instanceof ConsumerProduct && productOrDefault.get() != emptyProduct;
    }

    private static ConsumerProduct unwrapProduct(ValueOrDefault productOrDefault) throws Exception {
        return (ConsumerProduct) productOrDefault.get();
    }

    private static boolean matchesSearch(String query, ConsumerProduct product) throws Exception {
        // Missing brand, subcategory or product objects are passed as empty strings so the text
        // match never dereferences null.
        return AppUtils.containsAnyText(query,
                product.getTagName(),
                product.getConsumerProductName(),
                product.getBrand() == null ? "" : product.getBrand().getBrandName(),
                product.getProductSubCategory() == null ? "" : product.getProductSubCategory().getProductSubCategory(),
                product.getProduct() == null ? "" : product.getProduct().getProductName());
    }

    private static AdapterItem toAdapterItem(ConsumerProduct product) throws Exception {
        return AppUtils2.toAdapterItem(R.layout.item_consumer_product, product);
    }

    /**
     * A null response shows the empty state with an error message. Otherwise conversion runs off
     * the main thread, and populateList runs on the main thread with the boolean from addProducts,
     * which is true when a product matched this device. A conversion failure is handled like a
     * null response.
     */
    private void handleProductsResponse(AlrelioResponse<ConsumerProductsResponse> response) {

        ArrayList<AdapterItem> items = new ArrayList<>();
        final AlrelioResponse<ConsumerProductsResponse> consumerProductsResponse = response;
        if (response == null) {
            hideLoadingAndNotify(true);
            return;
        }
        if (response.isOffline() || !response.isSuccess() || requestType != 0) {
            Logger.i("Displaying locally saved devices", new Object[0]);
        } else {
            final ArrayList<ConsumerProduct> productList = new ArrayList<>(response.getData().getSupportedDevices());
            productList.addAll(response.getData().getUnSupportedDevices());
            Logger.i("Saved consumer products", new Object[0]);
        }


        // items is filled on the computation thread and read on the main thread only after
        // convertResponse returns, so the two threads never use it at once.
        Flowable.fromCallable((Callable<Boolean>) () -> convertResponse(items, consumerProductsResponse))
                .subscribeOn(this.schedulerProvider.computation())
                .observeOn(this.schedulerProvider.mainThread())
                .subscribe(missed -> {
                    populateList(items, missed);
                }, throwable -> hideLoadingAndNotify(true));
    }

    private Boolean convertResponse(ArrayList<AdapterItem> items, AlrelioResponse<ConsumerProductsResponse> response) throws Exception {
        return addProducts(items, response.getData());

    }

    /**
     * With requestType 0, a fixed header row goes first when hasFixedItems allows. If this
     * device's product was found and auto-open is enabled and pending, that product is opened and
     * the list is not shown. If it was not found, the device may be registered through
     * addDefaultDevice. Other request types only add the header, subject to filterType.
     */
    private void populateList(ArrayList<AdapterItem> items, Boolean missed) throws Exception {
        if (requestType == 0) {
            if (hasFixedItems()) items.add(0, AppUtils2.toAdapterItem(R.layout.fixed_item, new FixedProducts()));
            if (missed) {
                if (FeatureFlags.autoOpenFirstDevice && autoOpenPending && view != null) {
                    autoOpenPending = false;
                    // Index 1 skips the header when it was inserted; the matched product follows
                    // it because addProductsFromStream puts it at index 0, and with requestType 0
                    // shouldDisplay always lets it in. Example: a header plus three products opens
                    // items.get(1).
                    this.view.showDeviceAdded((ConsumerProduct) items.get(items.get(0).getLayoutId() == R.layout.fixed_item ? 1 : 0).getData(), false);
                    return;
                }
            } else if (isNoSpecialMode()) {
                if (AlrelioApp.getDefaultDeviceProduct() != null) {
                    addDefaultDevice(items.isEmpty());
                }
            } else if (!promptShown && isPromptAllowed()) {
                if (AlrelioApp.getDefaultDeviceProduct() != null) {
                    promptShown = true;
                    addDefaultDevice(items.isEmpty());
                }
            }
        } else if (hasFixedItems()) {
            // With filterType 2, the header is added only when AppConfigHelper allows repair
            // options.
            if (filterType != 2 || AppConfigHelper.isShowRepairOptions()) {
                items.add(0, AppUtils2.toAdapterItem(R.layout.fixed_item, new FixedProducts()));
            }
        }

        // Both the count save and the view update are skipped when the view is null.
        if (view != null) {
            saveDeviceCount(items);
            this.view.showProducts(items);
            // The view first gets the full list through showProducts and then the same list with
            // its empty flag.
            displayProducts(items);
        }
    }

    private boolean isPromptAllowed() {
        return !FeatureFlags.defaultDevicePromptDisabled;
    }

    private boolean isNoSpecialMode() {
        // True only when every listed flag is off; any one of them blocks the automatic
        // default-device registration in populateList.
        return !FeatureFlags.emptyStateMode && !FeatureFlags.emptyNoticeMode && !FeatureFlags.enterpriseMode && !FeatureFlags.retailMode && !FeatureFlags.partnerMode && !FeatureFlags.deviceCountDisabled && !FeatureFlags.kioskMode
                && !FeatureFlags.demoMode && !FeatureFlags.embeddedMode && !FeatureFlags.defaultDevicePromptDisabled && !FeatureFlags.guestMode && !FeatureFlags.hostedMode && !FeatureFlags.internalMode;
    }

    /**
     * The flags that allow the header depend on requestType; the non-zero set also includes
     * deviceCountDisabled, brandMode, exchangeMode and catalogMode.
     */
    private boolean hasFixedItems() {
        if (requestType == 0) {
            return FeatureFlags.fixedProductsMode
                    || FeatureFlags.plansMode
                    || FeatureFlags.warrantyMode
                    || FeatureFlags.insuranceMode
                    || FeatureFlags.repairMode
                    || FeatureFlags.offersMode
                    || FeatureFlags.protectionMode
                    || FeatureFlags.enterpriseMode
                    || FeatureFlags.retailMode
                    || FeatureFlags.storeMode
                    || FeatureFlags.partnerMode
                    || FeatureFlags.defaultDevicePromptDisabled;
        }
        return FeatureFlags.fixedProductsMode
                || FeatureFlags.deviceCountDisabled
                || FeatureFlags.plansMode
                || FeatureFlags.warrantyMode
                || FeatureFlags.insuranceMode
                || FeatureFlags.repairMode
                || FeatureFlags.brandMode
                || FeatureFlags.offersMode
                || FeatureFlags.protectionMode
                || FeatureFlags.enterpriseMode
                || FeatureFlags.retailMode
                || FeatureFlags.storeMode
                || FeatureFlags.exchangeMode
                || FeatureFlags.catalogMode
                || FeatureFlags.partnerMode
                || FeatureFlags.defaultDevicePromptDisabled;
    }

    /**
     * The header row is not a device, so it is left out of the count. Example: a header plus four
     * products stores 4, and a null or empty list stores 0. Nothing is written when
     * deviceCountDisabled is set.
     */
    private void saveDeviceCount(ArrayList<AdapterItem> items) {
        if (!FeatureFlags.deviceCountDisabled) {
            int deviceCount;
            if (items == null || items.isEmpty()) {
                deviceCount = 0;
            } else if (items.get(0).getLayoutId() == R.layout.fixed_item) {
                deviceCount = items.size() - 1;
            } else {
                deviceCount = items.size();
            }
            this.sessionData.putInt("MyDeviceCount", deviceCount);
        }
    }

    /**
     * A null or empty searchQuery accepts every product; otherwise the subcategory's supported
     * modes must contain it, so products without a subcategory or modes list are excluded.
     */
    private boolean matchesSupportedMode(ConsumerProduct product) {
        return TextUtils.isEmpty(this.searchQuery)
                || (product.getProductSubCategory() != null
                && product.getProductSubCategory().getSupportedModes() != null
                && product.getProductSubCategory().getSupportedModes().contains("" + this.searchQuery));

    }

    /**
     * Joins supported and then unsupported devices into one stream and keeps those passing
     * matchesSupportedMode. The product matching this device goes to the front, and the rest that
     * shouldDisplay allows follow in response order. Returns false when both lists are null or
     * nothing matches this device.
     */
    private boolean addProducts(ArrayList<AdapterItem> items, ConsumerProductsResponse data) {
        Flowable<ConsumerProduct> supportedStream = data.getSupportedDevices() == null ? null : Flowable.fromIterable(data.getSupportedDevices());
        if (data.getUnSupportedDevices() != null) {
            ArrayList<ConsumerProduct> unSupportedDevices = data.getUnSupportedDevices();
            supportedStream = supportedStream == null ? Flowable.fromIterable(unSupportedDevices) : supportedStream.concatWith(Flowable.fromIterable(unSupportedDevices));
        }
        ArrayList brandIds = AppConfigHelper.getBrandIds();
        if (supportedStream == null) return false;
        Flowable<ConsumerProduct> productStream = supportedStream.filter(this::matchesSupportedMode);

        // The stream is cold, so this pass and the one below each iterate the lists from the
        // start; isNotMatched keeps the device's product from being listed twice.
        boolean found = addProductsFromStream(items, brandIds, productStream);
        // With no scheduler applied, forEach on an iterable source emits synchronously, so every
        // product is added before addProducts returns.
        productStream.filter((Predicate<ConsumerProduct>) this::isNotMatched)
                .forEach(product -> addProductIfVisible(items, brandIds, product));


        return found;
    }

    private void addProductIfVisible(ArrayList<AdapterItem> items, ArrayList<Integer> brandIds, ConsumerProduct unmatched) throws Exception {
        addIfVisible(unmatched, items, brandIds);
    }

    private boolean isNotMatched(ConsumerProduct otherProduct) throws Exception {
        return !matchesUniqueKey(otherProduct);
    }

    private void addIfVisible(ConsumerProduct product, ArrayList<AdapterItem> items, ArrayList<Integer> brandIds) {
        if (shouldDisplay(product, brandIds)) {
            items.add(AppUtils2.toAdapterItem(R.layout.item_consumer_product, product));
        }
    }

    /**
     * requestType 0 shows everything. Otherwise filterType 4 keeps only brands in brandIds,
     * filterType 11 keeps everything, and any other filterType keeps products that
     * AppUtils.isServiceableOrHasPlans accepts.
     */
    private boolean shouldDisplay(ConsumerProduct product, ArrayList<Integer> brandIds) {
        if (requestType == 0) return true;
        if (filterType == 4) return brandIds.contains(product.getBrandID());
        return filterType == 11 || AppUtils.isServiceableOrHasPlans(product);
    }

    /**
     * Only the first product matching this device is taken, and later matches are also left out
     * below by isNotMatched. The match is saved through PlanUtils and AppUtils, and true is
     * returned, even when shouldDisplay hides it. blockingFirst throws NoSuchElementException when
     * there is no match, which becomes false.
     */
    private boolean addProductsFromStream(ArrayList<AdapterItem> items, ArrayList<Integer> brandIds, Flowable<ConsumerProduct> productStream) {
        try {
            ConsumerProduct product = productStream.filter(this::matchesUniqueKey).blockingFirst();
            PlanUtils.saveProduct(product);
            AppUtils.saveDeviceIdentifiers(product, sessionData);
            if (shouldDisplay(product, brandIds))
                items.add(0, AppUtils2.toAdapterItem(R.layout.item_consumer_product, product));
            return true;
        } catch (NoSuchElementException unused) {
            return false;
        }
    }

    private boolean matchesUniqueKey(ConsumerProduct product) {
        // Without a uniqueId, matching falls back to the downloaded key; otherwise either the
        // product unique ID or the alternate key may match, both case-insensitively.
        if (TextUtils.isEmpty(this.uniqueId))
            return product.getDownloadedDeviceUniqueKey() != null && product.getDownloadedDeviceUniqueKey().equalsIgnoreCase(this.downloadedKey);
        // && binds tighter than ||, so each null check guards only its own comparison.
        return product.getProductUniqueID() != null && product.getProductUniqueID().equalsIgnoreCase(this.uniqueId)
                || product.getAlternateUniqueKey() != null && product.getAlternateUniqueKey().equalsIgnoreCase(this.uniqueId);
    }

    /**
     * Registers this device from DeviceIdentifier data; on success onDeviceAdded reloads the list.
     * missed decides whether a loader shows and travels in extras as showProgress for that reload.
     */
    private void addDefaultDevice(boolean missed) {
        // Without READ_PHONE_STATE nothing is sent and no loader is shown.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this.context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) return;

        if (missed && this.view != null) this.view.showLoading();
        HashMap<String, Object> data = new HashMap<>();
        data.put("ConsumerID", this.sessionData.getConsumerId());
        data.put("ProductName", this.deviceInfo.getModel());
        data.put("Brand", this.deviceInfo.getBrand());
        data.put("Manufacturer", this.deviceInfo.getManufacturer());
        data.put("Device", this.deviceInfo.getDevice());
        data.put("DownloadedDeviceUniqueKey", this.deviceInfo.getSerial());
        data.put("ProductUniqueID", this.deviceInfo.getImei());
        data.put("StorageCapacity", this.deviceInfo.getStorageSize());
        data.put("AlternateUniqueKey", this.deviceInfo.getAlternateImei());
        data.put("IsActive", true);
        String token = this.sessionData.getString("pushToken");
        // The push token is sent only when it is present and non-empty.
        if (token != null && !token.isEmpty()) data.put("DeviceToken", token);
        // The Android ID is added only on API levels above P (28).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) data.put("DeviceID", DeviceIdentifier.getAndroidId(this.context));
        data.put("IsUnderWarranty", false);
        // If AppUtils finds no usable identifier in the body, the call is dropped and any loader
        // started above is hidden.
        if (!AppUtils.hasDeviceIdentifier(data)) {
            if (missed && this.view != null) this.view.hideLoading();
            return;
        }
        HashMap<String, Object> extras = new HashMap();
        extras.put("showProgress", missed);
        this.compositeDisposable.add(ApiRequests.enqueue("addDefaultDevice", this.dataSource.addDefaultDevice(data), this.schedulerProvider, this, extras));
    }

    /**
     * A returned product is saved and triggers a reload sorted by plan order, with the loader
     * shown only if showProgress asks for it; a response without data shows a generic error.
     */
    private void onDeviceAdded(AlrelioResponse<ConsumerProduct> response, HashMap<String, Object> details) {
        if (response.getData() != null) {
            PlanUtils.saveProduct(response.getData());
            AppUtils.saveDeviceIdentifiers(response.getData(), this.sessionData);
            this.view.hideLoading();
            // showProgress is the key addDefaultDevice puts in the map it enqueues with.
            loadConsumerProducts(true, false, (Boolean) details.get("showProgress"));
            return;
        }


        if (this.view != null) this.view.showMessage(context.getString(R.string.something_went_wrong), true);
    }

    private void onServiceRequestGenerated(ConsumerServiceRequest serviceRequest, ConsumerProduct product) {

        if (this.view != null) {
            this.view.hideLoading();
            this.view.showServiceRequest(serviceRequest, product);
        }

    }

    @Override
    public void onSuccess(String requestName, AlrelioResponse response, HashMap<String, Object> requestData) {
        hideLoadingAndNotify(false);

        switch (requestName) {
            case "getOTP":
                if (this.view != null) {
                    this.view.showOtpSent();
                }
                break;
            case "getDevicesUnderRepair":
                if (this.view != null) {
                    this.view.showRepairDevices((ArrayList) response.getData());
                }
                break;
            case "addDefaultDevice":
                onDeviceAdded(response, requestData);
                break;
            case "getConsumerProducts":
                // A success without data leaves the view as set above, showing the empty state and
                // no list.
                if (response.getData() != null) {
                    handleProductsResponse(response);
                }
                break;
            case "generateToken":
                hideLoadingAndNotify(false);
                onServiceRequestGenerated((ConsumerServiceRequest) response.getData(), (ConsumerProduct) requestData.get("ConsumerProduct"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String requestName, AlrelioResponse response, HashMap<String, Object> requestData) {
        switch (requestName) {
            case "getOTP":
            case "generateToken":
                hideLoadingAndNotify(true);
                break;
            case "addDefaultDevice":
                this.view.hideLoading();
                break;
            case "getConsumerProducts":
                hideLoadingAndNotify(requestType == 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String requestName, Throwable t, HashMap<String, Object> requestData) {
        super.onError(requestName, t, requestData);
        hideLoadingAndNotify(true);
    }

    /**
     * The empty state is shown whatever notify is; notify only adds the generic error message.
     */
    private void hideLoadingAndNotify(boolean notify) {
        if (this.view != null) {
            this.view.hideLoading();
            this.view.showEmptyState();
            if (notify) {
                this.view.showMessage(this.context.getString(R.string.something_went_wrong), true);
            }
        }
    }
}
