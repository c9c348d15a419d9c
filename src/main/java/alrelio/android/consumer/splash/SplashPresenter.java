/*
 * Runs the splash flow. It copies legacy preferences once at construction, then starts network
 * calls through ApiRequests with itself as the callback. The names of tracked calls sit in
 * pendingRequests. Each of onSuccess, onFailure and onError removes the name and dispatches on it.
 * A config response leads through checkMinVersion, then checkLocation, then routeIfIdle, to
 * routeToNextScreen, which chooses between update required, home and captcha login. A location
 * fetch gets a six-second timeout that finishes it with null.
 */
package alrelio.android.consumer.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.picasso.Picasso;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.NetworkStateHelper;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.AppConfigPresenter;
import alrelio.android.consumer.common.places.LocationPicker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.LegalConfigWrapperList;
import alrelio.android.consumer.data.models.TempConsumer;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.splash.SplashContract.SplashPresenterBase;
import alrelio.android.consumer.splash.SplashContract.SplashView;
import alrelio.android.consumer.user.profile.places.AddressManager;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.util.NoOpHelpers;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class SplashPresenter extends SplashPresenterBase {

    // Names of requests that are still running; routing waits until this is empty.
    private ArrayList<String> pendingRequests = new ArrayList<>();
    private final Context context;
    private final SplashView view;
    private final AlrelioPreferences preferences;
    private final Picasso picasso;
    /**
     * Set from the getAppConfig response, or lazily from Hawk's appConfig entry when routing or
     * checking the version.
     */
    private Config config;
    private int attempts = 0;

    SplashPresenter(ConsumerDataSource consumerDataSource, SchedulerProvider2 schedulerProvider2,
                    BaseView2 baseView2, Context context, Picasso picasso,
                    AlrelioPreferences preferences) {

        super(consumerDataSource, schedulerProvider2, baseView2, context);
        this.context = context;
        this.view = (SplashView) baseView2;
        this.picasso = picasso;
        this.preferences = preferences;

        // Runs before any request, so later reads such as TempAuth already see migrated values.
        migratePreferences();
    }

    // Copies legacy preference values into the current store once.
    private void migratePreferences() {
        // The has_migrated flag makes the copy a one-time step. It is set after the loop in every
        // case, including when the legacy store is empty.
        if (!preferences.getBoolean("has_migrated")) {
            for (Map.Entry<String, ?> entry : preferences.getLegacyPreferences().entrySet()) {
                // Keys already in the current store keep their current value, and their legacy
                // entry is left untouched.
                if (!preferences.contains(entry.getKey())) {
                    if (!entry.getKey().equalsIgnoreCase("has_migrated")) {
                        // Only String, Integer, Long and Boolean values are copied; for example,
                        // legacy x=5 becomes putInt("x", 5). Values of other types are not copied,
                        // but their legacy entry is still removed.
                        if (entry.getValue() instanceof String) {
                            preferences.putString(entry.getKey(), entry.getValue().toString());
                        } else if (entry.getValue() instanceof Integer) {
                            preferences.putInt(entry.getKey(), (Integer) entry.getValue());
                        } else if (entry.getValue() instanceof Long) {
                            preferences.putLong(entry.getKey(), (Long) entry.getValue());
                        } else if (entry.getValue() instanceof Boolean) {
                            preferences.putBoolean(entry.getKey(), (Boolean) entry.getValue());
                        } else if (entry.getValue() instanceof Integer) {
                            preferences.putInt(entry.getKey(), (Integer) entry.getValue());
                        }

                        preferences.removeLegacy(entry.getKey());
                    }
                }
            }
        }

        preferences.setBoolean("has_migrated", true);
    }

    /**
     * Every other method adds to or reads this list without a null check, so it must be non-null
     * before they run.
     */
    public void ensurePendingRequests() {
        if (pendingRequests == null)
            pendingRequests = new ArrayList<>();
    }

    /**
     * The captcha, when present, is sent under both captcha and challengeResponse. The outcome
     * arrives in the callbacks under the name getTempConsumer, which also clears it from
     * pendingRequests.
     */
    public void fetchTempConsumer(String captcha, Activity activity) {
        pendingRequests.add("getTempConsumer");
        view.showLoading();

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("DeviceType", "android");
        hashMap.put("FirstRegisteredFrom", context.getString(R.string.rest_client_app_name));
        if (!TextUtils.isEmpty(captcha)) {
            hashMap.put("captcha", captcha);
            hashMap.put("challengeResponse", captcha);
        }

        hashMap.put("identifier", DeviceIdentifier.getInstance(activity).getDeviceSerial());

        compositeDisposable.add(ApiRequests.makeRequest("getTempConsumer", dataSource.getTempConsumer(hashMap),
                schedulerProvider, this));
    }

    /**
     * Not added to pendingRequests, so it never delays routing. On success the legal configs are
     * stored in Hawk under LegalConfigs.
     */
    public void fetchLegalConfigs(String countryCode, String app) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("CountryCode", countryCode);
        hashMap.put("app", app);
        compositeDisposable.add(ApiRequests.makeTrackedRequest("getApplicationLegalConfigs",
                dataSource.getApplicationLegalConfigs(hashMap), schedulerProvider, this,
                compositeDisposable));
    }

    private void handleLegalConfigs(AlrelioResponse<LegalConfigWrapperList> alrelioResponse) {
        Hawk.put("LegalConfigs", alrelioResponse.getData().getLegalConfigs());
    }

    public void fetchAppConfig2() {
        // Marked pending before loading starts, so checkLocation's route call and
        // onLocationResult's version check wait for the config. This presenter is passed to
        // AppConfigPresenter, and the getAppConfig case in onSuccess handles the result.
        pendingRequests.add("getAppConfig");
        Logger.d("Config Start Count " + pendingRequests.size());
        new AppConfigPresenter(context, this).loadAppConfig();
    }

    /**
     * Keeps the config and caches its country data list in Hawk under ConfigCountryData, then
     * continues the chain through checkMinVersion.
     */
    private void handleAppConfig(AlrelioResponse<Config> alrelioResponse) {
        if (alrelioResponse != null)
            this.config = alrelioResponse.getData();

        Logger.d("Config Success Count " + pendingRequests.size());

        if (alrelioResponse.getData() != null)
            Hawk.put("ConfigCountryData", alrelioResponse.getData().getCountryDatalist());

        checkMinVersion();
    }

    public void checkMinVersion() {
        // Below API 24 the min-version dialog replaces the location step. The dialog is shown only
        // once config is loaded.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (config != null)
                view.showMinVersionDialog(config.getMinVersionExpiryDate(),
                        config.getMinVersionSupported());
        } else {
            checkLocation();
        }
    }

    /**
     * While a location fetch is pending this returns early. onLocationResult later re-enters
     * through checkMinVersion once config is no longer pending.
     */
    public void checkLocation() {
        if (pendingRequests.contains("FetchLocation")) {
            return;
        }

        if (TextUtils.isEmpty(view.getSelectedCountry())) {
            routeIfIdle();
        } else {
            view.continueWithLocation();
        }
    }

    /**
     * Fetches the country list through AddressManager, with a null insurance handler and a null
     * callback.
     */
    public void openProfilePlaces() {
        AddressManager addressManager = new AddressManager(context, preferences);
        addressManager.setInsuranceHandler(null);
        addressManager.fetchCountries(null);
    }

    /**
     * With any tracked request still in flight nothing happens here. Routing then relies on a
     * later completion path calling this or routeToNextScreen.
     */
    public void routeIfIdle() {
        if (pendingRequests.isEmpty()) {
            routeToNextScreen();
        }
    }

    /**
     * Untracked in pendingRequests. On success, storePushToken saves the current Firebase token.
     */
    public void submitPushToken(HashMap<String, Object> hashMap) {
        ApiRequests.makeRequest("updatePushToken",
                dataSource.updatePushToken(hashMap), schedulerProvider, this);
    }

    /**
     * Nothing is stored when the token is null or empty, because TextUtils.isEmpty treats both as
     * empty.
     */
    private void storePushToken() {
        if (!TextUtils.isEmpty(FirebaseInstanceId.getInstance().getToken()))
            preferences.putString("pushToken", FirebaseInstanceId.getInstance().getToken());
    }

    /**
     * With no config, neither cached nor in Hawk, no screen is shown. For example, loginType NONE
     * with no TempAuth and challenge type CAPTCHA shows captcha login, while challenge type SMS
     * goes home. OTP or an empty loginType goes home, and any other loginType shows nothing.
     */
    @Override
    void routeToNextScreen() {
        if (this.config == null) {
            this.config = Hawk.get("appConfig");
        }

        String authId = preferences.getString("TempAuth");
        if (config != null) {
            if (!isAppVersionSupported(config)) {
                view.showUpdateRequired();
            } else {
                if (!TextUtils.isEmpty(config.getLoginType())) {
                    switch (config.getLoginType()) {
                        case "OTP":
                            view.navigateToHome();
                            break;
                        case "NONE":
                            // Home if a temp auth exists, or if a challenge type is set and is not
                            // CAPTCHA. An empty challenge type with no temp auth falls to captcha
                            // login.
                            if (!TextUtils.isEmpty(authId) || (!TextUtils.isEmpty(config.getChallengeType()) && !config.getChallengeType().equalsIgnoreCase("CAPTCHA")))
                                view.navigateToHome();
                            else
                                view.showCaptchaLogin();
                            break;
                    }
                } else {
                    view.navigateToHome();
                }
            }
        }

    }

    // 97 is this build's version code.
    private boolean isAppVersionSupported(Config config) {
        // For example, an Android min version of 97 passes, while 98 fails and shows update
        // required.
        return 97 >= config.getAndroidMinVersion();
    }

    /**
     * Uses the same Hawk fallback and version gate as routeToNextScreen. A supported version
     * starts the op account info fetch instead of routing.
     */
    public void validateAppVersion() {
        if (config == null)
            config = Hawk.get("appConfig");

        if (config != null) {
            if (!isAppVersionSupported(config)) {
                view.showUpdateRequired();
            } else {
                fetchOpAccInfo();
            }
        }
    }

    /**
     * TimeSinceBoot comes from Hawk's TotalBootTime, defaulting to 0. The result, success or
     * failure, is saved as WarrantyRegisteredOnServer.
     */
    public void sendActivationData(HashMap<String, Object> hashMap) {
        hashMap.put("TimeSinceBoot", Hawk.get("TotalBootTime", 0));
        ApiRequests.makeRequest("submitActivationData", dataSource.submitActivationData(hashMap),
                schedulerProvider, this);
    }

    private void handleActivationResult(AlrelioResponse alrelioResponse) {
        preferences.putBoolean("WarrantyRegisteredOnServer", alrelioResponse.isSuccess());
    }

    @Override
    public void onSuccess(String requestName, AlrelioResponse alrelioResponse, HashMap<String, Object> hashMap) {
        // Removal comes first so the handlers below see an up-to-date pending list.
        // ArrayList.remove(Object) drops one occurrence, so a name added twice still counts as
        // pending.
        pendingRequests.remove(requestName);

        switch (requestName) {
            case "getTempConsumer":
                view.hideLoading();
                handleTempConsumer(alrelioResponse);
                break;
            case "getAppConfig":
                handleAppConfig(alrelioResponse);
                break;
            case "getApplicationLegalConfigs":
                handleLegalConfigs(alrelioResponse);
                break;
            case "submitActivationData":
                handleActivationResult(alrelioResponse);
                break;
            case "updatePushToken":
                storePushToken();
                break;
            case "fetchExternalUserInfo":
                handleExternalUser(alrelioResponse);
                break;
            case "fetchConsumerAccessToken":
                handleAccessToken(alrelioResponse);
                break;
        }
    }

    /**
     * Only getTempConsumer and submitActivationData react to a failure. After any failure, loading
     * is hidden if nothing is left pending; no routing step is taken.
     */
    @Override
    public void onFailure(String requestName, AlrelioResponse alrelioResponse, HashMap<String, Object> hashMap) {
        pendingRequests.remove(requestName);

        switch (requestName) {
            case "getTempConsumer":
                view.showMessage(alrelioResponse.getMsg(), true);
                break;
            case "submitActivationData":
                handleActivationResult(alrelioResponse);
                break;
        }

        hideLoadingIfIdle();
    }

    /**
     * getAppConfig errors continue from the cached appConfig only when isDebugBuild is true and a
     * cache exists; otherwise a connect-to-internet message is shown. Unlisted names fall through
     * to the base class handler.
     */
    @Override
    public void onError(String requestName, Throwable throwable, HashMap<String, Object> hashMap) {
        pendingRequests.remove(requestName);

        switch (requestName) {
            case "getTempConsumer":
                view.hideLoading();
                showConnectionError(throwable);
                break;
            case "fetchConsumerAccessToken":
            case "fetchExternalUserInfo":
                hideLoadingIfIdle();
                break;
            case "getAppConfig":
                if (NetworkStateHelper.isDebugBuild()) {
                    Config appConfig = Hawk.get("appConfig");
                    if (appConfig != null) {
                        routeToNextScreen();
                    } else {
                        view.showMessage(context.getString(R.string.please_connect_to_internet), true);
                    }
                } else {
                    view.showMessage(context.getString(R.string.please_connect_to_internet), true);
                }
                break;
            default:
                super.onError(requestName, throwable, hashMap);
                break;
        }
    }

    /**
     * Hides the loading indicator without a message once no tracked request remains.
     */
    private void hideLoadingIfIdle() {
        if (pendingRequests.size() == 0) {
            finishLoading(false);
        }
    }

    /**
     * Saves TempConsumerID and TempAuth; routeToNextScreen reads TempAuth to choose between home
     * and captcha login. With no data, routing is still attempted.
     */
    private void handleTempConsumer(AlrelioResponse<TempConsumer> alrelioResponse) {
        if (alrelioResponse.getData() != null) {
            TempConsumer data = alrelioResponse.getData();
            Logger.t("SplashPresenter").d("onNext: ID " + data.getTempConsumerID());
            preferences.putInt("TempConsumerID", data.getTempConsumerID());
            preferences.putString("TempAuth", data.getTempAuth());
            Logger.t("SplashPresenter").d("onNext: FirstRegisteredFrom " + data.getFirstRegisteredFrom());
        }

        routeIfIdle();
    }

    private void showConnectionError(Throwable throwable) {
        view.showMessage(context.getString(
                R.string.please_make_sure_connected_to_internet), true);
        Logger.t("SplashPresenter").d("onError: " + throwable.getMessage());
        Logger.t("SplashPresenter").d("onError: " + throwable.getLocalizedMessage());
        Logger.t("SplashPresenter").d("onError: " + throwable.getCause());
    }

    @Override
    void fetchOpAccInfo() {
        pendingRequests.add("GetOpAccInfo");
        NoOpHelpers.noOpCallbacks.initAppTracking(context, "alrelio.consumer.android", pendingRequests, result ->
                handleOpAccInfo(result));
    }

    private void handleOpAccInfo(Boolean result) {
        pendingRequests.remove("GetOpAccInfo");
        view.showOpAccInfo(result);
    }

    @Override
    void fetchExternalUser() {
        pendingRequests.add("fetchExternalUserInfo");
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", preferences.getString("ssoAccessToken"));
        params.put("packageName", "alrelio.consumer.android");
        compositeDisposable.add(ApiRequests.makeTrackedRequest("fetchExternalUserInfo",
                dataSource.getExternalConsumer(params), schedulerProvider, this, compositeDisposable));
    }

    @Override
    void fetchAccessToken() {
        pendingRequests.add("fetchConsumerAccessToken");
        HashMap<String, Object> params = new HashMap<>();
        params.put("ExternalAccessToken", preferences.getString("ssoAccessToken"));
        compositeDisposable.add(ApiRequests.makeTrackedRequest("fetchConsumerAccessToken",
                dataSource.getAlrelioTokenFromExternalAccessToken(params), schedulerProvider, this,
                compositeDisposable));
    }

    @Override
    void fetchLocation(LocationPicker locationPicker, com.google.android.gms.location.FusedLocationProviderClient locationProviderClient, Activity activity) {
        pendingRequests.add("FetchLocation");
        locationPicker.checkLocationPermission(locationProviderClient, activity);
        startLocationTimeout();
    }

    /**
     * The tick interval equals the total duration, so only onFinish matters. Its contains check
     * turns the timeout into a no-op once a real result has already cleared FetchLocation.
     */
    private void startLocationTimeout() {
        final long millisInFuture = 6 * 1000;
        new CountDownTimer(millisInFuture, 6000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (pendingRequests.contains("FetchLocation")) {
                    onLocationResult(null);
                }
            }
        }.start();
    }

    /**
     * Clears the pending mark and shows the location, which is null on timeout. It then resumes
     * the chain unless getAppConfig is still pending, in which case handleAppConfig resumes it.
     */
    public void onLocationResult(String location) {
        pendingRequests.remove("FetchLocation");
        view.showLocation(location);
        if (!pendingRequests.contains("getAppConfig")) {
            checkMinVersion();
        }
    }

    /**
     * If the account is linked but has no AccessToken, or a consumer id of 0, the SSO token is
     * exchanged first; otherwise it goes straight home.
     */
    private void handleExternalUser(AlrelioResponse<Consumer> alrelioResponse) {
        AppUtils.saveExternalConsumerDetails(alrelioResponse.getData(), preferences);

        if (AppUtils.isExternallyLinked(preferences)
                && (TextUtils.isEmpty(preferences.getString("AccessToken")) || preferences.getConsumerId() == 0)) {
            fetchAccessToken();
        } else {
            view.navigateToHome();
        }
    }

    /**
     * Loading is hidden first. If the call reports failure or has no data, it stays on the splash
     * without navigating.
     */
    private void handleAccessToken(AlrelioResponse<Consumer> alrelioResponse) {
        finishLoading(false);

        if (alrelioResponse.getData() != null && alrelioResponse.isSuccess()) {
            AppUtils.saveConsumerSession(alrelioResponse.getData(), preferences);
            view.navigateToHome();
        }
    }

    /**
     * With showError false, as both callers here pass, only the loading indicator is hidden.
     */
    private void finishLoading(boolean showError) {
        if (view != null) {
            view.hideLoading();
            if (showError) {
                view.showMessage(context.getString(R.string.something_went_wrong), true);
            }
        }
    }
}
