/*
 * Drives a camera screen test in which the device's camera must read back the QR code currently
 * shown on its own display, and then photographs the display over a sequence of full-screen
 * backgrounds. onCreate and onResume read the intent extras, start the sensors and a flip
 * countdown, and bind CameraX. A barcode Analyzer compares each decoded string with expectedCode,
 * and a match runs takePhoto, which focuses and then chains captureImage calls keyed white,
 * optionally red, blue and green, and finally black. Each frame is cropped by PhoneDetector, and
 * the presenter's callbacks (onQrImageReady, showDialog, showInstructions) then decide between
 * submitting, showing a stage message or calling reset(). Accelerometer and light readings are
 * shared through fields: light levels raise a lighting dialog while no capture runs, and movement
 * since capture began discards a frame.
 */
package alrelio.consumer.mirrortestsdk.crackdetection.camerax

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.MeteringPointFactory
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import com.orhanobut.logger.Logger
import com.bumptech.glide.RequestManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import alrelio.consumer.mirrortestsdk.ActivityInjector
import alrelio.consumer.mirrortestsdk.R
import alrelio.consumer.mirrortestsdk.android.BaseDependencyInjectorComponent
import alrelio.consumer.mirrortestsdk.base.activity.BaseActivityImp
import alrelio.consumer.mirrortestsdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.common.constants.MIRROR_TEST_PERMISSIONS
import alrelio.consumer.mirrortestsdk.crackdetection.CrackDetectionContract
import alrelio.consumer.mirrortestsdk.crackdetection.CrackDetectionPresenter
import alrelio.consumer.mirrortestsdk.crackdetection.IntCallback
import alrelio.consumer.mirrortestsdk.crackdetection.ScreenDiagnosisDialog
import alrelio.consumer.mirrortestsdk.crackdetection.getPictureBitmapFromBytes
import alrelio.consumer.mirrortestsdk.crackdetection.flip
import alrelio.consumer.mirrortestsdk.crackdetection.intro.CrackScreenIntroActivity
import alrelio.consumer.mirrortestsdk.crackdetection.models.CrackDConfig
import alrelio.consumer.mirrortestsdk.crackdetection.models.CrackDetectionParameters
import alrelio.consumer.mirrortestsdk.crackdetection.models.ScreenIssue
import alrelio.consumer.mirrortestsdk.databinding.ActivityCrackDetectionCameraXBinding
import alrelio.consumer.mirrortestsdk.inference.PhoneDetector
import alrelio.consumer.mirrortestsdk.inference.QrListener
import alrelio.consumer.mirrortestsdk.detection.confidence.ConfidenceDetectionTask
import alrelio.consumer.mirrortestsdk.detection.fingers.FingerDetectionTask
import alrelio.consumer.mirrortestsdk.util.QRUtils
import alrelio.consumer.mirrortestsdk.util.PermissionUtils
import alrelio.consumer.mirrortestsdk.util.initCameraX
import alrelio.consumer.mirrortestsdk.util.tryIgnore
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs

/**
 * Serves as the presenter's view, as its own sensor listener and as the QrListener that receives
 * onQrProgress and onQrImageReady; takePicture callbacks arrive on cameraExecutor, so view work is
 * posted to the main thread.
 */
class CrackDetectionCameraXActivity : BaseActivityImp(),
    CrackDetectionContract.CrackDetectionView, SensorEventListener, QrListener {
  /**
   * Used with !! from onCreate on, so it must be injected before then.
   */
  @Inject
  @JvmField
  var presenter: CrackDetectionPresenter? = null

  /**
   * Handed to every ScreenDiagnosisDialog shown by showErrorDialogsInstance.
   */
  @Inject
  lateinit var requestManager: RequestManager

  /**
   * Full decoded frame of the most recent capture stage. It is submitted when
   * shouldUploadCroppedImage is false and is previewed in the phone-not-detected sheet.
   */
  private var capturedBitmap: Bitmap? = null
  /**
   * PhoneDetector's crop of the most recent stage, cleared by resetState; at the black stage it is
   * the black-screen crop passed to recognizeText.
   */
  private var croppedBitmap: Bitmap? = null
  /**
   * Like redScreenBitmap and greenScreenBitmap, this is filled only in coloured runs and goes to
   * the presenter in submitResult, keyed by stage name.
   */
  private var blueScreenBitmap: Bitmap? = null

  /**
   * Sensor and device values handed out by getEventParams; resetState replaces the map and
   * collectSensorData refills it after each successful crop.
   */
  private var eventData: HashMap<String, String>? = null

  /**
   * Set by showError and reported by finishWithDiagnosis; an empty string is reported when it was
   * never set.
   */
  private var diagnosisUuid: String? = null

  private var testFinished = false
  /**
   * Starts as true, so the analyzer's text callback keeps showing the default positioning prompt
   * until the first flip countdown finishes.
   */
  private var isCountdownRunning = true
  /**
   * Set once focusing ends in takePhoto and cleared by resetState. While it is true,
   * startCameraIfPermitted does nothing, light readings are ignored and the lighting dialog stays
   * closed.
   */
  private var isCaptureRunning = false
  /**
   * Makes sure that only the first accelerometer reading after capture starts becomes
   * startAcceleration.
   */
  private var isStartRecorded = false

  /**
   * initView creates a new one on every call; it is passed to initCameraX and runs the takePicture
   * callbacks.
   */
  private var cameraExecutor: Executor? = null

  private var modelDetector: ConfidenceDetectionTask? = null
  private var fingerDetector: FingerDetectionTask? = null

  /**
   * Replaced by a default CrackDConfig when the extra is missing, which the many config!! reads
   * depend on.
   */
  private var config: CrackDConfig? = null
  private var parameters: CrackDetectionParameters? = null
  private var analyzer: Analyzer? = null

  private var qrTimer: CountDownTimer? = null
  /**
   * Non-null only while a countdown is running or after it was cancelled; startFlipCountdown
   * builds a new timer only when this field is null.
   */
  private var flipTimer: CountDownTimer? = null
  /**
   * Latest QR string shown on screen; a decoded barcode must equal it exactly before the photo is
   * taken.
   */
  private var expectedCode: String = ""
  private var imageCapture: ImageCapture? = null
  /**
   * Receives presenter.showRandomDigits' return value on each overlay change and is passed to
   * recognizeText at the black stage.
   */
  private var imageSaveKey = ""
  /**
   * A single instance is reused for both low-light and high-light messages.
   */
  private var lightingDialog: Dialog? = null

  private var sensorManager: SensorManager? = null
  private var accelerometer: Sensor? = null
  private var lightSensor: Sensor? = null
  /**
   * Acceleration at the first reading after capture starts. Together with currentAcceleration it
   * feeds isPhoneStable and collectSensorData.
   */
  private var startAcceleration: FloatArray? = null
  private var currentAcceleration: FloatArray? = null
  /**
   * Holds the two most recent light readings, the newest at index 0; both must cross a threshold
   * before the lighting dialog changes.
   */
  private var lightValues: FloatArray? = null
  private var redScreenBitmap: Bitmap? = null
  private var greenScreenBitmap: Bitmap? = null
  private var cameraProvider: ProcessCameraProvider? = null
  /**
   * When true, the capture chain adds red, blue and green stages between the white stage and the
   * black stage.
   */
  private var isColoredImages = false
  /**
   * True only until the first flip countdown finishes; later countdowns run for half the
   * configured time and skip the rotate and scan cues.
   */
  private var isFullFlipTimer = true

  /**
   * The zoom-in or zoom-out set that is running, if any; it is cancelled before a new set starts.
   */
  private var expandAnimator: Animator? = null
  /**
   * The platform's short animation time, read in onCreate and used for both zoom directions.
   */
  private var animDuration = 0

  private var camera: Camera? = null

  /**
   * Casts the binding held by the base class to this screen's binding type.
   */
  private val viewBinding: ActivityCrackDetectionCameraXBinding?
    get() = binding as ActivityCrackDetectionCameraXBinding?

  override fun callDependencyInjector(component: BaseDependencyInjectorComponent) {
    inject(component as ActivityInjector)
  }

  @SuppressLint("SourceLockedOrientationActivity")
  override fun onCreate(savedInstanceState: Bundle?) {
    // The test starts afresh on recreation, so no fragment is restored: ScreenDiagnosisDialog has
    // no no-argument constructor and its callback belongs to the old screen.
    super.onCreate(null)
    // Goes full screen before anything is shown; hideSystemUi and showSystemUi later toggle only
    // the system bars.
    window.setFlags(
      WindowManager.LayoutParams.FLAG_FULLSCREEN,
      WindowManager.LayoutParams.FLAG_FULLSCREEN
    )

    // The extras must be read before startCameraIfPermitted, because its countdown reads
    // config.userFlipTimer with !!.
    if (intent != null) readIntentExtras()
    initSensors()

    animDuration = resources.getInteger(android.R.integer.config_shortAnimTime)

    // The brightness permission is requested before initView's applyScreenBrightness(true, ...)
    // runs on resume.
    presenter!!.requestBrightnessPermission(this)

    viewBinding?.instructionsText?.text = getString(R.string.serv_camera_detection_result_position)
    say(getString(R.string.serv_camera_detection_result_position))

    (viewBinding?.mlScanSides as MotionLayout).setTransitionListener(object : MotionLayout.TransitionListener {
      // Reaching either end state starts the opposite transition, so once any transition has run,
      // the scan-sides animation keeps looping back and forth.
      override fun onTransitionCompleted(p0: MotionLayout?, currentId: Int) {
        if (currentId == R.id.start)
          (viewBinding?.mlScanSides as MotionLayout).transitionToEnd()
        else if (currentId == R.id.end)
          (viewBinding?.mlScanSides as MotionLayout).transitionToStart()
      }

      override fun onTransitionChange(p0: MotionLayout?, p1: Int, p2: Int, p3: Float) {
      }

      override fun onTransitionStarted(p0: MotionLayout?, p1: Int, p2: Int) {
      }

      override fun onTransitionTrigger(p0: MotionLayout?, p1: Int, p2: Boolean, p3: Float) {
      }

    })

    // With the default doProcessing, this starts the flip countdown and then CameraX, provided
    // permissions are granted and no capture is running.
    startCameraIfPermitted()
  }

  override fun onResume() {
    super.onResume()
    // Stays on while the screen is resumed; onPause clears the flag.
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    // With permissions granted, initView runs on every resume, which gives a new executor, fresh
    // per-attempt state and registered sensors.
    if (PermissionUtils.hasPermissions(this, MIRROR_TEST_PERMISSIONS))
      initView()
    else requestPermissionsThenInit()
  }

  override fun getLayoutId(): Int =
    R.layout.activity_crackd_camera_x

  override fun initView() {
    // A new single-thread executor is created on every call and reaches the camera the next time
    // startCameraX binds it.
    cameraExecutor = Executors.newSingleThreadExecutor()
    // Paired with applyScreenBrightness(false, ...) in onPause.
    presenter!!.applyScreenBrightness(true, config, this)
    toolbar.visibility = View.GONE

    // Clears the capture flags and per-attempt data before the sensors start writing into it.
    resetState()
    registerSensors()
    // Stage 0 without processing: the detectors are created and, if a model is missing, its
    // download is requested while a progress dialog shows.
    processCapture(false, 0)
  }

  private fun startFlipCountdown() {
    viewBinding?.countDownText?.visibility = View.VISIBLE
    viewBinding?.ivQrCode?.visibility = View.GONE

    // Counted in whole seconds and halved by integer division once the first countdown has
    // finished; for example, a userFlipTimer of 10 gives 10 seconds the first time and 5
    // afterwards.
    var secondsLeft = config?.userFlipTimer!!
    if (!isFullFlipTimer) secondsLeft /= 2

    // A call made while a countdown is still held leaves that countdown untouched.
    if (flipTimer == null) {
      flipTimer = object : CountDownTimer((secondsLeft * 1000).toLong(), 1000L) {
        override fun onFinish() {
          // Ends the countdown, makes later countdowns half length, swaps the number for the QR
          // code and drops the timer so the next call can build a new one.
          isCountdownRunning = false
          isFullFlipTimer = false

          viewBinding?.countDownText?.visibility = View.GONE
          viewBinding?.ivQrCode?.visibility = View.VISIBLE
          flipTimer?.cancel()
          flipTimer = null
        }

        override fun onTick(p0: Long) {
          // secondsLeft is captured from the enclosing call and decremented after it is displayed,
          // so each check sees the value about to be shown. For example, with userFlipTimer 10 the
          // ticks show 10, 9, 8, 7 and so on; the rotate-phone animation appears at 7 and hides at
          // 4, when the scan-sides loop starts.
          isCountdownRunning = true
          if (isFullFlipTimer &&
            config?.userFlipTimer!! - 3 == secondsLeft
          ) {
            (viewBinding?.rotatePhone as MotionLayout).visibility = View.VISIBLE
            (viewBinding?.rotatePhone as MotionLayout).transitionToStart()
          }
          if (isFullFlipTimer &&
            config?.userFlipTimer!! - 6 == secondsLeft
          ) {
            (viewBinding?.rotatePhone as MotionLayout).visibility = View.GONE
            (viewBinding?.mlScanSides as MotionLayout).transitionToEnd()
          }
          // Spoken whenever the value about to be shown is 6, in full and half countdowns alike; a
          // countdown that starts below 6 never speaks it.
          if (secondsLeft == 6)
            say(getString(R.string.serv_test_stuck))

          viewBinding?.countDownText?.text = (secondsLeft--).toString()
        }
      }.start()
    }
  }

  private fun processCapture(doProcessing: Boolean, stage: Int) {
    // Each detector is created lazily once and kept across stages; fingerDetector takes its
    // threshold from config, which must already be set.
    if (modelDetector == null)
      modelDetector = ConfidenceDetectionTask(this)
    if (fingerDetector == null)
      fingerDetector = FingerDetectionTask(config!!.fingerDetectionThreshold, this)

    // There is nothing to do when config is null or when both models are already downloaded.
    if (areModelsReady())
      return

    // The presenter picks the stage's work: loading the confidence model, loading the finger model
    // (with a progress dialog only at stage 0), or dismissing progress after a failed finger test.
    if (presenter?.isStateNone(stage) == true) {
      showProgress()
      modelDetector!!.getModelName()
    } else if (presenter?.isFingerDetectionRequired(config, doProcessing, stage) == true) {
      if (stage == 0)
        showProgress()
      fingerDetector!!.getModelName()
    } else if (presenter?.isFingerTestFailed(doProcessing, stage) == true) {
      hideProgress()
    }
  }

  override fun onQrProgress(isSimulationRunning: Boolean, isDetectionEnabled: Boolean, mode: Int) {
    // Below API level M the callback is ignored.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
      processCapture(isSimulationRunning, mode)
  }

  /**
   * With doProcessing false the camera restarts without a new flip countdown, as happens after a
   * mismatched QR code.
   */
  private fun startCameraIfPermitted(doProcessing: Boolean = true) {
    if (doProcessing)
      startFlipCountdown()

    tryIgnore {
      // A capture in progress is not interrupted; otherwise the camera starts directly, or after a
      // permission request.
      if (!isCaptureRunning) {
        if (PermissionUtils.hasPermissions(context, MIRROR_TEST_PERMISSIONS))
          startCameraX()
        else {
          requestPermissionsThenInit()
        }
      }
    }
  }

  private fun startCameraX() {
    // The loading dialog stays up until initCameraX's callback reports the bound camera.
    showLoadingDialog("", false)
    val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

    cameraProviderFuture.addListener(
      {
        tryIgnore {
          // Builds the barcode analyser with two callbacks: one for instruction text and one for
          // decoded results.
          analyzer = Analyzer(
            context,
            arrayListOf("BarcodeAnalyser"),
            {
              // Analyzer text replaces the default prompt only after the flip countdown has
              // finished, and only when the text is not empty.
              if (!isCountdownRunning && it.isNotEmpty())
                viewBinding?.instructionsText?.text = it
              else viewBinding?.instructionsText?.text =
                getString(R.string.serv_camera_detection_result_position)
            },
            2
          ) { key: String, res: Any ->
            Handler(Looper.getMainLooper()).post {
              // Results are handled on the main thread. A decoded string equal to expectedCode
              // marks the analyzer done and starts takePhoto at the default focus point, while any
              // other string rebinds the camera without a new countdown.
              if (key.contentEquals("BarcodeAnalyser")) {
                if (res is String) {
                  if (res.contentEquals(expectedCode)) {
                    analyzer?.testDone = true
                    takePhoto(null, null)
                  } else restartCapture(false)
                }
              }
            }
          }

          // get() does not wait here, because the listener runs only after the future has
          // completed.
          cameraProvider = cameraProviderFuture.get()

          // Binds the camera to previewView together with the analyzer. The callback stores the
          // capture use case and the camera, which takePhoto and captureImage depend on, and only
          // then starts QR refreshing.
          initCameraX(
            this,
            this,
            viewBinding!!.previewView,
            true,
            cameraProvider,
            cameraExecutor,
            analyzer
          ) { imageCapture, camera, _ ->
            dismissLoadingDialog()
            this.imageCapture = imageCapture
            this.camera = camera

            startQrRefresh()
          }
        }
      },
      ContextCompat.getMainExecutor(this)
    )
  }

  private fun startQrRefresh() {
    // A new timer is created each time, replacing the reference to any previous one.
    createQrTimer()
    qrTimer?.start()
  }

  private fun createQrTimer() {
    val generationGap = config!!.qrGenerationGapInMillis!!.toLong()
    val refreshInterval = config!!.qrRefreshIntervalInMillis!!.toLong()
    // Ticks do nothing. Each time the gap runs out, onFinish shows a new code and restarts the
    // same timer, so with a 3000 ms gap the code changes about every 3 seconds until cancelTimers
    // runs; the first code appears only after the first gap has passed.
    qrTimer = object : CountDownTimer(generationGap, refreshInterval) {
      override fun onFinish() {
        refreshQrCode()
        qrTimer?.start()
      }

      override fun onTick(p0: Long) {
      }
    }
  }

  // Shows a new QR code built from the current time in seconds.
  private fun refreshQrCode() {
    val timestamp = (System.currentTimeMillis() / 1000).toString()
    // Using the same timestamp for the text and for the drawn code keeps expectedCode in step with
    // what the screen shows.
    showBarcodePreview(timestamp, QRUtils.drawQRCodeAutoScale(context, timestamp), null)
  }

  private fun cancelTimers() {
    // Stops QR refreshing and the flip countdown as soon as focusing ends, so the screen content
    // does not change during capture.
    qrTimer?.cancel()
    flipTimer?.cancel()
  }

  private fun unbindCamera() {
    // Releases every bound use case; restartCapture relies on this before startCameraX binds them
    // again.
    cameraProvider?.unbindAll()
  }

  @SuppressLint("LogNotTimber")
  fun takePhoto(cX: Float?, cY: Float?) {
    say(getString(R.string.serv_hold_still))

    // Metering points are expressed in the preview view's coordinates.
    val factory: MeteringPointFactory = SurfaceOrientedMeteringPointFactory(
      viewBinding!!.previewView.width.toFloat(),
      viewBinding!!.previewView.height.toFloat()
    )
    val metrics = DisplayMetrics()
    viewBinding!!.previewView.display?.getRealMetrics(metrics)
    // The default focus point is the horizontal centre at 80% of the display height; for example,
    // a 1080 × 2400 display gives (540, 1920). Passed coordinates override each axis separately.
    val centerX: Float = metrics.widthPixels / 2f
    val centerY = metrics.heightPixels * 0.80f

    Logger.e("center width : $centerX center height : $centerY")
    Logger.e("center x : $cX center y : $cY")

    val viewPortBuilder = factory.createPoint(
      cX ?: centerX,
      cY ?: centerY
    )

    try {

      Logger.e("Before imageCapture")

      val cameraControl = camera?.cameraControl

      // When no camera is bound yet, there is no focus action and therefore no capture.
      val imageCapture = cameraControl?.let {
        // Focus and metering cancel themselves after 3 seconds.
        it.startFocusAndMetering(
          FocusMeteringAction.Builder(viewPortBuilder)
            .apply { setAutoCancelDuration(3, TimeUnit.SECONDS) }
            .build()
        )
      }

      Logger.e("Action imageCapture")

      // Runs once focusing completes, whatever the outcome. It shows the white overlay with
      // digits, marks capture as running (which arms startAcceleration and stops light checks),
      // stops the timers and, after captureTimeDelayInMillis, takes the white-stage frame.
      imageCapture?.addListener({
        Logger.e("Out imageCapture")
        showCaptureBackground(resources.getString(R.color.serv_white), true)
        isCaptureRunning = true
        cancelTimers()
        Handler(Looper.getMainLooper())
          .postDelayed({
            captureImage("3WhiteScreenWithText")
          }, config!!.captureTimeDelayInMillis!!.toLong())
      }, ContextCompat.getMainExecutor(context))
    } catch (exception: CameraInfoUnavailableException) {
      Logger.e(exception.toString())
    }
  }

  private fun showCaptureBackground(color: String, withText: Boolean) {
    // Hides the system bars so the overlay covers the whole display.
    hideSystemUi()
    viewBinding!!.rlCaptureDeviceImage.visibility = View.VISIBLE
    viewBinding!!.rlCaptureDeviceImage.setBackgroundColor(Color.parseColor(color))
    // Each call replaces imageSaveKey with the presenter's return value.
    imageSaveKey =
      presenter!!.showRandomDigits(withText, viewBinding!!.rlCaptureDeviceImage)
  }

  private fun captureImage(key: String) {
    Logger.d("CrackDetectionCameraXIn captureImage")
    // Each stage takes one frame. The callback runs on cameraExecutor, so view changes go through
    // runOnUiThread, and the next stage is scheduled from the main thread after
    // captureTimeDelayInMillis.
    imageCapture!!.takePicture(cameraExecutor!!, object : ImageCapture.OnImageCapturedCallback() {
      @SuppressLint("UnsafeExperimentalUsageError")
      override fun onCaptureSuccess(image: ImageProxy) {
        // isPhoneStable returns true when the phone moved more than shakeThreshold since capture
        // began. In that case the frame is dropped, the overlay is removed, stage message 1 is
        // shown and the chain stops.
        if (isPhoneStable() && !this@CrackDetectionCameraXActivity.isFinished) {
          runOnUiThread {
            image.close()
            hideCaptureBackground()
            showStageMessage(1)
          }
          return
        }

        // Both the full frame and, below, its crop are stored under Alrelio/CrackD with names
        // generated by the presenter.
        capturedBitmap = convertImageToBitmap(image)
        alrelioPref?.putImage(
          "Alrelio/CrackD",
          presenter?.generateImageName() + ".png",
          capturedBitmap
        )

        // Crops the phone out of the frame; when no crop comes back, the chain stops with stage
        // message 2.
        PhoneDetector.runPhoneDetection(context, alrelioPref, capturedBitmap) { isCroppingSuccessful: Boolean, bitmap: Bitmap? ->
          if (isCroppingSuccessful && bitmap != null) {
            croppedBitmap = bitmap
            alrelioPref?.putImage(
              "Alrelio/CrackD",
              presenter?.generateImageName() + ".png",
              croppedBitmap
            )

            // The ImageProxy is closed before the next takePicture is scheduled.
            image.close()
            // Sensor and device values are rewritten after every successful crop, so eventData
            // ends up holding those of the last stage.
            collectSensorData()
            // The key names the stage just captured and selects the next one. White leads to red
            // in coloured runs, or straight to black otherwise; red, blue and green follow each
            // other, and green leads to black.
            when (key) {
              "3WhiteScreenWithText" -> {
                Logger.d("WHITE_SCREEN_WITH_TEXT")
                // The white-stage crop is kept apart from croppedBitmap, which later stages
                // overwrite; recognizeText and the object-detected preview both use it.
                whiteScreenBitmap = croppedBitmap
                runOnUiThread {
                  Logger.d("screen to be captured = ${config!!.crackDScreenBg}")

                  if (isColoredImages)
                    showCaptureBackground(
                      resources.getString(R.color.serv_mirrortest_red),
                      false
                    )
                  else
                    showCaptureBackground(config!!.crackDScreenBg, false)

                  Handler(Looper.getMainLooper())
                    .postDelayed({
                      if (isColoredImages)
                        captureImage("Screen_Red")
                      else captureImage("4BlackScreen")

                    }, config!!.captureTimeDelayInMillis!!.toLong())
                }
              }
              "Screen_Red" -> {
                Logger.d("RED_SCREEN")
                redScreenBitmap = croppedBitmap
                runOnUiThread {
                  Logger.d("screen to be captured = ${config!!.crackDScreenBg}")
                  showCaptureBackground(
                    resources.getString(R.color.serv_mirrortest_blue),
                    false
                  )

                  Handler(Looper.getMainLooper())
                    .postDelayed({
                      captureImage("Screen_Blue")
                    }, config!!.captureTimeDelayInMillis!!.toLong())
                }
              }
              "Screen_Blue" -> {
                Logger.d("BLUE_SCREEN")
                blueScreenBitmap = croppedBitmap
                runOnUiThread {
                  Logger.d("screen to be captured = ${config!!.crackDScreenBg}")
                  showCaptureBackground(
                    resources.getString(R.color.serv_mirrortest_green),
                    false
                  )

                  Handler(Looper.getMainLooper())
                    .postDelayed({
                      captureImage("Screen_Green")
                    }, config!!.captureTimeDelayInMillis!!.toLong())
                }
              }
              "Screen_Green" -> {
                Logger.d("GREEN_SCREEN")
                greenScreenBitmap = croppedBitmap
                runOnUiThread {
                  Logger.d("screen to be captured = ${config!!.crackDScreenBg}")
                  showCaptureBackground(config!!.crackDScreenBg, false)

                  Handler(Looper.getMainLooper())
                    .postDelayed({
                      captureImage("4BlackScreen")
                    }, config!!.captureTimeDelayInMillis!!.toLong())
                }
              }
              "4BlackScreen" -> {
                runOnUiThread {
                  Logger.d("BLACK_SCREEN")
                  // The processing view stays up until onQrImageReady or a dialog button hides it.
                  viewBinding!!.rlProcessing.visibility = View.VISIBLE

                  hideCaptureBackground()

                  // Final stage: croppedBitmap now holds the black-screen crop.
                  presenter!!.recognizeText(
                    imageSaveKey,
                    whiteScreenBitmap,
                    croppedBitmap
                  )
                }
              }
            }
          } else {
            runOnUiThread {
              image.close()
              hideCaptureBackground()
              showStageMessage(2)
            }
          }
        }
      }

      // A failed capture is only logged; the overlay stays and no next stage is scheduled.
      override fun onError(exception: ImageCaptureException) {
        super.onError(exception)
        Logger.d("CrackDetectionCameraXImageCaptureException = ${exception.localizedMessage}")
      }
    })
  }

  private fun convertImageToBitmap(image: ImageProxy): Bitmap? {
    // Copies the first plane's bytes, up to the buffer's capacity, and decodes them with
    // getPictureBitmapFromBytes.
    val buffer = image.planes[0].buffer
    val byteArray = ByteArray(buffer.capacity())
    buffer.get(byteArray)

    return getPictureBitmapFromBytes(byteArray.clone())
  }

  override fun onQrImageReady(
    isSimulationRunning: Boolean,
    isDetectionEnabled: Boolean,
    bitmap: Bitmap,
    mode: Int
  ) {
    // The two flags and mode decide between submitting, running the confidence model, showing a
    // stage message or resetting.
    Logger.d(
      "isSuccess = $isSimulationRunning",
      "isModelDetected = $isDetectionEnabled modelType = $mode"
    )

    viewBinding!!.rlProcessing.visibility = View.GONE

    // Once the test is finished, every result is submitted directly.
    if (isFinished) {
      submitResult()
      return
    }

    // Mode 1 with isSimulationRunning false restarts the attempt before any per-mode handling.
    if (!isSimulationRunning && mode == 1) {
      Logger.d("CrackDetectionCameraXCamera to be restarted 2")

      reset()
      return
    }

    viewBinding!!.rlProcessing.visibility = View.VISIBLE

    // Mode 0 runs the confidence model on the full frame. Mode 1 submits when isDetectionEnabled
    // is true and shows stage 2 otherwise; mode 2 submits only when isDetectionEnabled is false
    // and shows stage 8 otherwise. Any other mode resets.
    when (mode) {
      0 -> {
        processCapturedBitmap(capturedBitmap)
      }
      1 -> {
        when {
          isDetectionEnabled -> {
            fallbackResult()
          }
          else -> showStageMessage(2)
        }
      }
      2 -> {
        when {
          !isDetectionEnabled -> submitResult()
          else -> showStageMessage(8)
        }
      }

      else -> {
        Logger.d("CrackDetectionCameraXCamera to be restarted 3")

        reset()
      }
    }
  }

  private fun processCapturedBitmap(object_bitmap: Bitmap?) {
    when {
      // Without a capture there is nothing to run the model on, so the result is submitted.
      object_bitmap == null -> {
        fallbackResult()
        return
      }

      // The model runs when it is downloaded or otherwise available; with neither, the result is
      // submitted without it.
      modelDetector?.checkModelDownloaded() == true ||
          modelDetector?.isModelAvailable(context) == true -> {
        modelDetector!!.runInference(context, alrelioPref, object_bitmap)
      }
      else -> fallbackResult()
    }
  }

  private var whiteScreenBitmap: Bitmap? = null

  /**
   * Used where no model result is available; it does exactly what submitResult does.
   */
  private fun fallbackResult() {
    submitResult()
  }

  private fun submitResult() {
    // parameters must be set, since it is read with !!. The colour map always carries all three
    // keys, and their values are null in runs without coloured images.
    presenter!!.processCapture(
      if (parameters!!.shouldUploadCroppedImage) croppedBitmap else capturedBitmap,
      hashMapOf(
        Pair("Screen_Red", redScreenBitmap),
        Pair("Screen_Blue", blueScreenBitmap),
        Pair("Screen_Green", greenScreenBitmap)
      ), isColoredImages
    )
  }

  override fun showStageMessage(stage: Int) {
    presenter!!.showStateDialog(stage, "", "")
  }

  @SuppressLint("NewApi", "InflateParams")
  override fun showDialog(
    title: String,
    description: String,
    buttonLeft: String,
    buttonRight: String,
    screenVisibility: Int,
    code: String,
    block: Runnable?
  ) {
    // A new bottom sheet is built on each call; it becomes dialog, the field that
    // showLightingDialog checks before showing.
    val sheetView: View = LayoutInflater.from(context).inflate(
      R.layout.serv_bottomsheet_with_actions, null, false
    )
    val tvTitle: TextView = sheetView.findViewById(R.id.tvBottomSheetTitle)!!
    val llResult: LinearLayout = sheetView.findViewById(R.id.llResult)!!
    tvTitle.text = title

    // screenVisibility 200 swaps the title for the result layout.
    if (screenVisibility == 200) {
      tvTitle.visibility = View.GONE
      llResult.visibility = View.VISIBLE
    }

    val tvDescription: TextView = sheetView.findViewById(R.id.tvBottomSheetDescription)!!
    tvDescription.text = description
    val btnSecond: Button = sheetView.findViewById(R.id.btnNo)!!
    btnSecond.text = buttonRight
    val btnFirst: Button = sheetView.findViewById(R.id.btnYes)!!
    btnFirst.text = buttonLeft
    val ivBottomSheet: ImageView = sheetView.findViewById(R.id.ivBottomSheet)!!
    val tvPreview: TextView = sheetView.findViewById(R.id.tvPreview)!!
    ivBottomSheet.visibility = View.VISIBLE
    tvPreview.visibility = View.VISIBLE

    // The preview is chosen by matching the description against two string resources. The
    // phone-not-detected text shows the full frame, and the object-detected text shows the
    // white-screen crop mirrored left to right around its centre; tapping either one zooms it, and
    // any other description hides the preview.
    when (description) {
      getString(R.string.serv_phone_not_detected_desc) -> {
        capturedBitmap?.let { bitmap ->
          ivBottomSheet.setOnClickListener {
            zoomImageToFullScreenInstance(ivBottomSheet, bitmap, sheetView)
          }
          ivBottomSheet.setImageBitmap(bitmap)
        }
      }

      getString(R.string.serv_object_detected_desc) -> {
        whiteScreenBitmap?.let { bitmap ->
          ivBottomSheet.setOnClickListener {
            zoomImageToFullScreenInstance(ivBottomSheet, bitmap, sheetView)
          }
          ivBottomSheet.setImageBitmap(
            flip(
              bitmap,
              -1f,
              1f,
              bitmap.width / 2f,
              bitmap.height / 2f
            )
          )
        }
      }

      else -> {
        ivBottomSheet.visibility = View.GONE
        tvPreview.visibility = View.GONE
      }
    }

    // An empty text hides its view, so a sheet can show one button or none.
    tvDescription.visibility =
      if (TextUtils.isEmpty(description)) View.GONE else View.VISIBLE
    btnSecond.visibility =
      if (TextUtils.isEmpty(buttonRight)) View.GONE else View.VISIBLE
    btnFirst.visibility =
      if (TextUtils.isEmpty(buttonLeft)) View.GONE else View.VISIBLE
    // The left button always closes the sheet and the screen without calling the listener.
    btnFirst.setOnClickListener {
      dialog?.dismiss()
      finish()
    }
    // For the right button, a given block takes precedence. Otherwise a finished test or a
    // non-empty code is reported to the listener, and any other case starts a new attempt.
    btnSecond.setOnClickListener {
      dialog?.dismiss()
      if (block != null)
        block.run()
      else if (isFinished || !TextUtils.isEmpty(code))
        finishWithDiagnosis(screenVisibility, code)
      else {
        viewBinding!!.rlProcessing.visibility = View.GONE
        reset()
      }
    }

    dialog = BottomSheetDialog(context)
    dialog!!.let {
      it.window!!.setBackgroundDrawableResource(android.R.color.transparent)
      it.setContentView(sheetView)
      it.setCancelable(false)
      it.setCanceledOnTouchOutside(false)

      // A showing lighting dialog is dismissed so this sheet replaces it; showLightingDialog, in
      // turn, does not open while this sheet is showing.
      if (lightingDialog != null)
        lightingDialog!!.let { lighting ->
          if (lighting.isShowing) {
            lighting.dismiss()
            it.show()
          }
        }

      // The sheet is not shown once the activity is finishing.
      if (!isFinishing)
        it.show()
    }
  }

  override fun onBackPressed() {
    // Back shows stage message 9 when shouldSkipMirrorTest is set; otherwise it reports 405 with
    // no code and closes the screen.
    if (parameters != null && parameters!!.shouldSkipMirrorTest)
      showStageMessage(9)
    else finishWithDiagnosis(405, "")
  }

  private fun finishWithDiagnosis(screenVisibility: Int, code: String) {
    // Without an active listener, nothing is reported and the screen stays open.
    if (CrackScreenIntroActivity.activeListener == null) return

    CrackScreenIntroActivity.activeListener!!.onComplete2(
      screenVisibility, diagnosisUuid ?: "", code, null
    )
    finish()
  }

  override fun onPause() {
    // Undoes what onResume and initView set up: speech, brightness, keep-screen-on, sensor
    // listeners and the overlay.
    super.onPause()
    stopSpeaking()
    presenter!!.applyScreenBrightness(false, config, this)

    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    unregisterSensors()
    hideCaptureBackground()
  }

  /**
   * Begins a new attempt: it clears overlays and dialogs, resets per-attempt state on API level M
   * and above, and then rebinds the camera with a fresh flip countdown.
   */
  override fun reset() {
    viewBinding!!.rlProcessing.visibility = View.GONE
    hideCaptureBackground()
    dismissLightingDialog()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
      resetState()

    restartCapture()
  }

  override fun showInstructions(showUserInstructionsList: ArrayList<ScreenIssue>) {
    // Dialogs are shown one after another from a single iterator; an empty list shows nothing.
    val size = showUserInstructionsList.size
    val iterator = showUserInstructionsList.iterator()
    if (iterator.hasNext()) {
      showErrorDialogsInstance(size, iterator)
    }
  }

  private fun showErrorDialogsInstance(
    count: Int,
    userInstructions: Iterator<ScreenIssue>
  ) {
    // remaining counts this dialog and the ones after it, and the flag passed is true while more
    // follow; for example, three issues give the dialogs true, true and false.
    var remaining = count
    if (userInstructions.hasNext()) {
      ScreenDiagnosisDialog(
        requestManager, userInstructions.next(), remaining > 1,
        object : IntCallback {
          override fun onResult(action: Int) {
            // Action 1 ends the chain and starts a new attempt. Actions 0 and 2 move on to the
            // next issue, and after the last one nothing more happens.
            when (action) {
              1 -> {
                viewBinding!!.rlProcessing.visibility = View.GONE
                reset()
              }
              0, 2 -> {
                if (userInstructions.hasNext()) {
                  remaining--
                  showErrorDialogsInstance(remaining, userInstructions)
                }
              }
            }
          }
        }
      ).show(
        supportFragmentManager, "ErrorScreen"
      )
    }
  }

  private fun restartCapture(doProcessing: Boolean = true) {
    // Unbinding first lets startCameraX bind the use cases again.
    unbindCamera()

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
      startCameraIfPermitted(doProcessing)
  }

  override fun onDestroy() {
    // Only the capture overlay is cleared here. Capture and the flip countdown are not restarted.
    hideCaptureBackground()
    File("Alrelio/CrackD").deleteRecursively()
    unregisterSensors()
    unbindCamera()
    // Cancelled so that no QR refresh or countdown tick runs after the screen is gone.
    cancelTimers()

    if (lightingDialog != null && lightingDialog?.isShowing == true) {
      lightingDialog?.dismiss()
      lightingDialog = null
    }

    if (dialog != null && dialog!!.isShowing) {
      dialog!!.dismiss()
      dialog = null
    }

    super.onDestroy()
  }

  /**
   * Both throw if the corresponding value was never set; config is non-null once readIntentExtras
   * has run.
   */
  override fun getDetectionParameters(): CrackDetectionParameters =
    this.parameters!!
  override fun getDetectionConfig(): CrackDConfig =
    config!!

  override fun isFinished(): Boolean =
    testFinished

  /**
   * Simulated runs (the builder's "IsSimulated") skip the upload and pass.
   */
  override fun isEnabled(): Boolean =
    alrelioPref?.getBoolean("IsSimulated") ?: false

  override fun getBaseView(): BaseView {
    return this
  }

  override fun showProgress() {
    // Uses the same loading dialog as startCameraX, so hideProgress also dismisses the camera's
    // loading dialog.
    showLoadingDialog("", false)
  }

  override fun hideProgress() {
    dismissLoadingDialog()
  }

  override fun showToastMessage(toastMessage: String, duration: Boolean) {
    alrelioToast(
      toastMessage,
      Toast.LENGTH_SHORT, duration
    )
  }

  /**
   * Only a non-empty string together with a bitmap updates the view and expectedCode; otherwise
   * the previous code stays the one that is matched.
   */
  override fun showBarcodePreview(qrString: String?, qrBitmap: Bitmap?, captureDeviceImage: Bitmap?) {
    if (!TextUtils.isEmpty(qrString) && qrBitmap != null) {
      viewBinding?.ivQrCode?.setImageBitmap(qrBitmap)
      expectedCode = qrString!!
    }
  }

  /**
   * Throws until resetState has created the map.
   */
  override fun getEventParams(): HashMap<String, String> =
    eventData!!

  override fun showError(diagnosisUUID: String) {
    // Only records the UUID; finishWithDiagnosis reports it later.
    this.diagnosisUuid = diagnosisUUID
  }

  override fun showMessage(text: String) {
    say(text)
  }

  private fun hideCaptureBackground() {
    // Called from many paths, including onPause and onDestroy, whether or not the overlay is
    // visible.
    showSystemUi()
    viewBinding!!.rlCaptureDeviceImage.visibility = View.GONE
  }

  // Immersive full screen: status and navigation bars hidden.
  private fun hideSystemUi() {
    window.decorView.systemUiVisibility = 5894
  }

  // Keeps the full screen layout but shows the system bars again.
  private fun showSystemUi() {
    window.decorView.systemUiVisibility = 5376
  }

  private fun registerSensors() {
    // Registers only when the device has both sensors. If either is missing, no readings arrive at
    // all and both acceleration arrays keep their zeroed values.
    if (sensorManager != null && accelerometer != null && lightSensor != null) {
      sensorManager!!.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
      sensorManager!!.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL)
    }
  }

  private fun unregisterSensors() {
    sensorManager?.unregisterListener(this)
  }

  override fun onSensorChanged(event: SensorEvent) {
    // Every accelerometer reading updates currentAcceleration, and the first one after capture
    // starts also becomes startAcceleration.
    if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
      currentAcceleration = event.values.clone()
      Logger.d("onSensorChanged: Acccelerometer ${currentAcceleration!![0]},${currentAcceleration!![1]},${currentAcceleration!![2]}")
      if (isCaptureRunning && !isStartRecorded) {
        isStartRecorded = true
        startAcceleration = event.values.clone()
      }
    }

    // Light readings are evaluated only while no capture is running.
    if (!isCaptureRunning) {
      if (event.sensor.type == Sensor.TYPE_LIGHT) {
        // Moves the previous newest reading to index 1 before storing the new one.
        lightValues?.let {
          it[1] = it[0]
          it[0] = event.values[0]
        }

        lightValues?.let {
          Logger.d("onSensorChanged: Light sensor ${it[0]},${it[1]}")

          val minThreshold = config!!.lightThresholdMin!!
          val maxThreshold = config!!.lightThresholdMax!!

          // Both readings must be on the same side of a threshold, so a single spike does not
          // change the dialog. For example, with min 10 and max 1000, readings 5 then 8 show the
          // low-light dialog, while 5 then 50 dismiss it. Right after resetState index 1 is 0, so
          // a single reading below a positive min already counts as low.
          if (it[0] > maxThreshold && it[1] > maxThreshold) {
            showLightingDialog(false)
          } else if (it[0] < minThreshold && it[1] < minThreshold) {
            showLightingDialog(true)
          } else {
            dismissLightingDialog()
          }
        }
      }
    }
  }

  override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
  }

  /**
   * Called after each successful crop. The map is cast so that the light value may be null when
   * lightValues is null.
   */
  fun collectSensorData() {
    eventData!!.let {
      @Suppress("UNCHECKED_CAST")
      val data = it as MutableMap<String, String?>
      data["LightSensor"] = lightValues?.let { values ->
        "${values[0]}"
      }

      // Acceleration is stored as text built from the latest reading and from the capture-start
      // reading.
      data["AccelerometerSensorCurrent"] = currentAcceleration!![0].toString() +
          ", ${currentAcceleration!![1]},${currentAcceleration!![2]}"

      data["AccelerometerSensorStart"] = startAcceleration!![0].toString() +
          ", ${startAcceleration!![1]},${startAcceleration!![2]}"

      data["DeviceModel"] = Build.MODEL
      data["DeviceManufacturer"] = Build.MANUFACTURER
      data["source"] = alrelioPref.restClientAppName
    }
  }

  @SuppressLint("InflateParams")
  private fun showLightingDialog(isLowLight: Boolean) {
    // A single dialog instance is reused, and its content is rebuilt on each call so the title and
    // text follow the current light state.
    if (lightingDialog == null) {
      lightingDialog =
        Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    val sheetView: View = LayoutInflater.from(context).inflate(
      R.layout.capture_device_image, null, false
    )

    sheetView.findViewById<RelativeLayout>(R.id.rlCaptureDeviceImage)!!.setBackgroundColor(
      ContextCompat.getColor(context, R.color.serv_black)
    )

    val title: TextView = sheetView.findViewById(R.id.tvTitle)!!
    val message: TextView = sheetView.findViewById(R.id.tvDesc)!!

    title.text = getString(
      if (isLowLight) R.string.serv_lighting_condition_low
      else R.string.serv_lighting_condition_high
    )

    message.text = getString(
      if (isLowLight) R.string.serv_lighting_condition_low_description
      else R.string.serv_lighting_condition_high_description
    )

    lightingDialog!!.setCancelable(false)
    lightingDialog!!.setCanceledOnTouchOutside(false)

    lightingDialog!!.setContentView(sheetView)

    // Shown only while no capture runs, when the dialog is not already showing and when the bottom
    // sheet is not up; a dialog that is already showing just gets the new content.
    if (!isCaptureRunning && !lightingDialog!!.isShowing) {
      if (dialog != null && dialog!!.isShowing) {
        return
      }
      lightingDialog!!.show()
    }
  }

  private fun dismissLightingDialog() {
    lightingDialog?.dismiss()
  }

  protected fun inject(injectorComponent: ActivityInjector) {
    injectorComponent.inject(this)
  }

  /**
   * Resets per-attempt state: the capture flags, the crop, zeroed sensor arrays and a new event
   * map. The coloured bitmaps, capturedBitmap and whiteScreenBitmap are kept.
   */
  private fun resetState() {
    isCaptureRunning = false
    croppedBitmap = null
    startAcceleration = FloatArray(3)
    currentAcceleration = FloatArray(3)
    lightValues = FloatArray(2)
    isStartRecorded = false
    eventData = HashMap()
  }

  private fun initSensors() {
    // The default sensors may be null; registerSensors checks for that before registering.
    sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
    accelerometer = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    lightSensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_LIGHT)

    startAcceleration = FloatArray(3)
    currentAcceleration = FloatArray(3)
    lightValues = FloatArray(2)
    isStartRecorded = false
  }

  private fun readIntentExtras() {
    this.parameters =
      intent.getParcelableExtra("crackedDetectionParameters")

    this.config = intent.getParcelableExtra("crackDConfig")

    // Evaluated before the default config is substituted, so a missing config defers to the
    // parameters' flag.
    isColoredImages =
      config?.coloredImages ?: parameters?.coloredImages ?: false

    if (this.config == null)
      this.config = CrackDConfig()
  }

  private fun areModelsReady(): Boolean {
    // A null config counts as ready and short-circuits before the detectors are touched; otherwise
    // both models must be downloaded.
    return config == null ||
        (modelDetector!!.getDownloaded() && fingerDetector!!.getDownloaded())
  }

  @SuppressLint("InlinedApi")
  private fun requestPermissionsThenInit() {
    // The runnable runs initView and then startCameraIfPermitted.
    PermissionUtils.checkPermissionInOnResume(
      this,
      MIRROR_TEST_PERMISSIONS,
      Runnable {
        initView()
        startCameraIfPermitted()
      }
    )
  }

  fun isPhoneStable(): Boolean {
    // Returns true when the phone moved. It compares the magnitude of each axis at capture start
    // with the latest reading and returns true if any differs by more than shakeThreshold. For
    // example, with a threshold of 1.5, start z 9.8 and current z 7.9 differ by 1.9, giving true,
    // while start x −2 and current x 2 differ by 0 because the signs are dropped.
    return if (startAcceleration != null && currentAcceleration != null) {
      val movementThreshold = config!!.shakeThreshold!!.toDouble()
      Logger.d("onSensorChanged: Start Image capturing ${startAcceleration!![0]}, ${startAcceleration!![1]},${startAcceleration!![2]}")
      Logger.d("onSensorChanged: End Image capturing ${currentAcceleration!![0]}, ${currentAcceleration!![1]},${currentAcceleration!![2]}")

      when {
        abs(abs(startAcceleration!![0]) - abs(currentAcceleration!![0])) > movementThreshold ||
            abs(abs(startAcceleration!![1]) - abs(currentAcceleration!![1])) > movementThreshold ||
            abs(abs(startAcceleration!![2]) - abs(currentAcceleration!![2])) > movementThreshold -> true
        else -> false
      }
    } else false
  }

  private fun zoomImageToFullScreenInstance(
    thumbView: View,
    full_screen_image: Bitmap,
    container: View
  ) {
    val expandedImageView =
      container.findViewById<View>(R.id.ivFullScreen) as ImageView
    val rlContainer = container.findViewById<View>(R.id.rlContainer)!!
    val tvFullScreen = container.findViewById<TextView>(R.id.tvFullScreen)!!

    // A running animation is cancelled first, so two animator sets never drive the same view.
    if (expandAnimator != null)
      expandAnimator!!.cancel()

    expandedImageView.setImageBitmap(full_screen_image)

    // Calculate the starting and ending bounds for the zoomed-in image.
    val startBounds = Rect()
    val finalBounds = Rect()
    val globalOffset = Point()

    // The start bounds are the global visible rectangle of the thumbnail,
    // and the final bounds are the global visible rectangle of the container
    // view. Also set the container view's offset as the origin for the
    // bounds, since that's the origin for the positioning animation
    // properties (X, Y).
    thumbView.getGlobalVisibleRect(startBounds)
    rlContainer.getGlobalVisibleRect(finalBounds, globalOffset)
    startBounds.offset(-globalOffset.x, -globalOffset.y)
    finalBounds.offset(-globalOffset.x, -globalOffset.y)

    // Adjust the start bounds to be the same aspect ratio as the final
    // bounds using the "center crop" technique. This prevents undesirable
    // stretching during the animation. Also calculate the start scaling
    // factor (the end scaling factor is always 1.0).
    val startScale: Float
    // Example: a 200 × 100 thumbnail in a 1000 × 2000 container gives ratios 0.5 and 2, so the
    // else branch runs. startScale is 0.2 and the start height is 400, so the start bounds grow by
    // 150 above and below.
    if ((finalBounds.width().toFloat() / finalBounds.height()
                > startBounds.width().toFloat() / startBounds.height())
    ) {
      // Extend start bounds horizontally
      startScale = startBounds.height().toFloat() / finalBounds.height()
      val startWidth: Float = startScale * finalBounds.width()
      val deltaWidth = ((startWidth - startBounds.width()) / 2).toInt()
      startBounds.left -= deltaWidth
      startBounds.right += deltaWidth
    } else {
      // Extend start bounds vertically
      startScale = startBounds.width().toFloat() / finalBounds.width()
      val startHeight = startScale * finalBounds.height()
      val deltaHeight = ((startHeight - startBounds.height()) / 2)
      startBounds.top -= deltaHeight.toInt()
      startBounds.bottom += deltaHeight.toInt()
    }

    // Hide the thumbnail and show the zoomed-in view. When the animation
    // begins, it will position the zoomed-in view in the place of the
    // thumbnail.
    thumbView.alpha = 0f
    expandedImageView.visibility = View.VISIBLE

    // Set the pivot point for SCALE_X and SCALE_Y transformations
    // to the top-left corner of the zoomed-in view (the default
    // is the center of the view).
    expandedImageView.pivotX = 0f
    expandedImageView.pivotY = 0f

    // Construct and run the parallel animation of the four translation and
    // scale properties (X, Y, SCALE_X, and SCALE_Y).
    val set = AnimatorSet()
    set.play(
      ObjectAnimator
        .ofFloat(expandedImageView, View.X, startBounds.left.toFloat(), finalBounds.left.toFloat())
    ).with(
      ObjectAnimator.ofFloat(expandedImageView, View.Y, startBounds.top.toFloat(), finalBounds.top.toFloat())
    ).with(
      ObjectAnimator
        .ofFloat(expandedImageView, View.SCALE_X, startScale, 1f)
    ).with(
      ObjectAnimator.ofFloat(expandedImageView, View.SCALE_Y, startScale, 1f)
    )
    set.duration = animDuration.toLong()
    set.interpolator = DecelerateInterpolator()
    // expandAnimator is cleared when the set ends or is cancelled, so the field only ever holds a
    // running animation.
    set.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        tvFullScreen.visibility = View.VISIBLE
        expandAnimator = null
      }

      override fun onAnimationCancel(animation: Animator) {
        expandAnimator = null
      }
    })
    set.start()
    expandAnimator = set

    // Upon clicking the zoomed-in image, it should zoom back down
    // to the original bounds and show the thumbnail instead of
    // the expanded image.
    val startBoundsInt = startBounds
    val startScaleFinal = startScale
    expandedImageView.setOnClickListener {
      tvFullScreen.visibility = View.GONE
      if (expandAnimator != null) {
        expandAnimator!!.cancel()
      }

      // Animate the four positioning/sizing properties in parallel,
      // back to their original values.
      val set = AnimatorSet()
      set.play(ObjectAnimator
        .ofFloat(expandedImageView, View.X, startBoundsInt.left.toFloat())).with(ObjectAnimator
        .ofFloat(expandedImageView, View.Y, startBoundsInt.top.toFloat())).with(ObjectAnimator
        .ofFloat(expandedImageView, View.SCALE_X, startScaleFinal)).with(ObjectAnimator
        .ofFloat(expandedImageView, View.SCALE_Y, startScaleFinal))
      set.duration = animDuration.toLong()
      set.interpolator = DecelerateInterpolator()
      set.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
          thumbView.alpha = 1f
          expandedImageView.visibility = View.GONE
          expandAnimator = null
        }

        override fun onAnimationCancel(animation: Animator) {
          // The thumbnail is restored on cancel as well, so an interrupted zoom-out never leaves
          // it invisible.
          thumbView.alpha = 1f
          expandedImageView.visibility = View.GONE
          expandAnimator = null
        }
      })
      set.start()
      expandAnimator = set
    }
  }

  companion object {
    /**
     * Zooms the bottom sheet's preview to full screen (the sheet's click listeners).
     */
    @JvmStatic
    fun zoomImageToFullScreen(activity: CrackDetectionCameraXActivity, thumbView: View?, bitmap: Bitmap?, container: View?) {
      // Any null argument makes the call do nothing.
      if (thumbView != null && bitmap != null && container != null)
        activity.zoomImageToFullScreenInstance(thumbView, bitmap, container)
    }

    @JvmStatic
    fun createIntent(
      context: Context?,
      parameters: CrackDetectionParameters?,
      config: CrackDConfig?
    ): Intent {
      val intent = Intent(context, CrackDetectionCameraXActivity::class.java)
      // These keys must match the ones readIntentExtras reads; a null config extra leads to the
      // default config.
      intent.putExtra("crackedDetectionParameters", parameters as Parcelable?)
      intent.putExtra("crackDConfig", config as Parcelable?)
      return intent
    }
  }
}
