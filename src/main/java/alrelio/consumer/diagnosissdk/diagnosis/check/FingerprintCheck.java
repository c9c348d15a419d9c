/*
 * Checks the fingerprint sensor by asking the user to touch it through a BiometricPrompt and
 * recording the outcome under state 27. onStart() checks for the fingerprint system feature.
 * promptEnrollment() sends the user to enrollment when no finger is enrolled; otherwise
 * startCountdown() opens the prompt and arms a five-second timer. The timer, the prompt callbacks
 * and stop() share the stopped flag, so the first of them to finish records its result and the
 * later ones find stopped set and do nothing.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import java.util.concurrent.Executor;

import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.diagnosis.activity.DiagnosisActivity;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo;
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2.BluetoothScanPresenter;
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2.DiagnosisView;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.mirrortestsdk.base.activity.BaseActivity;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

public class FingerprintCheck extends BluetoothScanPresenter {

    //FingerPrint
    private CountDownTimer timer;
    /**
     * Set by stop() and cleared when a countdown starts; the timer and onAuthFailed check it
     * before acting.
     */
    private boolean stopped;
    private PackageManager packageManager;
    private BiometricPrompt biometricPrompt;
    private final Context context;
    private final DiagnosisView view;
    private final DiagnosisFeature feature;


    public FingerprintCheck(DiagnosisView diagnosisView, DiagnosisFeature diagnosisFeature, Context context,
                            DiagnosisFeatureParameter diagnosisFeatureParameter, AlrelioPref alrelioPref) {
        super(diagnosisView, diagnosisFeature, diagnosisFeatureParameter, alrelioPref, context);
        this.context = context;
        this.view = diagnosisView;
        this.feature = diagnosisFeature;
    }

    /**
     * Every canAuthenticate() result except BIOMETRIC_ERROR_NONE_ENROLLED counts as enrolled, so a
     * device without a usable sensor still returns true; onStart checks for missing hardware
     * separately.
     */
    private static boolean isFingerprintEnrolled(Context context) {
        int status = BiometricManager.from(context)
                .canAuthenticate();
        return status != BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
    }

    @Override
    public boolean canStart() {
        return isFingerprintEnrolled(context);
    }

    @Override
    public void onStart() {
        packageManager = context.getPackageManager();

        // With no package manager or no fingerprint feature, status -1 and state 27 are recorded
        // and no prompt is shown.
        if (packageManager != null && packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT))
            promptEnrollment();
        else {
            feature.setStatus(-1);
            view.setFeatureState(27, true);
        }
    }

    public void promptEnrollment() {
        // When nothing is enrolled, sheet 10011 offers skip or settings, and neither the prompt
        // nor the timer starts.
        if (!isFingerprintEnrolled(context)) {
            com.orhanobut.logger.Logger.d("hasEnrolledFingerprints");
            view.showBottomSheet(27, createSheet(context, 10011,
                    R.string.serv_add_fingerprint, R.string.serv_enable_fingerprint_message,
                    R.string.serv_skip, R.string.serv_go_to_settings));
        } else
            startCountdown();
    }

    public void startCountdown() {
        com.orhanobut.logger.Logger.d("startCheckingFingerPrint");
        // The prompt's callbacks are posted to the main looper, so when this runs on the main
        // thread they cannot run before stopped is cleared and the timer is created below.
        startAuthentication();
        stopped = false;
        timer = new CountDownTimer(5000L, 1000L) {
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Runs only if no result has arrived within five seconds. Any callback caused by
                // this cancel is posted and runs after stop() has set stopped, so onAuthFailed
                // then records nothing and the user sees the not-detected sheet with yes and no.
                if (!stopped) {
                    if (biometricPrompt != null)
                        biometricPrompt.cancelAuthentication();
                    view.showBottomSheet(27, createSheet(context, 27,
                            R.string.serv_fingerprint_not_detected, 0, R.string.serv_yes, R.string.serv_no));
                    stop();
                }
            }

        }.start();
    }

    @Override
    public void stop() {
        // Can be called repeatedly: the prompt and the timer are null-checked, and setting the
        // flag is idempotent.
        if (biometricPrompt != null) biometricPrompt.cancelAuthentication();
        stopped = true;
        if (timer != null) timer.cancel();
    }

    /**
     * Both a rejected finger and an accepted one end here. The first call while not stopped
     * records status 1 and state 27, and the stop() inside makes every later call skip this block.
     */
    private void onAuthFailed() {
        if (biometricPrompt != null) biometricPrompt.cancelAuthentication();
        if (this.view != null && !stopped) {
            stop();
            feature.setStatus(1);
            view.setFeatureState(27, true);
        }
    }

    private void startAuthentication() {
        // The prompt's callbacks run on the main thread.
        Executor executor = new Handler(Looper.getMainLooper())::post;
        DiagnosisView diagnosisView = view;

        // Without a DiagnosisActivity as host, no prompt is created and biometricPrompt keeps its
        // previous value. The five-second timer still runs and ends in the not-detected sheet.
        if (!(diagnosisView instanceof DiagnosisActivity)) {
            return;
        }

        biometricPrompt = new BiometricPrompt(((BaseActivity) diagnosisView), executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                onAuthFailed();
            }

            @Override
            public void onAuthenticationError(int errCode, CharSequence errString) {
                super.onAuthenticationError(errCode, errString);
                // ERROR_NO_BIOMETRICS reopens the enrollment sheet, ERROR_HW_NOT_PRESENT records
                // status -1, and ERROR_CANCELED goes through onAuthFailed. User cancels and
                // unprocessable reads are only logged, other codes are ignored, and in those cases
                // the timer decides the outcome.
                switch (errCode) {
                    case BiometricPrompt.ERROR_NO_BIOMETRICS:
                        view.showBottomSheet(27, createSheet(context, 10011,
                                R.string.serv_add_fingerprint, R.string.serv_enable_fingerprint_message,
                                R.string.serv_skip, R.string.serv_go_to_settings));
                        break;
                    case BiometricPrompt.ERROR_USER_CANCELED:
                    case BiometricPrompt.ERROR_NEGATIVE_BUTTON:
                        com.orhanobut.logger.Logger.d("Fingerprint: User canceled Fingerprint sensor check");
                        break;
                    case BiometricPrompt.ERROR_UNABLE_TO_PROCESS:
                        com.orhanobut.logger.Logger.d("Fingerprint: An unrecoverable error occurred");
                        break;
                    case BiometricPrompt.ERROR_HW_NOT_PRESENT:
                        feature.setStatus(-1);
                        view.setFeatureState(27, true);
                        break;
                    case BiometricPrompt.ERROR_CANCELED:
                        onAuthFailed();
                        break;
                    default:
                }
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                onAuthFailed();
            }
        });

        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(R.string.serv_fingerprint))
                .setSubtitle(context.getString(R.string.serv_diagnosing_fingerprint_sensor))
                .setDescription(context.getString(R.string.serv_please_place_your_fingertip_on_the_fingerprint_sensor))
                .setNegativeButtonText(context.getString(R.string.cancel))
                .build();
        biometricPrompt.authenticate(promptInfo);
    }

    /**
     * Turns string resource ids into sheet text. A description id of 0 leaves the description
     * unset, as in the not-detected sheet.
     */
    public static BottomSheetInfo createSheet(Context context, int id, int title, int description,
                                              int btnLeftText, int btnRightText) {
        BottomSheetInfo bottomSheetInfo = new BottomSheetInfo();
        bottomSheetInfo.setId(id);
        bottomSheetInfo.setTitle(context.getString(title));
        if (description != 0) bottomSheetInfo.setDescription(context.getString(description));
        bottomSheetInfo.setBtnLeftText(context.getString(btnLeftText));
        bottomSheetInfo.setBtnRightText(context.getString(btnRightText));
        return bottomSheetInfo;
    }
}
