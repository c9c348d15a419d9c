/*
 * Loads a consumer's saved addresses and hands them to the search-area view. loadUserLocations
 * starts a request tagged "getUserLocations" through ApiRequests, which reports back through
 * onSuccess, onFailure or onError on this presenter. onSuccess routes by that tag to
 * handleLocations, which passes the response data to showLocations. onError shows a generic
 * message and then defers to the base handler. The request's subscription is kept in
 * compositeDisposable.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class SearchAreaPresenter extends SearchAreaContract.BasePresenter {
    private final SearchAreaContract.View2 searchAreaView;

    SearchAreaPresenter(ConsumerDataSource dataSource, BaseView2 view, SchedulerProvider2 schedulerProvider, Context context, AnalyticsTracker analyticsTracker) {
        super(dataSource, schedulerProvider, view, context, analyticsTracker);
        // The cast throws ClassCastException if the injected view does not implement
        // SearchAreaContract.View2.
        searchAreaView = (SearchAreaContract.View2) view;
    }


    public void loadUserLocations(int consumerId) {
        Logger.d("getConsumerLocations called");
        HashMap<String, Object> map = new HashMap<>();
        // "ConsumerID" is the request field the data source receives; for example, consumerId 42
        // becomes the map {ConsumerID=42}.
        map.put("ConsumerID", consumerId);
        compositeDisposable.add(ApiRequests.request("getUserLocations", dataSource.getUserLocations(map), schedulerProvider, this, compositeDisposable));
    }

    private void showError(Throwable t) {
        searchAreaView.showMessage(context.getString(R.string.something_went_wrong), true);
        Logger.d("getConsumerLocations call in error" + t.getMessage());
    }

    private void handleLocations(AlrelioResponse<ArrayList<ConsumerAddress>> response) {
        Logger.d("getConsumerLocations call successful");
        // Offline responses are still passed to the view; the flag only adds a log line, so the
        // view cannot tell saved data from fresh data.
        if (response.isOffline()) {
            Logger.i("Displaying locally saved addresses", new Object[0]);
        }
        searchAreaView.showLocations(response.getData());
    }

    @Override
    public void onSuccess(String apiName, AlrelioResponse response, HashMap<String, Object> data) {
        // The tag must match the string used in loadUserLocations exactly; any other tag falls
        // through the switch with no effect.
        switch (apiName) {
            case "getUserLocations":
                handleLocations(response);
                break;
        }
    }

    @Override
    public void onFailure(String apiName, AlrelioResponse response, HashMap<String, Object> data) {
    }

    @Override
    public void onError(String apiName, Throwable t, HashMap<String, Object> data) {
        // The user sees the message first, and the base presenter's own error handling runs
        // afterwards.
        showError(t);
        super.onError(apiName, t, data);
    }

}
