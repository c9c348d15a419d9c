/*
 * Shows the live image of an already opened android.hardware.Camera on this SurfaceView. The view
 * registers itself as its own holder callback, so the surface lifecycle drives the camera.
 * Creating the surface binds it and starts the preview, and each size or format change stops,
 * rebinds and restarts it. The shown code never opens or releases the camera, so that stays with
 * the caller.
 */
package alrelio.consumer.diagnosissdk.diagnosis.custom;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.orhanobut.logger.Logger;

import java.io.IOException;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private final SurfaceHolder holder;
    private final Camera camera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        holder = getHolder();
        holder.addCallback(this);
        // Push buffers is the legacy surface type for a camera preview; newer platform versions
        // ignore this call.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException exception) {
            Logger.i("Error setting camera preview: " + exception.getMessage(), new Object[0]);
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // Without a surface there is nothing to bind the preview to, so the camera is left
        // untouched.
        if (this.holder.getSurface() == null) {
            return;
        }
        try {
            camera.stopPreview();
        } catch (Exception ignored) {
            // the preview may not have been running yet
        }
        try {
            camera.setPreviewDisplay(this.holder);
            camera.startPreview();
        } catch (Exception exception) {
            Logger.i("Error starting camera preview: " + exception.getMessage(), new Object[0]);
        }
    }
}
