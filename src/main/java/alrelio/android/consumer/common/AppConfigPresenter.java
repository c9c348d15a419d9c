/*
 * Fetches the app config and then prefetches the images it lists. loadAppConfig sends a
 * "getAppConfig" request with this object as the callback, and onSuccess routes responses by tag.
 * A config with data is saved on the computation scheduler to Hawk, country selection and festive
 * background, then on the main thread preFetchAssets sends one "getAssets" request per AssetsInfo
 * entry and reports success to the optional outer callback. Each asset listing then has its items
 * fetched into Picasso. All dependencies are set in the constructor, or none are, and with none
 * set loadAppConfig does nothing.
 */
package alrelio.android.consumer.common;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.AssetContents;
import alrelio.android.consumer.data.models.Assets;
import alrelio.android.consumer.data.models.AssetsInfo;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.webservice.AlrelioCallback;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * This class handles the prefetching of AppConfig and other assets
 */
public class AppConfigPresenter implements AlrelioCallback{

    private ConsumerDataSource repository;
    private SchedulerProvider2 schedulers;
    private Picasso picasso;
    /**
     * Receives the festive background taken from each saved config.
     */
    private AlrelioPreferences festiveStore;
    private Context context;
    /**
     * Optional outer listener; only getAppConfig outcomes are forwarded to it, and asset listing
     * outcomes never are.
     */
    private AlrelioCallback callback;


    public AppConfigPresenter(Context c) {
        this.context = c;
        // Dependencies are filled only when the network is up and every component is present.
        // Otherwise all stay null and loadAppConfig does nothing. The application context must be
        // a AlrelioApp or the cast throws.
        if (AppUtils.isNetworkAvailable(c) && ((AlrelioApp) c.getApplicationContext()).getAppComponent() != null
                && ((AlrelioApp) c.getApplicationContext()).getAppComponent().getRepository() != null
                && ((AlrelioApp) c.getApplicationContext()).getAppComponent().getSchedulers() != null
                && ((AlrelioApp) c.getApplicationContext()).getAppComponent().getPicasso() != null
                && ((AlrelioApp) c.getApplicationContext()).getAppComponent().getDataManager() != null){
            repository = ((AlrelioApp) c.getApplicationContext()).getAppComponent().getRepository();
            schedulers = ((AlrelioApp) c.getApplicationContext()).getAppComponent().getSchedulers();
            picasso = ((AlrelioApp) c.getApplicationContext()).getAppComponent().getPicasso();
            festiveStore = ((AlrelioApp) c.getApplicationContext()).getAppComponent().getDataManager();
        }
    }


    /**
     * Same dependency lookup as the one-argument constructor, plus the listener that is told how
     * the config request ended.
     */
    public AppConfigPresenter(Context c,AlrelioCallback callback) {
       this(c);
        this.callback = callback;
    }

    /**
     * API call to get config data
     * */
    public void loadAppConfig(){
        // Both are null when the constructor found no network or a missing component; then no
        // request goes out and the callback is never called.
        if (repository != null && schedulers != null) {
            // The tag "getAppConfig" is what onSuccess, onFailure and onError switch on to route
            // the response back here.
            ApiRequests.makeRequest("getAppConfig", repository.getAppConfig(), schedulers, this);
        }
    }


    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> additionalParams) {
        // Tags match those passed to ApiRequests in loadAppConfig and requestAssets; any other tag
        // is ignored.
        switch (tag) {
            case "getAppConfig":
                handleAppConfigResponse(tag, response,additionalParams);
                break;
            case "getAssets":
                // An asset listing without data is dropped without notice.
                if (response.getData() == null) return;

                // Empty defaults keep the URL concatenation from inserting the text "null" when a
                // key is absent.
                String baseURL = "";
                String bucketName = "";
                if (additionalParams.containsKey("BaseURL")){
                    baseURL = (String) additionalParams.get("BaseURL");
                }
                if (additionalParams.containsKey("Bucket")){
                    bucketName = (String) additionalParams.get("Bucket");
                }
                prefetchAssetContents(response,baseURL,bucketName);
                break;
                
        }
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap< String, Object > additionalParams) {
        // Only config failures are forwarded; failed asset listings are ignored here and in
        // onError.
        switch (tag){
            case "getAppConfig":
                if (callback != null) {
                    callback.onFailure(tag, response, additionalParams);
                }
        }
    }
    @Override
    public void onError(String tag, Throwable error, HashMap< String, Object > additionalParams) {
        switch (tag){
            case "getAppConfig":
                if (callback != null) {
                    callback.onError(tag, error, additionalParams);
                }
        }
    }

    @Override
    public void onSessionExpired() {

    }


    /**
     * AppConfig response handler
     * */
    private void handleAppConfigResponse(final String tag, final AlrelioResponse<Config> response,
                                         final HashMap<String, Object> additionalParams) {

        // Saving runs on the computation scheduler and its result is observed on the main thread,
        // where prefetching and the outer callback then run.
        if (response.getData() != null){
            //Save appConfig
            Flowable.fromCallable((Callable<Config>) () -> saveAppConfig(response))
                    .subscribeOn(schedulers.computation())
                    .observeOn(schedulers.mainThread())
                    .subscribe(config -> dispatchConfigReady(tag, response, additionalParams, config),
                            error -> {
                                // Any exception while saving arrives here; the listener gets
                                // onError and no prefetching happens.
                                if (callback != null) {
                                    callback.onError(tag, error, additionalParams);
                                }
                            });
        }else {
            // A config response without data still counts as success for the listener, but nothing
            // is saved or prefetched.
            if (callback != null) {
                callback.onSuccess(tag, response, additionalParams);
            }
        }
    }

    /**
     * Runs on the computation scheduler; anything it throws goes to the subscriber's error handler
     * in handleAppConfigResponse.
     */
    private Config saveAppConfig(AlrelioResponse response) throws Exception {
            // Unchecked cast: data that is not a Config throws ClassCastException here, and that
            // reaches the listener's onError.
            Config config = (Config)response.getData();

            //Save appConfig
            Hawk.put("appConfig", config);

            //Reset Selected object
            AppConfigHelper.selectCountry(AppConfigHelper.resolveCountryCode(false), false);

            //Update Current Festive Content if present
            AppConfigHelper.storeFestiveBackground(config.getFestiveConfig(), festiveStore);

            return config;
    }



    /**
     * Receives the saved config on the main thread; preFetchAssets also fires the listener's
     * success callback.
     */
    private void dispatchConfigReady(String key, AlrelioResponse<Config> response, HashMap additionalParams, Config result) throws Exception {

        //On config response success we trigger prefetch.
        preFetchAssets(result,  key,response,additionalParams);

    }

    //region Helpers


    private void prefetchAssetContents(AlrelioResponse<Assets> response,String baseURL,String bucketName){
        // A null or empty contents list fetches nothing.
        ArrayList<AssetContents> contents = response.getData().getContents();

        if (contents != null && contents.size() > 0) {
            for (AssetContents item : contents) {
                    prefetchImage(baseURL+bucketName +response.getData().getDelimiter()+ item.getKey(),response.getData().getDelimiter());

            }
        }
    }


    /**
     * Sends one getAssets request per AssetsInfo entry, in list order. A null config or empty
     * asset info goes straight to the listener. The listener's onSuccess fires once the loop ends,
     * and asset responses never reach it.
     */
    public void preFetchAssets(Config config , String tag,AlrelioResponse<Config> response, HashMap<String, Object> additionalParams) {
        Logger.d("preFetchAssets called");
        if (config != null && config.getAssetsInfoInfo() != null && config.getAssetsInfoInfo().size() > 0) {
            for (AssetsInfo item : config.getAssetsInfoInfo()) {
                Logger.d("Init prefetch of : " + item.getBucketName() + "/" + item.getPrefix());
                // Checked before each request. The first time it fails, the loop stops and the
                // remaining entries are never requested.
                if (AppUtils.isNetworkAvailable(context)) {
                    requestAssets(config.getS3baseUrl(), item.getBucketName(), item.getPrefix());
                } else{
                    break;
                }
            }
        } else {
            Logger.d("AssetsInfo info not available in config");
        }
        if (callback != null) {
            callback.onSuccess(tag, response, additionalParams);
        }
    }

    /**
     * Bucket and prefix go to the API. Bucket and base URL travel as additionalParams so that
     * onSuccess can rebuild each image URL. Needs repository and schedulers to have been set by
     * the constructor.
     */
    public void requestAssets(String baseUrl, String bucketName, String perfix) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Bucket", bucketName);
        params.put("Prefix", perfix);


        HashMap<String, Object> additionalParams = new HashMap<>();
        additionalParams.put("Bucket", bucketName);
        additionalParams.put("BaseURL", baseUrl);
        ApiRequests.makeRequestWithParams("getAssets", repository.getAssets(params), schedulers, this, additionalParams);
    }

    private void prefetchImage(final String url, String delimiter) {
        // Entries whose URL ends in the delimiter are not fetched; for example, with "/" a key
        // such as "icons/" is skipped.
        if (!url.endsWith(delimiter)) {
            // fetch loads the image, resized to 512x512, into Picasso's cache without a target
            // view. Success needs no action, and failures are only logged.
            RequestCreator requestCreator = picasso.load(url).resize(512, 512);
            requestCreator.fetch(new Callback() {
                @Override
                public void onSuccess() {

                }
                @Override
                public void onError(Exception exception) {
                    Logger.e("Error in fetching : " + url);
                    AlrelioApp.logError(exception);
                }
            });
        }
    }


    @Override
    public void deleteSubscriberOnComplete(String tag, io.reactivex.disposables.Disposable disposable) {

    }
    //endregion

}
