/*
 * Runs the first-boot tasks as an asynchronous WorkManager job whose result onBootComplete
 * completes later, instead of startWork returning it. startWork creates the future, injects
 * context, preferences and bootService, and then starts the tasks. The UI variants poll every
 * three seconds for SIM readiness and warranty state, while the silent and system-app variants ask
 * FirstBootService to submit the activation data. The worker implements BootCallback, so its
 * onBootComplete settles the job's future. The static stopRequested flag can end polling from
 * outside.
 */
package alrelio.android.consumer.warrantyregistration.boot;

import android.content.Context;
import android.content.Intent;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import alrelio.android.consumer.ConsumerInjectorImpl;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.ActivityModule;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.splash.SplashActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationActivity;

public class FirstBootWorker extends ListenableWorker implements
        FirstBootContracts.BootCallback {

    protected Context context;

    protected AlrelioPreferences preferences;

    protected FirstBootService bootService;

    private static Timer pollTimer;
    public static boolean stopRequested;
    private SettableFuture<ListenableWorker.Result> resultFuture;
    private boolean activityLaunched = false;

    public FirstBootWorker(@androidx.annotation.NonNull Context context,
                           @androidx.annotation.NonNull WorkerParameters params) {
        super(context, params);
    }

    @androidx.annotation.NonNull
    @Override
    public ListenableFuture<ListenableWorker.Result> startWork() {
        // The future has to exist before the tasks start, because a callback from those tasks may
        // set it.
        resultFuture = SettableFuture.create();
        Logger.d("First boot doWork called");
        injectComponent();
        startBootTasks();
        return resultFuture;
    }

    @Override
    public void onBootComplete(boolean success) {
        Logger.d("First boot stopping FirstBootWorker");
        // SettableFuture keeps only the first value set; a later onBootComplete from polling or
        // the service returns false and changes nothing.
        resultFuture.set(success ? ListenableWorker.Result.success() : ListenableWorker.Result.failure());
    }

    public void startBootTasks() {
        // A combination that sets flags from both groups runs both branches, so polling and direct
        // submission don't exclude each other.
        if (FeatureFlags.manufacturerUiVariant || FeatureFlags.uiVariant) {
            startPolling();
        }

        if (FeatureFlags.silentVariant || ((FeatureFlags.firstSystemAppVariant
                || FeatureFlags.secondSystemAppVariant
                || FeatureFlags.thirdSystemAppVariant)
                && AppUtils.isSystemApp(context))) {
            bootService.saveFirstBootDate(context, preferences);
        }
    }

    private void injectComponent() {
        // Injection must finish before startBootTasks runs, because context, preferences and
        // bootService stay null until then.
        ConsumerInjectorImpl.builder()
                .setAppComponent(((AlrelioApp) getApplicationContext()).getAppComponent())
                .setActivityModule(new ActivityModule(this)).build().inject(this);
    }

    private void startPolling() {
        pollTimer = new Timer();
        pollTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // stopRequested is static and reset after use, so one request ends one poll loop
                // and reports success.
                if (stopRequested) {
                    pollTimer.cancel();
                    pollTimer.purge();
                    stopRequested = false;
                    onBootComplete(true);
                    return;
                }
                // Ticks before the SIM is ready do nothing; the timer keeps firing until a stop is
                // requested or both preferences read true.
                if (AppUtils.isSimReady(context)) {
                    registerWarranty();

                    boolean warranty = preferences.getBoolean("WarrantyRegistration");
                    boolean serverRegistered = preferences
                            .getBoolean("WarrantyRegisteredOnServer");
                    // The flags are read again after registerWarranty so the timer stops on the
                    // tick where both have become true.
                    if (warranty && serverRegistered) {
                        if(pollTimer != null) {
                            pollTimer.cancel();
                            pollTimer.purge();
                        }
                    }
                }
            }
        }, 0, 3000);
    }

    /**
     * With no local registration it launches the next screen, and with local and server
     * registration it completes the job. With local registration only, it resubmits the stored
     * FirstBoot map with refreshed identifiers when network is up, or launches the next screen
     * when no map was stored.
     */
    private void registerWarranty() {
        Logger.d("First boot registerWarranty called");
        boolean warranty = preferences.getBoolean("WarrantyRegistration");
        Logger.d("First boot worker warrantyRegistration : " + warranty);
        if (warranty) {
            boolean serverRegistered = preferences.getBoolean("WarrantyRegisteredOnServer");
            Logger.d(("First boot worker  WarrantyRegistrationOnServer : ") + serverRegistered);
            if (!serverRegistered) {
                HashMap<String, Object> params = Hawk
                        .get("FirstBoot", null);
                Logger.d("params : " + new Gson().toJson(params));
                if (params == null) {
                    Logger.d("params null");
                    launchNextScreen();
                } else {
                    // Without network nothing is sent on this tick, and the next poll tick tries
                    // again.
                    if (AppUtils.isNetworkAvailable(context)) {
                        params.put("Serial",
                                DeviceIdentifier.readSerial(context));
                        params.put("ProductUniqueID",
                                DeviceIdentifier.resolveImei(context));
                        params.put("AlternateUniqueKey",
                                DeviceIdentifier.resolveAlternateImei(context));

                        bootService.submitActivation(params);
                    }
                }
            } else {
                onBootComplete(true);
            }
        } else {
            launchNextScreen();
        }
    }

    /**
     * activityLaunched stops a screen from being started on every poll tick; it is cleared while
     * the app is in the background, so a screen can be launched again after the user leaves it.
     */
    private void launchNextScreen() {
        boolean userSetUpComplete = AppUtils.isUserSetupComplete(context);
        boolean inBackground = AppUtils.isAppInBackground(context);
        Logger.d("First boot worker " + "isUserSetupComplete" + ": " + userSetUpComplete);
        Logger.d("First boot worker " + "isAppIsInBackground" + ": " + inBackground);
        if(inBackground) {
            activityLaunched = false;
        }
        if (!activityLaunched && userSetUpComplete) {
            activityLaunched = true;
            // When the SIM is ready, network opens SplashActivity and no network opens
            // WarrantyRegistrationActivity; both need FLAG_ACTIVITY_NEW_TASK because they start
            // from a non-activity context.
            if (FeatureFlags.manufacturerUiVariant || FeatureFlags.uiVariant) {
                if (AppUtils.isSimReady(context)) {
                    if (AppUtils.isNetworkAvailable(context)) {
                        Intent intent = new Intent(context, SplashActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, WarrantyRegistrationActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        }
        // The job is reported as successful even when no screen was launched.
        onBootComplete(true);
    }

    /**
     * BaseView2 requires these view callbacks, and the worker leaves them empty.
     */
    @Override
    public void showMessage(String message, boolean isServer) {
    }

    @Override
    public void navigateToLogin() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
