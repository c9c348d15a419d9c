/*
 * Drives the home screen: each fetch method builds a parameter map, starts a call through
 * ApiRequests under an operation name, and the result comes back through onSuccess, onFailure or
 * onError, which switch on that name and hand off to a private handler that updates the view.
 * pendingRequests holds the names of calls that count toward the pull-to-refresh spinner, and
 * finishIfIdle hides it only once that list is empty. Eligible plans are split into groups the app
 * acts on by itself, by activating or creating a sold plan, and the rest, which are cached in Hawk
 * under "eligiblePlansLocal" and reused when banners arrive. Which constructor runs decides
 * whether the home view or the badge listener is set, so handlers check for null before touching
 * either.
 */
package alrelio.android.consumer.home;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.NetworkStateHelper;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.UpgradeDetails;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.diagnosis.models.TradeInDetailResponse;
import alrelio.android.consumer.home.models.Notification;
import alrelio.android.consumer.insurance.models.CreatePlan;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.DateUtils2;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.util.PlanUtils;
import alrelio.android.consumer.util.RxBus2;
import alrelio.android.consumer.util.TradeInNavigator;
import alrelio.android.consumer.util.ValueOrDefault;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class HomePresenter extends HomeContract.AbstractHomePresenter {
    /**
     * Set only by the first constructor; stays null for a presenter built with the badge listener,
     * which is why most handlers check it before use.
     */
    private HomeContract.HomeView view;
    /**
     * Receives the unread notification count and profile errors; set by the second constructor or
     * later through handleItemClick.
     */
    private HomeContract.ItemClickListener badgeView;
    /**
     * Latest banners from getBanners, passed along when eligible plans are shown so the home
     * screen gets both; null until banners arrive and again each time fetchBanners starts.
     */
    private ArrayList<Banner> banners;
    private final AlrelioLocalDataSource localDataSource;
    private final AlrelioPreferences preferences;
    /**
     * Operation names of in-flight calls that feed the refresh indicator; each tracked call adds
     * one entry and each completion callback removes one, so two overlapping calls of the same
     * kind both have to finish before the spinner hides.
     */
    private List<String> pendingRequests;

    /**
     * Constructor for the full home screen: stores the view and leaves badgeView null until
     * handleItemClick supplies one. The data source and scheduler also go into fields inherited
     * from the base presenter.
     */
    public HomePresenter(ConsumerDataSource dataSource, AlrelioLocalDataSource localDataSource,
                         HomeContract.HomeView view, SchedulerProvider2 schedulerProvider,
                         Context context, AnalyticsTracker analyticsTracker, AlrelioPreferences preferences) {
        super(dataSource, localDataSource, schedulerProvider, view, context, analyticsTracker);
        this.dataSource = dataSource;
        this.view = view;
        this.schedulerProvider = schedulerProvider;
        this.localDataSource = localDataSource;
        this.preferences = preferences;
        this.pendingRequests = new ArrayList<>();
    }

    /**
     * Constructor for a screen that only shows the notification badge: the listener becomes
     * badgeView and also goes to the base presenter as its view, while the view field stays null,
     * so calls that need the home view do nothing useful here.
     */
    public HomePresenter(ConsumerDataSource dataSource, AlrelioLocalDataSource localDataSource,
                         HomeContract.ItemClickListener view, SchedulerProvider2 schedulerProvider,
                         Context context, AnalyticsTracker analyticsTracker, AlrelioPreferences preferences) {
        super(dataSource, localDataSource, schedulerProvider, view, context, analyticsTracker);
        this.dataSource = dataSource;
        this.badgeView = view;
        this.schedulerProvider = schedulerProvider;
        this.localDataSource = localDataSource;
        this.preferences = preferences;
        this.pendingRequests = new ArrayList<>();
    }

    /**
     * Sends a "Product Added" analytics event for the given product; the category and method
     * values are fixed and dp_id comes from the stored "SalesAgentID" preference.
     */
    @Override
    void openProduct(ConsumerProduct consumerProduct, Activity activity) {
        final HashMap<String, Object> eventKeyValue = new HashMap<>();
        eventKeyValue.put("Category", "Mobile");
        eventKeyValue.put("Brand", consumerProduct.getBrandName());
        eventKeyValue.put("Product", consumerProduct.getConsumerProductName());
        eventKeyValue.put("Method", "Default");
        eventKeyValue.put("dp_id", preferences.getString("SalesAgentID"));

        commonHelper.trackEvent("Product Added", eventKeyValue);
    }

    /**
     * Lets a presenter built with the home view also push notification counts and profile errors
     * to a badge listener.
     */
    @Override
    void handleItemClick(HomeContract.ItemClickListener itemClickListener) {
        this.badgeView = itemClickListener;
    }

    /**
     * Sends device activation data to the server; a successful "submitActivationData" reply sets
     * both warranty registration flags through markWarrantyRegistered.
     */
    @Override
    void loadLocalData() {
        // The first-boot map is kept in Hawk; if one exists, its activation date and build details
        // are reused instead of being rebuilt.
        HashMap<String, Object> params = com.orhanobut.hawk.Hawk.get("FirstBoot", null);

        if (params == null) {
            params = new HashMap<>();
            // Activation time in whole seconds since the epoch; for example 1,700,000,000,500 ms
            // becomes 1,700,000,000.
            params.put("ActivationDate", System.currentTimeMillis() / 1000L);
            params.put("Manufacturer", Build.MANUFACTURER);
            params.put("Product", Build.PRODUCT);
            params.put("Device", Build.DEVICE);
            params.put("Model", Build.MODEL);
            params.put("DeviceID", DeviceIdentifier.readDeviceId(context));
        }

        // Serial and unique identifiers are refreshed on every call, including when the map came
        // from storage.
        params.put("Serial", DeviceIdentifier.readSerial(context));
        params.put("ProductUniqueID", DeviceIdentifier.readProductUniqueId(context));
        params.put("AlternateUniqueKey", DeviceIdentifier.readAlternateUniqueKey(context));

        // The map is stored before the name, contact details and boot time are added, so it is
        // saved with the device fields plus the refreshed identifiers.
        com.orhanobut.hawk.Hawk.put("FirstBoot", params);
        params.put("Name", preferences.getString("ConsumerName"));
        AppConfigHelper.putContactInfo(params, preferences);
        // Uptime total kept under "TotalBootTime" in Hawk, with 0 when nothing has been stored.
        params.put("TimeSinceBoot", com.orhanobut.hawk.Hawk.get("TotalBootTime", 0));
        ApiRequests.request("submitActivationData", dataSource.submitActivationData(params), schedulerProvider, this);
    }

    /**
     * Marks the warranty as registered both on the server side and locally, once activation data
     * has been accepted.
     */
    private void markWarrantyRegistered() {
        preferences.putBoolean("WarrantyRegisteredOnServer", true);
        preferences.putBoolean("WarrantyRegistration", true);
    }


    /**
     * Requests the consumer's active repair requests; isFromRxBus rides along as an extra so the
     * reply handler knows whether to post a bus event back.
     */
    public void fetchDevicesUnderRepair(boolean isFromRxBus) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", preferences.getConsumerId());
        params.put("getActiveRequests", true);
        // Extras map returned to onSuccess as data, where the "ISFromRxBus" key is read again.
        HashMap<String,Object> stringObjectHashMap =new HashMap<>();
        stringObjectHashMap.put("ISFromRxBus",isFromRxBus);

        ApiRequests.requestWithExtras("getDevicesUnderRepair", dataSource.getDevicesUnderRepair(params), schedulerProvider, this, stringObjectHashMap);
        // Tracked so the refresh spinner stays up until this reply has been handled.
        pendingRequests.add("getDevicesUnderRepair");
    }

    // Shows the devices under repair and, unless triggered by the bus itself, announces the update
    private void handleDevicesUnderRepair(AlrelioResponse<ArrayList<ConsumerProduct>> response,boolean isFromRxBus) {

        // A reply without data still has to let the spinner hide if no other call is outstanding.
        if (response.getData() == null ) {
            finishIfIdle();
            return;
        }

        if (!response.isOffline()) {
            com.orhanobut.logger.Logger.i("Saving devices under repair data");
        } else {
            com.orhanobut.logger.Logger.i("Displaying locally saved results");
        }

        // With no home view (badge-only presenter) nothing is shown and the spinner check is
        // skipped.
        if (view != null) {
            if(!FeatureFlags.hideServiceRequests) {
                view.showProducts(response.getData());
                // The update event is posted only when the fetch was not itself started by a bus
                // event, so a bus-triggered refresh does not fire the event that would start
                // another.
                if (!isFromRxBus) {
                    RxBus2.post("serviceRequestUpdatedFromHome", "serviceRequestUpdatedFromHome");
                }
            }
            finishIfIdle();
        }
    }

    /**
     * Hides the refresh indicator only when no tracked call is still pending; callers run it after
     * their reply has been removed from pendingRequests in the callback.
     */
    private void finishIfIdle() {
        if (pendingRequests.isEmpty() && view != null) {
            view.hideRefreshing();
        }
    }

    /**
     * Shows the generic error for a failed repair fetch; when service requests are hidden by
     * feature flag, neither the message nor the spinner check happens.
     */
    private void showRepairError() {
        if(!FeatureFlags.hideServiceRequests) {
            view.showMessage(context.getString(R.string.something_went_wrong), true);
            finishIfIdle();
        }
    }

    /**
     * Fetches the plans the default device can get; returns immediately when offline, and the
     * listener id travels as the "listener" extra to handleEligiblePlans.
     */
    public void fetchEligiblePlans(DeviceIdentifier deviceIdentifier, int listener) {
        if (!NetworkStateHelper.isConnected()) {
            return;
        }

        view.showRefreshing();
        HashMap<String, Object> params = buildPlanQuery(deviceIdentifier);
        HashMap<String, Object> data = new HashMap<>();
        data.put("listener", listener);

        // buildPlanQuery returns an empty map when there is no default device product, in which
        // case no request is made and nothing is added to pendingRequests.
        if (!params.isEmpty()) {
            compositeDisposable.add(ApiRequests.requestWithExtras("fethEligiblePlans", dataSource.fetchEligiblePlans(params),
                            schedulerProvider, this, data));
            pendingRequests.add("fethEligiblePlans");
        }
    }

    /**
     * Builds the eligible-plan query from the default device product and the device identifiers;
     * every key is added only when that product exists, otherwise the map is empty.
     */
    private HashMap<String, Object> buildPlanQuery(DeviceIdentifier deviceIdentifier) {
        ConsumerProduct currentProduct = AlrelioApp.getDefaultDeviceProduct();
        HashMap<String, Object> params = new HashMap<>();

        if (currentProduct != null) {
            params.put("ProductID", currentProduct.getProductID());
            params.put("ConsumerProductID", currentProduct.getConsumerProductID());
            params.put("ConsumerID", preferences.getConsumerId());

            // Computed once so the same storage value goes both into the top-level
            // "StorageCapacity" key and into the ExtraFilter value below.
            String storageCapacity = currentProduct.getStorageCapacity(deviceIdentifier);
            params.put("StorageCapacity", storageCapacity);
            params.put("RAM", deviceIdentifier.getRam());

            params.put("SKU", currentProduct.getFinishedGoodID());

            // The date of purchase is sent only when the product reports no stored purchase date.
            if(!currentProduct.hasDopExists()) {
                params.put("DateOfPurchase", currentProduct.getDateOfPurchase());
            }

            params.put("AllowPlanRegistration",true);

            HashMap<String, Object> extraFilter = new HashMap<>();
            com.orhanobut.logger.Logger.i("Storage: " + deviceIdentifier.getStorageCapacity());
            // Extra filter telling the server to match plans on storage capacity, with the value
            // computed above.
            extraFilter.put("Type", "StorageCapacity");
            extraFilter.put("Value", storageCapacity);

            params.put("ExtraFilter", extraFilter);

            params.put("CountryID", AppConfigHelper.getCountryId());
            params.put("PurchaseCountry", currentProduct.getPurchaseCountry());
            // Null when the consumer is not externally linked; HashMap accepts the null value, so
            // the key is still sent.
            params.put("SpecialPlanBenefitType", membershipBenefitType());
            params.put("ProductUniqueID", deviceIdentifier.getProductUniqueId());
            params.put("DownloadedDeviceUniqueKey", deviceIdentifier.getDownloadedDeviceUniqueKey());
            params.put("AlternateUniqueKey", deviceIdentifier.getAlternateUniqueKey());
        }
        return params;
    }

    /**
     * Returns "MembershipPlan1" for an externally linked consumer and null otherwise.
     */
    private String membershipBenefitType() {
        return AppUtils.isExternallyLinked(preferences)? "MembershipPlan1" : null;
    }

    /**
     * Handles the eligible-plan reply: splits off groups the app acts on by itself, caches and
     * saves the rest, then shows them in several view sections.
     */
    private void handleEligiblePlans(AlrelioResponse<ArrayList<PlanGroup>> response, HashMap<String, Object> data) {
        // The reply's name has already been removed in onSuccess, so this can hide the spinner
        // before the plans are processed.
        finishIfIdle();

        ArrayList<PlanGroup> planArrays = response.getData();

        if (planArrays == null) {
            return;
        }

        // splitPlansForActivation also starts any automatic activation or creation, so this line
        // can send a further request; only the groups left over are kept and shown.
        ArrayList<PlanGroup> newPlans = splitPlansForActivation(planArrays);
        // This cache is what getBanners success and failure use to redraw the home screen without
        // a new plan fetch.
        com.orhanobut.hawk.Hawk.put("eligiblePlansLocal", newPlans);
        PlanUtils.savePlanGroups(newPlans);
        com.orhanobut.logger.Logger.i("Fetch Plans completed");

        if (view != null) {
            // Banners may still be null here if the banner call has not returned yet; the listener
            // id comes from the extras put in by fetchEligiblePlans.
            view.showHome(banners, newPlans, (Integer) ValueOrDefault.of(data.get("listener"), -1).get());
            view.showPlans(newPlans);

            // The bottom drawer shows only the non-custom groups, and only under the conditions
            // checked in shouldShowActivation.
            if (shouldShowActivation()) {
                view.showPlanGroups((ArrayList) PlanUtils.excludeCustomGroups(newPlans), "Bottom Drawer");
            }
            view.showUpcomingPlans(newPlans);
        }

    }

    /**
     * All four must hold: the view has no sold plans, the last login is recent, the
     * "showActivation" Hawk flag (true by default) is still set, and no restricting feature flag
     * is on. 1296000000 ms is 15 × 86,400,000 ms. With no stored "AppLogin" the time defaults to
     * 0, so the difference equals the current epoch time, far beyond that window, and the result
     * is false. It calls view.hasSoldPlans, so it must only be called while the view is set.
     */
    private boolean shouldShowActivation() {
        long loginTime = preferences.getLong("AppLogin", 0L);
        long currentTime = System.currentTimeMillis();

        // only within 15 days of the last login
        return !view.hasSoldPlans() && (currentTime - loginTime) < 1296000000L
                && com.orhanobut.hawk.Hawk.get("showActivation", true)
                && !hasRestrictedFlags();
    }

    /**
     * True if any one of the four activation-related feature flags is on.
     */
    public boolean hasRestrictedFlags() {
        return FeatureFlags.disableActivationSheet || FeatureFlags.disablePlanActivation ||
                FeatureFlags.hidePlanPurchase || FeatureFlags.hideActivationPrompt;
    }

    /**
     * Puts each group into one of two lists. A group is considered only when it can be activated,
     * has at least one plan, and its first plan has a config; other groups are dropped from both
     * lists. For example, a purchased group whose first plan allows auto-activation and skips the
     * eligibility check goes to newPlans, as does a purchasable group whose plan allows creation,
     * needs no purchase date and skips the check; the same group with the check not skipped goes
     * to remaining.
     */
    private ArrayList<PlanGroup> splitPlansForActivation(ArrayList<PlanGroup> planGroups) {
        ArrayList<PlanGroup> remaining = new ArrayList<>();
        ArrayList<PlanGroup> newPlans = new ArrayList<>();


        for (PlanGroup planGroup : planGroups) {
            if (planGroup.canBeActivated() && planGroup.getPlanObject() != null && planGroup.getPlanObject().size() > 0) {

                // Only the first plan in a group decides which list the group goes to.
                PlanDetail planDetail = planGroup.getPlanObject().get(0);
                if (planDetail.getPlanConfig() != null) {
                    // plans that can be activated or created without further checks are handled automatically
                    if (planDetail.getPlanConfig().isAllowAutoActivation() && planGroup.isPurchased()
                            && planDetail.getPlanConfig().isSkipEligibilityCheck()) {
                        newPlans.add(planGroup);
                    } else if (planGroup.canBePurchased() && planDetail.isAllowPlanCreation() &&
                            !planDetail.getPlanConfig().getRequiresDateOfPurchase() &&
                            planDetail.getPlanConfig().isSkipEligibilityCheck()) {
                        newPlans.add(planGroup);
                    } else {
                        remaining.add(planGroup);
                    }
                }

            }

        }

        // The groups handled automatically are passed on here and are neither cached nor shown by
        // the caller.
        autoActivatePlans(newPlans);

        return remaining;
    }

    /**
     * Acts on the first group in list order that meets one of the two conditions used in
     * splitPlansForActivation, then stops; does nothing without a default device product.
     */
    private void autoActivatePlans(ArrayList<PlanGroup> newPlans) {
        ConsumerProduct currentProduct = AlrelioApp.getDefaultDeviceProduct();
        if (currentProduct != null) {
            for (PlanGroup planGroup : newPlans) {
                if (planGroup.canBeActivated() && planGroup.getPlanObject() != null
                        && planGroup.getPlanObject().size() > 0) {
                    PlanDetail planDetail = planGroup.getPlanObject().get(0);
                    if (planDetail.getPlanConfig() != null) {
                        if (planDetail.getPlanConfig().isAllowAutoActivation() && planGroup.isPurchased()
                                && planDetail.getPlanConfig().isSkipEligibilityCheck()) {
                            // A purchased plan is activated by its sold-plan id through
                            // selectPlan.
                            selectPlan(planDetail, preferences.getConsumerId(), currentProduct);
                            // The break means at most one request starts per call, even if several
                            // groups qualify.
                            break;
                        } else if (planGroup.canBePurchased() && planDetail.isAllowPlanCreation() &&
                                !planDetail.getPlanConfig().getRequiresDateOfPurchase() &&
                                planDetail.getPlanConfig().isSkipEligibilityCheck()) {

                            // A purchasable plan gets a sold plan created for it; the reply goes
                            // to handleCreatePlan.
                            createSoldPlan(currentProduct, planDetail);
                            break;
                        }
                    }
                }
            }
        }
    }


    /**
     * Shows the plans activated for the default device: the cached eligible plans go through the
     * automatic activation again, and the sold plans it returns reach showSoldPlans.
     */
    public void fetchSoldPlans() {
        // Hawk returns an empty list when nothing is cached, in which case no request is made.
        autoActivatePlans(com.orhanobut.hawk.Hawk.get("eligiblePlansLocal", new ArrayList<>()));
    }

    private void showPlanError() {
        if (view != null) {
            view.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    private void showBadgeError() {
        if (badgeView != null) {
            badgeView.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    /**
     * Refreshes the default device product from the server, or shows the locally held one when
     * offline; with no default device nothing is fetched.
     */
    public void fetchConsumerProduct() {
        view.showLoading();
        ConsumerProduct currentDefaultDevice = AlrelioApp.getDefaultDeviceProduct();

        if (currentDefaultDevice != null) {

            if (!NetworkStateHelper.isConnected()) {
                view.hideLoading();
                view.showProduct(currentDefaultDevice);
                return;
            }

            HashMap<String, Object> params = new HashMap<>();

          // The reply replaces the app's default device product in onSuccess when it carries data.
          params.put("ConsumerProductID", currentDefaultDevice.getConsumerProductID());
            compositeDisposable.add(ApiRequests.request("getConsumerProductDetails",
                    dataSource.getConsumerProductDetails(params), schedulerProvider, this));
        }
    }

    /**
     * Asks for the upgrade options of one consumer product; the reply is shown by
     * handleAvailableOptions and is tracked for the refresh spinner.
     */
    @Override
    void updateRange(int consumerProductId, int consumerId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", consumerProductId);
        params.put("ConsumerID", consumerId);

        compositeDisposable.add(ApiRequests.request("getAvailableOptions",dataSource.getAvailableOptions(params),
                schedulerProvider, this));
        pendingRequests.add("getAvailableOptions");
    }

    /**
     * Shows the upgrade details from the reply, which may be null, and then checks whether the
     * spinner can hide.
     */
    private void handleAvailableOptions(AlrelioResponse<UpgradeDetails> response) {
        view.showUpgradeDetails(response.getData());
        finishIfIdle();
    }

    /**
     * Fetches trade-in details only when trade-in is enabled in config and the product has a
     * non-empty ProductUniqueID; otherwise it returns without showing loading. The request goes to
     * a separate base URL taken from config.
     */
    public void fetchTradeInRequest(ConsumerProduct consumerProduct) {
        if(AppConfigHelper.isShowTradeIn()
                && consumerProduct != null &&
                !TextUtils.isEmpty(consumerProduct.getProductUniqueID()))
        {
            view.showLoading();
            HashMap<String, Object> params = new HashMap<>();
            params.put("ProductUniqueID", consumerProduct.getProductUniqueID());

            HashMap<String, Object> data = new HashMap<>();
            data.put("ConsumerProductID", consumerProduct.getConsumerProductID());
            compositeDisposable.add(ApiRequests.requestWithExtras("getTradeInRequest",
                    dataSource.getTradeInRequest(AppConfigHelper.getTradeInBaseUrl(), params), schedulerProvider, this, data));
            pendingRequests.add("getTradeInRequest");
        }
    }

    /**
     * Checks the spinner first, then shows the trade-in details only when the reply and its data
     * are present.
     */
    private void handleTradeInResponse(AlrelioResponse response) {
        finishIfIdle();
        if(response != null && response.getData() != null) {
            view.showTradeIn((TradeInDetailResponse) response.getData());
        }
    }

    /**
     * A product counts as valid only when it is non-null and has a non-empty ProductUniqueID.
     */
    private boolean hasValidProduct(ConsumerProduct currentProduct) {
        return !(currentProduct == null || TextUtils.isEmpty(currentProduct.getProductUniqueID()));
    }

    /**
     * Activates one sold plan on the given product. An invalid product reports a failure to the
     * view; a zero consumer product id or zero sold-plan id returns without any message.
     */
    @Override
    void selectPlan(PlanDetail planDetail, int consumerId, ConsumerProduct currentProduct) {
        if (!hasValidProduct(currentProduct)) {
            view.showFailure("activatePlans");
            return;
        } else if (currentProduct.getConsumerProductID() == 0 || planDetail.getSoldPlanID() == 0) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);
        params.put("ConsumerProductID", currentProduct.getConsumerProductID());
        params.put("Status", 1);

        // The server takes an array of sold-plan ids; here it always holds exactly one.
        params.put("SoldPlanArray", new int[]{planDetail.getSoldPlanID()});

        // The purchase date is added only when the product reports no stored date and a non-empty
        // date string is available.
        if(!currentProduct.isDopExists()) {
            if (currentProduct.getDateOfPurchase() != null && !currentProduct.getDateOfPurchase().isEmpty()) {
                params.put("DateOfPurchase", currentProduct.getDateOfPurchase());
            }
        }

        compositeDisposable.add(ApiRequests.request("activatePlans", dataSource.activatePlans(params), schedulerProvider, this));
    }

    /**
     * Unwraps the per-plan replies and shows only the sold plans that came back with data; nothing
     * is shown if the outer call failed, the view is gone, or the list is empty.
     */
    private void handleActivatedPlans(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response) {
        if(response.isSuccess() && view != null && response.getData() != null && !response.getData().isEmpty()) {
            ArrayList<SoldPlan> result = new ArrayList<>();

            // For example, replies [planA, null, empty reply] give the list [planA]; if none carry
            // data, showSoldPlans is not called.
            for (AlrelioResponse<SoldPlan> item: response.getData()) {
                if(item != null && item.getData() != null) {
                    result.add(item.getData());
                }
            }

            if(!result.isEmpty()) {
                view.showSoldPlans(result);
            }
        }
    }

    /**
     * Creates a sold plan for the product using the consumer's stored name, email and mobile
     * number; the plan detail and product go as extras so handleCreatePlan can show and track
     * them.
     */
    public void createSoldPlan(ConsumerProduct currentProduct, PlanDetail planDetail) {
        if (!hasValidProduct(currentProduct)) {
            view.showFailure("createSoldPlan");
            return;
        }

        HashMap<String, Object> data = new HashMap<>();
        data.put("planDetail", planDetail);
        data.put("ConsumerProduct", currentProduct);

        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", preferences.getConsumerId());
        params.put("ConsumerProductID", currentProduct.getConsumerProductID());
        params.put("PlanID", planDetail.getPlanID());
        params.put("FirstName", preferences.getString("ConsumerName"));
        params.put("EmailID", preferences.getString("ConsumerEmail"));
        params.put("MobileNo", preferences.getMobileNo());
        // The plan's purchase date is today's date, while the device's own purchase date goes
        // separately as DeviceDateOfPurchase.
        params.put("DateOfPurchase", DateUtils2.currentDate(context));
        params.put("DeviceDateOfPurchase", currentProduct.getDateOfPurchase());
        params.put("Status", 1);
        params.put("Source", context.getString(R.string.rest_client_app_name));
        compositeDisposable.add(ApiRequests.requestWithExtras("createSoldPlan", dataSource.createSoldPlan(params),
                schedulerProvider, this, data));
    }

    /**
     * Only a reply saying a new plan was made shows the plan and sends the activation analytics
     * event; otherwise an existing complimentary plan is assumed and only logged.
     */
    private void handleCreatePlan(AlrelioResponse<CreatePlan> response,
                                  PlanDetail planDetail, ConsumerProduct consumerProduct) {
        if (response.getData() != null && response.getData().isNewPlan()) {
            view.showPlanDetail(null, planDetail);
            AppUtils.trackPlanActivated(consumerProduct, planDetail, commonHelper);
        } else {
            com.orhanobut.logger.Logger.i("Complimentary plan exists");
        }
    }

    /**
     * Registers this phone as the consumer's default device; shouldShowSheet travels as an extra
     * and decides which view state follows success.
     */
    public void addDefaultDevice(Activity activity, boolean shouldShowSheet) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("ShouldShowSheet", shouldShowSheet);

        HashMap<String, Object> params = buildDeviceParams(activity);
        // No request is made when the built map lacks a device identifier, and the view gets no
        // message.
        if(!AppUtils.hasDeviceIdentifier(params)) {
            return;
        }

        compositeDisposable.add(ApiRequests.requestWithExtras("addDefaultDevice", dataSource.addDefaultDevice(params),
                schedulerProvider, this, data));
    }

    /**
     * Saves the returned product and its identifiers, then picks the view state unless the feature
     * flag skips that step.
     */
    private void handleAddedDefaultDevice(AlrelioResponse<ConsumerProduct> response, boolean shouldShowSheet) {
        com.orhanobut.logger.Logger.i("Added default device");

        if (view == null || response.getData() == null) {
            return;
        }

        // Read before PlanUtils.saveProduct runs, so it reflects the stored "defaultDevice" flag
        // as it was when the reply arrived.
        boolean isFirstOne = !com.orhanobut.hawk.Hawk.get("defaultDevice", false);
        PlanUtils.saveProduct(response.getData());
        AppUtils.saveDeviceIdentifiers(response.getData(), preferences);

        // The product and identifiers are already saved at this point; the flag only skips the
        // view update.
        if(FeatureFlags.skipDefaultDeviceSheet) {
            return;
        }

        // With the sheet requested, refreshing is set from whether this is the first default
        // device; otherwise the empty view is shown.
        if (shouldShowSheet) {
            view.setRefreshing(isFirstOne);
        } else {
            view.showEmptyView();
        }
    }

    /**
     * Collects the identifiers and specs of this phone for registration as the default device.
     */
    private HashMap<String, Object> buildDeviceParams(Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        DeviceIdentifier deviceIdentifier = DeviceIdentifier.getInstance(activity);

        params.put("ConsumerID", preferences.getConsumerId());
        params.put("ProductName", deviceIdentifier.getProductName());
        params.put("Brand", deviceIdentifier.getBrand());
        params.put("Manufacturer", deviceIdentifier.getManufacturer());
        params.put("Device", deviceIdentifier.getDevice());
        params.put("DownloadedDeviceUniqueKey", deviceIdentifier.getDownloadedDeviceUniqueKey());
        params.put("StorageCapacity", deviceIdentifier.getStorageCapacity());
        params.put("RAM", deviceIdentifier.getRam());
        params.put("ProductUniqueID", deviceIdentifier.getProductUniqueId());
        params.put("AlternateUniqueKey", deviceIdentifier.getAlternateUniqueKey());
        params.put("SoftwareVersion", Build.VERSION.INCREMENTAL);
        params.put("IsActive", true);
        // The push token is sent only when one has been stored and is non-empty.
        String deviceToken = preferences.getString("pushToken");
        if (deviceToken != null && !deviceToken.isEmpty()) {
            params.put("DeviceToken", deviceToken);
        }
        // DeviceID is read only on releases newer than Android 9 (API 28).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            params.put("DeviceID", DeviceIdentifier.readDeviceId(context));
        }
        // Defaults to false before the two AppUtils helpers receive the map.
        params.put("IsUnderWarranty", false);

        AppUtils.addWarrantyInfoForBrand(deviceIdentifier, params);
        AppUtils.addWarrantyInfoForDevice(activity, deviceIdentifier, params);

        // Identifiers are refreshed only after their current values have been copied into the map.
        DeviceIdentifier.refreshIds(activity);
        return params;
    }

    /**
     * Requests the consumer's notifications; the reply only updates the badge count.
     */
    public void fetchNotifications() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", preferences.getConsumerId());
        compositeDisposable.add(ApiRequests.request("getNotifications", dataSource.getNotifications(params),
                schedulerProvider, this));
    }

    /**
     * Counts notifications whose read flag is 0 and sends the total to the badge listener, if one
     * is set; for example read flags [0, 1, 0] give a count of 2.
     */
    private void handleNotifications(AlrelioResponse<ArrayList<Notification>> response) {
        if (response.isSuccess()) {
            response.isOffline();
        }

        if (badgeView != null && response.getData() != null) {
            int unreadCount = 0;
            for (Notification notification : response.getData()) {
                if (notification.getIsRead() == 0) {
                    unreadCount++;
                }
            }

            badgeView.showNotificationCount(unreadCount);
        }
    }

    /**
     * Fetches the consumer profile; errors are shown on the badge listener rather than the home
     * view.
     */
    public void fetchConsumerProfile(int consumerId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);
        compositeDisposable.add(ApiRequests.request("getConsumerProfile", dataSource.getConsumerProfile(params), schedulerProvider, this));
    }

    /**
     * Updates the view with the profile, saves the session even when no view is set, and asks the
     * view to show the consumer again when the profile is incomplete.
     */
    private void handleConsumerProfile(AlrelioResponse<Consumer> response) {
        Consumer consumer = response.getData();
        if (consumer != null) {
            if (view != null) {
                view.updateConsumer(consumer);
            }
            AppUtils.saveConsumerSession(consumer, preferences);
            if (view != null && !isConsumerComplete(consumer)) {
                view.showConsumer(consumer);
            }
        }
    }

    /**
     * Clears the old banners first, so plans arriving before the new banners are shown with none.
     */
    public void fetchBanners() {
        banners = null;

        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", preferences.getConsumerId());

        ApiRequests.request("getBanners", dataSource.getBanners(params),
                schedulerProvider, this);
        // Tracked so the refresh spinner waits for the banner reply.
        pendingRequests.add("getBanners");
    }

    /**
     * Used when the banner call errors: redraws the home screen from cached plans with no banners
     * and -1 as the listener id.
     */
    private void showCachedPlans() {
        ArrayList<PlanGroup> localPlans = com.orhanobut.hawk.Hawk.get("eligiblePlansLocal");

        if(view != null) {
            view.showHome(null, localPlans, -1);
        }
        finishIfIdle();
    }

    /**
     * Stores and shows whatever banners arrived, even null, together with the cached plans, using
     * -1 as the listener id.
     */
    private void handleBanners(AlrelioResponse<ArrayList<Banner>> response) {
        banners = response.getData();

        if(response.isOffline() || response.getData() == null) {
            com.orhanobut.logger.Logger.i("Displaying locally saved results");
        } else {
            com.orhanobut.logger.Logger.i("Saving banners result from api");
        }

        ArrayList<PlanGroup> localPlans = com.orhanobut.hawk.Hawk.get("eligiblePlansLocal");

        if(view != null) {
            view.showHome(response.getData(), localPlans, -1);
        }
        finishIfIdle();
    }

    /**
     * Only an empty name makes the result false; the email check does not change it.
     */
    private boolean isConsumerComplete(Consumer consumer) {
        boolean complete = true;
        if (TextUtils.isEmpty(consumer.getName())) {
            com.orhanobut.logger.Logger.d("NAMEfalse");
            complete = false;
        } else if (TextUtils.isEmpty(consumer.getEmailID()) && !FeatureFlags.emailOptional) {
            boolean emailRequired = FeatureFlags.emailRequired;
        }
        com.orhanobut.logger.Logger.d("CONSUMER_EMAIL" + complete);

        return complete;
    }

    /**
     * Removes the operation from pendingRequests before dispatching, so finishIfIdle inside a
     * handler sees this call as done. An operation that was never tracked leaves the list
     * unchanged, and an unknown name only hides loading.
     */
    @Override
    public void onSuccess(String operation, AlrelioResponse response, HashMap<String, Object> data) {
        this.pendingRequests.remove(operation);
        if (view != null) {
            view.hideLoading();
        }

        switch (operation) {
            case "getDevicesUnderRepair":
                // The flag defaults to false when the extra is missing.
                boolean isFromRxBus = data.containsKey("ISFromRxBus") ? (boolean) data.get("ISFromRxBus") : false;
                handleDevicesUnderRepair(response, isFromRxBus);
                break;
            case "fethEligiblePlans":
                handleEligiblePlans(response, data);
                break;
            case "getConsumerProductDetails":
                if (view != null) {
                    view.hideLoading();
                    // If the reply has no data, the product already held by the app is shown
                    // unchanged.
                    ConsumerProduct currentDefaultDevice = AlrelioApp.getDefaultDeviceProduct();
                    if (response.getData() != null) {
                        currentDefaultDevice = (ConsumerProduct) response.getData();
                        AlrelioApp.setDefaultDeviceProduct(currentDefaultDevice);
                    }
                    view.showProduct(currentDefaultDevice);
                }
                break;
            case "addDefaultDevice":
                // Missing extra means no sheet, so the empty view is shown after a successful add.
                boolean shouldShowSheet = data.containsKey("ShouldShowSheet") ? (boolean) data.get("ShouldShowSheet") : false;
                handleAddedDefaultDevice(response, shouldShowSheet);
                break;
            case "getAvailableOptions":
                handleAvailableOptions(response);
                break;
            case "getTradeInRequest":
                com.orhanobut.logger.Logger.e("TRADE handleGetTradeInRequestSuccess" + new com.google.gson.Gson().toJson(response));
                handleTradeInResponse(response);
                break;
            case "getNotifications":
                handleNotifications(response);
                break;
            case "getConsumerProfile":
                handleConsumerProfile(response);
                break;
            case "getBanners":
                handleBanners(response);
                break;
            case "submitActivationData":
                markWarrantyRegistered();
                break;
            case "activatePlans":
                handleActivatedPlans(response);
                break;
            case "createSoldPlan":
                handleCreatePlan(response, (PlanDetail) data.get("planDetail"),
                        (ConsumerProduct) data.get("ConsumerProduct"));
                break;
        }
    }

    /**
     * Handles calls the server answered with a failure; like onSuccess it first drops the
     * operation from pendingRequests and hides loading, and operations not listed here get no
     * further handling.
     */
    @Override
    public void onFailure(String operation, AlrelioResponse response, HashMap<String, Object> data) {
        this.pendingRequests.remove(operation);
        if (view != null) {
            view.hideLoading();
        }

        switch (operation) {
            case "getAvailableOptions":
                if (view != null) {
                    view.hideLoading();
                }
                finishIfIdle();
                break;
            case "getConsumerProductDetails":
                if (view != null) {
                    view.hideLoading();
                    // On failure the locally held default product is still shown so the screen has
                    // content.
                    view.showProduct(AlrelioApp.getDefaultDeviceProduct());
                }
                break;
            case "getTradeInRequest":
                if(view != null) {
                    view.hideLoading();
                }
                finishIfIdle();
                // The server's message is shown with a follow-up action chosen from the response's
                // status code.
                view.showConfirm(response.getMsg(), TradeInNavigator.actionForStatusCode(response.getStatusCode()));
                break;
            case "addDefaultDevice":
                if (view != null) {
                    view.hideLoading();
                    view.showMessage(response.getMsg(), true);
                }
                break;
        }
    }

    /**
     * Handles calls that threw; after the per-operation handling, every case except getBanners
     * also passes the error to the base presenter.
     */
    @Override
    public void onError(String operation, Throwable throwable, HashMap<String, Object> data) {
        this.pendingRequests.remove(operation);
        if (view != null) {
            view.hideLoading();
        }

        switch (operation) {
            case "addDefaultDevice":
            // Both a failed device add and a failed plan fetch show the same generic message on
            // the home view.
            case "fethEligiblePlans":
                showPlanError();
                break;
            case "getDevicesUnderRepair":
                showRepairError();
                break;
            case "getBanners":
                showCachedPlans();
                // Returns instead of breaking, so a banner error is answered only with the cached
                // plans and skips the base presenter's error handling.
                return;
            case "getConsumerProductDetails":
                if (view != null) {
                    view.hideLoading();
                    view.showProduct(AlrelioApp.getDefaultDeviceProduct());
                }
                break;
            case "getAvailableOptions":
                if (view != null) {
                    view.hideLoading();
                }
                finishIfIdle();
                break;
            case "getConsumerProfile":
                showBadgeError();
                break;
            case "verifyAndActivatePlans":
                if(view != null) {
                    view.hideLoading();
                }
                break;
            case "getTradeInRequest":
                view.showMessage(context.getString(R.string.something_went_wrong), true);
                finishIfIdle();
                break;
        }

        // Reached by every operation except getBanners, including ones not listed in the switch.
        super.onError(operation, throwable, data);
    }

}
