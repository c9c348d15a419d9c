/*
 * Presenter behind the model-selection step of adding a device: it loads brands and products,
 * filters them by typed text, and registers the chosen device. Each network call goes through
 * ApiRequests.request with a string request id, and the reply comes back through onSuccess,
 * onFailure or onError, which switch on that same id, so the id at the call and in the callbacks
 * must match exactly. Adding a device is a chain: addDevices, then add_device_in_enrollment when a
 * plan was passed along, then getConsumerProductDetails, whose data is handed to the view's
 * onProductConfirmed. finishLoading ends the loading state for any step and can add a generic
 * error message.
 */
package alrelio.android.consumer.addDevice.selectModel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.data.models.ProductVerificationWrapper;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Drives a SelectModelView, turning user choices into requests and request replies into view
 * updates.
 */
public class SelectModelPresenter extends SelectModelContract.Presenter {

    /**
     * Every view update in this presenter goes through this reference, taken from the injected
     * BaseView2.
     */
    private final SelectModelContract.SelectModelView selectModelView;

    SelectModelPresenter(ConsumerDataSource consumerDataSource, SchedulerProvider2 schedulerProvider, BaseView2 basePresenter, Context context, AnalyticsTracker analyticsTracker) {
        super(consumerDataSource, schedulerProvider, basePresenter, context, analyticsTracker);
        // The cast is a precondition: the injected view must implement SelectModelView, or
        // construction throws ClassCastException.
        this.selectModelView = (SelectModelContract.SelectModelView) basePresenter;
    }

    /**
     * Sends a "Product Added" event through commonHelper with the product's category, brand and
     * product names, and the method fixed to "User Added".
     */
    public void trackProductAdded(Activity activity, ConsumerProduct product, int type,String source) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("Category", product.getProductSubcategoryName());
        map.put("Brand", product.getBrandName());
        map.put("Product", product.getConsumerProductName());
        map.put("Method", "User Added");


        commonHelper.trackEvent("Product Added", map);

    }

    /**
     * Loads the brands of a subcategory.
     * Falls back to a fixed brand on some builds, else to the brands of the matching subcategory in the app config.
     */
    public void loadBrands(ProductSubCategory subCategory) {

        ArrayList<Brand> brands = new ArrayList<>();

        // Brands already on the subcategory win; an empty list counts the same as no list and
        // falls through to the flags.
        if (subCategory.getBrand() != null && subCategory.getBrand().size() != 0) {
            brands = subCategory.getBrand();
        } else if (FeatureFlags.isBrand28Build) {

            brands.add(new Brand(28, "Alderon", ""));

        } else if (FeatureFlags.isBrand98Build) {

            brands.add(new Brand(98, "Brevix", ""));

        } else if (FeatureFlags.isBrand30Build) {

            brands.add(new Brand(30, "Corvane", ""));

        } else {

            // The config must already be stored under "appConfig", since getProducts is called on
            // it without a check.
            Config config = Hawk.get("appConfig");

            // The loop has no break, so if two config entries share the id the later one's brands
            // are used; if none match, brands stays the empty list built above.
            for (ProductSubCategory configSubCategory : config.getProducts()) {
                if (configSubCategory.getProductSubCategoryId() == subCategory.getProductSubCategoryId()) {
                    brands = configSubCategory.getBrand();
                }
            }
        }

        // setBrands keeps the full list for later filtering, and showBrandList shows it; loading
        // is hidden here because this path makes no request.
        selectModelView.setBrands(brands);
        selectModelView.showBrandList(brands);
        selectModelView.hideLoading();
    }

    /**
     * Requests the products of a brand within a subcategory.
     */
    public void loadProducts(int brandId, int subCategoryId) {
        // The reply arrives in onSuccess under "getProductList" and goes to handleVerification.
        selectModelView.showLoading();

        HashMap<String, Object> map = new HashMap<>();
        map.put("ProductSubCategoryID", subCategoryId);
        map.put("BrandID", brandId);

        compositeDisposable.add(ApiRequests.request("getProductList", dataSource.getProductList(map), schedulerProvider, this));
    }

    /**
     * Shared by both checkWarranty variants so they send the same addDevices body;
     * ConsumerServiceRequestID is always sent as 0.
     */
    private HashMap<String, Object> buildDeviceParams(int consumerId, int subCategoryId, int brandId, int productId, boolean isUnderWarranty, boolean IsActive) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ConsumerID", consumerId);
        map.put("BrandID", brandId);
        map.put("ProductSubCategoryID", subCategoryId);
        map.put("ProductID", productId);
        map.put("ConsumerServiceRequestID", 0);
        map.put("IsUnderWarranty", isUnderWarranty);
        map.put("IsActive", IsActive);
        return map;
    }

    /**
     * No request map is passed, so handleDeviceAdded later takes the branch that loads product
     * details directly.
     */
    @Override
    void checkWarranty(int consumerId, int subCategoryId, int brandId, int productId, boolean isUnderWarranty, boolean isActive) {
        selectModelView.showProgress(context.getString(R.string.processing));
        HashMap<String, Object> map = buildDeviceParams(consumerId, subCategoryId, brandId, productId, isUnderWarranty, isActive);
        compositeDisposable.add(ApiRequests.request("addDevices", dataSource.addDevice(map), schedulerProvider, this));
    }

    /**
     * Adds a device and then links it to an enrollment plan once the add succeeds.
     */
    @Override
    void checkWarrantyWithPlan(int consumerId, int subCategoryId, int brandId, int productId, boolean isUnderWarranty, boolean isActive, int flowAction, EnrollmentPlanDetail enrollmentPlanDetail) {
        selectModelView.showProgress(context.getString(R.string.processing));
        HashMap<String, Object> map = buildDeviceParams(consumerId, subCategoryId, brandId, productId, isUnderWarranty, isActive);

        // This map returns with the callback; its "enrollment_plan_detail" key makes
        // handleDeviceAdded call addDeviceToEnrollment, and "ConsumerID" is read back there with
        // an int cast, so it must stay an Integer.
        HashMap<String, Object> requestedMap = new HashMap<>();
        requestedMap.put("flowAction", flowAction);
        requestedMap.put("enrollment_plan_detail", enrollmentPlanDetail);
        requestedMap.put("ConsumerID", consumerId);

        compositeDisposable.add(ApiRequests.request("addDevices", dataSource.addDevice(map), schedulerProvider, this, requestedMap));
    }

    /**
     * Last step of both add flows; the reply is handled under "getConsumerProductDetails".
     */
    private void loadConsumerProduct(int consumerProductId) {
        selectModelView.showProgress(context.getString(R.string.processing));
        HashMap<String, Object> map = new HashMap<>();
        map.put("ConsumerProductID", consumerProductId);
        compositeDisposable.add(ApiRequests.request("getConsumerProductDetails", dataSource.getConsumerProductDetails(map), schedulerProvider, this));
    }

    /**
     * Links a newly added consumer product to the plan by its GroupSoldPlanID and PlanID; on
     * success the reply's ConsumerProductID is passed to loadConsumerProduct.
     */
    void addDeviceToEnrollment(int consumerId, int consumerProductId, EnrollmentPlanDetail enrollmentPlanDetail) {

        selectModelView.showProgress(context.getString(R.string.processing));

        HashMap<String, Object> map = new HashMap<>();
        map.put("ConsumerID", consumerId);
        map.put("ConsumerProductID", consumerProductId);
        map.put("GroupSoldPlanID", enrollmentPlanDetail.getGroupSoldPlanID());
        map.put("PlanID", enrollmentPlanDetail.getPlanID());

        compositeDisposable.add(ApiRequests.request("add_device_in_enrollment", dataSource.addDeviceToSubscription(map), schedulerProvider, this, null, compositeDisposable));
    }

    /**
     * Shows the brands whose name contains the query, ignoring case; for example query "ab"
     * matches "Cabin". An empty query matches every named brand, brands with a null name never
     * match, and the query itself must not be null.
     */
    public void filterBrands(String string, ArrayList<Brand> brandArrayList) {
        if (brandArrayList != null) {
            ArrayList<Brand> list = new ArrayList<>();
            for (int i = 0; i < brandArrayList.size(); i++) {
                Brand model = brandArrayList.get(i);

                if (model.getBrandName() != null && model.getBrandName().toLowerCase().contains(string.toLowerCase())) {
                    list.add(brandArrayList.get(i));
                }
            }

            // The result is only shown, not stored, so the next filter still runs over the full
            // list the caller holds.
            if (selectModelView != null) {
                selectModelView.showBrandList(list);
            }
        }
    }

    /**
     * Same matching as filterBrands, over product names, and the result is shown with
     * showProductList.
     */
    public void filterProducts(String string, ArrayList<Product> modelArrayList) {
        if (modelArrayList != null) {
            ArrayList<Product> list = new ArrayList<>();
            for (int i = 0; i < modelArrayList.size(); i++) {
                Product model = modelArrayList.get(i);

                if (model.getProductName() != null && model.getProductName().toLowerCase().contains(string.toLowerCase())) {
                    list.add(modelArrayList.get(i));
                }
            }

            if (selectModelView != null) {
                selectModelView.showProductList(list);
            }
        }
    }

    /**
     * Handles the "getProductList" reply; with null data nothing more happens, since onSuccess has
     * already hidden loading.
     */
    private void handleVerification(AlrelioResponse<ProductVerificationWrapper> response) {
        if (response.getData() != null) {

            ProductVerificationWrapper data = response.getData();

            // Warranty details go to the view first, along with whether adding by IMEI is turned
            // off.
            selectModelView.showWarrantyDetails(data.getWarrantyCheckDetails(), data.isDisableAddDeviceByIMEI());

            ArrayList<Product> verifiedModels = new ArrayList<>();

            // A missing product list becomes an empty list, so the view gets a list, never null.
            if (data.getProductList() != null) {
                verifiedModels.addAll(data.getProductList());
            }

            selectModelView.setProducts(verifiedModels);
            selectModelView.showProductList(verifiedModels);
        }
    }

    /**
     * Handles plan-eligible products; products may be null on the failure and error paths and is
     * passed on as is.
     */
    private void showProducts(ArrayList<Product> products) {

        if (selectModelView != null) {
            finishLoading(false);
            selectModelView.setProducts(products);
            selectModelView.showProductList(products);
        }
    }

    /**
     * Brand counterpart of showProducts, also taking null from the failure and error paths.
     */
    private void showBrands(ArrayList<alrelio.android.consumer.data.models.Brand> brands) {

        if (selectModelView != null) {
            finishLoading(false);
            selectModelView.setBrands(brands);
            selectModelView.showBrandList(brands);
        }
    }

    /**
     * The add only counts as done when data is present and its ConsumerProductID is above 0; for
     * example an id of 0 ends in finishLoading(true) and the generic error message.
     */
    private void handleDeviceAdded(AlrelioResponse<ConsumerProduct> response, HashMap<String, Object> requestMap) {
        if (response.getData() != null && response.getData().getConsumerProductID() > 0) {

            // Only checkWarrantyWithPlan puts this key in the map, so this branch is its
            // continuation.
            if (requestMap != null && requestMap.containsKey("enrollment_plan_detail")) {

                int consumerId = (int) requestMap.get("ConsumerID");
                int consumerProductId = response.getData().getConsumerProductID();

                EnrollmentPlanDetail detail = (EnrollmentPlanDetail) requestMap.get("enrollment_plan_detail");

                addDeviceToEnrollment(consumerId, consumerProductId, detail);
            } else {
                loadConsumerProduct(response.getData().getConsumerProductID());
            }

        } else {
            finishLoading(true);
        }
    }

    /**
     * Hands the reply's data to the view whatever isSuccess returns, so the view may get null
     * data.
     */
    private void handleProductDetails(AlrelioResponse<ConsumerProduct> response) {
        if (response.isSuccess()) {
            ConsumerProduct productDetail = response.getData();
        }

        selectModelView.onProductConfirmed(response.getData());
    }

    /**
     * Ids with no case here are ignored. addDevices does not hide loading, because its progress
     * carries on into the next request.
     */
    @Override
    public void onSuccess(String requestId, AlrelioResponse response, HashMap<String, Object> requestMap) {
        switch (requestId) {
            case "getProductList":
                finishLoading(false);
                handleVerification(response);
                break;
            case "addDevices":
                handleDeviceAdded(response, requestMap);
                break;
            case "getConsumerProductDetails":
                finishLoading(false);
                handleProductDetails(response);
                break;

            case "eligible_brand_list_for_plan":
                // The raw response data is cast without a check to the list type each plan request
                // returns.
                showBrands((response != null && response.getData() != null) ? (ArrayList<alrelio.android.consumer.data.models.Brand>) response.getData() : null);
                break;
            case "eligible_product_list_for_plan":
                showProducts((response != null && response.getData() != null) ? (ArrayList<Product>) response.getData() : null);
                break;

            case "add_device_in_enrollment":
                if (response != null && response.getData() != null) {
                    // The enrollment reply's data is cast to ConsumerProduct, and its id drives
                    // the final details request.
                    loadConsumerProduct(((ConsumerProduct) response.getData()).getConsumerProductID());
                } else {
                    finishLoading(true);
                }
                break;
        }
    }

    /**
     * Plan list requests end with a null list shown, the enrollment link shows the server message,
     * and every other id falls to default with the generic error.
     */
    @Override
    public void onFailure(String requestId, AlrelioResponse response, HashMap<String, Object> requestMap) {
        switch (requestId) {

            case "eligible_brand_list_for_plan":
                finishLoading(false);
                showBrands(null);
                break;

            case "eligible_product_list_for_plan":
                finishLoading(false);
                showProducts(null);
                break;

            case "add_device_in_enrollment":
                finishLoading(false);
                if (response != null)
                    selectModelView.showMessage(TextUtils.isEmpty(response.getMsg()) ? context.getString(R.string.something_went_wrong) : response.getMsg(), true);
                break;


            default:
                finishLoading(true);
        }

    }

    /**
     * Base error handling runs first, then the generic error for every id; the two plan list
     * requests also get a null list so their screens leave the loading state.
     */
    @Override
    public void onError(String requestId, Throwable throwable, HashMap<String, Object> requestMap) {
        super.onError(requestId, throwable, requestMap);
        finishLoading(true);

        switch (requestId) {
            case "eligible_brand_list_for_plan":
                showBrands(null);
                break;
            case "eligible_product_list_for_plan":
                showProducts(null);
                break;

        }

    }

    /**
     * Ends any loading state; error true also shows the generic "something went wrong" message.
     */
    private void finishLoading(boolean error) {
        selectModelView.hideLoading();

        if (error) {
            selectModelView.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    /**
     * The reply is handled under "eligible_brand_list_for_plan" and passed to showBrands; the
     * single plan id goes in a one-element PlanArray.
     */
    public void loadBrandsForPlan(int productSubcategoryId, int consumerId, int planId) {
        selectModelView.showLoading();

        HashMap<String, Object> map = new HashMap<>();
        map.put("ConsumerID", consumerId);
        map.put("PlanArray", new int[]{planId});
        map.put("ProductSubCategoryID", productSubcategoryId);
        map.put("AdditionalFilter", "Brand");

        compositeDisposable.add(ApiRequests.request("eligible_brand_list_for_plan", dataSource.getBrandsForPlan(map), schedulerProvider, this, null, compositeDisposable));
    }

    /**
     * Same request shape as loadBrandsForPlan with BrandID added and "Product" as
     * AdditionalFilter; the reply goes to showProducts.
     */
    public void loadProductsForPlan(int productSubcategoryId, int brandId, int consumerId, int planId) {
        selectModelView.showLoading();

        HashMap<String, Object> map = new HashMap<>();
        map.put("ConsumerID", consumerId);
        map.put("PlanArray", new int[]{planId});
        map.put("ProductSubCategoryID", productSubcategoryId);
        map.put("BrandID", brandId);
        map.put("AdditionalFilter", "Product");

        compositeDisposable.add(ApiRequests.request("eligible_product_list_for_plan", dataSource.getProductsForPlan(map), schedulerProvider, this, null, compositeDisposable));
    }

}
