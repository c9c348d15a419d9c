/*
 * Sends the device's activation record to the server and reports the outcome through BootCallback.
 * saveFirstBootDate completes at once when the server registration flag is set. Otherwise it loads
 * or builds the FirstBoot map in Hawk and starts a one-second timer that waits up to five ticks
 * for network. Once network appears, submitActivation runs, and the request results come back
 * through onSuccess, onFailure or onError, each of which ends in an onBootComplete call. The timer
 * field is static, so all instances share it.
 */
package alrelio.android.consumer.warrantyregistration.boot;

import android.content.Context;
import android.os.Build;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class FirstBootService extends FirstBootContracts.BaseBootService {

    private final FirstBootContracts.BootCallback callback;
    private final AlrelioPreferences preferences;
    private static Timer retryTimer;
    private int retriesLeft;

    FirstBootService(AlrelioPreferences preferences,
                     ConsumerDataSource dataSource,
                     SchedulerProvider2 schedulerProvider,
                     BaseView2 view, Context context) {
        super(dataSource, schedulerProvider, view, context);
        // The view passed in must implement BootCallback, or this cast throws ClassCastException
        // during construction.
        this.callback = (FirstBootContracts.BootCallback) view;
        this.preferences = preferences;
    }

    void saveFirstBootDate(final Context context, AlrelioPreferences preferences) {
        Logger.d("saveFirstBootDate called");

        boolean isRegisteredOnServer = preferences
                .getBoolean("WarrantyRegisteredOnServer");
        if (!isRegisteredOnServer) {
            HashMap<String, Object> params = Hawk
                    .get("FirstBoot", null);
            // The map is built and saved only once, so a retry on a later boot reuses the original
            // ActivationDate (seconds since the epoch) and the identifiers read then.
            if (params == null) {
                Logger.d("Param found null in boot service");
                params = new HashMap<>();
                params.put("ActivationDate", System.currentTimeMillis() / 1000);
                params.put("Serial", DeviceIdentifier.readSerial(context));
                params.put("Manufacturer", Build.MANUFACTURER);
                params.put("Product", Build.PRODUCT);
                params.put("Device", Build.DEVICE);
                params.put("Model", Build.MODEL);
                params.put("ProductUniqueID", DeviceIdentifier.resolveImei(context));
                params.put("AlternateUniqueKey",
                        DeviceIdentifier.resolveAlternateImei(context));
                params.put("DeviceID", DeviceIdentifier.getAndroidId(context));

                Hawk.put("FirstBoot", params);
            }
            startRetryTimer(params);
        } else {
            callback.onBootComplete(true);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public void startRetryTimer(final HashMap<String, Object> params) {
        final Context context = this.context;
        retryTimer = new Timer("RetryTimer");
        // The task runs at once and then every second; without network the count goes 5→4→3→2→1→0,
        // so the fifth tick, about four seconds in, cancels and reports failure.
        retriesLeft = 5;

        retryTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (AppUtils.isNetworkAvailable(context)) {
                    // Submission runs on the timer thread and the timer is cancelled with
                    // submitted true, so the request callbacks are the only ones left to report
                    // the outcome.
                    submitActivation(params);
                    cancelTimer(true);
                    return;
                }

                retriesLeft--;
                if (retriesLeft <= 0) {
                    cancelTimer(false);
                }
            }
        }, 0, 1000);
    }

    /**
     * true (submitted) leaves reporting to the request callbacks, and false reports failure.
     */
    private void cancelTimer(boolean submitted) {
        Logger.d("canceling timer");
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer.purge();
        }
        retryTimer = null;

        if (!submitted) {
            callback.onBootComplete(false);
        }
    }

    @SuppressWarnings("unchecked")
    public void submitActivation(final HashMap<String, Object> params) {
        // Adds the cumulative uptime that ShutDownReceiver keeps under TotalBootTime, or 0 when
        // nothing has been stored yet.
        params.put("TimeSinceBoot", Hawk.get("TotalBootTime", 0));
        // The request code ties the response back to onSuccess and onFailure, which ignore other
        // codes; the params map travels with it so handleResponse can check the serial.
        ApiRequests.enqueueRequest("submitActivationData", dataSource.submitActivationData(params),
                schedulerProvider, this, params);
    }

    @Override
    public void onSuccess(String requestCode, AlrelioResponse response,
                          HashMap<String, Object> requestParams) {
        if (requestCode.equals("submitActivationData")) {
            handleResponse(response, requestParams);
        }
    }

    @Override
    public void onFailure(String requestCode, AlrelioResponse response,
                          HashMap<String, Object> requestParams) {
        // A failure response takes the same path as success; handleResponse tells them apart by
        // response.isSuccess().
        if (requestCode.equals("submitActivationData")) {
            handleResponse(response, requestParams);
        }
    }

    @Override
    public void onError(String requestCode, Throwable throwable,
                        HashMap<String, Object> requestParams) {
        super.onError(requestCode, throwable, requestParams);
        // After a transport error the server flag is set to false, so the next saveFirstBootDate
        // submits again.
        preferences.putBoolean("WarrantyRegisteredOnServer", false);
        callback.onBootComplete(false);
    }

    private void handleResponse(AlrelioResponse response, HashMap<String, Object> requestParams) {
        // The server flag changes only when a non-empty serial was sent; a request without one
        // leaves the earlier flag unchanged.
        if (requestParams.get("Serial") != null && !requestParams.get("Serial").equals("")) {
            preferences
                    .putBoolean("WarrantyRegisteredOnServer", response.isSuccess());
        }
        // Only the system-app and silent variants mark the warranty registration as done here; the
        // UI variants leave WarrantyRegistration unchanged.
        if (response.isSuccess() && (FeatureFlags.firstSystemAppVariant || FeatureFlags.secondSystemAppVariant
                || FeatureFlags.thirdSystemAppVariant || FeatureFlags.silentVariant)) {
            preferences.putBoolean("WarrantyRegistration", true);
        }
        callback.onBootComplete(response.isSuccess());
    }
}
