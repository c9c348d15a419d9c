/*
 * Runs the phone detection model on one bitmap and reports through a callback. On success it
 * passes a cropped bitmap with true; otherwise it passes the original bitmap with false. The
 * interpreter comes from InferenceUtils, so the model source follows the DownloadFromStorage
 * preference. The result arrives asynchronously after the interpreter task completes.
 */
package alrelio.consumer.mirrortestsdk.inference

import android.content.Context
import android.graphics.Bitmap

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.ml.common.FirebaseMLException
import com.google.firebase.ml.custom.FirebaseModelInputs
import com.google.firebase.ml.custom.FirebaseModelOutputs

import alrelio.consumer.mirrortestsdk.crackdetection.convertBitmapToByteBuffer
import alrelio.consumer.mirrortestsdk.crackdetection.getCroppedBitmap
import alrelio.consumer.mirrortestsdk.data.AlrelioPref

object PhoneDetector {
    fun runPhoneDetection(
        context:Context,
        alrelioPref: AlrelioPref,
        bitmap: Bitmap?,
        modelDetectionListener: (Boolean,Bitmap) -> Unit
    ){
        try {
            // A null bitmap, or a null interpreter, ends the call with no callback at all.
            bitmap?.let { bmp ->
                com.orhanobut.logger.Logger.d("running Inference")
                val interpreter = InferenceUtils.createInterpreter(alrelioPref, context, "phone_detection")
                val inputs = FirebaseModelInputs.Builder()
                    .add(convertBitmapToByteBuffer(bmp))  // add() as many input arrays as your model requires
                    .build()
                val inputOutputOptions = InferenceUtils.createInputOutputOptions()
                val task = interpreter?.run(inputs, inputOutputOptions)
                task?.continueWith(object : Continuation<FirebaseModelOutputs, Any> {
                    override fun then(task: Task<FirebaseModelOutputs>): Any? {
                        try {
                            val detectionResult = InferenceUtils.parseDetectionScores(task)
                            // The elvis binds tighter than >=, so a missing score counts as 0; a
                            // phone needs a scaled score of at least 60, that is a raw score of
                            // 0.6 or more.
                            if (detectionResult !=null && detectionResult["confidenceScoreValue"] ?: 0 >= 60) {
                                //  crop bitmap from here
                                if(InferenceUtils.hasValidDetections(task)) {
                                    val croppedBitmap = getCroppedBitmap(
                                      bmp,
                                      detectionResult["confidenceScoreIndex"],
                                      task
                                    )
                                    // A null crop is reported as failure together with the
                                    // uncropped input.
                                    if (croppedBitmap != null){
                                       modelDetectionListener.invoke(true, croppedBitmap)
                                    } else {
                                        modelDetectionListener.invoke(false, bmp)
                                    }
                                } else {
                                    com.orhanobut.logger.Logger.d("invalid detection")
                                    modelDetectionListener.invoke(false, bmp)
                                }
                            } else {
                                com.orhanobut.logger.Logger.d("invalid detection")
                                modelDetectionListener.invoke(false, bmp)
                            }
                        } catch (e:Exception){
                            modelDetectionListener.invoke(false, bmp)
                        }

                        return Unit
                    }
                })
            }
        }catch (e: FirebaseMLException) {
           // Reached when setting up the interpreter throws FirebaseMLException; with a null
           // bitmap it returns without calling back.
           modelDetectionListener.invoke(false,bitmap ?: return)
        }
    }
}
