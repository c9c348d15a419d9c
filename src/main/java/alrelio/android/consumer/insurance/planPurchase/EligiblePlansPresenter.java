/*
 * Loads the plans a consumer's device can still buy and hands them to the plan-list view.
 * fetchEligiblePlans shows the loading state and sends one request. The request is built from the
 * consumer, product, purchase date, country and the device's storage and RAM. The result comes
 * back through onSuccess, onFailure or onError, matched by the request tag. On success the
 * returned groups are narrowed by PlanUtils against the view's selected group, their plans are
 * flattened into one list, and the view receives both lists; each outcome of that request hides
 * the loading state.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.util.PlanUtils;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class EligiblePlansPresenter extends PlanListContract.PlanListPresenterBase {

    private final PlanListContract.PlanListView planListView;

    EligiblePlansPresenter(ConsumerDataSource dataSource, SchedulerProvider2 helper, BaseView2 view, Context context, AnalyticsTracker commonAnalytics) {
        super(dataSource, helper, view, context, commonAnalytics);
        // The view passed to the base class must also implement PlanListView, or this cast throws
        // ClassCastException when the presenter is built.
        planListView = (PlanListContract.PlanListView) view;
    }

    public void fetchEligiblePlans(int consumerId, int consumerProductId, String purchaseDate, long sku, DeviceIdentifier device, int countryId) {

        planListView.showLoading();
        String storageCapacity = device.getStorageSize();
        HashMap<String, Object> body = new HashMap<>();
        body.put("ConsumerID", consumerId);
        body.put("ConsumerProductID", consumerProductId);
        body.put("DateOfPurchase", purchaseDate);
        body.put("CountryID", countryId);
        // Storage capacity is sent twice: as a top-level field and again inside ExtraFilter as a
        // Type/Value pair.
        body.put("StorageCapacity", storageCapacity);
        body.put("RAM", device.getTotalRam());
        body.put("SKU", sku);
        HashMap<String, String> extraFilter = new HashMap<>();
        extraFilter.put("Type", "StorageCapacity");
        extraFilter.put("Value", storageCapacity);

        body.put("ExtraFilter", extraFilter);

        // This tag string must equal the case labels in onSuccess and onFailure; if they differ, a
        // response is ignored there and loading stays visible after a success.
        compositeDisposable.add(ApiRequests.execute("fethEligiblePlans", dataSource.fetchEligiblePlans(body), schedulerProvider, this, compositeDisposable));
    }

    private void onPlansFetched(AlrelioResponse<ArrayList<PlanGroup>> response) {
        ArrayList plans = new ArrayList<>();
        ArrayList<PlanGroup> planGroup = new ArrayList<>();
        // With no data both lists stay empty, yet the view still gets a showPlans call with two
        // empty lists.
        if (response.getData() != null) {
            PlanGroup selectedPlanGroup = planListView.getSelectedPlanGroup();
            // The flattened list keeps group order: groups holding 2 and 3 plans give 5 plans, the
            // first two from the first group. blockingGet returns at once on this thread because
            // the source is an in-memory list.
            planGroup.addAll(PlanUtils.getPurchasableGroupsExcept(response.getData(), selectedPlanGroup));
            // Flatten the plans of every group into one list
            plans.addAll((Collection) Flowable.fromIterable(planGroup)
                    .map((io.reactivex.functions.Function<PlanGroup, ArrayList>) PlanGroup::getPlanObject)
                    .flatMapIterable((io.reactivex.functions.Function<ArrayList, Iterable<Object>>) planObjects -> planObjects)
                    .toList()
                    .blockingGet());
        }
        // Loading is hidden before the plans are shown, on both the data and no-data paths.
        planListView.hideLoading();
        planListView.showPlans(plans, planGroup);
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        switch (tag) {
            case "fethEligiblePlans":
                onPlansFetched(response);
                break;
        }
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        switch (tag) {
            case "fethEligiblePlans":
                // A failure response only hides loading; showPlans is not called, so the view
                // keeps what it showed before.
                planListView.hideLoading();
                break;
        }
    }

    @Override
    public void onError(String tag, Throwable e, HashMap<String, Object> values) {
        // Unlike onFailure, this hides loading for any tag, after the base class has handled the
        // error.
        super.onError(tag, e, values);
        planListView.hideLoading();
    }
}
