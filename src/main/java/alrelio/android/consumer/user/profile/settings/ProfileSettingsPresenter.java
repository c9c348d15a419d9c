/*
 * Performs the network and storage steps of signing out. logout sends the stored access token as a
 * "clearSessionLogout" request. Whether that request succeeds or fails, the handlers hide loading
 * and call onLogoutComplete, after which the view calls updatePushToken and clearDeviceToken.
 * Requests are started through ApiRequests, which reports back to this presenter by tag, and their
 * subscriptions are kept in compositeDisposable.
 */
package alrelio.android.consumer.user.profile.settings;

import android.content.Context;

import java.util.HashMap;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ProfileSettingsPresenter extends ProfileSettingsContract.BasePresenter {
    ProfileSettingsContract.View2 settingsView;
    private final AlrelioPreferences dataManager;

    ProfileSettingsPresenter(ConsumerDataSource dataSource, BaseView2 view, SchedulerProvider2 schedulerProvider, Context context, AnalyticsTracker analyticsTracker, AlrelioPreferences dataManager) {
        super(dataSource, schedulerProvider, view, context, analyticsTracker);
        // Throws ClassCastException unless the injected view implements
        // ProfileSettingsContract.View2.
        settingsView = (ProfileSettingsContract.View2) view;
        this.dataManager = dataManager;
    }

    public void updatePushToken(int consumerId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("DeviceToken", "");
        map.put("DeviceType", "android");
        map.put("ConsumerID", consumerId);
        // The result comes back tagged "updatePushToken", which neither onSuccess nor onFailure
        // matches, so it causes no view change.
        compositeDisposable.add(ApiRequests.request("updatePushToken", dataSource.updatePushToken(map), schedulerProvider, this, compositeDisposable));

    }

    public void clearDeviceToken() {
        //reset device identifier
        DeviceIdentifier.reset();
        // This runs from the view's onLogoutComplete, after the logout request has already
        // reported back.
        AppUtils.clearSession(dataManager);

    }

    @Override
    void logout() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accessToken", dataManager.getString("AccessToken"));
        // Loading is shown before the request starts and hidden again in both onSuccess and
        // onFailure.
        settingsView.showLoading();
        compositeDisposable.add(ApiRequests.request("clearSessionLogout", dataSource.clearSessionOnLogout(map), schedulerProvider, this, compositeDisposable));
    }

    @Override
    public void onSuccess(String apiName, AlrelioResponse response, HashMap<String, Object> data) {
        settingsView.hideLoading();
        switch (apiName) {
            case "clearSessionLogout":
                settingsView.onLogoutComplete();
                break;


        }

    }

    @Override
    public void onFailure(String apiName, AlrelioResponse response, HashMap<String, Object> data) {
        settingsView.hideLoading();
        switch (apiName) {
            // A failed logout still completes on the device, so the user is signed out locally
            // even when the server reports failure.
            case "clearSessionLogout":
                settingsView.onLogoutComplete();
                break;
        }
    }


    public void release() {

    }
}
