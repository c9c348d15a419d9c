/*
 * Drives the address screen: it validates a zip code, loads state codes and the consumer's saved
 * locations, and adds or updates an address. Each request shows the loading indicator and goes
 * through ApiRequests under a string tag, with this presenter as the callback. onSuccess,
 * onFailure and onError then switch on that tag to hide the indicator and push results or a
 * message to the view.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.insurance.models.State;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class LocationPresenter extends AddressContract.BaseAddressPresenter {

    /**
     * Same object as the BaseView2 given to the constructor, held under the narrower AddressView
     * type for the screen-specific calls.
     */
    private final AddressContract.AddressView view;

    LocationPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context,
                      AnalyticsTracker commonHelper) {
        super(dataSource, schedulerProvider, view, context, commonHelper);
        // The injected view must implement AddressView, or this cast throws ClassCastException
        // during construction.
        this.view = (AddressContract.AddressView) view;
    }

    public void validateZipcode(String zipCode, int countryId) {
        view.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        params.put("CountryID", countryId);
        params.put("Zipcode", zipCode);

        // The subscription is kept in compositeDisposable with the presenter's other calls; the
        // tag string must match the case in onSuccess.
        compositeDisposable.add(ApiRequests.subscribe("validateZipcode", dataSource.validateZipCode(params),
                schedulerProvider, this, compositeDisposable));
    }

    public void loadStateCodes() {
        view.showLoading();

        ApiRequests.execute("getStateCodes", dataSource.getStateCodes(), schedulerProvider, this);
    }

    public void loadUserLocations(int consumerId) {

        com.orhanobut.logger.Logger.d("getConsumerLocations called");
        view.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);

        ApiRequests.execute("getUserLocations", dataSource.getUserLocations(params), schedulerProvider, this);
    }

    /**
     * A ConsumerFavouriteLocationID of 0 is treated as a new address and added; any other ID, such
     * as 42, updates that saved location.
     */
    @Override
    void handleAddress(ConsumerAddress address) {
        if (address.getConsumerFavouriteLocationID() == 0) {
            addLocation(address);
        } else {
            updateLocation(address);
        }
    }

    private void addLocation(ConsumerAddress address) {
        view.showLoading();

        ApiRequests.execute("addLocation", dataSource.addLocation(address), schedulerProvider, this);
    }

    private void updateLocation(ConsumerAddress address) {
        view.showLoading();

        ApiRequests.execute("updateLocation", dataSource.updateLocation(address), schedulerProvider, this);
    }

    @Override
    public void onSuccess(String api, AlrelioResponse alrelioResponse, HashMap<String, Object> params) {
        // Tags not listed here are ignored. Add and update replies are both cast to
        // ConsumerAddress and shown as the selected address.
        switch (api) {

            case "validateZipcode":
                view.hideLoading();
                // Only the response's success flag is passed on; its data is not read.
                view.setProgress(alrelioResponse.isSuccess());
                break;

            case "getStateCodes":
                view.hideLoading();
                showStates(alrelioResponse);
                break;

            case "getUserLocations":
                view.hideLoading();
                showUserLocations(alrelioResponse);
                break;

            case "addLocation":
                view.hideLoading();
                showAddedLocation((ConsumerAddress) alrelioResponse.getData());
                break;

            case "updateLocation":
                view.hideLoading();
                showUpdatedLocation((ConsumerAddress) alrelioResponse.getData());
                break;

        }
    }

    /**
     * With data present, a placeholder State with ID -1, labelled from select_location, is put at
     * index 0, so states [A, B] reach the view as [placeholder, A, B] and each real state sits one
     * position later. Null data shows the generic error instead.
     */
    private void showStates(AlrelioResponse<ArrayList<State>> response) {
        if (response.getData() != null) {
            ArrayList<State> states = response.getData();
            states.add(0, new State(context.getString(R.string.select_location), -1));
            view.showStates(states);

        } else {
            view.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    private void showUserLocations(AlrelioResponse<ArrayList<ConsumerAddress>> response) {
        view.showAddresses(response.getData());
    }

    private void showAddedLocation(ConsumerAddress response) {
        view.showSelectedAddress(response);
    }

    private void showUpdatedLocation(ConsumerAddress response) {
        view.showSelectedAddress(response);
    }

    /**
     * Shows the server's own message from getMsg, while onError shows the generic string resource.
     */
    @Override
    public void onFailure(String api, AlrelioResponse failedResponse, HashMap<String, Object> params) {
        view.hideLoading();
        view.showMessage(failedResponse.getMsg(), true);
    }

    @Override
    public void onError(String api, Throwable t, HashMap<String, Object> params) {
        // The base class handles the throwable first; then the indicator is hidden and the generic
        // error shown for every tag alike.
        super.onError(api, t, params);
        view.hideLoading();
        view.showMessage(context.getString(R.string.something_went_wrong), true);
    }
}
