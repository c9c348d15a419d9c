/*
 * Runs a camera check screen: it opens the Camera2 device picked by the "CameraType" argument and
 * shows its preview on a TextureView. It takes one JPEG when the user taps, and passes the test if
 * text or a face is found in the saved photo. When the view resumes, control goes through
 * openCamera (after a permission check), then setUpCameraOutputs and configureTransform, then
 * stateCallback.onOpened, then createCameraPreviewSession. A tap goes through lockFocus and
 * captureStillPicture, and the JPEG then flows through onImageAvailableListener, ImageSaver on the
 * background HandlerThread, onComplete and analyzeBitmap. A one-permit semaphore orders camera
 * opening against closing. captureState, kept in the companion object, steers captureCallback
 * through the focus and exposure waits.
 */
package alrelio.consumer.diagnosissdk.diagnosis.camera

import androidx.databinding.ViewDataBinding
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCaptureSession.CaptureCallback
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraDevice.StateCallback
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.Image
import android.media.ImageReader
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.Toast
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import alrelio.consumer.diagnosissdk.DaggerDiagnosisComponent
import alrelio.consumer.diagnosissdk.DiagnosisActivityComponent
import alrelio.consumer.diagnosissdk.R
import alrelio.consumer.diagnosissdk.activitydi.ActivityComponent
import alrelio.consumer.diagnosissdk.databinding.Camera2TestBinding
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.StickyBottomSheetDialog
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo
import alrelio.consumer.diagnosissdk.diagnosis.constants.CAMERA_PERMISSION
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.utils.BooleanCallback
import alrelio.consumer.diagnosissdk.diagnosis.utils.createStickyDialog
import alrelio.consumer.diagnosissdk.diagnosis.utils.detectText
import alrelio.consumer.diagnosissdk.diagnosis.utils.detectFaces
import alrelio.consumer.mirrortestsdk.android.BaseDependencyInjectorComponent
import alrelio.consumer.mirrortestsdk.base.activity.BaseViewModule
import alrelio.consumer.mirrortestsdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.base.fragment.BaseFragment
import alrelio.consumer.mirrortestsdk.util.ActivityUtils
import alrelio.consumer.mirrortestsdk.util.PermissionUtils
import alrelio.consumer.mirrortestsdk.util.getCorrectlyOrientedBitmap

/**
 * Implements Callback so that ImageSaver can report back through onComplete once the JPEG file is
 * written; callback is set to this in onViewCreated.
 */
class Camera2TestFragment : BaseFragment<Any, BaseDependencyInjectorComponent, ViewDataBinding>(), View.OnClickListener, Callback, BaseView  {

    companion object {
        /**
         * Values for captureState, which captureCallback.process reads to decide whether a result
         * should trigger a still capture, a precapture or nothing.
         */
        private const val STATE_PREVIEW = 0
        private const val STATE_WAITING_LOCK = 1
        private const val STATE_WAITING_PRECAPTURE = 2
        private const val STATE_WAITING_NON_PRECAPTURE = 3
        private const val STATE_PICTURE_TAKEN = 4

        /**
         * Maps display rotation to the JPEG_ORIENTATION degrees sent with a still capture. For
         * example, ROTATION_0 gives 90 and ROTATION_180 gives 270.
         */
        private val ORIENTATIONS = SparseIntArray().apply {
            append(Surface.ROTATION_0, 90)
            append(Surface.ROTATION_90, 0)
            append(Surface.ROTATION_180, 270)
            append(Surface.ROTATION_270, 180)
        }
        /**
         * Lives in the companion object, so one value is shared by every instance of this fragment
         * rather than held per instance.
         */
        private var captureState = STATE_PREVIEW

        // Picks the smallest size with the aspect ratio that covers the view, else the largest one that fits.
        private fun chooseOptimalSize(
            choices: Array<Size>,
            textureViewWidth: Int,
            textureViewHeight: Int,
            maxWidth: Int,
            maxHeight: Int,
            aspectRatio: Size
        ): Size {
            // Example: with aspectRatio 4000x3000, a 1440x1080 view and a 1920x1080 cap, 1440x1080
            // goes to bigEnough, 640x480 goes to notBigEnough, and 1920x1440 is dropped for
            // exceeding maxHeight.
            val bigEnough = ArrayList<Size>()
            val notBigEnough = ArrayList<Size>()
            val w = aspectRatio.width
            val h = aspectRatio.height
            // Collect the supported resolutions that are at least as big as the preview Surface
            for (option in choices) {
                // The ratio test uses integer division, so a size matches only if width*h/w
                // truncates exactly to its height. Sizes of other shapes are never chosen unless
                // nothing matches.
                if (option.width <= maxWidth &&
                    option.height <= maxHeight &&
                    option.height == option.width * h / w
                ) {
                    if (option.width >= textureViewWidth && option.height >= textureViewHeight) {
                        bigEnough.add(option)
                    } else {
                        notBigEnough.add(option)
                    }
                }
            }

            return if (bigEnough.size > 0) {
                Collections.min(bigEnough, SizeAreaComparator())
            } else if (notBigEnough.size > 0) {
                Collections.max(notBigEnough, SizeAreaComparator())
            } else {
                com.orhanobut.logger.Logger.i("Couldn't find any suitable preview size")
                // If no size matched the ratio and the caps, the first size the camera listed is
                // returned unchanged, whatever its shape.
                choices[0]
            }
        }
    }

    /**
     * Points at this fragment after onViewCreated. It is handed to each ImageSaver, which calls
     * onComplete once per captured image.
     */
    private var callback: Callback? = null
    /**
     * onCreate overwrites this default with the "CameraType" argument, which can make it null.
     * With null, no camera is filtered out by facing in setUpCameraOutputs.
     */
    private var cameraType: String? = "front"
    /**
     * Set by setUpCameraOutputs to the first camera that passes the facing filter. openCamera
     * dereferences it, so it must be set before opening.
     */
    private var cameraId: String? = null
    private var captureSession: CameraCaptureSession? = null
    private var cameraDevice: CameraDevice? = null
    private var previewSize: Size? = null
    /**
     * Shared builder for the preview, the focus-lock capture, the precapture trigger and the focus
     * cancel. Fields set on it stay set for every later build.
     */
    private var previewRequestBuilder: CaptureRequest.Builder? = null
    /**
     * Immutable request built once in onConfigured; unlockFocus resumes the repeating preview with
     * it. Fields set on the builder after that build are not part of it.
     */
    private var previewRequest: CaptureRequest? = null
    private var backgroundThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null
    private var flashSupported: Boolean = false
    private var imageReader: ImageReader? = null
    /**
     * Single output file, written again on every capture; set in onActivityCreated under the app's
     * external files directory.
     */
    private var file: File? = null
    private var featureParameter: DiagnosisFeatureParameter? = null
    /**
     * One permit, held from the start of openCamera until a stateCallback method runs, so
     * closeCamera blocks while a device is still opening.
     */
    private val cameraOpenCloseLock = Semaphore(1)

    override fun callDependencyInjector(injectorComponent: BaseDependencyInjectorComponent?) {
        injectDependencies(injectorComponent as DiagnosisActivityComponent?)
    }

    override fun initialiseDependencyInjector(activityComponent: Any?, baseViewModule: BaseViewModule?): BaseDependencyInjectorComponent {
        return createDependencyInjector(activityComponent as ActivityComponent?, baseViewModule)
    }

    override fun getBaseView(): BaseView = this

    override fun getFragmentLayoutId(): Int {
        return R.layout.serv_fragment_camera2_test
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave cameraType null and featureParameter null. The latter is only
        // passed on to createStickyDialog.
        cameraType = arguments?.getString("CameraType")
        featureParameter = arguments?.getParcelable("diagnosis_feature_parameter")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding as Camera2TestBinding).picture.setOnClickListener(this)
        (binding as Camera2TestBinding).rlPicture.setOnClickListener(this)
        // Gives ImageSaver a route back to onComplete; images saved before this assignment would
        // carry a null callback and skip analysis.
        callback = this

        (binding as Camera2TestBinding).tvInstruction.text =
            getString(R.string.serv_click_on_camera_to_capture)
        (binding as Camera2TestBinding).tvInstruction.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The same path is used for every photo, so a new capture replaces the previous file
        // before onComplete reads it.
        file = File(getActivity()?.getExternalFilesDir(null), "pic.jpg")

    }

    override fun onResume() {
        super.onResume()
        // The thread is started first so backgroundHandler is ready for openCamera, the
        // ImageReader listener and the capture callbacks.
        startBackgroundThread()

        // If the SurfaceTexture is already available, open the camera now; otherwise wait
        // for the SurfaceTextureListener.
        val viewFinder = (binding as Camera2TestBinding).texture
        if (viewFinder.isAvailable) {
            openCamera(viewFinder.width, viewFinder.height)
        } else {
            viewFinder.surfaceTextureListener = surfaceTextureListener
        }
    }

    override fun onPause() {
        // The camera is closed before the thread stops, so device and session callbacks still have
        // a running looper while they shut down.
        closeCamera()
        stopBackgroundThread()
        super.onPause()
    }

    /**
     * Copies one JPEG Image into the file on the background thread, then reports through callback.
     */
    private class ImageSaver(
        private val callback: Callback?,
        private val cameraType: String?,
        private val image: Image,
        private val file: File?
    ) : Runnable {

        override fun run() {
            var output: FileOutputStream? = null
            try {
                // A JPEG image carries its whole encoded data in plane 0, so the remaining bytes
                // of that buffer are the file contents.
                val buffer = image.planes[0].buffer
                val bytes = ByteArray(buffer.remaining())
                buffer.get(bytes)
                output = FileOutputStream(file)
                output.write(bytes)
            } catch (e: IOException) {
                com.orhanobut.logger.Logger.d(e.localizedMessage)
            } finally {
                // Closing the image returns its slot to the ImageReader, which holds at most two
                // images at a time.
                image.close()
                try {
                    output?.close()
                } catch (e: IOException) {
                    com.orhanobut.logger.Logger.d(e.localizedMessage)
                }
            }
            // Runs after the finally block, so onComplete is called even when writing failed;
            // onComplete then reads whatever the file holds.
            callback?.onComplete()
        }
    }

    private fun setUpCameraOutputs(width: Int, height: Int) {
        val activity = getActivity()
        // The cast throws if the activity is null; the NullPointerException catch below does not
        // cover that ClassCastException.
        val manager = activity?.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            for (cameraId in manager.cameraIdList) {
                com.orhanobut.logger.Logger.i("setUpCameraOutputs: $cameraId")
                val characteristics = manager.getCameraCharacteristics(cameraId)

                // Skip cameras that face the other way from the requested camera type.
                val lensFacing =
                    characteristics.get(CameraCharacteristics.LENS_FACING)
                // For "front", any camera not facing back is accepted. For "back", any camera not
                // facing front is accepted. For any other or null type, every camera passes. The
                // first accepted camera with a stream map is used and the loop ends.
                if (if (cameraType.equals("front", ignoreCase = true)) lensFacing != CameraCharacteristics.LENS_FACING_BACK
                    else !cameraType.equals("back", ignoreCase = true) || lensFacing != CameraCharacteristics.LENS_FACING_FRONT
                ) {
                    val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                        ?: continue

                    // For still image captures, we use the largest available size.
                    val largest = Collections.max(
                        listOf(*map.getOutputSizes(ImageFormat.JPEG)),
                        SizeAreaComparator()
                    )
                    imageReader = ImageReader.newInstance(
                        largest.width,
                        largest.height,
                        ImageFormat.JPEG,
                        /*maxImages*/2
                    )
                    // Images arrive on the background handler, so saving and analysis stay off the
                    // UI thread.
                    imageReader?.setOnImageAvailableListener(
                        onImageAvailableListener,
                        backgroundHandler
                    )

                    // Find out if we need to swap dimension to get the preview size relative to sensor
                    // coordinate.
                    val displayRotation = activity.windowManager.defaultDisplay.rotation
                    val sensorOrientation =
                        characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
                    com.orhanobut.logger.Logger.i("displayRotation: $displayRotation")
                    com.orhanobut.logger.Logger.i("sensorOrientation: $sensorOrientation")
                    // Example: a phone held upright at ROTATION_0 with a sensor mounted at 90
                    // degrees gets swapped dimensions, so the view's width and height are
                    // exchanged before being matched against sensor-oriented sizes.
                    var swappedDimensions = false
                    when (displayRotation) {
                        Surface.ROTATION_0, Surface.ROTATION_180 -> if (sensorOrientation == 90 || sensorOrientation == 270) {
                            swappedDimensions = true
                        }
                        Surface.ROTATION_90, Surface.ROTATION_270 -> if (sensorOrientation == 0 || sensorOrientation == 180) {
                            swappedDimensions = true
                        }
                        else -> com.orhanobut.logger.Logger.i("Display rotation is invalid: $displayRotation")
                    }

                    var displayWidth = ActivityUtils.getScreenWidth()
                    var displayHeight = ActivityUtils.getScreenHeight()
                    com.orhanobut.logger.Logger.i("swappedDimensions: $swappedDimensions")
                    if (swappedDimensions) {
                        displayWidth = ActivityUtils.getScreenHeight()
                        displayHeight = ActivityUtils.getScreenWidth()
                    }

                    val rotatedPreviewWidth = if (swappedDimensions) height else width
                    val rotatedPreviewHeight = if (swappedDimensions) width else height
                    var maxPreviewWidth: Int = displayWidth
                    var maxPreviewHeight: Int = displayHeight
                    // The maximums are capped at 1920x1080, so a larger screen still gets a
                    // preview no bigger than that.
                    maxPreviewWidth = if (maxPreviewWidth > 1920) 1920 else maxPreviewWidth
                    maxPreviewHeight =
                        if (maxPreviewHeight > 1080) 1080 else maxPreviewHeight
                    val outputSizes =
                        map.getOutputSizes(SurfaceTexture::class.java)
                    previewSize = chooseOptimalSize(
                        outputSizes,
                        rotatedPreviewWidth,
                        rotatedPreviewHeight,
                        maxPreviewWidth,
                        maxPreviewHeight,
                        largest
                    )

                    // We fit the aspect ratio of TextureView to the size of preview we picked.
                    val orientation = resources.configuration.orientation
                    // Preview sizes are in sensor orientation, which is landscape, so a portrait
                    // layout passes height before width to get the same visible ratio.
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        (binding as Camera2TestBinding).texture
                            .setAspectRatio(previewSize!!.width, previewSize!!.height)
                    } else {
                        (binding as Camera2TestBinding).texture
                            .setAspectRatio(previewSize!!.height, previewSize!!.width)
                    }

                    // Check if the flash is supported.
                    flashSupported = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
                    // Storing the id and returning here means later cameras are never examined
                    // once one matches.
                    this.cameraId = cameraId
                    return
                }
            }
        } catch (e: CameraAccessException) {
            com.orhanobut.logger.Logger.d(e.localizedMessage)
        } catch (e: NullPointerException) {
            // NullPointerException and IllegalArgumentException show the camera error dialog.
            // CameraAccessException is only passed to com.orhanobut.logger.Logger.d.
            MessageDialogFragment.newInstance(getString(R.string.serv_camera_error)).show(childFragmentManager, "dialog")
        } catch (e: java.lang.IllegalArgumentException) {
            MessageDialogFragment.newInstance(getString(R.string.serv_camera_error)).show(childFragmentManager, "dialog")
        }
    }

    private fun openCamera(width: Int, height: Int) {
        // The Runnable holds the whole open sequence, so nothing is set up when PermissionUtils
        // does not run it.
        PermissionUtils.checkPermissionInRun(
            getActivity(),
            CAMERA_PERMISSION,
            Runnable {
                com.orhanobut.logger.Logger.d("All permissions available")
                setUpCameraOutputs(width, height)
                // Must follow setUpCameraOutputs, because configureTransform returns early while
                // previewSize is still null.
                configureTransform(width, height)
                val activity: Activity? = getActivity()
                val manager =
                    activity?.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                try {
                    // The permit taken here is handed back in stateCallback, or in the catches
                    // below when opening fails.
                    // This keeps closeCamera from closing the device while it is still opening.
                    if (!cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                        // On timeout no permit is held and the RuntimeException is not caught
                        // here, so nothing is opened.
                        throw RuntimeException("Time out waiting to lock camera opening.")
                    }
                    // A null cameraId, left when no camera matched, throws NullPointerException
                    // here, which the catch turns into a log line plus a permit release.
                    manager.openCamera(cameraId!!, stateCallback, backgroundHandler)
                } catch (e: CameraAccessException) {
                    cameraOpenCloseLock.release()
                    com.orhanobut.logger.Logger.d(e.localizedMessage)
                } catch (e: NullPointerException) {
                    cameraOpenCloseLock.release()
                    com.orhanobut.logger.Logger.d(e.localizedMessage)
                } catch (e: java.lang.IllegalArgumentException) {
                    cameraOpenCloseLock.release()
                    com.orhanobut.logger.Logger.d(e.localizedMessage)
                } catch (e: InterruptedException) {
                    // Interruption happens before tryAcquire has succeeded, so there is no permit
                    // to hand back.
                    throw RuntimeException("Interrupted while trying to lock camera opening.", e)
                }
            })
    }

    private fun closeCamera() {
        try {
            // acquire blocks until any open in progress has reached a stateCallback method, so a
            // device cannot be closed while it is still opening.
            cameraOpenCloseLock.acquire()
            // The order is session, then device, then reader, so no request still targets the
            // reader's surface when it closes.
            if (null != captureSession) {
                captureSession!!.close()
                captureSession = null
            }
            if (null != cameraDevice) {
                cameraDevice!!.close()
                cameraDevice = null
            }
            if (null != imageReader) {
                imageReader!!.close()
                imageReader = null
            }
        } catch (e: InterruptedException) {
            throw RuntimeException("Interrupted while trying to lock camera closing.", e)
        } finally {
            // Runs on every path, so the next openCamera can take the permit again.
            cameraOpenCloseLock.release()
        }
    }

    private fun startBackgroundThread() {
        backgroundThread = HandlerThread("CameraBackground")
        backgroundThread?.start()
        backgroundHandler = Handler(backgroundThread!!.looper)
    }

    private fun stopBackgroundThread() {
        // quitSafely lets already-due messages finish, and join then waits for the thread to exit
        // before the handler is dropped.
        backgroundThread?.quitSafely()
        try {
            backgroundThread?.join()
            backgroundThread = null
            backgroundHandler = null
        } catch (e: InterruptedException) {
            com.orhanobut.logger.Logger.d(e.localizedMessage)
        }
    }

    private fun createCameraPreviewSession() {
        try {
            val texture = (binding as Camera2TestBinding).texture.surfaceTexture
            // The buffer size must match previewSize so the preview frames have the shape that
            // configureTransform and setAspectRatio assume.
            texture!!.setDefaultBufferSize(previewSize!!.width, previewSize!!.height)
            val surface = Surface(texture)
            previewRequestBuilder = cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            previewRequestBuilder!!.addTarget(surface)
            if (cameraDevice != null) {
                // Both the preview surface and the ImageReader surface must be listed when the
                // session is created. A still capture can only target a surface the session was
                // configured with.
                val surfaces = arrayOf(surface, imageReader!!.surface)
                // The null handler means session callbacks use the calling thread's looper; this
                // runs from onOpened on the background thread.
                cameraDevice?.createCaptureSession(
                    surfaces.toList(),
                    object : CameraCaptureSession.StateCallback() {
                        override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                            // The device may have been closed while the session was being
                            // configured; in that case the session is not kept.
                            if (null == cameraDevice) return
                            captureSession = cameraCaptureSession
                            try {
                                previewRequestBuilder!!.set(CaptureRequest.CONTROL_AF_MODE,
                                    CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
                                )
                                setAutoFlash(previewRequestBuilder)
                                // The request is built after autofocus and flash are set, so the
                                // repeating preview and unlockFocus both use these settings.
                                previewRequest = previewRequestBuilder!!.build()
                                captureSession!!.setRepeatingRequest(
                                    previewRequest!!, captureCallback, backgroundHandler
                                )
                            } catch (e: CameraAccessException) {
                                com.orhanobut.logger.Logger.d(e.localizedMessage)
                            }
                        }

                        override fun onConfigureFailed(
                            cameraCaptureSession: CameraCaptureSession
                        ) {
                            // Configuration callbacks arrive off the UI thread, so the toast is
                            // posted to it.
                            activity?.runOnUiThread {
                                Toast.makeText(
                                    activity, "Failed", Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }, null
                )
            }
        } catch (e: CameraAccessException) {
            com.orhanobut.logger.Logger.d(e.localizedMessage)
        }
    }

    /**
     * Builds the matrix that maps preview buffer pixels onto the TextureView for the current
     * display rotation, then applies it to the view.
     */
    private fun configureTransform(viewWidth: Int, viewHeight: Int) {
        val activity = getActivity()
        if (null == previewSize || null == activity) {
            return
        }
        val rotation = activity.windowManager.defaultDisplay.rotation
        val matrix = Matrix()
        val viewRect = RectF(
            0f, 0f, viewWidth.toFloat(), viewHeight.toFloat()
        )
        // Width and height are swapped because the buffer is in sensor orientation while the view
        // follows the display.
        val bufferRect = RectF(
            0f, 0f, previewSize!!.height.toFloat(), previewSize!!.width.toFloat()
        )
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        // Values 1 and 3 are ROTATION_90 and ROTATION_270. For example, a 1920x1080 view with a
        // 1440x1080 preview gets scale max(1080/1080, 1920/1440) = 1.333, so the buffer covers the
        // view.
        if (1 == rotation || 3 == rotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            val scale = (viewHeight.toFloat() / previewSize!!.height).coerceAtLeast(
                viewWidth.toFloat() / previewSize!!.width
            )
            matrix.postScale(scale, scale, centerX, centerY)
            // 90*(rotation-2) gives -90 degrees for ROTATION_90 and +90 for ROTATION_270.
            matrix.postRotate((90 * (rotation - 2)).toFloat(), centerX, centerY)
        } else if (2 == rotation) {
            matrix.postRotate(180F, centerX, centerY)
        }
        (binding as Camera2TestBinding).texture.setTransform(matrix)
    }

    /**
     * Issues the still capture at once. It then sets STATE_WAITING_LOCK and sends one
     * preview-request capture whose results run through captureCallback.process.
     */
    private fun lockFocus() {
        try {
            captureStillPicture()
            captureState = STATE_WAITING_LOCK
            captureSession?.capture(previewRequestBuilder!!.build(), captureCallback, backgroundHandler)
        } catch (e: CameraAccessException) {
            com.orhanobut.logger.Logger.d(e.localizedMessage)
        } catch (e: IllegalStateException) {
            com.orhanobut.logger.Logger.d(e.localizedMessage)
        }
    }

    /**
     * Starts auto-exposure metering for flash before a capture. The trigger stays set on
     * previewRequestBuilder, and the state makes process wait for AE to enter and then leave
     * precapture.
     */
    private fun runPrecaptureSequence() {
        try {
            previewRequestBuilder!!.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START
            )
            captureState = STATE_WAITING_PRECAPTURE
            captureSession?.capture(previewRequestBuilder!!.build(), captureCallback, backgroundHandler)
        } catch (e: CameraAccessException) {
            com.orhanobut.logger.Logger.d(e.localizedMessage)
        }
    }

    private fun captureStillPicture() {
        // The loading dialog is shown before the checks, so it stays visible if this returns
        // early. hideProgress is called only from finishWithResult and showStickyDialog.
        showProgress()
        try {
            val activity = getActivity()
            val cameraDevice = cameraDevice
            if (null == activity || null == cameraDevice || captureSession == null) {
                return
            }

            val captureBuilder = cameraDevice.createCaptureRequest(
                CameraDevice.TEMPLATE_STILL_CAPTURE
            )
            // Only the ImageReader surface is targeted, so the still frame goes to
            // onImageAvailableListener and not to the preview.
            captureBuilder.addTarget(imageReader!!.surface)

            captureBuilder.set(
                CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
            )
            setAutoFlash(captureBuilder)

            var rotation = activity.windowManager.defaultDisplay.rotation
            if (cameraType.equals("front", ignoreCase = true)) {
                val manager =
                    activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                val characteristics = manager.getCameraCharacteristics(cameraDevice.id)
                val sensorOrientation =
                    characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)!!
                com.orhanobut.logger.Logger.i("captureStillPicture: sensorOrientation $sensorOrientation")
                // For the front camera, a sensor at 270 or 0 degrees forces ROTATION_180, which
                // ORIENTATIONS turns into 270 degrees; other sensor angles keep the display
                // rotation.
                if (sensorOrientation == 270 || sensorOrientation == 0) {
                    rotation = Surface.ROTATION_180
                }
                // The front camera asks for quality 100 and the back camera for quality 20. Any
                // other cameraType sets no quality and keeps the template's default.
                captureBuilder.set(
                    CaptureRequest.JPEG_QUALITY,
                    100.toByte()
                )
            }

            if (cameraType.equals("back", ignoreCase = true)) {
                val manager =
                    activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                val characteristics = manager.getCameraCharacteristics(cameraDevice.id)
                val sensorOrientation =
                    characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)!!
                com.orhanobut.logger.Logger.i("captureStillPicture: sensorOrientation $sensorOrientation")
                // Example: a back sensor at 90 degrees on a display at ROTATION_0 keeps
                // ROTATION_0, so JPEG_ORIENTATION becomes 90. A back sensor at 270 degrees gives
                // 270, and one at 0 degrees gives 90.
                rotation = when (sensorOrientation) {
                    270 -> {
                        Surface.ROTATION_180
                    }
                    0 -> {
                        Surface.ROTATION_0
                    }
                    else -> {
                        rotation
                    }
                }
                captureBuilder.set(CaptureRequest.JPEG_QUALITY, 20.toByte())
            }

            com.orhanobut.logger.Logger.i("captureStillPicture: rotation $rotation")
            // Orientation
            captureBuilder.set(
                CaptureRequest.JPEG_ORIENTATION,
                ORIENTATIONS[rotation]
            )
            // This local callback shadows the captureCallback field, so the still result skips the
            // state machine and only restarts the preview.
            val captureCallback: CaptureCallback =
                object : CaptureCallback() {
                    override fun onCaptureCompleted(
                        session: CameraCaptureSession,
                        request: CaptureRequest,
                        result: TotalCaptureResult
                    ) {
                        unlockFocus()
                    }
                }
            // The repeating preview stops first so the still request is not queued behind preview
            // frames; unlockFocus restarts the preview.
            captureSession!!.stopRepeating()
            captureSession!!.capture(captureBuilder.build(), captureCallback, null)
        } catch (e: CameraAccessException) {
            com.orhanobut.logger.Logger.d(e.localizedMessage)
        } catch (e: IllegalStateException) {
            com.orhanobut.logger.Logger.d(e.localizedMessage)
        } catch (e: NullPointerException) {
            com.orhanobut.logger.Logger.d(e.localizedMessage)
        }
    }

    private fun unlockFocus() {
        try {
            // A single capture with CONTROL_AF_TRIGGER_CANCEL releases any focus lock before the
            // preview resumes.
            previewRequestBuilder!!.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL)
            setAutoFlash(previewRequestBuilder)
            captureSession!!.capture(previewRequestBuilder!!.build(), captureCallback, backgroundHandler)
            // The state is reset before repeating resumes, so later preview results fall into the
            // STATE_PREVIEW branch and trigger nothing.
            captureState = STATE_PREVIEW
            captureSession!!.setRepeatingRequest(previewRequest!!, captureCallback, backgroundHandler)
        } catch (e: CameraAccessException) {
            com.orhanobut.logger.Logger.d(e.localizedMessage)
        } catch (e: NullPointerException) {
            com.orhanobut.logger.Logger.d(e.localizedMessage)
        } catch (e: IllegalStateException) {
            com.orhanobut.logger.Logger.d(e.localizedMessage)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Both the picture control and its rlPicture container start the same capture.
            R.id.picture, R.id.rlPicture -> {
                takePicture()
            }
        }
    }

    private fun takePicture() {
        lockFocus()
    }

    private fun setAutoFlash(requestBuilder: CaptureRequest.Builder?) {
        // Without flash support, the AE mode from the request template is left unchanged.
        if (flashSupported && requestBuilder != null) {
            requestBuilder.set(
                CaptureRequest.CONTROL_AE_MODE,
                CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH
            )
        }
    }

    /**
     * Called from ImageSaver on the background thread once the file is written. Any exception
     * while decoding or analysing is dropped, leaving the loading dialog up.
     */
    override fun onComplete() {
        try {
            val bitmap = file?.let { getCorrectlyOrientedBitmap(it) }
            if (bitmap != null)
                analyzeBitmap(bitmap)
        } catch (ex: Exception) {}
    }

    private fun analyzeBitmap(bitmap: Bitmap?) {
        if (bitmap == null)
            return
        // Text is checked first; faces are checked only when no text is found. Either hit passes
        // the test, and a miss on both asks the user to confirm.
        detectText(bitmap, object : BooleanCallback {
            override fun onResult(textAvailable: Boolean) {
                if (textAvailable)
                    finishWithResult(true)
                else {
                    detectFaces(bitmap, object : BooleanCallback {
                        override fun onResult(faceAvailable: Boolean) {
                            if (faceAvailable)
                                finishWithResult(true)
                            else {
                                showConfirmDialog()
                            }
                        }
                    })
                }
            }
        })
    }

    fun finishWithResult(isTestPassed: Boolean) {
        hideProgress()
        getActivity()?.let {
            val resultIntent = Intent()
            // The test result is carried in the extra: 1 means passed and 2 means failed. The
            // result code is RESULT_OK in both cases.
            resultIntent.putExtra("cameraWorking", if (isTestPassed) 1 else 2)
            it.setResult(Activity.RESULT_OK, resultIntent)
            it.finish()
        }
    }

    private fun showConfirmDialog() {
        // The left button answer finishes the test as failed. The right button only dismisses the
        // sheet, so the preview stays open for another tap.
        val notAbleToSeeInfo = BottomSheetInfo().apply {
            this.id = 0
            this.title = getString(R.string.serv_camera_are_you_sure)
            this.btnLeftText = getString(R.string.serv_yes)
            this.btnRightText = getString(R.string.serv_no_try_again)
        }
        showStickyDialog(notAbleToSeeInfo)
    }

    private fun showStickyDialog(info: BottomSheetInfo?) {
        hideProgress()
        // The stickyDialog from the base fragment is created once and reused, so later calls only
        // show it again with the first info.
        if (getActivity() != null && stickyDialog == null) {
            stickyDialog = createStickyDialog(
                getActivity()!!, null, info, false,
                object : StickyBottomSheetDialog.StickyBottomSheetCallback {
                    override fun onClickLeft(position: Any) {
                        stickyDialog?.dismiss()
                        finishWithResult(false)
                    }

                    override fun onClickRight(position: Any) {
                        stickyDialog?.dismiss()
                    }
                }, featureParameter)
        }
        // Tapping outside the sheet or pressing back does not dismiss it, so the user must pick
        // one of the two buttons.
        stickyDialog?.setCancelable(false)
        if (stickyDialog?.let { it.isShowing } == false) stickyDialog?.show()
    }

    /**
     * Runs on backgroundHandler. It hands the image to an ImageSaver posted to the same handler,
     * so images are saved one at a time in arrival order.
     */
    private val onImageAvailableListener = ImageReader.OnImageAvailableListener { reader ->
        try {
            val image = reader.acquireNextImage()
            backgroundHandler?.post(ImageSaver(callback, cameraType, image, file))
        } catch (ex: Exception) { }
    }

    private val captureCallback: CaptureCallback = object : CaptureCallback() {
        // Reads each partial or full result of the focus-lock and precapture requests and advances
        // captureState toward a still capture. STATE_PICTURE_TAKEN matches no branch, so later
        // results are ignored.
        private fun process(result: CaptureResult) {
            when (captureState) {
                STATE_PREVIEW -> { }
                STATE_WAITING_LOCK -> {
                    val afState = result.get(CaptureResult.CONTROL_AF_STATE)
                    // A device that reports no AF state gets captured right away, without waiting
                    // for a focus lock.
                    if (afState == null) {
                        captureStillPicture()
                    } else if (CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == afState ||
                        CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState
                    ) {
                        // CONTROL_AE_STATE may be null
                        val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                        // Exposure that is already converged, or not reported, skips the
                        // precapture sequence.
                        if (aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED) {
                            captureState = STATE_PICTURE_TAKEN
                            captureStillPicture()
                        } else {
                            runPrecaptureSequence()
                        }
                    }
                }
                STATE_WAITING_PRECAPTURE -> {
                    // CONTROL_AE_STATE may be null
                    val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                    // The state moves on once AE reports precapture or flash-required, or reports
                    // nothing. The next branch then waits for precapture to end.
                    if (aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE ||
                        aeState == CaptureRequest.CONTROL_AE_STATE_FLASH_REQUIRED
                    ) {
                        captureState = STATE_WAITING_NON_PRECAPTURE
                    }
                }
                STATE_WAITING_NON_PRECAPTURE -> {
                    // CONTROL_AE_STATE may be null
                    val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                    // Captures once AE has left the precapture state. A null state counts as
                    // having left it.
                    if (aeState == null || aeState != CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
                        captureState = STATE_PICTURE_TAKEN
                        captureStillPicture()
                    }
                }
            }
        }

        override fun onCaptureProgressed(
            session: CameraCaptureSession,
            request: CaptureRequest,
            partialResult: CaptureResult
        ) {
            // Partial results are processed too, so a focus lock can be seen before the full
            // result arrives.
            process(partialResult)
        }

        override fun onCaptureCompleted(
            session: CameraCaptureSession,
            request: CaptureRequest,
            result: TotalCaptureResult
        ) {
            process(result)
        }
    }

    private val stateCallback: StateCallback = object : StateCallback() {
        override fun onOpened(currentCameraDevice: CameraDevice) {
            // The permit taken in openCamera is returned on each of these three outcomes,
            // unblocking any waiting closeCamera.
            cameraOpenCloseLock.release()
            cameraDevice = currentCameraDevice
            // The device is stored before the session is built, because createCameraPreviewSession
            // reads the field.
            createCameraPreviewSession()
        }

        override fun onDisconnected(currentCameraDevice: CameraDevice) {
            cameraOpenCloseLock.release()
            currentCameraDevice.close()
            cameraDevice = null
        }

        override fun onError(currentCameraDevice: CameraDevice, error: Int) {
            cameraOpenCloseLock.release()
            currentCameraDevice.close()
            cameraDevice = null
            // An open or runtime error also closes the host activity, with no result set here.
            getActivity()?.finish()
        }

    }

    private val surfaceTextureListener: TextureView.SurfaceTextureListener = object : TextureView.SurfaceTextureListener {
        // Used when onResume found the texture not yet ready; the camera opens at the surface's
        // first known size.
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            openCamera(width, height)
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            // Only the transform is rebuilt on a resize; the preview size chosen at open time is
            // kept.
            configureTransform(width, height)
        }

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            // Returning true lets the TextureView release the SurfaceTexture itself once it is
            // destroyed.
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView() {

    }

    override fun showProgress() {
        // Shows the loading dialog from the base fragment with an empty message, passing false as
        // the second argument.
        showLoadingDialog("", false)
    }

    override fun hideProgress() {
        dismissLoadingDialog()
    }

    override fun showToastMessage(resMessage: String?, isError: Boolean) {

    }

    protected fun createDependencyInjector(
        baseActivityComponent: ActivityComponent?, baseViewModule: BaseViewModule?
    ): DiagnosisActivityComponent {
        // The activity component is passed as the Dagger component's app component, together with
        // the base view module.
        return DaggerDiagnosisComponent
                .builder()
            .setAppComponent(baseActivityComponent)
            .setBaseViewModule(baseViewModule)
            .build()
    }

    protected fun injectDependencies(
        dependencyInjector: DiagnosisActivityComponent?
    ) {
        // With a null component nothing is injected and no error is raised.
        dependencyInjector?.inject(this)
    }
}
