/*
 * Blinks the device torch a given number of times by posting alternating on/off runnables to a
 * Handler at fixed delays, and stops it again on request. The torch is acquired on the first
 * toggle: through CameraManager with the first listed camera id on API 23 and up, or by opening
 * the legacy Camera in torch mode below that. isFlashRunning records that the torch was acquired,
 * so later toggles skip setup. cancel turns the torch off, drops the camera handles and removes
 * pending runnables, so a later blink acquires the torch again.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class FlashLightManager {

    /**
     * Delay in milliseconds before the first toggle, and added once more at the end in
     * getCompletionDurationForBlinks.
     */
    private static final int BUFFER_TIME = 200;
    private static final int HALF_BLINK_TIME = 700; // half time of blink, it could be off or on.
    private Camera camera = null;
    private CameraManager manager = null;
    private String cameraId = null;
    private Context context;
    public Handler handler;
    public volatile boolean isFlashRunning;
    /**
     * Kept so cancel can remove the runnables that are still pending from the handler.
     */
    public ArrayList<Runnable> listFlashRunnable;

    public FlashLightManager(Context context) {
        this.context = context;
        handler = new Handler();
        isFlashRunning = false;
    }

    /**
     * Posts 2 × time toggles; for time = 2 they run at 200 (on), 900 (off), 1600 (on) and 2300
     * (off) milliseconds.
     */
    public void blinkNTimes(int time) {
        Logger.i("Devices Blinking " + time + " Times", new Object[0]);

        listFlashRunnable = getListOfBlinkingRunnables(time);
        for (int i=0; i<listFlashRunnable.size(); i++) {
            handler.postDelayed(listFlashRunnable.get(i), getStartIntervalForBlink(i));
        }
    }

    /**
     * Builds the on/off sequence starting with on, so it always ends with off; zero or a negative
     * count gives an empty list.
     */
    private ArrayList<Runnable> getListOfBlinkingRunnables(int time) {
        ArrayList<Runnable> list = new ArrayList<>();
        boolean on = true;
        for (int i = 0; i < time * 2; i++) {
            // Copied per iteration because the lambda can only capture an effectively final value.
            boolean currentState = on;
            list.add(() -> {
                turnTorchOnOrOff(currentState);
            });
            on = !on;
        }
        return list;
    }

    public void turnTorchOnOrOff(boolean on) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            try {
                // Setup runs only while nothing is acquired yet; if no camera ids exist it returns
                // early and leaves isFlashRunning false, so the next toggle tries again.
                if (!isFlashRunning && manager == null) {
                    if (context != null) {
                        manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                        if (cameraId == null && manager != null) {
                            if (manager.getCameraIdList() == null || manager.getCameraIdList().length == 0) {
                                return;
                            }
                            // The first listed camera may have no flash; setTorchMode then throws
                            // and the exception is only logged below.
                            cameraId = manager.getCameraIdList()[0];
                        }
                    }

                    // Set even when context is null; manager then stays null, so the toggle below
                    // is skipped.
                    isFlashRunning = true;
                }

                if (isFlashRunning && manager != null) {
                    manager.setTorchMode(cameraId, on);
                }
            } catch (CameraAccessException | IllegalArgumentException ex) {
                Logger.d("Your device doesn't support torch light : " + ex.getMessage());
            }
        } else {
            turnTorchOnOrOff_BelowM(on);
        }

    }

    /**
     * Below API 23 the torch shines only while preview runs with FLASH_MODE_TORCH, so the camera
     * stays open between toggles.
     */
    private void turnTorchOnOrOff_BelowM(boolean on) {
        if (!isFlashRunning && camera == null) {
            camera = Camera.open();
            if (camera == null)
                return;

            Parameters params = camera.getParameters();
            params.setFlashMode(Parameters.FLASH_MODE_TORCH);
            camera.setParameters(params);

            isFlashRunning = true;
        }

        if (isFlashRunning && camera != null) {
            // On starts the preview and off stops it, which lights and darkens the torch.
            if (on)
                camera.startPreview();
            else
                camera.stopPreview();
        }
    }

    /**
     * Clearing manager or camera lets the next toggle acquire the torch afresh, and the flag is
     * reset at the end for the same reason.
     */
    public void cancel() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (manager != null && cameraId != null) {
                try {
                    manager.setTorchMode(cameraId, false);
                } catch (CameraAccessException | IllegalArgumentException ex) {
                    Logger.e("Cannot Close Camera", new Object[0]);
                }
                cameraId = null;
            }
            manager = null;
        } else {
            // close the camera
            if (camera != null) {
                this.camera.stopPreview();
                this.camera.release();
                this.camera = null;
                this.cameraId = null;
            }
        }

        if (this.handler != null && this.listFlashRunnable != null) {
            for (Runnable runnable: this.listFlashRunnable) {
                this.handler.removeCallbacks(runnable);
            }
            this.listFlashRunnable.clear();
            this.listFlashRunnable = null;
        }
        isFlashRunning = false;
    }

    /**
     * Start time of the i-th toggle: with i = 3 it gives 200 + 3 × 700 = 2300 ms.
     */
    private long getStartIntervalForBlink(int i) {
        return BUFFER_TIME + (i) * HALF_BLINK_TIME;
    }

    /**
     * For 3 blinks: 400 + 3 × 1400 = 4600 ms, which is the last toggle at 3700 plus one half blink
     * and one buffer.
     */
    public int getCompletionDurationForBlinks(int diagnosis_blink_duration) {
        return 2 * BUFFER_TIME + diagnosis_blink_duration * HALF_BLINK_TIME * 2;
    }
}
