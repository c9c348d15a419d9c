/*
 * Requests carry-in service locations for a product and address and hands the results to the view,
 * nearest first. handleProductAddress builds the query map and picks one of two request tags,
 * depending on whether a product is given. onSuccess, onFailure and onError each switch on the
 * same tag strings. Success sorts the payload by ascending distance before delivering it. Failure
 * delivers a null list, and an error shows a generic message. The view field is the constructor's
 * view cast to ServiceCentersView, so the callbacks and handleProductAddress share that one
 * reference.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ServiceRetailLocationResponse;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ServiceCenterPresenter extends ServiceCenterContracts.ServiceCenterPresenter {


    private final AlrelioPreferences repository;
    private final ServiceCenterContracts.ServiceCentersView serviceCentersView;

    public ServiceCenterPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view,
                                  Context context, AlrelioPreferences repository) {
        super(dataSource, schedulerProvider, view, context);
        // The cast runs once, here. A null view passes it and is caught by the null checks in the
        // callbacks, but a view that does not implement ServiceCentersView throws
        // ClassCastException at construction.
        this.serviceCentersView = (ServiceCenterContracts.ServiceCentersView) view;
        this.repository = repository;
    }


    /**
     * The tag picks how the payload is cast, so it must match the tag strings passed to
     * ApiRequests.request in handleProductAddress. An unknown tag only hides the loading
     * indicator.
     */
    @Override
    public void onSuccess(String tag, AlrelioResponse data, HashMap<String, Object> extraInputs) {
        if (serviceCentersView == null) {
            return;
        }

        serviceCentersView.hideLoading();
        switch (tag) {
            case "getServiceLocationsForCarryIn":
                // The payload list is sorted in place by showServiceCenters, so the response
                // object ends up holding the sorted order.
                showServiceCenters((ArrayList<ServiceCenter>) data.getData());
                break;
            case "getServiceLocationsForCarryInWithoutProduct":
                showRetailServiceCenters((ServiceRetailLocationResponse) data.getData());
                break;
        }
    }

    // Nearest service centers first
    private void showServiceCenters(ArrayList<ServiceCenter> serviceCenter) {
        // A null or empty list skips sorting and is passed on unchanged. Example: distances 5.2,
        // 1.1, 3.0 arrive as 1.1, 3.0, 5.2. Collections.sort is stable, so centers at equal
        // distance keep the server's order.
        if (serviceCenter != null && !serviceCenter.isEmpty()) {
            Collections.sort(serviceCenter, (s1, s2) -> compareByDistance(s1, s2));
        }
        serviceCentersView.onServiceCentersLoaded(serviceCenter);
    }

    /**
     * Double.compare orders NaN after every number and -0.0 before 0.0, so odd distances still
     * sort consistently.
     */
    private static int compareByDistance(ServiceCenter s1, ServiceCenter s2) {
        return Double.compare(s1.getDistance(), s2.getDistance());
    }

    private void showRetailServiceCenters(ServiceRetailLocationResponse data) {
        // A null response or a missing list becomes null, which the view also receives on failure.
        showServiceCenters(data != null && data.getServiceCenter() != null ? data.getServiceCenter() : null);
    }

    /**
     * Both tags hand the view a null list, as handleProductAddress does when there is no address.
     * A null from onServiceCentersLoaded therefore means no results for either request.
     */
    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> extraInputs) {
        if (serviceCentersView == null) {
            return;
        }

        serviceCentersView.hideLoading();

        switch (tag) {
            case "getServiceLocationsForCarryIn":
                serviceCentersView.onServiceCentersLoaded(null);
                break;
            case "getServiceLocationsForCarryInWithoutProduct":
                serviceCentersView.onServiceCentersLoaded(null);
                break;
        }
    }

    @Override
    public void onError(String tag, Throwable throwable, HashMap<String, Object> extraInputs) {
        // The base handling runs before the null check, so it still happens when the view is gone.
        // Unlike onFailure, this path shows only a message and never calls onServiceCentersLoaded.
        super.onError(tag, throwable, extraInputs);

        if (serviceCentersView == null) {
            return;
        }

        serviceCentersView.hideLoading();
        serviceCentersView.showMessage(context.getString(R.string.something_went_wrong), true);

    }

    @Override
    void handleProductAddress(ConsumerProduct product, ConsumerAddress address) {
        // Loading is shown before the address check, so the null branch must hide it again.
        serviceCentersView.showLoading();
        if (address == null) {
            serviceCentersView.hideLoading();
            serviceCentersView.showMessage(context.getString(R.string.something_went_wrong), true);
            // Without an address no request is made; the view gets a message and a null list in
            // the same call.
            serviceCentersView.onServiceCentersLoaded(null);
        } else {
            HashMap<String, Object> map = new HashMap<>();
            String pinCode="";
            AppUtils.putLocationParams(product, address, pinCode, map);
            // Fixed filter and paging values are sent with every request, and only page 1 is asked
            // for.
            map.put("Authorised", 1);
            map.put("IsExclusive", 0);
            map.put("Page", 1);
            map.put("OrderBy", 0);

            // With no product, the product-less endpoint is called with an extra OnboardedFrom
            // value taken from a string resource. The tag passed to request is what the callbacks
            // switch on.
            if (product != null) {
                compositeDisposable.add(ApiRequests.request("getServiceLocationsForCarryIn", dataSource.getServiceLocationsForCarryIn(map), schedulerProvider, this, compositeDisposable));
            } else {
                map.put("OnboardedFrom", context.getString(R.string.rest_client_app_name));
                compositeDisposable.add(ApiRequests.request("getServiceLocationsForCarryInWithoutProduct", dataSource.getServiceLocationsForCarryInWithoutProduct(map), schedulerProvider, this, compositeDisposable));
            }

        }
    }
}
