/*
 * Runs when the broadcast arrives: if the context is present, the network is up and the
 * application component supplies a repository, schedulers and data manager, it reloads the app
 * config and requests banners for the current consumer. The three dependencies are stored in
 * fields before fetchBanners runs, because that method reads all of them. The request reports back
 * through this same object's callback methods. Only a successful "getBanners" result is acted on,
 * and it is only logged as offline or empty data versus API data. Failures, errors and session
 * expiry are ignored.
 */
package alrelio.android.consumer.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.common.AppConfigPresenter;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.webservice.AlrelioCallback;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class LocaleChangedReceiver extends BroadcastReceiver implements AlrelioCallback {

    private final String tag = LocaleChangedReceiver.class.getSimpleName();
    public ConsumerDataSource dataSource;
    public SchedulerProvider2 requestHandler;
    public AlrelioPreferences consumer;
    @Override
    public void onReceive(Context context, Intent intent) {
        com.orhanobut.logger.Logger.d(LocaleChangedReceiver.class.getSimpleName());
        // If any check fails, the method returns before the config load or the banner request, so
        // nothing is fetched offline or before the component is ready.
        if(context == null || !AppUtils.isNetworkAvailable(context)
                    || ((AlrelioApp) context.getApplicationContext()).getAppComponent() == null
                    || ((AlrelioApp)context.getApplicationContext()).getAppComponent().getRepository() == null
                    || ((AlrelioApp)context.getApplicationContext()).getAppComponent().getSchedulers() == null
                    || ((AlrelioApp)context.getApplicationContext()).getAppComponent().getDataManager() ==null) return;
        try {
            AppConfigPresenter presenter = new AppConfigPresenter(context);
            presenter.loadAppConfig();
            dataSource = ((AlrelioApp)context.getApplicationContext()).getAppComponent().getRepository();
            requestHandler = ((AlrelioApp)context.getApplicationContext()).getAppComponent().getSchedulers();
            consumer = ((AlrelioApp)context.getApplicationContext()).getAppComponent().getDataManager();
            fetchBanners();
        }catch (NullPointerException npe){
            com.orhanobut.logger.Logger.d("Null Pointer Exception");
        }
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> requestBody) {
        // The tag must match the one passed in fetchBanners, and any other tag falls through with
        // no effect.
        switch (tag) {
            case "getBanners":
                handleBannerResponse((AlrelioResponse<ArrayList<Banner>>) response);
                break;
        }
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> requestBody) {}

    @Override
    public void onSessionExpired() {}

    @Override
    public void onError(String tag, Throwable throwable, HashMap<String, Object> requestBody) {}

    @Override
    public void deleteSubscriberOnComplete(String callTag, io.reactivex.disposables.Disposable disposable) {}

    public void fetchBanners(){
        HashMap<String, Object> requestBody = new HashMap<>();
        // The request body carries a single "ConsumerID" entry taken from the data manager.
        requestBody.put("ConsumerID", consumer.getConsumerId());
        // Passing this receiver as the callback routes the result to onSuccess or the other
        // handlers under the tag "getBanners".
        ApiRequests.makeRequest("getBanners", dataSource.getBanners(requestBody),requestHandler,this);
    }

    private void handleBannerResponse(AlrelioResponse<ArrayList<Banner>> response) {
        // Offline responses and responses with null data take the first branch, and both branches
        // only log.
        if(response.isOffline() || response.getData() == null){
            com.orhanobut.logger.Logger.i("Displaying locally saved results");
        }else {
            com.orhanobut.logger.Logger.i("Saving banners result from api");
        }
    }
}
