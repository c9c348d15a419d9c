/*
 * Runs a screen-brightness check that the user confirms by eye. run() switches automatic
 * brightness to manual and starts a 5-second CountDownTimer that ticks every 500 ms. Its first
 * tick normally drops brightness to 0, and each later tick raises it by 25, capped at 255. On
 * finish it writes back the starting brightness and the mode kept in brightnessMode, then asks the
 * view for confirmation sheet 24. Every write to system settings goes through setBrightness or
 * setBrightnessMode, which on Android M and later write only when write-settings permission is
 * granted; buildSheet supplies the sheet that asks for that permission.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;

import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo;
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

public class BrightnessTest extends DiagnosisContract2.BottomSheetPresenter implements DiagnosisContract2.BrightnessPresenter {

    private final DiagnosisFeature feature;
    private final Context context;
    private final DiagnosisContract2.DiagnosisView listener;
    private CountDownTimer timer;
    /**
     * Level written on the most recent tick; each tick builds on it.
     */
    private int brightness;
    /**
     * Level to return to once the test ends; read here with default 0 and read again in run()
     * after the mode change.
     */
    private int initialBrightness;
    /**
     * Mode written back in onFinish: AUTOMATIC when the device started in automatic mode,
     * otherwise MANUAL.
     */
    private int brightnessMode = Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;

    public BrightnessTest(DiagnosisContract2.DiagnosisView listener, DiagnosisFeature feature, Context context, DiagnosisFeatureParameter parameter, AlrelioPref alrelioPref) {
        super(listener, feature, parameter, alrelioPref, context);
        this.context = context;
        this.listener = listener;
        this.feature = feature;
        // getInt with a default returns 0 instead of throwing when the setting is absent.
        initialBrightness = Settings.System.getInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 0);

    }

    @Override
    public void run() {
        brightnessMode = readBrightnessMode();
        com.orhanobut.logger.Logger.d("brightnessmode " + brightnessMode);
        // In automatic mode the system drives the level itself, so it is switched to manual for
        // the test; brightnessMode keeps AUTOMATIC so onFinish switches it back.
        if (brightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            setBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        } else {
            // Any non-automatic mode is recorded as MANUAL, so onFinish writes MANUAL.
            brightnessMode = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
        }

        // Read again after the mode switch so that the value restored later is the level in effect
        // right before the ramp.
        initialBrightness = Settings.System.getInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 0);
        com.orhanobut.logger.Logger.d("initialBrightness " + initialBrightness);
        brightness = initialBrightness;
        timer = new CountDownTimer(5000, 500) {
            @Override
            public void onTick(long l) {
                // Whole half-seconds left, e.g. l=4990 gives 9 and l=4490 gives 8; turn 9 normally
                // occurs only on the first tick, which fires at start.
                final long turn = l / 500;
                com.orhanobut.logger.Logger.d("Turn " + turn);
                // Starts from black so the ramp is visible: 0, 25, 50, … up to 225 over the nine
                // later ticks when no tick is skipped.
                if (turn == 9) {
                    brightness = 0;
                    setBrightness(brightness);
                } else {
                    // Only reachable if the starting level was above 255; it is clamped and
                    // nothing is written on that tick.
                    if (brightness > 255) {
                        brightness = 255;
                    } else {
                        brightness += 25;
                        // Clamps the last step, e.g. 240+25=265 becomes 255.
                        if (brightness > 255) {
                            brightness = 255;
                        }
                        setBrightness(brightness);
                    }
                }
            }

            @Override
            public void onFinish() {
                // Must run before setBrightnessMode so the level is restored while still in manual
                // mode.
                restoreBrightness();
                setBrightnessMode(brightnessMode);
                listener.showBottomSheet(24, buildConfirmInfo());
            }
        };
        timer.start();
    }

    /**
     * Cancels the timer first so no pending tick overwrites the restored level; it can be called
     * before run() because timer may still be null.
     */
    public void restoreBrightness() {
        if (timer != null) {
            timer.cancel();
        }
        setBrightness(initialBrightness);
    }

    /**
     * On M and later the write is skipped silently without write-settings permission; below M it
     * is always attempted.
     */
    private void setBrightness(int brightness) {
        com.orhanobut.logger.Logger.d("brightness " + brightness);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.orhanobut.logger.Logger.d("setBrightness: M");
            //Check if the permission has been granted
            if (Settings.System.canWrite(context)) {
                com.orhanobut.logger.Logger.d("setBrightness: CAN WRITE");
                //Apply the brightness
                Settings.System.putInt(context.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS, brightness);

            }
        } else {
            //Apply the brightness
            Settings.System.putInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, brightness);
        }
    }

    /**
     * Only the MANUAL and AUTOMATIC values cause a write; any other value is ignored.
     */
    private void setBrightnessMode(int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.orhanobut.logger.Logger.d("setBrightness: M");
            //Check if the permission has been granted
            if (Settings.System.canWrite(context)) {
                if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
                    Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
                    Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            }
        } else {

            if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        }
    }


    /**
     * Falls back to AUTOMATIC when the setting cannot be read, because getInt without a default
     * throws in that case.
     */
    private int readBrightnessMode() {
        int mode = Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        try {
            mode = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d("tag", e.toString());
        }
        return mode;
    }

    /**
     * Sheet 10013 asks for write-settings permission, with Allow on the right and Skip on the
     * left.
     */
    @Override
    public BottomSheetInfo buildSheet() {
        BottomSheetInfo brightnessBottomSheet = new BottomSheetInfo();
        brightnessBottomSheet.setId(10013);
        brightnessBottomSheet.setTitle(context.getString(R.string.serv_permission_required));
        brightnessBottomSheet.setDescription(context.getString(R.string.serv_brightness_permission_needed));
        brightnessBottomSheet.setBtnRightText(context.getString(R.string.serv_allow));
        brightnessBottomSheet.setBtnLeftText(context.getString(R.string.serv_skip));
        return brightnessBottomSheet;
    }

    /**
     * Id 24 matches the id passed to showBottomSheet in onFinish, and Yes is on the right.
     */
    public BottomSheetInfo buildConfirmInfo() {
        BottomSheetInfo info = new BottomSheetInfo();
        info.setId(24);
        info.setTitle(context.getString(R.string.serv_did_you_see_change_in_brightness));
        info.setBtnRightText(context.getString(R.string.serv_yes));
        info.setBtnLeftText(context.getString(R.string.serv_no));
        return info;
    }
}
