/*
 * Sets up CameraX for one screen and drives its focus. initCameraX, on the UI thread, clears
 * earlier bindings, then builds a preview, an optional analysis use case and a full-quality,
 * flash-on capture use case for the chosen lens. It binds them to the lifecycle owner and hands
 * the capture use case and camera to the callback. That camera is what captureImageWithAI and
 * setUpTapToFocus later pass to CameraControl to start focus-and-metering actions.
 */
package alrelio.consumer.mirrortestsdk.util

import android.app.Activity
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View

import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.orhanobut.logger.Logger

import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Receives the capture use case, the bound camera and a flag; the only call here passes false, and
 * only after binding did not throw.
 */
typealias funCompletitionHandler = (ImageCapture?, Camera?, Boolean) -> Unit

/**
 * Walks the camera ids in order and returns the level of the first one whose lens facing matches.
 * When none match, including a null lensFacing, it reports LIMITED instead of null.
 */
private fun getLensHardwareLevel(lensFacing: Int?, cameraManager: CameraManager): Int? {
    cameraManager.cameraIdList.forEach { cameraId ->
        val characteristics = cameraManager.getCameraCharacteristics(cameraId)

        if (lensFacing == characteristics[CameraCharacteristics.LENS_FACING]) {
            return characteristics[CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL]
        }
    }
    return CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED
}


fun initCameraX(
    activity: Activity,
    lifecycleOwner: LifecycleOwner,
    previewView: PreviewView?,
    isFrontCam: Boolean,
    cameraProvider: ProcessCameraProvider?,

    executor: Executor?,
    imageAnalyzer: ImageAnalysis.Analyzer?,

    funToPassData: funCompletitionHandler
) {
    var camera: Camera? = null
    var imageCapture: ImageCapture? = null
    // Setup and the callback run inside this block, so a caller off the UI thread gets control
    // back before binding has happened.
    activity.runOnUiThread {
        // Unbind the use-cases before rebinding them
        cameraProvider?.unbindAll()
        val selector =
            CameraSelector.Builder().requireLensFacing(
                if (isFrontCam) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
            ).build()

        // With no view or display attached, the metrics stay zero and the log shows 0 x 0. The
        // size is only logged and never used to configure a use case.
        val displayMetrics = DisplayMetrics()
        (previewView?.getDisplay())?.getRealMetrics(displayMetrics)
        val screenSize = Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
        // Falls back to ROTATION_0 when the view has no display yet.
        val rotation =
            previewView?.getDisplay()?.rotation ?: Surface.ROTATION_0
        // Fixed at 16:9 whatever the measured screen shape is.
        val screenAspectRatio = AspectRatio.RATIO_16_9
        Logger.d("Metrics: ${screenSize.width} x ${screenSize.height}")

        val preview = Preview.Builder()
            // We request aspect ratio but no resolution
            .setTargetAspectRatio(screenAspectRatio)
            // Set initial target rotation
            .setTargetRotation(rotation)
            .build()



        preview.setSurfaceProvider(previewView?.surfaceProvider)


        Logger.d("CameraInfo Size: ${cameraProvider?.availableCameraInfos?.size}")

        var analysis: ImageAnalysis? = null
        // The analysis use case exists only when an analyzer is given. With a null executor it is
        // still built and bound, but without an analyzer set.
        if (imageAnalyzer != null) {
            analysis = ImageAnalysis.Builder()
                .setTargetRotation(rotation)
                .build().apply {
                    if (executor != null) {
                        this.setAnalyzer(executor, imageAnalyzer)
                    }
                }
        }

        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
            .setFlashMode(ImageCapture.FLASH_MODE_ON)
            .build()

        // The hardware level is only logged and has no effect on the binding below.
        val cameraManager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        Log.i("Camera HW Level",
            "Level - ${getLensHardwareLevel(
                selector.lensFacing,
                cameraManager
            ).toString()}")

        // If cameraProvider is null, camera stays null and the callback still gets a null camera.
        // If binding throws, the callback is never called.
        try {


            // A variable number of use-cases can be passed here -
            // camera provides access to CameraControl & CameraInfo
            camera = cameraProvider?.bindToLifecycle(lifecycleOwner, selector, preview, imageCapture, analysis)

            funToPassData(imageCapture, camera, false)
        } catch (exc: IllegalArgumentException) {
            Logger.e(exc.message)
            exc.printStackTrace()
        }
    }
}

fun captureImageWithAI(activity: Activity?, previewView: TextureView, camera: Camera?, focusPointX: Float? = null, focusPointY: Float? = null, onFocusReady: () -> Unit) {
    val factory = SurfaceOrientedMeteringPointFactory(previewView.width.toFloat(), previewView.height.toFloat())
    val displayMetrics = DisplayMetrics()
    previewView.display?.getRealMetrics(displayMetrics)
    // Default focus point is the display's horizontal centre at 80% of its height, e.g. a 1080 x
    // 2340 display gives (540, 1872).
    val centerWidth = displayMetrics.widthPixels / 2f;
    val centerHeight = displayMetrics.heightPixels * 0.8f;
    Logger.e("center width : $centerWidth center height : $centerHeight")
    Logger.e("center x : $focusPointX center y : $focusPointY")
    // Each coordinate falls back to its default on its own, so passing only focusPointX still uses
    // the default height.
    val autoFocusPoint = factory.createPoint(focusPointX ?: centerWidth, focusPointY ?: centerHeight)
    try {
        Logger.e("Before imageCapture")
        val control = camera?.cameraControl
        // Uses the builder's default AF, AE and AWB flags and cancels itself after one second.
        // imageCapture holds the focus future, not a capture use case.
        val imageCapture = control?.startFocusAndMetering(FocusMeteringAction.Builder(autoFocusPoint).apply {
            this.setAutoCancelDuration(1, TimeUnit.SECONDS)
        }.build())
        Logger.e("Action imageCapture")

        // onFocusReady runs on the main thread once the future completes, whether or not focus
        // succeeded. With a null camera there is no future, so it never runs.
        imageCapture?.addListener(Runnable { onFocusReady() }, ContextCompat.getMainExecutor(activity!!))
    } catch (exc: CameraInfoUnavailableException) {
        Logger.e(exc.toString())
    }
}

/**
 * Replaces any existing touch listener on this view. Tap coordinates are normalized against the
 * view's own width and height.
 */
fun View.setUpTapToFocus(camera: Camera?) {

    this.setOnTouchListener { _, event ->

        when (event.action) {
            // Consuming ACTION_DOWN is what makes the view receive the matching ACTION_UP.
            MotionEvent.ACTION_DOWN -> true
            MotionEvent.ACTION_UP -> {

                // Build a MeteringPointFactory from the view's size
                val factory =
                    SurfaceOrientedMeteringPointFactory(width.toFloat(), height.toFloat())

                // Create a MeteringPoint from the tap coordinates
                val point = factory.createPoint(event.x, event.y)

                // Create a MeteringAction from the MeteringPoint, you can configure it to specify the metering mode
                try {
                    val control = camera?.cameraControl
                    if (control != null) {
                        // Autofocus only, with auto cancel off, so the lock stays until another
                        // focus action replaces it.
                        val action = FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF).apply {
                            this.disableAutoCancel()
                        }
                        // Trigger the focus and metering. The method returns a ListenableFuture since the operation
                        // is asynchronous. You can use it get notified when the focus is successful or if it fails.
                        control.startFocusAndMetering(action.build())
                    }
                } catch (e: CameraInfoUnavailableException) {
                    Log.d("ERROR", "cannot access camera", e)
                }
                // The tap counts as handled even when the camera is null and nothing was started.
                true
            }
            else -> false // Unhandled event.
        }
    }
}
