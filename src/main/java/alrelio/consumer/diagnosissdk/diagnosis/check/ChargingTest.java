/*
 * Detects that the device is charging or attached over USB by polling. The constructor builds a
 * 12-second CountDownTimer that calls isCharging() every 200 ms, and onStart starts it. The first
 * positive poll sets feature status 1, attaches a StatusEvent and reports feature 14 as passed. If
 * the timer runs out first, the "USB not detected" sheet 14 is shown. isCharging reads the sticky
 * battery and USB broadcasts and records the plug type and charging flag in the shared
 * chargingEvent, which readChargingEvent returns stamped with the feature status.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.model.event.ChargingEvent;
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StatusEvent;
import alrelio.consumer.diagnosissdk.diagnosis.utils.BottomSheetFactory;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

public class ChargingTest extends DiagnosisContract2.ChargingStatePresenter {

    private final Context context;
    private CountDownTimer timer;
    private final DiagnosisContract2.DiagnosisView listener;
    /**
     * One event reused across polls, so a charging type set earlier persists until another type is
     * detected.
     */
    private final ChargingEvent chargingEvent;
    private DiagnosisFeature feature;

    public ChargingTest(DiagnosisContract2.DiagnosisView listener, DiagnosisFeature feature, Context context, DiagnosisFeatureParameter parameter, AlrelioPref alrelioPref) {
        super(listener, feature, parameter, alrelioPref, context);
        this.context = context;
        this.listener = listener;
        createTimer();
        chargingEvent = new ChargingEvent();
        this.feature = feature;
    }

    @Override
    public void onStart() {
        // The constructor always builds a timer; the else branch only builds a new one and does
        // not start it.
        if (timer != null) {
            timer.start();
        } else {
            createTimer();
        }
    }

    @Override
    public boolean isCharging() {
        String chargingMode = "";
        IntentFilter usbFilter = new IntentFilter("android.hardware.usb.action.USB_STATE");
        final boolean isUsbConnected;
        // Registering a null receiver returns the current sticky intent without keeping a
        // registration.
        Intent usbIntent = context.registerReceiver(null, usbFilter);
        Intent intent = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        boolean isConnected = false;
        if (intent != null) {// Are we charging / charged?
            // -1 when the extra is missing; that and any unplugged value match no case and leave
            // chargingMode empty.
            int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            switch (chargePlug) {
                case BatteryManager.BATTERY_PLUGGED_USB:
                    isConnected = true;
                    chargingMode = context.getString(R.string.serv_usb_charging);
                    break;
                case BatteryManager.BATTERY_PLUGGED_AC:
                    isConnected = true;
                    chargingMode = context.getString(R.string.serv_ac_charging);
                    break;
                // Wireless sets the type text but not isConnected, so wireless charging alone
                // counts only through the USB check below.
                case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                        chargingMode = context.getString(R.string.serv_wireless_charging);
                    break;
            }

            // An empty mode keeps the previously stored type rather than clearing it.
            if (!TextUtils.isEmpty(chargingMode)) {
                chargingEvent.setChargingType(chargingMode);
            }
        }

        chargingEvent.setCharging(isConnected);
        // A USB connection counts even when the battery is not charging.
        isUsbConnected = usbIntent != null && usbIntent.getExtras() != null && usbIntent.getExtras().getBoolean("connected");

        return isUsbConnected || isConnected;
    }

    @Override
    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public ChargingEvent readChargingEvent() {
        chargingEvent.setStatus(feature.getStatus());
        return chargingEvent;
    }

    private void createTimer() {
        timer = new CountDownTimer(TimeUnit.SECONDS.toMillis(12), 200) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (isCharging()) {
                    // Cancelling is posted to the main looper so it runs after this onTick
                    // returns; the next tick is 200 ms away, so the cancel runs first.
                    new Handler().post(() -> cancelTimer());
                    feature.setStatus(1);
                    feature.setEvent(new StatusEvent(readChargingEvent().getStatus()));
                    listener.setFeatureState(14, true);
                }
            }

            private void cancelTimer() {
                timer.cancel();
            }

            @Override
            public void onFinish() {
                // Reached only if no poll in the 12 seconds saw charging or USB.
                listener.showBottomSheet(14, BottomSheetFactory.createUsbNotDetectedSheet(context, 14));
            }
        };
    }
}
