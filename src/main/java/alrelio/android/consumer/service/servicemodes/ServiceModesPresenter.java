/*
 * Requests the service modes available for a product at an address and sends the results to the
 * view. fetchServiceModes shows the loader, builds a parameter map, and hands the data-source call
 * to ApiRequests together with this presenter and a string tag. The onSuccess, onFailure and
 * onError overrides then choose a view action by tag and hide the loader. findCarryInMode
 * separately scans an already loaded list of modes.
 */
package alrelio.android.consumer.service.servicemodes;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.serviceLocations.LogisticsPartnerResponse;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceMode.ServiceMode;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ServiceModesPresenter extends ServiceModesContract.ServiceModesPresenterBase {
    private final ServiceModesContract.ServiceModesView serviceModesView;

    ServiceModesPresenter(
            ConsumerDataSource dataSource,
            SchedulerProvider2 schedulerProvider,
            BaseView2 view,
            Context context,
            AnalyticsTracker analyticsTracker) {
        super(dataSource, schedulerProvider, view, context, analyticsTracker);
        // If the view does not implement ServiceModesView, this cast throws ClassCastException;
        // keeping the cast reference means the callbacks do not have to cast again.
        serviceModesView = (ServiceModesContract.ServiceModesView) view;
    }

    public void fetchServiceModes(
            ConsumerProduct product,
            ConsumerAddress address,
            String locationType,
            int planId,
            int servicableCategoryId,
            boolean isNewClaim,
            HashMap<String, Object> additionalFields,
            ArrayList<Integer> allowedModes,
            int soldPlanCoverageId,
            double sumInsured) {
        Logger.d("getServiceModesWithLocation called");
        serviceModesView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        AppUtils.putLocationParams(product, address, locationType, params);
        // Zero or negative ids leave their keys out; for example, planId 0 with soldPlanCoverageId
        // 7 sends SoldPlanCoverageID but no SoldPlanID.
        if (planId > 0) params.put("SoldPlanID", planId);
        if (servicableCategoryId > 0) params.put("damageId", servicableCategoryId);
        if (soldPlanCoverageId > 0) params.put("SoldPlanCoverageID", soldPlanCoverageId);
        // An existing claim is identified by the product's ConsumerServiceRequestID, while new
        // claims omit it.
        if (!isNewClaim) params.put("ConsumerServiceRequestID", product.getConsumerServiceRequestID());
        // Only whether additionalFields is null matters: even an empty map adds Benefit UPGRADE,
        // and the map's entries are not copied into params.
        if (additionalFields != null) params.put("Benefit", "UPGRADE");
        // An empty allowedModes list is treated like null and left out.
        if (allowedModes != null && !allowedModes.isEmpty()) params.put("allowedModes", allowedModes);
        if (sumInsured > 0) params.put("SumInsured", sumInsured);
        // This tag string must match a case in onSuccess for the result to reach showServiceModes;
        // the returned disposable joins compositeDisposable.
        compositeDisposable.add(ApiRequests.makeRequest("getServiceModesWithLocation", dataSource.getServiceModesWithLocation(params), schedulerProvider, this, compositeDisposable));
    }

    /**
     * Returns the last mode whose service type ID is 2, not the first, because the loop never
     * breaks; for types [1, 2, 2] it returns the third entry. A null or empty list, or a list with
     * no match, gives null.
     */
    public ServiceMode findCarryInMode(
            ArrayList<ServiceMode> serviceModes) {
        ServiceMode carryInMode = null;
        if (serviceModes != null && serviceModes.size() > 0) {
            for (ServiceMode serviceMode : serviceModes) {
                if (serviceMode.getServiceTypeID() == 2)
                    carryInMode = serviceMode;
            }
        }
        return carryInMode;
    }

    @Override
    public void onSuccess(
            String tag,
            AlrelioResponse response,
            HashMap<String, Object> parameters) {
        // Callbacks are skipped when the presenter was built with a null view.
        if (serviceModesView != null) {
            // Each tag casts getData to the type its view method expects, so a payload of another
            // type throws ClassCastException; an unknown tag shows nothing, but the loader is
            // still hidden.
            switch (tag) {
                case "getServiceModesWithLocation":
                    serviceModesView.showServiceModes((ServiceModesResponse) response.getData());
                    break;
                case "getServiceLocationsForCarryIn":
                    serviceModesView.showServiceCenters((ArrayList<ServiceCenter>) response.getData());
                    break;
                case "getLogisticsPartners":
                    serviceModesView.showLogisticsPartners((LogisticsPartnerResponse) response.getData());
                    break;
                default:
                    // do nothing
            }
            serviceModesView.hideLoading();
        }
    }

    @Override
    public void onFailure(
            String tag,
            AlrelioResponse t,
            HashMap<String, Object> parameters) {
        if (serviceModesView != null) {
            serviceModesView.hideLoading();
            serviceModesView.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    @Override
    public void onError(
            String tag,
            Throwable e,
            HashMap<String, Object> parameters) {
        // Unlike onFailure, this first lets the base presenter handle the throwable, then hides
        // the loader and shows the same generic message.
        super.onError(tag, e, parameters);
        if (serviceModesView != null) {
            serviceModesView.hideLoading();
            serviceModesView.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }
}
