/*
 * Waits up to eight seconds for a wired headset to be plugged in, listening for
 * ACTION_HEADSET_PLUG broadcasts. onStart() registers the receiver and starts the timeout. A
 * broadcast with state 1 calls onHeadsetPlugged(), which stops both and records status 1 under
 * state 35; if the timeout ends first, it stops both and shows the earphones-not-detected sheet.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.CountDownTimer;

import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2.DiagnosisView;
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2.ReadinessPresenter;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.utils.BottomSheetFactory;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

public class HeadsetCheck extends ReadinessPresenter {

    private final DiagnosisView view;
    IntentFilter headsetFilter;
    /**
     * Reacts only when the state extra equals 1; unplug events, and intents without the extra
     * (read as -1), are ignored.
     */
    BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        final int initialState;

        {
            initialState = 1;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra("state", -1);

            // state 1 means a headset was plugged in
            if (state == initialState)
                onHeadsetPlugged();
        }
    };
    private CountDownTimer timeout;
    private AudioManager audioManager;
    private Context context;
    private DiagnosisFeature feature;

    public HeadsetCheck(DiagnosisView diagnosisView, DiagnosisFeature diagnosisFeature,
                        Context context, DiagnosisFeatureParameter diagnosisFeatureParameter, AlrelioPref alrelioPref) {
        super(diagnosisView, diagnosisFeature, diagnosisFeatureParameter, alrelioPref, context);
        headsetFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        this.view = diagnosisView;
        this.context = context;
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        createTimer();
        this.feature = diagnosisFeature;
    }

    @Override
    public void onStart() {
        // ACTION_HEADSET_PLUG is a sticky broadcast, so registering delivers the current plug
        // state at once, and an already connected headset passes immediately.
        context.registerReceiver(headsetReceiver, headsetFilter);
        // Reuses the timer built in the constructor; calling start() on a cancelled CountDownTimer
        // runs it again from eight seconds.
        if (timeout == null)
            createTimer();
        timeout.start();
    }

    @Override
    public void stop() {
        if (timeout!= null)
            timeout.cancel();
        // The receiver may already be unregistered, for example when stop() runs a second time;
        // the exception from unregistering twice is swallowed.
        try {
            context.unregisterReceiver(headsetReceiver);
        } catch (Exception ignored) {
        }
    }

    private void createTimer() {
        timeout = new CountDownTimer(8000, 200) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                stop();
                view.showBottomSheet(35, BottomSheetFactory.createEarphonesNotDetectedSheet(context, 35));
            }
        };
    }

    @Override
    public boolean isReadyToRun() {
        return audioManager.isWiredHeadsetOn();
    }

    public void onHeadsetPlugged() {
        stop();
        feature.setStatus(1);
        view.setFeatureState(35, true);
    }
}
