/*
 * Turns one model run's output into a pass or fail and reports it through the listener's
 * onQrImageReady with this detector's model type. A failed run, a null task, an exception or a low
 * score reports false, false with the uncropped bitmap. A passing detection crops the bitmap to
 * the scored detection, and the second flag tells whether that crop produced a bitmap.
 * getModelName only starts the inherited model download.
 */
package alrelio.consumer.mirrortestsdk.detection.confidence

import android.graphics.Bitmap
import com.orhanobut.logger.Logger
import com.google.android.gms.tasks.Task
import com.google.firebase.ml.custom.FirebaseModelOutputs
import alrelio.consumer.mirrortestsdk.crackdetection.getCroppedBitmap
import alrelio.consumer.mirrortestsdk.inference.AbstractModelDetector
import alrelio.consumer.mirrortestsdk.inference.InferenceUtils
import alrelio.consumer.mirrortestsdk.inference.QrListener

class ConfidenceDetectionTask(modelDetectionListener: QrListener) :
    AbstractModelDetector(1, modelDetectionListener) {

    override fun onInferenceResult(success: Boolean, task: Task<FirebaseModelOutputs>?, bitmap: Bitmap?) {
        if (success.not()) {
            getListener()?.onQrImageReady(false, false, bitmap, getModelType())
            return
        }
        if (task != null) {
            try {
                val detectionScoreMap = InferenceUtils.parseDetectionScores(task)
                // A missing map or key counts as score 0 and fails. For example, 59 fails, while
                // 60 passes if hasValidDetections also holds.
                val actualDetectedConfidences = detectionScoreMap?.get("confidenceScoreValue") ?: 0
                // a detection needs a confidence score of at least 60
                val predictedSuccess = (actualDetectedConfidences >= 60)
                        && InferenceUtils.hasValidDetections(task)
                if (predictedSuccess) {
                    // The scored detection's index selects the box to crop to. A null crop is
                    // still reported as success, with the second flag false.
                    val croppedScreenShot = bitmap.getCroppedBitmap(detectionScoreMap?.get("confidenceScoreIndex"), task)
                    if(croppedScreenShot != null) {
                        getListener()?.onQrImageReady(true, true, croppedScreenShot, getModelType())
                    } else {
                        getListener()?.onQrImageReady(true, false, croppedScreenShot, getModelType())
                    }
                } else {
                    Logger.d("invalid detection", *emptyArray<Any>())
                    getListener()?.onQrImageReady(false, false, bitmap, getModelType())
                }
            } catch (error: Exception) {
                getListener()?.onQrImageReady(false, false, bitmap, getModelType())
            }
        } else {
            getListener()?.onQrImageReady(false, false, bitmap, getModelType())
        }

    }

    fun getModelName() {
        downloadModel()
    }

}
