/*
 * Checks whether the device camera works and returns the verdict to the host activity. Setup
 * starts in onResume: once camera permission is present, initView and setupCamera bind a CameraX
 * preview with an Analyzer. The first analyzer result with a non-empty string or a positive count
 * ends the test as a success. Pressing the capture button takes a photo and looks for text first,
 * then faces. A 20-second timer started in onViewCreated, or a failed photo check, shows a bottom
 * sheet that either ends the test as a failure or restarts the timer. Every outcome goes through
 * finishWithResult, which returns RESULT_OK with a "cameraWorking" extra.
 */
package alrelio.consumer.diagnosissdk.diagnosis.camera

import androidx.databinding.ViewDataBinding
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Vibrator
import android.view.View
import android.widget.Toast
import androidx.camera.core.Camera
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import alrelio.consumer.diagnosissdk.R
import alrelio.consumer.diagnosissdk.databinding.ServFragmentCameraxBinding
import alrelio.consumer.diagnosissdk.activitydi.ActivityComponent
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.StickyBottomSheetDialog
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo
import alrelio.consumer.diagnosissdk.diagnosis.constants.CAMERA_PERMISSION
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.utils.createStickyDialog
import alrelio.consumer.diagnosissdk.diagnosis.utils.BooleanCallback
import alrelio.consumer.diagnosissdk.diagnosis.utils.detectText
import alrelio.consumer.diagnosissdk.diagnosis.utils.detectFaces
import alrelio.consumer.diagnosissdk.DiagnosisActivityComponent
import alrelio.consumer.diagnosissdk.DaggerDiagnosisComponent
import alrelio.consumer.mirrortestsdk.android.BaseDependencyInjectorComponent
import alrelio.consumer.mirrortestsdk.base.activity.BaseActivity
import alrelio.consumer.mirrortestsdk.base.activity.BaseViewModule
import alrelio.consumer.mirrortestsdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.base.fragment.BaseFragment
import alrelio.consumer.mirrortestsdk.crackdetection.convertImageProxyToBitmap
import alrelio.consumer.mirrortestsdk.crackdetection.camerax.Analyzer
import alrelio.consumer.mirrortestsdk.util.initCameraX
import alrelio.consumer.mirrortestsdk.util.setUpTapToFocus
import alrelio.consumer.mirrortestsdk.util.tryIgnore
import alrelio.consumer.mirrortestsdk.util.PermissionUtils
import java.util.ArrayList
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class CameraXFragment : BaseFragment<Any, BaseDependencyInjectorComponent, ViewDataBinding>(), BaseView, View.OnClickListener{

    /**
     * Created in setupCamera and used both for camera binding and as the thread for takePicture
     * callbacks, so captureImage needs setupCamera to have run first.
     */
    private var executor: Executor? = null
    /**
     * Assigned only from the initCameraX callback, and captureImage relies on it already being
     * set.
     */
    private var imageCapture: ImageCapture? = null
    private var vibrator: Vibrator? = null
    private var camera: Camera? = null
    private var analyzer: Analyzer?= null
    /**
     * The running 20 s countdown; finishWithResult and onDestroy cancel it and clear it.
     */
    private var countDownTimer: CountDownTimer? = null

    private var frontCamera= true
    /**
     * Analyser names handed to Analyzer; startCamera substitutes an empty list when this is null.
     */
    private var listOfAnalysers: ArrayList<String>? = null
    private var showCaptureButtons = true
    private var featureParameter: DiagnosisFeatureParameter? = null

    /**
     * Kept so onDestroy can unbind every use case bound through it.
     */
    private var cameraProvider: ProcessCameraProvider? = null

    companion object {
        /**
         * The bundle keys written here must match the ones onCreate reads back.
         */
        fun newInstance(cameraType: String?, showCaptureButtons: Boolean, listOfAnalysers:ArrayList<String>, parameter: DiagnosisFeatureParameter?): CameraXFragment {
            val fragment = CameraXFragment()
            val bundle = Bundle()
            bundle.putString("CameraType", cameraType)
            bundle.putStringArrayList("ListOfAnalysers", listOfAnalysers)
            bundle.putBoolean("ShowCaptureButtons", showCaptureButtons)
            bundle.putParcelable("diagnosis_feature_parameter", parameter)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun callDependencyInjector(component: BaseDependencyInjectorComponent?) {
        injectDependencies(component as DiagnosisActivityComponent?)
    }

    override fun initialiseDependencyInjector(o: Any?, module: BaseViewModule?): BaseDependencyInjectorComponent? {
        return buildInjector(o as ActivityComponent?, module)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cameraType = arguments?.getString("CameraType")
        // For example, "front" gives true, "back" gives false, and a missing CameraType gives
        // true.
        frontCamera = cameraType?.contentEquals("front") ?: true
        listOfAnalysers = arguments?.getStringArrayList("ListOfAnalysers")
        // Reads false if the key is absent, but newInstance always writes it.
        showCaptureButtons = arguments?.getBoolean("ShowCaptureButtons", false)!!
        featureParameter = arguments?.getParcelable("diagnosis_feature_parameter")
    }

    override fun getBaseView(): BaseView {
        return this
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.serv_fragment_camerax
    }

    /**
     * Hides the capture area unless it was requested, sends both capture views to onClick and
     * starts the countdown each time the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!showCaptureButtons)
            (binding as ServFragmentCameraxBinding).rlPicture.visibility = View.GONE
        (binding as ServFragmentCameraxBinding).picture.setOnClickListener(this)
        (binding as ServFragmentCameraxBinding).rlPicture.setOnClickListener(this)
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        startTimer()
    }

    private fun startTimer() {
        (binding as ServFragmentCameraxBinding).tvTimer.visibility = View.VISIBLE
        (binding as ServFragmentCameraxBinding).tvTimer.text = context?.getString(R.string.serv_point_cam_towards)
        // Runs 20000 ms with 1000 ms ticks. onTick is empty, so only onFinish matters: it shows
        // the exit dialog after 20 s.
        countDownTimer = object : CountDownTimer(20000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                (binding as ServFragmentCameraxBinding).tvTimer.visibility = View.GONE
                showExitDialog()
            }

        }.start()
    }

    /**
     * The permission check runs on every resume. When permission is already granted, initView, and
     * with it camera setup, runs again each time.
     */
    override fun onResume() {
        super.onResume()
        if (!PermissionUtils.hasPermissions(activity, CAMERA_PERMISSION))
            requestCameraPermission()
        else
            initView()
    }

    private fun requestCameraPermission() {
        // Passes initView as the Runnable, so camera setup can go on from the permission path.
        PermissionUtils.checkPermissionInOnResume(activity, CAMERA_PERMISSION, Runnable {
            initView()
        })
    }

    private fun setupCamera() {
        // Each call makes a new single-thread executor and replaces the previous reference.
        executor = Executors.newSingleThreadExecutor()
        tryIgnore {
            if (PermissionUtils.hasPermissions(context, CAMERA_PERMISSION))
                startCamera()
            else
                requestCameraPermission()
        }
    }

    private fun startCamera() {
        // This loading dialog stays up until the initCameraX callback dismisses it.
        showLoadingDialog("", false)
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor, so the binding and view changes below happen on
        // the UI thread.
        cameraProviderFuture.addListener({
            tryIgnore {
                // Only four keys count. For example, TextAnalyser with "ABC" succeeds,
                // TextAnalyser with "" is ignored, FaceAnalyser with 2 succeeds and HandAnalyser
                // with 0 is ignored. Any other key is only logged.
                analyzer = Analyzer(context, listOfAnalysers ?: arrayListOf(), null, 0) { key, result ->
                    com.orhanobut.logger.Logger.d("Analyzer ::: Key: $key Result: $result")
                    when(key){
                        "TextAnalyser", "BarcodeAnalyser" -> {
                            if (result is String && result.isNotEmpty())
                                onDetectionSuccess()
                        }
                        "HandAnalyser", "FaceAnalyser" -> {
                            if (result is Int && result > 0)
                                onDetectionSuccess()
                        }
                    }
                }
                // The listener fires after the future completes, so get() returns the provider
                // without waiting.
                cameraProvider = cameraProviderFuture.get()

                // The capture button is revealed only when binding succeeded and the caller asked
                // for it. imageCapture and camera are stored either way.
                initCameraX(activity, this, (binding as ServFragmentCameraxBinding).previewView, frontCamera, cameraProvider, executor, analyzer) { imageCapture, camera, success ->
                    if (true == success && showCaptureButtons) {
                        (binding as ServFragmentCameraxBinding).rlPicture.visibility = View.VISIBLE
                    }
                    // The loading dialog is dismissed whether or not binding succeeded.
                    dismissLoadingDialog()
                    this.imageCapture = imageCapture
                    this.camera = camera

                    (binding as ServFragmentCameraxBinding).previewView.setUpTapToFocus(this.camera)
                }
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun unbindCamera(){
        cameraProvider?.unbindAll()
    }

    /**
     * The picture and rlPicture views both start the same capture.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.picture, R.id.rlPicture -> captureImage()
        }
    }

    private fun captureImage() {

        // This progress is hidden by onError, by finishWithResult, or by the exit dialog via
        // showStickyDialog.
        showProgress()

        // Callbacks arrive on the executor thread, not the main thread.
        imageCapture!!.takePicture(executor!!, object : ImageCapture.OnImageCapturedCallback() {
            override fun onCaptureSuccess(image: ImageProxy) {
                // The frame is converted to a bitmap before close releases the ImageProxy, since
                // the bitmap is needed after the image is gone.
                runObjectDetection(image.convertImageProxyToBitmap())
                image.close()
            }

            override fun onError(exception: ImageCaptureException) {
                super.onError(exception)
                hideProgress()
                com.orhanobut.logger.Logger.d("ImageCaptureException = " + exception.localizedMessage)
            }
        })
    }

    /**
     * Runs text detection first and face detection only if no text was found. When neither is
     * found, the exit dialog is shown on the UI thread.
     */
    private fun runObjectDetection(bitmap: Bitmap?) {
        if (bitmap == null) return
        GlobalScope.launch {
            detectText(bitmap, object : BooleanCallback {
                override fun onResult(result: Boolean) {
                    if (result)
                        onDetectionSuccess()
                    else
                        detectFaces(bitmap, object : BooleanCallback {
                            override fun onResult(result: Boolean) {
                                if (result)
                                    onDetectionSuccess()
                                else
                                    activity.runOnUiThread { showExitDialog() }
                            }
                        })
                }
            })
        }
    }

    /**
     * Can be reached from analyzer callbacks and detection callbacks off the main thread, so
     * finishing is posted to the UI thread.
     */
    private fun onDetectionSuccess() {
        analyzer?.testDone = true
        activity.runOnUiThread {
            finishWithResult(true)
        }
    }

    /**
     * Maps true to extra 1 and false to extra 2. The result code is always RESULT_OK, so callers
     * must read the extra. Cancelling the timer keeps onFinish from showing the dialog after
     * finishing.
     */
    public fun finishWithResult(cameraWorking: Boolean){
        hideProgress()
        countDownTimer?.cancel()
        countDownTimer = null
        getActivity()?.also {
            val intent = Intent()
            intent.putExtra("cameraWorking", if (cameraWorking) 1 else 2)
            it.setResult(Activity.RESULT_OK, intent)
            it.finish()
        }
    }

    /**
     * The left button (yes) ends the test as not working, and the right button (try again) starts
     * a new 20 s countdown.
     */
    private fun showExitDialog(){
        val bottomSheetInfo = BottomSheetInfo()
        bottomSheetInfo.id = 0
        bottomSheetInfo.title = activity?.getString(R.string.serv_camera_are_you_sure)
        bottomSheetInfo.btnLeftText = activity?.getString(R.string.serv_yes)
        bottomSheetInfo.btnRightText = activity?.getString(R.string.serv_no_try_again)

        showStickyDialog(bottomSheetInfo)
    }

    private fun showStickyDialog(bottomSheetInfo: BottomSheetInfo) {
        hideProgress()
        // The dialog is built only when none exists, so later calls reuse the first instance with
        // its first BottomSheetInfo and callbacks.
        if (activity != null && stickyDialog == null)
            stickyDialog = createStickyDialog(
                activity,
                null,
                bottomSheetInfo,
                false,
                object :
                    StickyBottomSheetDialog.StickyBottomSheetCallback {
                    override fun onClickRight(o: Any) {
                        stickyDialog?.dismiss()
                        // Dismisses the dialog and starts a fresh 20 s countdown, so the timeout
                        // can trigger the dialog again.
                        startTimer()
                    }

                    override fun onClickLeft(o: Any) {
                        stickyDialog?.dismiss()
                        // Ends the test with cameraWorking extra 2.
                        finishWithResult(false)
                    }

                }, featureParameter
            )

        // Not cancellable, so the user must pick one of the two buttons.
        stickyDialog?.setCancelable(false)

        // Shows the dialog only while the activity is alive and the dialog isn't already visible,
        // so repeated timeouts don't stack it.
        if (activity != null && !activity.isFinishing && stickyDialog != null && !stickyDialog!!.isShowing) {
            stickyDialog?.show()
        }
    }

    /**
     * Unbinding releases the camera, and cancelling the timer stops onFinish from touching the
     * view or showing a dialog after destruction.
     */
    override fun onDestroy() {
        unbindCamera()
        countDownTimer?.apply {
            cancel()
        }
        countDownTimer = null
        super.onDestroy()
    }

    /**
     * Casts the host to BaseActivity to hide its toolbar, so this fragment needs a BaseActivity
     * host.
     */
    override fun initView() {
        (activity as BaseActivity<*, *, *>).toolbar.visibility = View.GONE

        setupCamera()
    }

    override fun showToastMessage(message: String?, isSuccess: Boolean) {
        alrelioToast(message, Toast.LENGTH_SHORT, isSuccess)
    }

    override fun hideProgress() {
        dismissLoadingDialog()
    }

    override fun showProgress() {
        showLoadingDialog("", false)
    }

    @SuppressWarnings("unchecked")
    protected fun buildInjector(a : ActivityComponent? , module: BaseViewModule?): DiagnosisActivityComponent {
        return DaggerDiagnosisComponent.builder()
            .setAppComponent(a)
            .setBaseViewModule(module)
            .build()
    }

    /**
     * Does nothing when the component is null.
     */
    protected fun injectDependencies(component: DiagnosisActivityComponent?) {
        component?.inject(this)
    }

}
