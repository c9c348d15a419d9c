/*
 * Runs one crack detection capture from saved images to a result dialog. processCapture saves the
 * main bitmap, and optionally red, blue and green bitmaps, through AlrelioPref and keeps the
 * resulting files and names in fields. It then either asks for a storage URL, uploads there and
 * validates by URL, or posts the files straight to the crack detection endpoint. Each network call
 * carries a string tag, and onSuccess, onFailure and onError switch on that tag to continue the
 * chain, optionally post diagnosis results and finish in handleDiagnosisResult or
 * handleUploadFailure. Separate helpers manage screen brightness, the random-digits screen with
 * its text-recognition check, and the finger and QR state tests.
 */
package alrelio.consumer.mirrortestsdk.crackdetection

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.provider.Settings
import android.view.Window
import android.widget.RelativeLayout

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale


import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import alrelio.consumer.mirrortestsdk.R
import alrelio.consumer.mirrortestsdk.android.qualifiers.ApplicationContext
import alrelio.consumer.mirrortestsdk.android.qualifiers.AlrelioRepository
import alrelio.consumer.mirrortestsdk.android.scopes.ActivityScope
import alrelio.consumer.mirrortestsdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider
import alrelio.consumer.mirrortestsdk.common.customViews.RandomDigitsView
import alrelio.consumer.mirrortestsdk.common.customViews.getRandomDigitsString
import alrelio.consumer.mirrortestsdk.common.dialog.AlrelioDialog
import alrelio.consumer.mirrortestsdk.common.dialog.AlrelioDialogClick
import alrelio.consumer.mirrortestsdk.crackdetection.CrackDetectionContract.BaseCrackDetectionPresenter
import alrelio.consumer.mirrortestsdk.crackdetection.CrackDetectionContract.CrackDetectionView
import alrelio.consumer.mirrortestsdk.crackdetection.models.CrackDConfig
import alrelio.consumer.mirrortestsdk.crackdetection.models.CrackDetectionResponse
import alrelio.consumer.mirrortestsdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.data.models.DiagnosisResultData
import alrelio.consumer.mirrortestsdk.data.remote.RemoteApi
import alrelio.consumer.mirrortestsdk.util.DateTimeUtils
import alrelio.consumer.mirrortestsdk.util.NetworkUtils
import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils
import alrelio.consumer.mirrortestsdk.util.buildDeviceDetails
import alrelio.consumer.mirrortestsdk.util.toInt
import alrelio.consumer.mirrortestsdk.webservice.consumer.RetrofitClient
import alrelio.consumer.mirrortestsdk.webservice.model.AlrelioResponse
import com.orhanobut.logger.Logger

/**
 * Activity-scoped presenter whose constructor takes the view as a plain BaseView. The init block
 * narrows it to CrackDetectionView, so construction throws ClassCastException for any other view
 * type.
 */
@ActivityScope
class CrackDetectionPresenter(
    @AlrelioRepository repo: RemoteApi,
    sp: SchedulerProvider,
    view: BaseView,
    alrelioPref: AlrelioPref,
    @ApplicationContext context: Context
) : BaseCrackDetectionPresenter(repo, sp, view, alrelioPref, context) {

    private val view: CrackDetectionView

    /**
     * Main captured image on disk. processCapture sets it, both upload routes and
     * getFilePathParams read it, and reset deletes it once a validation or diagnosis result has
     * been handled.
     */
    private var imageFile: File? = null
    /**
     * Set only in saveColoredImages and never cleared, so these hold the files from the most
     * recent colored capture until the next one replaces them.
     */
    private var redImageFile: File? = null
    private var blueImageFile: File? = null
    private var greenImageFile: File? = null

    private var countDownTimer: CountDownTimer? = null

    /**
     * Recorded in processCapture because uploadToStorage runs later from the getStorageUrl
     * callback and no longer has the caller's flag.
     */
    private var isColoredCapture = false
    /**
     * Brightness read from Settings.System.SCREEN_BRIGHTNESS before it is overridden, so it can be
     * restored later; it stays -1 until applyScreenBrightness runs with brightnessAllow true.
     */
    private var savedBrightness = -1

    /**
     * File names shared between processCapture and the storage upload callback. imagePath is
     * stored without a .png suffix, and each consumer adds the suffix on its own copy.
     */
    private var coloredImagePaths = HashMap<String, String>()
    private var imagePath = ""

    init {
        // The narrowed view is kept in a separate field so every later call can use
        // CrackDetectionView members without casting again.
        this.view = view as CrackDetectionView
    }

    val crackDetectionView: CrackDetectionView
        get() = view

    override fun processCapture(
        capturedImage: Bitmap?,
        coloredBitmapArray: HashMap<String, Bitmap?>,
        enableColoredCapture: Boolean
    ) {
        isColoredCapture = enableColoredCapture

        // When the view reports isEnabled, nothing is saved or uploaded. Progress shows for 2000
        // ms and then the passed message opens through showStateDialog(4) with an empty reference
        // id. This timer is a local object, separate from the countDownTimer field.
        if (view.isEnabled) {
            view.showProgress()

            val countDownTimer = object : CountDownTimer(2000, 2000) {
                override fun onTick(i: Long) {}

                override fun onFinish() {
                    crackDetectionView.hideProgress()
                    val testStatusDetails = context.getString(R.string.serv_mirrortest_passed)
                    showStateDialog(4, "", testStatusDetails)
                }
            }
            countDownTimer.start()
        } else {
            // The generated name is kept in imagePath so that the later upload routes can build
            // the file-part name from it.
            imagePath = generateImageName()
            val savedFile = saveBitmap(capturedImage, imagePath)
            // The colored images are saved before the main image's result is checked, so they are
            // written even when the capture then stops with the toast below.
            if (enableColoredCapture) {
                // Save colored images and pass the images array here
                coloredImagePaths = saveColoredImages(coloredBitmapArray)
            }
            // A null or empty path from saveBitmap ends the capture with a toast before any
            // network call is made.
            if (savedFile.isNullOrEmpty()) {
                view.showToastMessage(context.getString(R.string.serv_something_went_wrong), true)
                return
            }
            imageFile = File(savedFile)
            // RetrofitClient.isEnabled chooses the route. When it is true, a storage URL is
            // requested and the upload continues in the getStorageUrl callback; otherwise the
            // files go straight to the crack detection endpoint. A missing shouldPushToDiagnosis
            // counts as false.
            if (RetrofitClient.isEnabled) {
                requestStorageUrl()
            } else {
                if (enableColoredCapture) {
                    uploadColoredImages(
                        imagePath,
                        coloredImagePaths,
                        view.detectionParameters?.shouldPushToDiagnosis ?: false
                    )
                } else {
                    uploadImage(
                        imagePath,
                        view.detectionParameters?.shouldPushToDiagnosis ?: false
                    )
                }
            }
        }
    }

    /**
     * Saves the three bitmaps under their own generated names and returns a map from the same
     * Screen_Red, Screen_Blue and Screen_Green keys to upload file names. A key is added only when
     * saveBitmap returned a non-empty path. The colored file fields are set as each save returns.
     */
    private fun saveColoredImages(colorsMap: HashMap<String, Bitmap?>): HashMap<String, String> {
        val coloredImagePaths = HashMap<String, String>()
        val savedRedColoredFile: String?
        val savedBlueColoredFile: String?
        val savedGreenColoredFile: String?

        var fileName = generateImageName()
        savedRedColoredFile = saveBitmap(colorsMap["Screen_Red"], fileName)
        redImageFile = File(savedRedColoredFile!!)
        val blueFileName = generateImageName()
        savedBlueColoredFile = saveBitmap(colorsMap["Screen_Blue"], blueFileName)
        blueImageFile = File(savedBlueColoredFile!!)
        val greenFileName = generateImageName()
        savedGreenColoredFile = saveBitmap(colorsMap["Screen_Green"], greenFileName)
        greenImageFile = File(savedGreenColoredFile!!)

        // generateImageName never produces a .png suffix. In practice, therefore, each key maps to
        // its own generated name with .png appended.
        if (!savedRedColoredFile.isNullOrEmpty()) {
            if (!fileName.endsWith(".png")) {
                fileName = fileName + ".png"
            }
            coloredImagePaths.put("Screen_Red", fileName)
        }

        if (!savedBlueColoredFile.isNullOrEmpty()) {
            if (!blueFileName.endsWith(".png")) {
                fileName = blueFileName + ".png"
            }
            coloredImagePaths.put("Screen_Blue", fileName)
        }

        if (!savedGreenColoredFile.isNullOrEmpty()) {
            coloredImagePaths.put(
                "Screen_Green",
                if (!greenFileName.endsWith(".png")) greenFileName + ".png" else fileName
            )
        }

        return coloredImagePaths
    }

    /**
     * The name is a 14-digit timestamp pattern followed directly by System.nanoTime(), with no
     * separator and no extension. The nanoTime part keeps names apart when several images are
     * saved within the same second, as saveColoredImages does.
     */
    fun generateImageName(): String {
        val date = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
        return date.format(Date()) + System.nanoTime()
    }

    /**
     * Writes the bitmap only when both the bitmap and the name are present, but it returns
     * alrelioPref.savedImagePath in every case. A null bitmap therefore yields whatever path that
     * property currently holds, and a null alrelioPref yields null.
     */
    private fun saveBitmap(selectedBitmap: Bitmap?, file: String?): String? {
        if (selectedBitmap != null && !file.isNullOrEmpty())
            alrelioPref?.putImage("Alrelio", file, selectedBitmap)
        return alrelioPref?.savedImagePath
    }

    /**
     * Direct upload of the main image plus the three colored images in one multipart request. The
     * response arrives in onSuccess under the validated_image tag.
     */
    private fun uploadColoredImages(
        imagePath: String,
        coloredImagePathsMap: HashMap<String, String>,
        shouldPushToDiagnosis: Boolean
    ) {
        var imagePath = imagePath
        // All four names must be present. Without them the call stops with a toast before progress
        // is shown.
        if (imagePath.isNullOrEmpty() || coloredImagePathsMap["Screen_Red"].isNullOrEmpty()
            || coloredImagePathsMap["Screen_Blue"].isNullOrEmpty() || coloredImagePathsMap["Screen_Green"].isNullOrEmpty()
        ) {
            view.showToastMessage(
                context.getString(R.string.serv_something_went_wrong),
                true
            )
            return
        }

        // Only the name sent in the multipart part gets the .png suffix; the stored imagePath
        // field is left unchanged.
        if (!imagePath.endsWith(".png")) {
            imagePath = imagePath + ".png"
        }
        view.showProgress()

        // Each part is null when its file field is null, because asRequestBody is reached only
        // through the safe call.
        val requestFile: RequestBody? = imageFile?.asRequestBody("multipart/form-data/*".toMediaTypeOrNull())
        val body: MultipartBody.Part? = requestFile?.let { MultipartBody.Part.createFormData("file", imagePath, it) }

        val requestFileRedImage: RequestBody? = redImageFile?.asRequestBody("multipart/form-data/*".toMediaTypeOrNull())
        val bodyRedImage: MultipartBody.Part? = requestFileRedImage?.let { MultipartBody.Part.createFormData("Screen_Red", coloredImagePathsMap["Screen_Red"], it) }

        val requestFileBlueImage: RequestBody? = blueImageFile?.asRequestBody("multipart/form-data/*".toMediaTypeOrNull())
        val bodyBlueImage: MultipartBody.Part? = requestFileBlueImage?.let { MultipartBody.Part.createFormData("Screen_Blue", coloredImagePathsMap["Screen_Blue"], it) }

        val requestFileGreenImage: RequestBody? = greenImageFile?.asRequestBody("multipart/form-data/*".toMediaTypeOrNull())
        val bodyGreenImage: MultipartBody.Part? = requestFileGreenImage?.let { MultipartBody.Part.createFormData("Screen_Green", coloredImagePathsMap["Screen_Green"], it) }

        // The request is built only when all four parts exist; otherwise the method sends nothing
        // and returns.
        if (body != null && bodyRedImage != null && bodyBlueImage != null && bodyGreenImage != null) {
            val token = context.getString(R.string.serv_x_access_token)
            val accessToken = RetrofitClient.sessionId
            val deviceInfo = view.eventParams
            val deviceJsonInfo =
                createJsonBody(deviceInfo ?: HashMap<String, String>())
            // The same fixed text values are sent in uploadImage and validateUploadedImage, so all
            // three requests carry identical form fields apart from the image content.
            val detectionRoot: RequestBody = createTextBody("(0.0, 0.0, 375.0, 667.0)")
            // Missing detection parameters fall back to the text "0" for each id field, and a
            // missing app name falls back to an empty string.
            val consumerId = view.detectionParameters?.consumerID ?: "0"
            val detectionCID: RequestBody = createTextBody(consumerId)
            val fkConsumerProductID = view.detectionParameters?.productUniqueId ?: "0"
            val detectionPID: RequestBody = createTextBody(fkConsumerProductID)
            val bounds: RequestBody = createTextBody("(0, 0, 200, 200)")
            val laptopLabel: RequestBody = createTextBody("(0,0, 0, 0)")
            val consumerProductId = view.detectionParameters?.consumerProductID ?: "0"
            val pid: RequestBody = createTextBody(consumerProductId)
            val restClientAppName = alrelioPref?.restClientAppName ?: ""
            val appKey: RequestBody = createTextBody(restClientAppName)
            // This overload of callCrackDetectionApiV6 takes the four image parts; uploadImage
            // calls the overload without the colored parts.
            val desCall = mAlrelioRepository.callCrackDetectionApiV6(
                token,
                accessToken,
                body,
                bodyRedImage,
                bodyBlueImage,
                bodyGreenImage,
                deviceJsonInfo,
                detectionRoot,
                detectionCID,
                detectionPID,
                bounds,
                laptopLabel,
                pid,
                appKey
            )
            // The tag validated_image routes the result to onSuccess, onFailure or onError. The
            // CheckDiagnosisRequired entry returns in addedParams so the handler knows whether to
            // post diagnosis results.
            NetworkUtils.makeNetworkCall(
                "validated_image",
                desCall,
                mSchedulerProvider,
                this,
                hashMapOf("CheckDiagnosisRequired" to shouldPushToDiagnosis)
            )
        }
    }

    /**
     * Single-image variant of the direct upload. It applies the same empty-name guard and .png
     * suffix and sends the same text fields.
     */
    private fun uploadImage(
        imagePath: String,
        shouldPushToDiagnosis: Boolean
    ) {
        var imagePath = imagePath
        if (imagePath.isNullOrEmpty()) {
            view.showToastMessage(
                context.getString(R.string.serv_something_went_wrong),
                true
            )
            return
        }

        if (!imagePath.endsWith(".png")) {
            imagePath = imagePath + ".png"
        }
        view.showProgress()

        val requestFile: RequestBody? =
            imageFile?.asRequestBody("multipart/form-data/*".toMediaTypeOrNull())
        val body: MultipartBody.Part? =
        requestFile?.let { MultipartBody.Part.createFormData("file", imagePath, it) }
        if (body != null) {
            val token = context.getString(R.string.serv_x_access_token)
            val accessToken = RetrofitClient.sessionId
            val deviceInfo = view.eventParams
            val deviceJsonInfo =
                createJsonBody(deviceInfo ?: HashMap<String, String>())
            val detectionRoot: RequestBody = createTextBody("(0.0, 0.0, 375.0, 667.0)")
            val consumerId = view.detectionParameters?.consumerID ?: "0"
            val detectionCID: RequestBody = createTextBody(consumerId)
            val fkConsumerProductID = view.detectionParameters?.productUniqueId ?: "0"
            val detectionPID: RequestBody = createTextBody(fkConsumerProductID)
            val bounds: RequestBody = createTextBody("(0, 0, 200, 200)")
            val laptopLabel: RequestBody = createTextBody("(0,0, 0, 0)")
            val consumerProductId = view.detectionParameters?.consumerProductID ?: "0"
            val pid: RequestBody = createTextBody(consumerProductId)
            val restClientAppName = alrelioPref?.restClientAppName ?: ""
            val appKey: RequestBody = createTextBody(restClientAppName)
            val desCall = mAlrelioRepository.callCrackDetectionApiV6(
                token,
                accessToken,
                body,
                deviceJsonInfo,
                detectionRoot,
                detectionCID,
                detectionPID,
                bounds,
                laptopLabel,
                pid,
                appKey
            )
            NetworkUtils.makeNetworkCall(
                "validated_image",
                desCall,
                mSchedulerProvider,
                this,
                hashMapOf("CheckDiagnosisRequired" to shouldPushToDiagnosis)
            )
        }
    }

    /**
     * Wraps a plain string as a text/plain multipart field. If the media type cannot be parsed,
     * toMediaTypeOrNull gives null and the body has no content type.
     */
    private fun createTextBody(text: String): RequestBody {
        return text.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    /**
     * Serializes the string map as one JSON object. The object is built twice, once for the debug
     * log and once for the body, and the body is sent as UTF-8 JSON.
     */
    private fun createJsonBody(params: HashMap<String, String>): RequestBody {
        Logger.d("JSON Data: " + JSONObject(params).toString())
        return JSONObject(params).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    /**
     * Second step of the storage route: the uploaded image is referenced by its URL instead of
     * sent as a file, along with the same fields as the direct upload. An empty URL sends nothing.
     */
    private fun validateUploadedImage(imageUrl: String) {
        if (imageUrl.isNotEmpty()) {
            val validationCall = mAlrelioRepository.callCrackDAfterImageUploaded(
                context.getString(R.string.serv_x_access_token),
                RetrofitClient.sessionId,
                createTextBody(imageUrl),
                createJsonBody(view.eventParams ?: HashMap<String, String>()),
                createTextBody("(0.0, 0.0, 375.0, 667.0)"),
                createTextBody(view.detectionParameters?.consumerID ?: "0"),
                createTextBody(view.detectionParameters?.productUniqueId ?: "0"),
                createTextBody("(0, 0, 200, 200)"),
                createTextBody("(0,0, 0, 0)"),
                createTextBody(view.detectionParameters?.consumerProductID ?: "0"),
                createTextBody(alrelioPref?.restClientAppName ?: "")
            )
            NetworkUtils.makeNetworkCall(
                "validated_image",
                validationCall,
                mSchedulerProvider,
                this,
                hashMapOf("CheckDiagnosisRequired" to (view.detectionParameters?.shouldPushToDiagnosis ?: false))
            )
        }
    }

    /**
     * Deletes only the main image file. Any exception is swallowed so that cleanup cannot
     * interrupt result handling; the colored files are not touched.
     */
    private fun reset() {
        try {
            imageFile?.delete()
        } catch (e: Exception) {
        }
    }

    /**
     * Without diagnosis push, this goes straight to handleDiagnosisResult. With it, the method
     * builds a diagnosis payload from the crack response and posts it first, and
     * handleDiagnosisResult runs later from the postDiagnosisResults callback.
     */
    private fun handleValidationResponse(
        tResponse: AlrelioResponse<CrackDetectionResponse>?,
        shouldPushToDiagnosis: Boolean
    ) {
        if (!shouldPushToDiagnosis) {
            handleDiagnosisResult(tResponse, null)
            return
        }
        view.showProgress()
        // Every field reads the response through safe calls, so a null response still produces a
        // payload: the MirrorTest values and reference id become null, and both results become 2.
        val diagnosisResults: HashMap<String, Any?> = HashMap<String, Any?>().apply {
            put(
                "ProductUniqueID",
                view.detectionParameters?.productUniqueId
            )
            put(
                "DownloadedDeviceUniqueKey",
                ReadDeviceUtils.getFilteredUniqueKey(
                    context,
                    alrelioPref
                )
            )
            // The nested Status uses screeenTestPassed through the project's toInt extension,
            // which can differ from the top-level status and overallResult, where true gives 1 and
            // anything else gives 2.
            val mirrorTest = mapOf(
                "Status" to tResponse?.data?.screeenTestPassed?.toInt(),
                "MirrorTestReferenceID" to tResponse?.data?.mirrorTestReferenceID
            )
            put("MirrorTest", mirrorTest)
            put(
                "MirrorTestReferenceID",
                tResponse?.data?.mirrorTestReferenceID
            )
            // Worked case: screeenTestPassed true gives status 1. False, null data or a null
            // response each give 2, because only an exact true matches.
            put(
                "status",
                if (tResponse?.data?.screeenTestPassed == true) {
                    1
                } else {
                    2
                }
            )
            put(
                "overallResult",
                if (tResponse?.data?.screeenTestPassed == true) {
                    1
                } else {
                    2
                }
            )
            // The timestamp includes milliseconds and a numeric zone offset, formatted through
            // DateTimeUtils with the current Calendar.
            put(
                "CreatedDate",
                DateTimeUtils.getFormattedDate(
                    Calendar.getInstance(),
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                    context
                )
            )
            put("type", "Custom Diagnosis")
            put("diagnosisSource", "User Initiated")
            put("userPrompted", false)
        }

        // buildDeviceDetails adds device data to the payload. The original crack response travels
        // in addedParams under CrackDetectionResponse so the success handler can pass it on
        // together with the diagnosis data.
        NetworkUtils.makeNetworkCall(
            "postDiagnosisResults",
            mAlrelioRepository.postDiagnosisResults(
                buildDeviceDetails(
                    diagnosisResults,
                    context,
                    alrelioPref
                )
            ),
            mSchedulerProvider,
            this,
            hashMapOf("CrackDetectionResponse" to tResponse)
        )
    }

    /**
     * Final step of a successful flow. It hides progress, reports any diagnosis UUID, then chooses
     * the outcome from the crack response: passed dialog, user instructions or stage message 2.
     */
    private fun handleDiagnosisResult(
        tResponse: AlrelioResponse<*>?,
        data: DiagnosisResultData?,
    ) {
        view.hideProgress()

        val diagnosisUuid = data?.DiagnosisUUID
        // The UUID is non-empty only when diagnosis results were posted and returned one; the
        // direct path passes null data and skips this.
        if (!diagnosisUuid.isNullOrEmpty()) {
            view.showError(diagnosisUuid)
        }

        // A missing response or missing data shows stage message 2 and no dialog.
        if (tResponse == null || tResponse.data == null) {
            view.showStageMessage(2)
        } else {
            // The cast assumes data is a CrackDetectionResponse. Data of any other type throws
            // ClassCastException here.
            val response = tResponse.data as CrackDetectionResponse
            // The passed dialog (state 4) opens either when the view is enabled or when a device
            // was detected and the screen test passed. Its text is then the fixed passed string or
            // the server message.
            if (view.isEnabled || (response.deviceDetected && response.screeenTestPassed)) {
                val referenceId = response.mirrorTestReferenceID
                val testStatusDetails =
                    if (view.isEnabled) context.getString(R.string.serv_mirrortest_passed)
                    else getResponseMessage(tResponse, context)

                showStateDialog(4, referenceId, testStatusDetails)
            } else {
                // A failed screen test leads to showUserInstructions. A passed test without device
                // detection falls through to stage message 2.
                if (!response.screeenTestPassed)
                    showUserInstructions(tResponse)
                else
                    view.showStageMessage(2)
            }
        }
    }

    /**
     * Shared end point for failed uploads, validations and expired sessions. An enabled view still
     * gets the passed dialog with an empty reference id; otherwise stage message 5 is shown.
     */
    fun handleUploadFailure() {
        view.hideProgress()
        if (view.isEnabled) {
            val testStatusDetails =
                context.getString(R.string.serv_mirrortest_passed)
            showStateDialog(4, "", testStatusDetails)
        } else {
            view.showStageMessage(5)
        }
    }

    /**
     * First step of the storage route. The reply arrives in onSuccess under the getStorageUrl tag
     * with no added params, so the file fields must still hold the current capture when it
     * returns.
     */
    override fun requestStorageUrl() {
        view.showProgress()
        val call = mAlrelioRepository.getFilePath(getFilePathParams())
        NetworkUtils.makeNetworkCall("getStorageUrl", call, mSchedulerProvider, this, null)
    }

    /**
     * Describes the main image only: its file name as Key, its full path as file, type image and
     * id 0. A null imageFile sends empty strings.
     */
    private fun getFilePathParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["Key"] = imageFile?.name ?: ""
        params["file"] = imageFile?.path ?: ""
        params["Type"] =
            "image"
        params["id"] = 0
        return params
    }

    /**
     * Dispatches successful network replies by tag. Unknown tags are ignored.
     */
    override fun onSuccess(
        tag: String,
        tResponse: AlrelioResponse<*>?,
        addedParams: HashMap<String, Any>?,
    ) {
        when (tag) {
            "validated_image" -> {
                view.hideProgress()
                // A missing flag counts as false, so the diagnosis post is skipped.
                val flagCheckDiagnosisRequired =
                    addedParams?.get("CheckDiagnosisRequired") as Boolean?
                val tResponse = tResponse as AlrelioResponse<CrackDetectionResponse>?
                handleValidationResponse(tResponse, flagCheckDiagnosisRequired ?: false)
                // reset runs after the handler, so the image file is deleted only after the
                // response has been processed.
                reset()
            }
            "postDiagnosisResults" -> {
                view.hideProgress()
                handleDiagnosisResult(
                    addedParams?.get("CrackDetectionResponse") as AlrelioResponse<*>?,
                    tResponse?.data as DiagnosisResultData?,
                )
                reset()
            }
            "getStorageUrl" -> {
                val response = tResponse?.data
                // The reply counts as a URL only when it is marked successful and its data is a
                // String. Any other reply is passed to onFailure with the same tag, which opens
                // the retry dialog.
                if (tResponse != null && tResponse.isSuccess && response is String) {
                    uploadToStorage(response)
                } else {
                    onFailure(tag, tResponse, addedParams)
                }
            }
        }
    }

    /**
     * Server-side failures. Upload and diagnosis failures end the flow and delete the image; a
     * storage URL failure offers a retry and keeps the image for it.
     */
    override fun onFailure(
        tag: String,
        tResponse: AlrelioResponse<*>?,
        addedParams: HashMap<String, Any>?,
    ) {
        view.hideProgress()
        when (tag) {
            "validated_image", "postDiagnosisResults" -> {
                handleUploadFailure()
                reset()
            }
            "getStorageUrl" -> {
                showRetryDialog()
            }
        }
    }

    /**
     * Transport errors. super.onError runs first, then the same routing as onFailure, except that
     * a storage URL error shows a toast instead of the retry dialog; getResponseMessage with null
     * yields the generic error text.
     */
    override fun onError(
        tag: String,
        throwable: Throwable,
        addedParams: HashMap<String, Any>?,
    ) {
        super.onError(tag, throwable, addedParams)
        view.hideProgress()
        when (tag) {
            "validated_image", "postDiagnosisResults" -> {
                handleUploadFailure()
                reset()
            }
            "getStorageUrl" -> {
                view.showToastMessage(
                    getResponseMessage(null, context),
                    true
                )
            }
        }
    }

    /**
     * An expired session ends the flow the same way a failed upload does, after the base class has
     * handled the expiry.
     */
    override fun onSessionExpired() {
        super.onSessionExpired()
        handleUploadFailure()
        reset()
    }

    /**
     * Uploads to the storage URL returned by getStorageUrl, then validates the uploaded image by
     * URL. An empty URL returns silently.
     */
    private fun uploadToStorage(storageUrl: String?) {
        if (storageUrl.isNullOrEmpty()) {
            return
        }
        val file: File? = imageFile
        if (isColoredCapture) {
            // The colored branch needs imagePath from processCapture; an empty path stops here
            // without any message.
            if (imagePath.isEmpty()) {
                return
            }
            val fileName =
                if (this.imagePath.endsWith(".png")) this.imagePath else "${this.imagePath}.png"

            val imageBodyFile = imageFile?.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val body =
                imageBodyFile?.let {
                    MultipartBody.Part.createFormData(
                        "file",
                        fileName,
                        it
                    )
                }

            val redImageBodyFile = redImageFile?.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val redBody = redImageBodyFile?.let { MultipartBody.Part.createFormData(
                "Screen_Red",
                coloredImagePaths["Screen_Red"],
                it
            ) }

            val blueImageBodyFile = blueImageFile?.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val blueBody = blueImageBodyFile?.let {
                MultipartBody.Part.createFormData(
                    "Screen_Blue",
                    coloredImagePaths["Screen_Blue"],
                    it
                )
            }

            val greenImageBodyFile = greenImageFile?.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val greenBody = greenImageBodyFile?.let {
                MultipartBody.Part.createFormData(
                    "Screen_Green",
                    coloredImagePaths["Screen_Green"],
                    it
                )
            }

            // All four parts must exist. If any is missing, no request is made and no callback
            // follows.
            if (greenBody != null &&
                blueBody != null &&
                redBody != null &&
                body != null
            ) {
                mAlrelioRepository.uploadFileOnAmazon(
                    storageUrl,
                    body,
                    redBody,
                    blueBody,
                    greenBody
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableCompletableObserver() {
                        // Runs on the main thread because of observeOn, so view calls inside
                        // validateUploadedImage are made from the UI thread.
                        override fun onComplete() {
                            var imageUrl = storageUrl
                            if (imageUrl.isNotEmpty()) {
                                // Drop the query part of the upload URL
                                imageUrl = imageUrl.substring(0, imageUrl.indexOf("?"))
                                validateUploadedImage(imageUrl)
                            }
                        }

                        // The upload error is logged and the flow ends through
                        // handleUploadFailure; the image file is not deleted on this path.
                        override fun onError(e: Throwable) {
                            Logger.e("" + e.message)
                            handleUploadFailure()
                        }
                    })
            }

        } else {
            // Plain branch: only the main file is sent. A null imageFile skips the upload
            // entirely.
            file?.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                ?.let {
                    mAlrelioRepository.uploadFileOnAmazon(
                        storageUrl,
                        it
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableCompletableObserver() {
                            override fun onComplete() {
                                var imageUrl = storageUrl
                                if (imageUrl.isNotEmpty()) {
                                    // Drop the query part of the upload URL
                                    imageUrl = imageUrl.substring(0, imageUrl.indexOf("?"))
                                    validateUploadedImage(imageUrl)
                                }
                            }

                            override fun onError(e: Throwable) {
                                Logger.e("" + e.message)
                                handleUploadFailure()
                            }
                        })
                }
        }

    }

    /**
     * Returns the server message when present, otherwise the generic error string. For example,
     * null or an empty msg both yield serv_something_went_wrong.
     */
    private fun getResponseMessage(tResponse: AlrelioResponse<*>?, context: Context): String {
        val msg = tResponse?.msg
        return if (msg.isNullOrEmpty()) {
            context.getString(R.string.serv_something_went_wrong)
        } else {
            msg
        }
    }

    /**
     * Shown after a storage URL failure. Try again repeats the whole storage request, and OK gives
     * up through handleUploadFailure.
     */
    private fun showRetryDialog() {
        AlrelioDialog.with(context)
            .setDescription(context.getString(R.string.serv_document_upload_failed))
            .setButtonOneText(context.getString(R.string.serv_try_again))
            .setButtonTwoText(context.getString(R.string.serv_ok))
            .setClickListener(object : AlrelioDialogClick() {
                // The dismiss goes through AlrelioDialog.with(context) and not through the Dialog
                // parameter.
                override fun buttonOneClick(d: Dialog) {
                    AlrelioDialog.with(context).dismiss()
                    requestStorageUrl()
                }

                override fun buttonTwoClick(d: Dialog) {
                    AlrelioDialog.with(context).dismiss()
                    handleUploadFailure()
                }
            }).show()
    }

    /**
     * Only acts on CrackDetectionResponse data. A failed test with no instructions opens dialog
     * state 3 with the server message; every other case passes the instruction list to the view.
     */
    fun showUserInstructions(alrelioResponse: AlrelioResponse<*>) {
        val response = alrelioResponse.data
        if (response is CrackDetectionResponse) {
            if (!response.screeenTestPassed &&
                (response.showUserInstructionsList == null ||
                        response.showUserInstructionsList!!.isEmpty())
            ) {
                showStateDialog(
                    3,
                    response.mirrorTestReferenceID,
                    getResponseMessage(alrelioResponse, context)
                )
            } else {
                view.showInstructions(
                    response.showUserInstructionsList!!
                )
            }
        }
    }

    /**
     * Maps a state number to the strings, button texts and code passed to view.showDialog. States
     * not listed in the when block do nothing.
     */
    fun showStateDialog(state: Int, referenceId: String?, msg: String) {
        val crackDetectionParameters = view.detectionParameters
        // The exit button text is filled only when detection parameters exist and
        // shouldSkipMirrorTest is true. Otherwise it is empty, which is passed to the view for
        // states 9, 1, 5 and 12.
        val exitText = if (crackDetectionParameters != null && crackDetectionParameters.shouldSkipMirrorTest) {
            getStringById(R.string.serv_exit)
        } else {
            ""
        }
        // States 1, 2 and 11 also send their text through view.showMessage before the dialog.
        // State 3 and state 4 are the only ones that forward the reference id.
        when (state) {
            3 -> {
                view.showDialog(
                    msg, getStringById(
                        R.string.serv_crack_screen_description
                    ), "", getStringById(R.string.serv_next), 400,
                    referenceId, null
                )
            }
            9 -> {
                view.showDialog(
                    getStringById(R.string.serv_exit_crack_detection),
                    "",
                    exitText,
                    getStringById(R.string.serv_try_again),
                    405, "", null
                )
            }
            4 -> {
                view.showDialog(
                    "",
                    msg, "",
                    getStringById(R.string.serv_next),
                    200, referenceId, null
                )
            }
            1 -> {
                view.showMessage(getStringById(R.string.serv_do_not_move_device))
                view.showDialog(
                    getStringById(R.string.serv_do_not_move_device),
                    "",
                    exitText, getStringById(R.string.serv_try_again),
                    400, "", null
                )
            }
            2 -> {
                view.showMessage(getStringById(R.string.serv_phone_not_detected_desc))
                view.showDialog(
                    getStringById(R.string.serv_phone_not_detected),
                    getStringById(R.string.serv_phone_not_detected_desc),
                    "",
                    getStringById(R.string.serv_try_again),
                    400, "", null
                )
            }
            5 -> {
                view.showDialog(
                    getStringById(R.string.serv_something_went_wrong),
                    "",
                    exitText,
                    getStringById(R.string.serv_try_again), 400, "", null
                )
            }
            6 -> {
                view.showDialog(
                    getStringById(R.string.serv_you_are_too_close),
                    getStringById(R.string.serv_it_looks_like_you_held_the_phone_too_close_to_the_mirror),
                    "",
                    getStringById(R.string.serv_try_again),
                    400, "", null
                )
            }
            7 -> {
                view.showDialog(
                    getStringById(R.string.serv_you_are_a_little_too_far),
                    getStringById(R.string.serv_it_looks_like_you_held_the_phone_a_little_too_far_from_the_mirror),
                    "",
                    getStringById(R.string.serv_try_again),
                    400, "", null
                )
            }
            8 -> {
                view.showDialog(
                    getStringById(R.string.serv_finger_test_title),
                    getStringById(R.string.serv_finger_test_description),
                    "",
                    getStringById(R.string.serv_try_again),
                    400, "", null
                )
            }
            11 -> {
                view.showMessage(getStringById(R.string.serv_object_detected_desc))
                view.showDialog(
                    getStringById(R.string.serv_object_detected),
                    getStringById(R.string.serv_object_detected_desc),
                    "",
                    getStringById(R.string.serv_try_again),
                    400, "", null
                )
            }
            12 -> {
                view.showDialog(
                    getStringById(R.string.qr_not_detecting),
                    getStringById(R.string.qr_not_detecting_desc),
                    exitText,
                    getStringById(R.string.serv_try_again),
                    400, "", Runnable {
                        // The action for state 12 resets the view and restarts the countDownTimer
                        // field, which does nothing while that field is null.
                        crackDetectionView.reset()
                        countDownTimer?.start()
                    }
                )
            }
        }
    }

    fun getStringById(id: Int): String {
        return context.getString(id)
    }

    /**
     * Asks for write-settings access only when a brightness value is configured, on API 23 or
     * later, and when access is missing. A null config also passes the first test, because null !=
     * -1 is true.
     */
    fun requestBrightnessPermission(activity: Activity) {
        if (view.detectionConfig?.screenBrightnessValue != -1 &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            !Settings.System.canWrite(context)
        ) {
            view.showDialog(
                context.getString(R.string.serv_permission_required),
                context.getString(R.string.serv_brightness_permission_needed),
                "",
                context.getString(R.string.serv_allow),
                400, "", Runnable {
                    openWriteSettings(activity, crackDetectionView.detectionConfig)
                }
            )
        }
    }

    /**
     * Opens the system screen for managing write settings for this app's package. If that fails,
     * brightness handling is turned off by setting the value to -1 and the view is initialised
     * again; below API 23 the view is initialised directly.
     */
    private fun openWriteSettings(activity: Activity?, detectionConfig: CrackDConfig?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                intent.data = Uri.parse("package:" + activity?.packageName)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity?.startActivity(intent)
            } catch (ignored: java.lang.Exception) {
                detectionConfig?.screenBrightnessValue = -1
                view.initView()
            }
        } else {
            view.initView()
        }
    }

    /**
     * Call with brightnessAllow true first, so savedBrightness captures the current level before
     * the override. A later call with false writes that saved value back. The system mode is
     * switched to manual in both cases.
     */
    fun applyScreenBrightness(
        brightnessAllow: Boolean,
        detectionConfig: CrackDConfig?,
        activity: Activity
    ) {
        if (detectionConfig?.screenBrightnessValue != -1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If the permission has been given to the app
            // Enable custom brightness level
            if (Settings.System.canWrite(activity)) {
                val resolver = activity.applicationContext.contentResolver
                val mWindow: Window = activity.window

                try {
                    Settings.System.putInt(
                        resolver,
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                    )
                    // Reading the level can throw SettingNotFoundException. The catch below then
                    // turns off brightness handling and initialises the view again.
                    if (brightnessAllow) {
                        // Get the current system brightness
                        savedBrightness = Settings.System.getInt(
                            resolver,
                            Settings.System.SCREEN_BRIGHTNESS
                        )
                    }

                    // Worked case: a saved level of 128 restores system brightness 128 and window
                    // brightness 128 / 255f ≈ 0.50. When allowed, the configured value is used as
                    // it stands for both, converted to Float for the window.
                    val brightnessLevel = if (brightnessAllow)
                        detectionConfig?.screenBrightnessValue ?: savedBrightness
                    else
                        savedBrightness

                    // Set the system brightness using the brightness variable value
                    Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightnessLevel)
                    // Get the current window attributes
                    val layoutParams = mWindow.attributes
                    // Set the window brightness using the brightness variable value
                    layoutParams.screenBrightness =
                        if (brightnessAllow) detectionConfig?.screenBrightnessValue?.toFloat() ?: (savedBrightness / 255f) else savedBrightness / 255f
                    // Apply attribute changes to this window
                    mWindow.attributes = layoutParams
                } catch (e: Settings.SettingNotFoundException) {
                    Logger.e("Cannot access system brightness + " + e.localizedMessage)
                    detectionConfig?.screenBrightnessValue = -1
                    view.initView()
                }
            }
        }
    }

    /**
     * Builds a RandomDigitsView from the detection config, falling back to 13 rows, 13 columns,
     * text size 110 and a black background. It returns the generated digit string so the caller
     * has the exact text that was displayed.
     */
    fun showRandomDigits(
        show: Boolean,
        rltCaptureDeviceImage: RelativeLayout
    ): String {
        val noOfRows = view.detectionConfig?.noOfRowsForObjectD
            ?: 13
        val noOfColumns = view.detectionConfig?.noOfColsForObjectD
            ?: 13
        val randomObjectView =
            RandomDigitsView(context)
        // With the defaults, 13 × 13 = 169 digits are requested, one per grid cell.
        val numbersTotal = noOfRows * noOfColumns
        val displayText = getRandomDigitsString(numbersTotal)
        val fontSize = view.detectionConfig?.textSizeForObjectD?.toFloat()
            ?: 110f
        randomObjectView.setCharsAndTextSize(
            displayText,
            fontSize
        )
        randomObjectView.setBackgroundColor(
            view.detectionConfig?.shouldObjectDScreenBeBlack ?: true
        )
        randomObjectView.setNumberOfColumns(noOfColumns)
        randomObjectView.setNumberOfRows(noOfRows)
        // Only the show case attaches the new view. Otherwise the freshly built view is discarded
        // and removeAllViews clears every child of the container, not just earlier digit views.
        if (show) {
            randomObjectView.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
            )
            rltCaptureDeviceImage.addView(randomObjectView)
        } else {
            randomObjectView.invalidate()
            rltCaptureDeviceImage.removeAllViews()
        }
        return displayText
    }

    /**
     * Recognize if the object detected is same as object shown randomly.
     */
    fun recognizeText(
        originalTextFromImage: String?,
        imageToCheck: Bitmap?,
        capturedImage: Bitmap?
    ) {
        // An enabled view skips recognition and reports the captured image as ready at once.
        if (view.isEnabled) {
            view.onQrImageReady(true, false, capturedImage, 0)
            return
        }
        // Flip the bitmap horizontally before recognition
        val flippedImageToCheck =
            imageToCheck?.flip(-1f, 1f, imageToCheck.width / 2f, imageToCheck.height / 2f)

        // Get Text Recognizer from instance
        val recognizer = TextRecognition.getClient()

        // A null image to check leads to stage message 2 without running the recognizer.
        if (flippedImageToCheck != null) {
            // Create an InputImage from the flipped bitmap
            val image = InputImage.fromBitmap(flippedImageToCheck, 0)

            // Recognition runs asynchronously. A match reports the image as ready; a mismatch
            // shows stage message 11. A recognizer failure is treated like a match, so the flow
            // continues.
            recognizer.process(image).addOnSuccessListener(
                OnSuccessListener<Text> { visionText ->
                    val resultText: String = visionText.text
                    if (matchesDetectedText(originalTextFromImage, resultText)) {
                        crackDetectionView.onQrImageReady(true, false, capturedImage, 0)
                    } else {
                        crackDetectionView.showStageMessage(11)
                    }
                }
            ).addOnFailureListener(OnFailureListener { e: Exception ->
                // Task failed with an exception
                crackDetectionView.onQrImageReady(true, false, capturedImage, 0)
            })
        } else {
            view.showStageMessage(2)
        }
    }

    /**
     * Checks whether the detected text is long enough compared to the original text,
     * allowing the configured number of missed characters. Returns true when either text is missing.
     *
     * @param originalQRRandomText: Original QR or RandomText shown to the user
     * @param actualQRDetectedText: Recognized text from the image.
     */
    private fun matchesDetectedText(
        originalQRRandomText: String?, actualQRDetectedText: String?
    ): Boolean {
        if (originalQRRandomText.isNullOrEmpty() || actualQRDetectedText == null) {
            Logger.d("Either OriginalText Or DetectedText was empty.")
            return true
        }
        // Keep only letters and digits
        var detectedSanitizedText = actualQRDetectedText.filter { it.isLetterOrDigit() }
        // Remove line breaks too
        detectedSanitizedText =
            detectedSanitizedText.replace(System.getProperty("line.separator") ?: "\n", "")
        detectedSanitizedText = detectedSanitizedText.replace("\r", "")
        detectedSanitizedText.trim()
        val originalTextLen = originalQRRandomText.length
        val actualQRDetectedTextLen = detectedSanitizedText.length
        Logger.d(
            "Original text:\n" + originalQRRandomText + " \nDetected text:\n" + detectedSanitizedText
        )
        Logger.d(
            "Original text Len:\n" + originalTextLen + " \nDetected text:\n" + actualQRDetectedTextLen
        )
        // Worked case: 169 original digits with the default allowance of 2 pass only when more
        // than 167 letters or digits are detected, so 168 passes and 167 fails.
        return originalTextLen - (view.detectionConfig?.noOfErrorsIgnoredForObjectD ?: 2) < actualQRDetectedTextLen
    }

    /**
     * True for an enabled view with state 1, or for state 0, and in both cases only when
     * enableFingerDetection is set. A null config throws whenever the enabled check or the state-0
     * check reaches the !! operator.
     */
    fun isFingerDetectionRequired(
        crackDConfig: CrackDConfig?,
        isEnabled: Boolean,
        qrDetectionState: Int
    ): Boolean {
        if (isEnabled && crackDConfig!!.enableFingerDetection &&
            qrDetectionState == 1
        ) {
            return true
        } else return qrDetectionState == 0 && crackDConfig!!.enableFingerDetection
    }

    /**
     * True for state 0 whatever isEnabled is, and for states 1 and 2 only when the view is
     * enabled. For example, state 2 with isEnabled false gives false.
     */
    fun isFingerTestFailed(isEnabled: Boolean, qrDetectionState: Int): Boolean {
        return (isEnabled && qrDetectionState == 1) ||
                isEnabled && qrDetectionState == 2 ||
                qrDetectionState == 0
    }

    fun isStateNone(qrDetectionState: Int): Boolean {
        return qrDetectionState == 0
    }
}
