package alrelio.consumer.mirrortestsdk.detection.fingers

import android.graphics.Bitmap
import com.google.android.gms.tasks.j
import com.google.firebase.ml.custom.FirebaseModelOutputs
import alrelio.consumer.mirrortestsdk.crackdetection.getDeviceRect
import alrelio.consumer.mirrortestsdk.crackdetection.isDeviceRectIntersectAnyOfFingersRect
import alrelio.consumer.mirrortestsdk.inference.AbstractModelDetector
import alrelio.consumer.mirrortestsdk.inference.InferenceUtils
import alrelio.consumer.mirrortestsdk.inference.QrListener

/**
 * Runs model type 2 and reports whether a detected finger overlaps the device area in the bitmap.
 */
class FingerDetectionTask(
    private val threshold: Double, modelDetectionListener: QrListener
) :
    AbstractModelDetector(2, modelDetectionListener) {

    /**
     * Every path calls the listener exactly once. Failure, a null task, no valid detections or any
     * exception all report (false, false) with the original bitmap.
     */
    override fun onInferenceResult(success: Boolean, task: j<FirebaseModelOutputs>?, bitmap: Bitmap?) {
        if (success.not()) {
            listener?.onQrImageReady(false, false, bitmap, modelType)
            return
        }
        if (task != null) {
            try {
                if (InferenceUtils.hasValidDetections(task)) {
                    val displayRect = bitmap.getDeviceRect()
                    // The second flag is false only when a device rect was found and no finger box
                    // intersects it under the threshold. A missing rect counts as overlapped.
                    if (displayRect != null && isDeviceRectIntersectAnyOfFingersRect(threshold, bitmap, displayRect, task)
                            .not()
                    ) {
                        listener?.onQrImageReady(true, false, bitmap, modelType)
                    } else {
                        listener?.onQrImageReady(true, true, bitmap, modelType)
                    }
                } else {
                    listener?.onQrImageReady(false, false, bitmap, modelType)
                }

            } catch (error: Exception) {
                listener?.onQrImageReady(false, false, bitmap, modelType)
            }
        } else {
            listener?.onQrImageReady(false, false, bitmap, modelType)
        }

    }

    /**
     * Returns Unit; it only starts downloadModel().
     */
    fun getModelName() {
        downloadModel()
    }

}
