/*
 * Checks whether detected fingers overlap the device area in a frame and reports the result
 * through the listener's onQrImageReady with this detector's model type. A failed run, a null
 * task, no valid detections or an exception all report false, false. With valid detections the
 * first flag is true, and the second is true when a finger overlaps the device rect or no device
 * rect was found.
 */
package alrelio.consumer.mirrortestsdk.detection.fingers

import android.graphics.Bitmap
import com.google.android.gms.tasks.Task
import com.google.firebase.ml.custom.FirebaseModelOutputs
import alrelio.consumer.mirrortestsdk.crackdetection.getDeviceRect
import alrelio.consumer.mirrortestsdk.crackdetection.isDeviceRectIntersectAnyOfFingersRect
import alrelio.consumer.mirrortestsdk.inference.AbstractModelDetector
import alrelio.consumer.mirrortestsdk.inference.InferenceUtils
import alrelio.consumer.mirrortestsdk.inference.QrListener

class FingerDetectionTask(
    private val threshold: Double, modelDetectionListener: QrListener
) :
    AbstractModelDetector(2, modelDetectionListener) {

    override fun onInferenceResult(success: Boolean, task: Task<FirebaseModelOutputs>?, bitmap: Bitmap?) {
        if (success.not()) {
            getListener()?.onQrImageReady(false, false, bitmap, getModelType())
            return
        }
        if (task != null) {
            try {
                if (InferenceUtils.hasValidDetections(task)) {
                    val displayRect = bitmap.getDeviceRect()
                    // A null device rect skips the overlap check and takes the else branch, so a
                    // device that cannot be located is reported the same way as one covered by a
                    // finger.
                    if (displayRect != null && isDeviceRectIntersectAnyOfFingersRect(threshold, bitmap, displayRect, task)
                            .not()
                    ) {
                        getListener()?.onQrImageReady(true, false, bitmap, getModelType())
                    } else {
                        getListener()?.onQrImageReady(true, true, bitmap, getModelType())
                    }
                } else {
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
