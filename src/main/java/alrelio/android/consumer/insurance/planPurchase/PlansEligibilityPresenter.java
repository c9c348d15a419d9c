/*
 * Runs the plan eligibility screen: it loads the consumer's default device, fetches the plans open
 * to it, checks whether one plan can be bought and sends analytics for that check. Each request
 * shows the loading indicator and subscribes through ApiRequests under a tag with this presenter
 * as callback; the three callbacks switch on the tag to render a product, plan groups, an
 * eligibility result or an error. The eligibility check takes device identifiers from a
 * DeviceIdentifier made in the constructor and the consumer ID from the injected UserPreferences.
 */
package alrelio.android.consumer.insurance.planPurchase;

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
import alrelio.android.consumer.data.UserPreferences;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PurchaseEligibility;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class PlansEligibilityPresenter extends EligibilityContract.EligibilityPresenterBase {

    private final EligibilityContract.EligibilityView view;
    private UserPreferences consumerInfo;
    /**
     * Obtained once from the view; checkEligibility reads device identifiers from it, while
     * loadDefaultDevice uses the identifier passed to it.
     */
    private DeviceIdentifier deviceInfo;

    PlansEligibilityPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context,
                              AnalyticsTracker commonHelper, UserPreferences consumerInfo) {
        super(dataSource, schedulerProvider, view, context, commonHelper);
        this.view = (EligibilityContract.EligibilityView) view;
        // The view must be a BaseActivity, or this cast throws ClassCastException during
        // construction.
        deviceInfo = DeviceIdentifier.getInstance((BaseActivity) view);
        this.consumerInfo = consumerInfo;
    }

    /**
     * Collects the plan and device fields shared by analytics events; the keys are readable
     * labels, not request keys.
     */
    private HashMap<String, Object> buildPlanParams(ConsumerProduct product, PlanDetail planDetail) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("Plan Name", planDetail.getPlanDisplayName());
        params.put("Plan Type", planDetail.getPlanType());
        params.put("Plan Price", planDetail.getPlanPrice());
        params.put("Plan Validity", planDetail.getPlanValidity());
        params.put("Brand", product.getBrandName());
        params.put("IMEI", product.getProductUniqueID());

        return params;
    }

    public void logEligibilityCheck(HashMap<String, String> screenProperties, ConsumerProduct product, PlanDetail
            planDetail, boolean isEligible) {

        // Adds product details and a Yes or No eligibility flag to the plan fields, then sends
        // them as one Plan Sales - Eligibility Check event with the caller's screen properties.
        HashMap<String, Object> params = buildPlanParams(product, planDetail);
        params.put("Category", product.getProductSubcategoryName());
        params.put("Product", product.getConsumerProductName());
        params.put("Eligibility", isEligible ? "Yes" : "No");
        params.put("Date of Purchase", product.getDateOfPurchase());
        params.put("Product cost", product.getProductPurchaseCost());

        commonHelper.trackEvent(params, "Plan Sales - Eligibility Check", screenProperties);
    }

    public void fetchEligiblePlans(int consumerId, int consumerProductId, String purchaseDate, String storageSize, String ram,
                                   long sku, int countryId, BaseActivity activity, double purchaseCost) {

        view.showLoading();

        DeviceIdentifier devicePreferences = DeviceIdentifier.getInstance(activity);
        // Blank storage or RAM from the caller falls back to what the device reports; an empty
        // storageSize, for example, is replaced by getStorageSize before being sent both as
        // StorageCapacity and in the extra filter.
        storageSize = TextUtils.isEmpty(storageSize) ? devicePreferences.getStorageSize() : storageSize;
        ram = TextUtils.isEmpty(ram) ? devicePreferences.getTotalRam() : ram;

        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);
        params.put("ConsumerProductID", consumerProductId);
        params.put("DateOfPurchase", purchaseDate);
        params.put("CountryID", countryId);
        params.put("StorageCapacity", storageSize);
        params.put("RAM", ram);
        params.put("SKU", sku);

        // The cost is sent only when positive, so 0 or a negative value leaves ProductPurchaseCost
        // out of the request.
        if (purchaseCost > 0) {
            params.put("ProductPurchaseCost", purchaseCost);
        }

        HashMap<String, Object> extraFilter = new HashMap<>();
        extraFilter.put("Type", "StorageCapacity");
        extraFilter.put("Value", storageSize);

        params.put("ExtraFilter", extraFilter);

        // The tag fethEligiblePlans is spelled this way in every callback case, so a change here
        // must be made in all of them.
        compositeDisposable.add(ApiRequests.subscribe("fethEligiblePlans", dataSource.fetchEligiblePlans(params),
                schedulerProvider, this, compositeDisposable));
    }

    public void loadDefaultDevice(int consumerId, DeviceIdentifier deviceInfo) {

        // A product already held by AlrelioApp is shown at once with no request; only when it is
        // null is the server asked, keyed by the consumer ID and the passed identifier's IMEI.
        ConsumerProduct product = AlrelioApp.getDefaultDeviceProduct();

        if (product == null) {
            view.showLoading();

            HashMap<String, Object> params = new HashMap<>();
            params.put("ConsumerID", consumerId);
            params.put("ProductUniqueID", deviceInfo.getImei());

            compositeDisposable.add(ApiRequests.subscribe("getDefaultDeviceDetails", dataSource.getDefaultDeviceDetails(params),
                    schedulerProvider, this, compositeDisposable));
        } else {
            view.showProduct(product);
        }
    }

    public void checkEligibility(int planId, String purchaseDate, double productPurchaseCost) {
        view.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("PlanID", planId);
        params.put("DateOfPurchase", purchaseDate);
        params.put("getStatusMessage", true);
        // These three device keys come from the identifier made in the constructor, not from the
        // activity given to fetchEligiblePlans.
        params.put("ProductUniqueID", deviceInfo.getImei());
        params.put("DownloadedDeviceUniqueKey", deviceInfo.getSerial());
        params.put("AlternateUniqueKey", deviceInfo.getAlternateImei());
        params.put("ConsumerID", consumerInfo.getConsumerId());

        if (productPurchaseCost > 0) {
            params.put("ProductPurchaseCost", productPurchaseCost);
        }

        compositeDisposable.add(ApiRequests.subscribe("checkEligibility", dataSource.checkPurchaseEligibility(params),
                schedulerProvider, this, compositeDisposable));
    }

    @Override
    public void onSuccess(String api, AlrelioResponse alrelioResponse, HashMap<String, Object> params) {
        // The indicator is hidden before the tag is examined, so it is hidden even for unlisted
        // tags; each response's data is cast to the type its tag implies.
        view.hideLoading();

        switch (api) {

            case "fethEligiblePlans":
                view.showPlanGroups((ArrayList<PlanGroup>) alrelioResponse.getData());
                break;

            case "getDefaultDeviceDetails":
                ConsumerProduct responseProduct = (ConsumerProduct) alrelioResponse.getData();
                view.showProduct(responseProduct);
                break;

            case "checkEligibility":
                view.showEligibility((PurchaseEligibility) alrelioResponse.getData());
                break;
        }
    }

    @Override
    public void onFailure(String api, AlrelioResponse failedResponse, HashMap<String, Object> params) {
        view.hideLoading();

        // Only plan fetch and eligibility check failures show a message and clear the loading
        // flag; a failed default device lookup just hides the indicator.
        switch (api) {

            case "fethEligiblePlans":
            case "checkEligibility":
                view.showMessage(context.getString(R.string.something_went_wrong), true);
                view.setLoading(false);
                break;

        }
    }

    @Override
    public void onError(String api, Throwable t, HashMap<String, Object> params) {
        super.onError(api, t, params);

        // hideLoading is not called for every tag here: a plan fetch error only clears the loading
        // flag, with no message, while default device and eligibility errors hide the indicator
        // and show the generic error.
        switch (api) {

            case "fethEligiblePlans":
                view.setLoading(false);
                break;

            case "getDefaultDeviceDetails":
            case "checkEligibility":
                view.hideLoading();
                view.showMessage(context.getString(R.string.something_went_wrong), true);
                break;
        }
    }
}
