/*
 * Application subclass that sets up process-wide services in a fixed order in onCreate. The Dagger
 * graph is built first because it injects dataManager, which crash reporting, preference
 * migration, the activation reset and SDK setup all read; the Hawk store comes next, since those
 * same steps read and write it. Before onCreate, the base context is wrapped in the selected
 * locale and MultiDex is installed. Static helpers create the two SDK clients lazily on first
 * access, and a static map keeps the default device product in memory for the process lifetime,
 * with a Hawk flag recording whether one is set.
 */
package alrelio.android.consumer.android;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.NoEncryption;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.libraries.places.api.Places;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.di.AppContextProvider;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.ExternalConsumer;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.LocaleUtils;
import alrelio.android.consumer.util.NoOpHelpers;
import alrelio.android.consumer.webservice.consumer.ApiServiceClient;
import alrelio.consumer.mirrortestsdk.android.AlrelioAppComponent;
import alrelio.consumer.mirrortestsdk.base.activity.Alrelio;

public class AlrelioApp extends MultiDexApplication {
    /**
     * Static, so the instance is obtained once per process and reused on later calls.
     */
    private static FirebaseCrashlytics crashReporter = null;
    /**
     * In memory only: entries here are lost when the process ends, unlike Hawk entries.
     */
    private static HashMap<String, Object> globalValues = new HashMap<>();
    private CleverTapAPI cleverTapInstance;
    private AppComponent appComponent;

    AlrelioPreferences dataManager;

    @Override
    protected void attachBaseContext(Context base) {
        // With multi-language on, the app context is wrapped in a context for the saved language
        // before the base class receives it, so resources resolve in that language.
        if (LocaleUtils.isMultiLanguage()) {
            String selectedLanguage = AppUtils.getSelectedLanguage(base);
            super.attachBaseContext(LocaleUtils.createLocalizedContext(base, selectedLanguage));
        } else {
            super.attachBaseContext(base);
        }
        // MultiDex must be installed here, before code from secondary dex files is loaded.
        MultiDex.install(this);
    }

    private void initLocalStore() {
        // Hawk must be built before any Hawk.get or Hawk.put, which is why onCreate calls this
        // before crash reporting and migration.
        HawkBuilder configBuilder = Hawk.init(this);
        configBuilder.setEncryption(new NoEncryption());
        configBuilder.build();
    }

    private void initLogger() {
        Logger.init("NIMBUS").logLevel(LogLevel.NONE);
        Logger.d("Creating Nimbus app");
    }

    private void initCrashReporting() {
        // If obtaining the instance throws, crashReporter stays null and the setup below is
        // skipped.
        try {
            if (crashReporter == null) {
                crashReporter = FirebaseCrashlytics.getInstance();
            }
        } catch (Exception e) {
            // crash reporting stays off when it cannot be obtained
        }

        if (crashReporter != null) {
            crashReporter.setCrashlyticsCollectionEnabled(true);
            // The user ID is cleared first, so no earlier ID stays attached when the stored
            // consumer ID is 0 or less.
            crashReporter.setUserId("");
            // Relies on dataManager already being injected; onCreate calls initAppComponent before
            // this.
            int consumerId = dataManager.getConsumerId();

            if (consumerId > 0) {
                crashReporter.setUserId("" + consumerId);
                String name = dataManager.getString("ConsumerName");
                if (!TextUtils.isEmpty(name)) {
                    crashReporter.setCustomKey("Name", name);
                }
                // A missing country entry reads as 0 and is replaced with fixed defaults; this
                // runs only for a logged-in consumer.
                int countryDataId = Hawk.get("currentCountryData", Integer.valueOf(0));
                if (countryDataId == 0) {
                    Hawk.put("currentCountryData", Integer.valueOf(105));
                    Hawk.put("currentCountryCode", "IN");
                }
            }
        }
    }

    public CleverTapAPI getCleverTap(){
        // Created on first call and cached on this instance.
        if(cleverTapInstance == null)
            cleverTapInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
        return cleverTapInstance;
    }

    private void initPlaces() {
        // The check keeps repeated calls from initializing Places again.
        if (!Places.isInitialized()) {
            Places.initialize(this, getString(R.string.maps_api_key));
        }
    }

    private void checkEncryptionFlag() {
        if (FeatureFlags.debugEnabled) {
            boolean encryptionReversed = dataManager.getBoolean("EncryptionReversed");
            if (encryptionReversed) {
                TextUtils.isEmpty(dataManager.getEncryptionKey());
            }
        }
    }

    private void createNotificationChannels() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // NotificationChannel exists only from API 26 (O), so older devices skip channel creation.
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelID = "alrelio_general";
            String channelName = "default";
            NotificationChannel notificationChannel = new NotificationChannel(channelID, channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(notificationChannel);
        }
        // The channel group uses the same ID and name as the channel created above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            CleverTapAPI.createNotificationChannelGroup(getApplicationContext(), "alrelio_general", "default");
    }

    private void resetActivationState() {
        // Every launch resets the activation flag to false.
        Hawk.put("showActivation", Boolean.valueOf(false));
        AppUtils.restoreDeviceIdentifiers(dataManager);
    }

    private void initAppsFlyer() {

        // With no key configured, the helper setup below is skipped.
        if (TextUtils.isEmpty(getString(R.string.appsflyer_key)))
            return;
        NoOpHelpers.noOpCallbacks.setupCleverTap(getCleverTap(), this);
    }

    @Override
    public void onCreate() {
        // The logging level and lifecycle callbacks are set before super.onCreate, so they are in
        // place before any activity starts.
        CleverTapAPI.setDebugLevel(CleverTapAPI.LogLevel.OFF);
        ActivityLifecycleCallback.register(this);
        super.onCreate();
        initLogger();
        // Must come before every step that reads dataManager.
        initAppComponent();
        initLocalStore();
        initCrashReporting();
        createNotificationChannels();
        initPlaces();
        checkEncryptionFlag();
        // Runs after Hawk and the graph exist, since it reads from Hawk and writes to dataManager.
        migrateLegacyPreferences();
        resetActivationState();
        initAppsFlyer();
        // The SDK clients are built last because they read the base URL from dataManager.
        initSdks(getApplicationContext());
    }

    /**
     * The context must be the AlrelioApp instance, because both clients cast it.
     */
    public static void initSdks(Context context) {
        AppUtils.saveAppVersion(context, 97, "4.0.7");
        initAlrelioClient(context);
        initDiagnosisClient(context);
    }

    public static void initAlrelioClient(Context context) {
        // Throws ClassCastException unless context is this Application object;
        // getApplicationContext, as used in onCreate, returns it.
        AlrelioApp alrelioApp = (AlrelioApp) context;
        String name = context.getString(R.string.rest_client_app_name);
        boolean isDebug = true;
        // Both clients get the same three base URLs: the stored one from dataManager, the API
        // client's static base URL, and a config URL derived from that base URL.
        Alrelio.init(alrelioApp, name, isDebug)
                .setBaseUrls(alrelioApp.dataManager.getAlrelioBaseUrl(), ApiServiceClient.baseUrl, AppConfigHelper.getCrackdConfigUrl(ApiServiceClient.baseUrl))
                .build();
    }

    public static void initDiagnosisClient(Context context) {
        AlrelioApp alrelioApp = (AlrelioApp) context;
        // The mirror-test component is built first because the diagnosis component is built from
        // it, and both are handed to the builder.
        AlrelioAppComponent mirrorTestComponent = alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio.buildMirrorTestAppComponent(alrelioApp);
        String name = context.getString(R.string.rest_client_app_name);
        boolean isDebug = true;
        alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio.init(alrelioApp, name, isDebug)
                .setMirrorTestSDKComponent(mirrorTestComponent)
                .setDiagAppComponent(alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio.buildDiagnosisAppComponent(alrelioApp, mirrorTestComponent))
                .setBaseUrls(alrelioApp.dataManager.getAlrelioBaseUrl(), ApiServiceClient.baseUrl, AppConfigHelper.getCrackdConfigUrl(ApiServiceClient.baseUrl))
                .build();
    }

    public static alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio getDiagnosisSdk(Context context) {
        // Builds the client only when the SDK has no instance yet, then returns whatever
        // getInstance holds afterwards.
        if (alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio.getInstance() == null) {
            initDiagnosisClient(context);
        }
        return alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio.getInstance();
    }

    public static Alrelio getAlrelio(Context context) {

        if (Alrelio.getInstance() == null) {
            initAlrelioClient(context);
        }
        return Alrelio.getInstance();
    }

    public void initAppComponent() {
        // Rebuilding replaces the whole graph, so its cached singletons are created anew on next
        // access, and inject sets dataManager again from the new graph.
        appComponent = DaggerAppComponent.builder().appModule(new AppContextProvider(this)).build();
        appComponent.inject(this);
    }

    public AppComponent getAppComponent() {
        return this.appComponent;
    }

    /**
     * Each legacy Hawk key is copied into dataManager under the same name and then deleted, so a
     * later run finds nothing to move. ExternalConsumer keeps only its open ID, stored as
     * "openId", and defaultDeviceProduct keeps only its ID, stored as "defaultDeviceCPID".
     */
    private void migrateLegacyPreferences() {
        if (Hawk.contains("pushToken")) {
            String pushToken = Hawk.get("pushToken");
            dataManager.putString("pushToken", pushToken);
            Hawk.delete("pushToken");
        }
        if (Hawk.contains("ssoAccessToken")) {
            String accessToken = Hawk.get("ssoAccessToken", "");
            dataManager.putString("ssoAccessToken", accessToken);
            Hawk.delete("ssoAccessToken");
        }
        if (Hawk.contains("isOTPVerified")) {
            boolean isOTPVerified = Hawk.get("isOTPVerified");
            dataManager.putBoolean("isOTPVerified", isOTPVerified);
            Hawk.delete("isOTPVerified");
        }
        if (Hawk.contains("AppLogin")) {
            long appLogin = Hawk.get("AppLogin", Long.valueOf(0));
            dataManager.putLong("AppLogin", appLogin);
            Hawk.delete("AppLogin");
        }
        if (Hawk.contains("ConsumerName")) {
            String consumerName = Hawk.get("ConsumerName", "");
            dataManager.putString("ConsumerName", consumerName);
            Hawk.delete("ConsumerName");
        }
        if (Hawk.contains("ConsumerAltMobile")) {
            String consumerAltMobile = Hawk.get("ConsumerAltMobile", "");
            dataManager.putString("ConsumerAltMobile", consumerAltMobile);
            Hawk.delete("ConsumerAltMobile");
        }
        if (Hawk.contains("ConsumerEmail")) {
            String consumerEmail = Hawk.get("ConsumerEmail", "");
            dataManager.putString("ConsumerEmail", consumerEmail);
            Hawk.delete("ConsumerEmail");
        }
        if (Hawk.contains("MobileNumber")) {
            String mobileNumber = Hawk.get("MobileNumber", "");
            dataManager.putString("MobileNumber", mobileNumber);
            Hawk.delete("MobileNumber");
        }
        if (Hawk.contains("IsConsumerLinked")) {
            boolean consumerLinked = Hawk.get("IsConsumerLinked", Boolean.valueOf(false));
            dataManager.putBoolean("IsConsumerLinked", consumerLinked);
            Hawk.delete("IsConsumerLinked");
        }
        if (Hawk.contains("ExternalConsumerID")) {
            int externalConsumerID = Hawk.get("ExternalConsumerID", Integer.valueOf(0));
            dataManager.putInt("ExternalConsumerID", externalConsumerID);
            Hawk.delete("ExternalConsumerID");
        }
        if (Hawk.contains("ExternalConsumer")) {
            ExternalConsumer externalConsumer = Hawk.get("ExternalConsumer");
            if (externalConsumer != null) {
                if (!TextUtils.isEmpty(externalConsumer.getOpenID()))
                    dataManager.putString("openId", externalConsumer.getOpenID());
            }
            Hawk.delete("ExternalConsumer");
        }
        if (Hawk.contains("defaultDeviceProduct")) {
            // The entry is moved only if it holds a ConsumerProduct; otherwise it stays in Hawk
            // and is checked again on the next launch.
            if (Hawk.get("defaultDeviceProduct") instanceof ConsumerProduct) {
                ConsumerProduct consumerProduct = Hawk.get("defaultDeviceProduct");
                if (consumerProduct != null) {
                    // Also puts the product in the in-memory map, so the getters return it during
                    // this session.
                    setDefaultDeviceProduct(consumerProduct);
                    dataManager.putInt("defaultDeviceCPID", consumerProduct.getConsumerProductID());
                    Hawk.delete("defaultDeviceProduct");
                }
            }
        }
        // These three keys are deleted without being copied.
        if (Hawk.contains("Consumer")) {
            Hawk.delete("Consumer");
        }
        if (Hawk.contains("AccessToken")) {
            Hawk.delete("AccessToken");
        }
        if (Hawk.contains("AccessTokenID")) {
            Hawk.delete("AccessTokenID");
        }
    }

    public static void setDefaultDeviceProduct(ConsumerProduct consumerProduct) {
        // Passing null clears the stored product and sets the Hawk flag to false.
        globalValues.put("defaultDeviceProduct", consumerProduct);
        Hawk.put("defaultDevice", Boolean.valueOf(consumerProduct != null));
    }

    public static ConsumerProduct getDefaultDeviceProduct() {
        return (ConsumerProduct) globalValues.get("defaultDeviceProduct");
    }

    /**
     * These getters all return the same map entry as getDefaultDeviceProduct.
     */
    public static ConsumerProduct getDefaultDevice() {
        return getDefaultDeviceProduct();
    }

    public static ConsumerProduct getConsumerProduct() {
        return getDefaultDeviceProduct();
    }

    public static ConsumerProduct getCurrentProduct() {
        return getDefaultDeviceProduct();
    }

    public static Alrelio getMirrorTestSdk(Context context) {
        // Returns the same client as getAlrelio.
        return getAlrelio(context);
    }

    /**
     * Rebuilds the app graph, so the API client picks up a changed base URL.
     */
    public void refreshApiComponent() {
        initAppComponent();
    }

    public static void logError(Throwable t) {
    }
}
