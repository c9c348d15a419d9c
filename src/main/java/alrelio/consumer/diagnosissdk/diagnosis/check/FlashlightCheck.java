/*
 * Tests the camera flash. It counts down three seconds, blinks the flash a random one to five
 * times, and then asks the user to enter the count, which onFlashLevel() compares with
 * expectedBlinks. Instruction ids are shown as step 2 during the countdown, and a delayed
 * finishCheck() switches the view to input once the blinks should be over. run() sets cancelled
 * and tears down the timer, the flash and any pending handler callbacks, so a finishCheck that is
 * still pending does nothing.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.os.Handler;

import java.security.SecureRandom;

import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo;
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2.DiagnosisView;
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2.FlashlightPresenter;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.model.FlashLightManager;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

public class FlashlightCheck extends FlashlightPresenter {

    // Flashlight
    private int expectedBlinks;
    private FlashLightManager flashLight;
    private CountDownTimer countdownTimer;
    private boolean cancelled;
    private Handler handler;
    private Runnable blinkRunnable;

    private final Context context;
    private final DiagnosisView view;
    private DiagnosisFeature feature;
    private Runnable finishRunnable;

    public FlashlightCheck(DiagnosisView diagnosisView, DiagnosisFeature diagnosisFeature, Context context,
                           DiagnosisFeatureParameter diagnosisFeatureParameter, AlrelioPref alrelioPref) {
        super(diagnosisView, diagnosisFeature, diagnosisFeatureParameter, alrelioPref, context);
        this.context = context;
        this.feature = diagnosisFeature;
        this.view = diagnosisView;
        this.flashLight = new FlashLightManager(context);
        this.cancelled = false;
        this.handler = new Handler();

    }

    @Override
    public boolean canStart() {
        // Checks the feature only; onStart repeats this check and records status -1 under state 33
        // when it fails.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    @Override
    public void onStart() {
        if (!canStart()) {
            if (flashLight != null) flashLight.cancel();
            if (view != null) {
                feature.setStatus(-1);
                view.setFeatureState(33, true);
            }
        } else {
            feature.setInstructionId(R.string.serv_flash_light_timer_3);
            view.showStep(2);

            cancelled = false;

            // Ticks usually arrive near 3000 ms left, just under 2000 and just under 1000. The
            // second tick shows the two-second text; the third passes both tests, so the
            // two-second text is shown and then replaced by the one-second text.
            countdownTimer = new CountDownTimer(3000L, 1000L) {
                public void onTick(long millisUntilFinished) {
                    com.orhanobut.logger.Logger.d("MILLIS: " + millisUntilFinished);

                    if (millisUntilFinished < 2000L) {
                        feature.setInstructionId(R.string.serv_flash_light_timer_2);
                        view.showStep(2);
                    }

                    if (millisUntilFinished < 1000L) {
                        feature.setInstructionId(R.string.serv_flash_light_timer_1);
                        view.showStep(2);
                    }
                }

                @Override
                public void onFinish() {
                    // Instruction 0 clears the countdown text before the flash starts.
                    feature.setInstructionId(0);
                    view.showStep(2);
                    startBlinking();
                }
            }.start();
        }
    }

    // Blinks a random number of times; the user then has to enter that count.
    void startBlinking() {
        int min = 1;
        int max = 5;

        SecureRandom secureRandom = new SecureRandom();
        // nextInt(5) gives 0 to 4, so adding min gives 1 to 5 blinks.
        expectedBlinks = secureRandom.nextInt((max - min) + 1) + min;
        blinkRunnable = () -> blink();
        handler.post(blinkRunnable);

        finishRunnable = () -> finishCheck();
        // The input step is scheduled after the time the flash manager reports for this blink
        // count, measured from when blinking is posted.
        handler.postDelayed(finishRunnable, flashLight.getCompletionDurationForBlinks(expectedBlinks));
    }

    private void blink() {
        flashLight.blinkNTimes(expectedBlinks);
    }

    private void finishCheck() {
        // Does nothing once run() has set cancelled, so a skip during blinking shows no input
        // step. Otherwise it calls run() itself to cancel the flash and the pending callbacks.
        if (!cancelled) {
            feature.setInstructionId(R.string.serv_input_flashlight);
            view.showStep(2);
            view.showError(33);
            run();
        }
    }

    @Override
    public void run() {
        com.orhanobut.logger.Logger.d("stopFlashlightOnSkip");
        cancelled = true;
        if (flashLight != null) {
            flashLight.cancel();
            // Callbacks are removed only when both runnables exist, which is only after
            // startBlinking has run; before that, only the countdown needs cancelling.
            if (handler != null && blinkRunnable != null && finishRunnable != null) {
                handler.removeCallbacks(blinkRunnable);
                handler.removeCallbacks(finishRunnable);
            }
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    public void onFlashLevel(int value) {
        // A wrong count shows mismatch sheet 422 under 33 and leaves the status unchanged, so the
        // user can answer again; the matching count records status 1.
        if (value != expectedBlinks)
            view.showBottomSheet(33, createMismatchSheet());
        else {
            feature.setStatus(1);
            view.setFeatureState(33, true);
        }
    }

    private BottomSheetInfo createMismatchSheet() {
        BottomSheetInfo flashLightSheet = new BottomSheetInfo();
        flashLightSheet.setId(422);
        flashLightSheet.setTitle(context.getString(R.string.serv_number_does_not_match));
        flashLightSheet.setDescription(context.getString(R.string.serv_have_you_entered_the_number_prompted_by_the_speaker_correctly));
        flashLightSheet.setBtnLeftText(context.getString(R.string.serv_yes));
        flashLightSheet.setBtnRightText(context.getString(R.string.serv_try_again));
        return flashLightSheet;
    }
}
