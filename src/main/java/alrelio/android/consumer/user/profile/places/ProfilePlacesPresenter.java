/*
 * Fetches the consumer's saved places and hands them to the view with an extra "New" placeholder
 * entry for adding a place. fetchAddresses starts a request tagged "getUserLocations", and the
 * result comes back through onSuccess, onFailure or onError. Only a successful callback with that
 * code reaches onAddressesFetched.
 */
package alrelio.android.consumer.user.profile.places;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ProfilePlacesPresenter extends ProfilePlacesContract.Presenter{

    private final ProfilePlacesContract.View2 view;

    /**
     * Injected constructor
     */
    ProfilePlacesPresenter(ConsumerDataSource dataSource, BaseView2 view, SchedulerProvider2 schedulerProvider, Context context) {
        super(dataSource, schedulerProvider, view, context);
        // The cast expects the view to implement ProfilePlacesContract.View2 and throws
        // ClassCastException otherwise.
        this.view = (ProfilePlacesContract.View2) view;
    }

    public void fetchAddresses(int consumerID, boolean showLoader) {
        // The loader is optional so that background refreshes can update the list without showing
        // it.
        if (showLoader) {
            view.showLoading();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("ConsumerID", consumerID);
        compositeDisposable.add(ApiRequests.execute("getUserLocations", dataSource.getUserLocations(map), schedulerProvider, this, compositeDisposable));
    }

    private void onFetchError() {
        view.hideLoading();
        view.showMessage(context.getString(R.string.something_went_wrong), true);
    }

    private void onAddressesFetched(AlrelioResponse<ArrayList<ConsumerAddress>> response) {
        // Expects getData to return a list that accepts additions, because the placeholder is
        // inserted into it directly.
        ArrayList<ConsumerAddress> addresses = response.getData();

        // An offline or unsuccessful response is still shown, as locally saved data. The loader is
        // hidden only for an online, successful response.
        if (response.isOffline() || !response.isSuccess()) {
            com.orhanobut.logger.Logger.i("Displaying locally saved consumer addresses");
        } else {
            view.hideLoading();
        }

        //Add a new item for adding an address
        addresses.add(FeatureFlags.alternateLayout ? addresses.size() : 0, new ConsumerAddress("New"));
        view.showAddresses(addresses);
    }

    @Override
    public void onSuccess(String requestCode, AlrelioResponse response, HashMap<String, Object> queryMap) {
        // Any other request code is ignored.
        if (requestCode.equals("getUserLocations")) {
            onAddressesFetched(response);
        }
    }

    @Override
    public void onFailure(String requestCode, AlrelioResponse response, HashMap<String, Object> queryMap) {
        // Shows an error but leaves the loader as it is, unlike onError.
        view.showMessage(context.getString(R.string.unable_to_fetch_address), true);
    }

    @Override
    public void onError(String requestCode, Throwable t, HashMap<String, Object> queryMap) {
        // Hides the loader and shows a generic error before the base handling runs.
        onFetchError();
        super.onError(requestCode, t, queryMap);
    }
}
