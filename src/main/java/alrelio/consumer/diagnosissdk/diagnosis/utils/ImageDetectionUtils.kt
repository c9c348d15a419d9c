/*
 * Runs ML Kit text recognition or face detection on a bitmap and reports through BooleanCallback
 * whether anything was found. Both take the bitmap with zero rotation and answer later from the
 * task listeners. Both report false on failure as well as on an empty result; with a null callback
 * the outcome is dropped.
 */
package alrelio.consumer.diagnosissdk.diagnosis.utils

import android.graphics.Bitmap
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.text.TextRecognition
import alrelio.consumer.mirrortestsdk.util.tryIgnore

fun detectText(bitmap: Bitmap, callback: BooleanCallback?) {
    val image = InputImage.fromBitmap(bitmap, 0)
    val detector = TextRecognition.getClient()

    detector.process(image)
        .addOnSuccessListener { result ->
            val resultText = result.text
            com.orhanobut.logger.Logger.d("FirebaseVisionText: $resultText")
            if (resultText.isNotEmpty()) {
                callback?.onResult(true)
            } else {
                callback?.onResult(false)
            }
        }
        .addOnFailureListener {
            callback?.onResult(false)
        }
}

fun detectFaces(bitmap: Bitmap, callback: BooleanCallback?) {
    val image = InputImage.fromBitmap(bitmap, 0)
    val faceDetector = FaceDetection.getClient(
        FaceDetectorOptions.Builder()
            .build()
    )
    faceDetector.process(image)
        .addOnSuccessListener { faces ->
            tryIgnore {
                if (faces.isNotEmpty()) {
                    callback?.onResult(true)
                } else {
                    callback?.onResult(false)
                }
            }
        }
        .addOnFailureListener {
            callback?.onResult(false)
        }
}
