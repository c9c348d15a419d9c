/*
 * Watches for a step to be confirmed within 8 seconds. onStart schedules onTimeout 8000 ms ahead
 * and replaces any timeout still pending. run() marks the test completed, sets status 1 and
 * reports feature 30 as passed. If the timeout fires before run() or stop(), sheet 30 built by
 * createVolumeButtonsSheet is shown, using a flag read from the parameter.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check;

import android.content.Context;
import android.os.Handler;

import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.utils.BottomSheetFactory;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

public class TimeoutTest extends DiagnosisContract2.PowerPresenter {

    private final DiagnosisFeature feature;
    private Context context;
    private final DiagnosisContract2.DiagnosisView listener;
    private Handler handler = null;
    private Runnable timeoutRunnable;
    /**
     * Set by stop() and never reset, so after a completion any later timeout shows nothing.
     */
    private boolean completed = false;
    private DiagnosisFeatureParameter parameter;

    public TimeoutTest(DiagnosisContract2.DiagnosisView listener, DiagnosisFeature feature, Context context,
                       DiagnosisFeatureParameter parameter,
                       AlrelioPref alrelioPref) {
        super(listener, feature, parameter, alrelioPref, context);
        this.listener = listener;
        this.feature = feature;
        this.context = context;
        this.parameter = parameter;
    }

    @Override
    public void onStart() {
        // Drops a timeout still pending from an earlier start so that only the newest one can
        // fire.
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
        handler = new Handler();
        timeoutRunnable = () -> onTimeout();
        handler.postDelayed(timeoutRunnable, 8000);
    }

    private void onTimeout() {
        // Both branches remove the runnable; only an incomplete test shows the sheet.
        if (completed) {
            handler.removeCallbacks(timeoutRunnable);
        } else {
            handler.removeCallbacks(timeoutRunnable);
            listener.showBottomSheet(30, BottomSheetFactory.createVolumeButtonsSheet(context, 30, parameter.isMedion()));
        }
    }

    @Override
    public void stop() {
        completed = true;
    }

    @Override
    public void run() {
        // Sets completed before reporting, so a pending timeout stays silent.
        stop();
        feature.setStatus(1);
        listener.setFeatureState(30, true);
    }
}
