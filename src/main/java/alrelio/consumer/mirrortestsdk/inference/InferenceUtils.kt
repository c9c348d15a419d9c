/*
 * Shared helpers for the phone and finger detection models. They build Firebase interpreters from
 * either the remote model or a downloaded .tflite file, declare the tensor layout, and read the
 * best detection from interpreter output. The DownloadFromStorage preference picks the model
 * source. The local source expects the file that downloadModelFile places at the path
 * getModelFilePath builds.
 */
package alrelio.consumer.mirrortestsdk.inference

import android.app.DownloadManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri

import com.google.android.gms.tasks.Task
import com.google.firebase.ml.common.FirebaseMLException
import com.google.firebase.ml.custom.FirebaseCustomLocalModel
import com.google.firebase.ml.custom.FirebaseCustomRemoteModel
import com.google.firebase.ml.custom.FirebaseModelDataType
import com.google.firebase.ml.custom.FirebaseModelInputOutputOptions
import com.google.firebase.ml.custom.FirebaseModelInterpreter
import com.google.firebase.ml.custom.FirebaseModelInterpreterOptions
import com.google.firebase.ml.custom.FirebaseModelOutputs

import java.io.File
import java.util.Arrays
import java.util.HashMap

import kotlin.math.roundToInt

import alrelio.consumer.mirrortestsdk.R
import alrelio.consumer.mirrortestsdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.data.AlrelioPref

object InferenceUtils {

    /**
     * Returns null when there are no detections, otherwise the highest score scaled to an integer
     * percentage and its position; e.g. count 3 with scores [0.2, 0.7, 0.5, ...] gives 70 at index
     * 1.
     */
    fun parseDetectionScores(modelOutput: Task<FirebaseModelOutputs>?): HashMap<String, Int>? {
        if(!hasValidDetections(modelOutput)) {
            return null
        }

        val scores: Array<FloatArray> = modelOutput?.result!!.getOutput<Array<FloatArray>>(2)
        val number_of_detection: FloatArray = modelOutput.result.getOutput<FloatArray>(3)
        com.orhanobut.logger.Logger.d("Confidence scores :: Phone detection model: ${Arrays.deepToString(scores)}")
        val returnResult = HashMap<String,Int>()

        // highest score among the reported detections
        var maxConfidenceScore = scores[0][0]
        var maxConfidenceScoreIndex = 0
        var confidenceScoreIndex = 0
        // Only the first count entries are scanned, the float count being compared against the int
        // index; entry 0 seeds the maximum.
        while (confidenceScoreIndex < number_of_detection[0]) {
            if (scores[0][confidenceScoreIndex] > maxConfidenceScore) {
                maxConfidenceScore = scores[0][confidenceScoreIndex]
                maxConfidenceScoreIndex = confidenceScoreIndex
            }
            confidenceScoreIndex++
        }
        // Scaling comes before rounding, so 0.456 becomes 45.6 and then 46; Math.round on a float
        // yields the Int stored in the map.
        maxConfidenceScore = maxConfidenceScore * 100
        com.orhanobut.logger.Logger.d("Max confidence score :: Phone detection model: ${maxConfidenceScore.roundToInt()} Index: $maxConfidenceScoreIndex")
        returnResult["confidenceScoreValue"] = Math.round(maxConfidenceScore)
        returnResult["confidenceScoreIndex"] = maxConfidenceScoreIndex
        return returnResult
    }

    fun hasValidDetections(modelOutput: Task<FirebaseModelOutputs>?): Boolean {
        com.orhanobut.logger.Logger.d("isNumberOfDetectionValid Start")
        // Reading result from a failed task throws instead of returning null, so a failed
        // interpreter run reaches the caller as an exception, not as false.
        return if(modelOutput?.result != null) {
            val numberOfDetections: FloatArray = modelOutput.result.getOutput<FloatArray>(3)
            com.orhanobut.logger.Logger.d("isNumberOfDetectionValid Finish${Arrays.toString(numberOfDetections)}${numberOfDetections[0] > 0f}")
            // Only the first element of the count tensor is checked; zero or less means no
            // detections.
            numberOfDetections[0] > 0f
        } else {
            com.orhanobut.logger.Logger.d("isNumberOfDetectionValid Finishfalse")
            false
        }
    }

    @Throws(FirebaseMLException::class)
    fun createInterpreter(
        alrelioPref: AlrelioPref,
        context: Context,
        fireBaseModelType: String
    ): FirebaseModelInterpreter? {
        // FirebaseMLException from building the interpreter propagates to the caller; the nullable
        // result is passed on unchanged.
        return FirebaseModelInterpreter.getInstance(
            createInterpreterOptions(
                alrelioPref,
                context,
                fireBaseModelType
            )
        )
    }

    fun createInterpreterOptions(
        alrelioPref: AlrelioPref,
        context: Context,
        fireBaseModelType: String
    ): FirebaseModelInterpreterOptions {
        // False loads the model by its remote name through Firebase; true reads the local file,
        // which must already exist at getModelFilePath.
        return if (!alrelioPref.getBoolean("DownloadFromStorage")) {
            val remoteModel: FirebaseCustomRemoteModel =
                FirebaseCustomRemoteModel.Builder(fireBaseModelType)
                    .build()
            FirebaseModelInterpreterOptions.Builder(remoteModel).build()
        } else {
            val localModel =
                FirebaseCustomLocalModel.Builder().setFilePath(getModelFilePath(context, fireBaseModelType)).build()
            FirebaseModelInterpreterOptions.Builder(localModel).build()
        }
    }

    /**
     * Create model input output options for running inferences
     *
     * @return FirebaseModelInputOutputOptions
     * @throws FirebaseMLException
     */
    @Throws(FirebaseMLException::class)
    fun createInputOutputOptions(): FirebaseModelInputOutputOptions {
        // The input is one 300×300 image with three byte channels, so convertBitmapToByteBuffer
        // must supply 300·300·3 = 270,000 bytes. The outputs are 10 groups of 4 floats, two arrays
        // of 10 floats and a single float; parseDetectionScores reads index 2 as scores and index
        // 3 as the count.
        return FirebaseModelInputOutputOptions.Builder()
            .setInputFormat(
                0,
                FirebaseModelDataType.BYTE,
                intArrayOf(
                    1,
                    300,
                    300,
                    3
                )
            )
            .setOutputFormat(
                0,
                FirebaseModelDataType.FLOAT32,
                intArrayOf(
                    1,
                    10,
                    4
                )
            )
            .setOutputFormat(1, FirebaseModelDataType.FLOAT32, intArrayOf(1, 10))
            .setOutputFormat(2, FirebaseModelDataType.FLOAT32, intArrayOf(1, 10))
            .setOutputFormat(3, FirebaseModelDataType.FLOAT32, intArrayOf(1))
            .build()
    }

    /**
     * download ml model*/
    @JvmStatic
    fun downloadModelFile(
        url: String,
        context: Context,
        view: BaseView?,
        fireBaseModelType: String
    ): Long {
        // Returns -9 when there is no validated network, after a toast; -1 when the model file
        // already exists or no DownloadManager is available; otherwise the enqueued download id.
        val downloadDir = File(getModelFilePath(context, fireBaseModelType))
        if (!isNetworkAvailable(context)) {
            view?.showToastMessage(
                context.getString(R.string.serv_please_connect_to_internet),
                true
            )
            return -9
        } else if (downloadDir.exists()) {
            return -1
        }
        val request: DownloadManager.Request = DownloadManager.Request(Uri.parse(url))
        request.setDescription(context.getString(R.string.download_file_screen))
        request.setTitle(getModelFileName(fireBaseModelType))
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        // Saved under the file name that getModelFilePath also appends; the download completes
        // asynchronously, after this function has returned.
        request.setDestinationInExternalFilesDir(
            context.applicationContext, "",
            getModelFileName(fireBaseModelType)
        )
        val manager: DownloadManager? = context
            .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
        return manager?.enqueue(request) ?: -1
    }

    /**
     * Counts as available only when the active network reports NET_CAPABILITY_VALIDATED; no
     * network, no capabilities or any exception all give false.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.apply {
                val network = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Any name other than phone_detection maps to the finger model file.
     */
    fun getModelFileName(fireBaseModelType: String): String {
        return if (fireBaseModelType == "phone_detection") {
            "phone_detection.tflite"
        } else {
            "finger_detection.tflite"
        }
    }

    fun getModelFilePath(context: Context, fireBaseModelType: String): String {
        val modelFileName = if (fireBaseModelType == "phone_detection") {
            "phone_detection.tflite"
        } else {
            "finger_detection.tflite"
        }

        var modelPath = modelFileName
        if (!modelFileName.contains(".tflite")) {
            modelPath = modelFileName
        }
        // The path sits directly in the app's external files directory, which deleteModelFiles and
        // isPhoneModelDownloaded also use.
        return context.getExternalFilesDir(null)?.absolutePath + "/" + modelPath
    }

    /**
     * Removes whichever model files exist; afterwards the local-file checks report false until
     * downloadModelFile runs again.
     */
    @JvmStatic
    fun deleteModelFiles(context: Context) {
        val phoneModelPath = getModelFilePath(context, "phone_detection")
        val fingerModelPath = getModelFilePath(context, "finger_detection")

        val phoneModelFile = File(phoneModelPath)
        val fingerModelFile = File(fingerModelPath)

        if (phoneModelFile.exists()) {
            phoneModelFile.delete()
        }
        if (fingerModelFile.exists()) {
            fingerModelFile.delete()
        }
    }
    @JvmStatic
    fun isPhoneModelDownloaded(context: Context):Boolean{
        val phoneModelPath = getModelFilePath(context, "phone_detection")
        val phoneModelFile = File(phoneModelPath)
        return phoneModelFile.exists()
    }
}
