/*
 * CameraX image analyzer that throttles incoming frames and runs, on each accepted frame, the ML
 * Kit detectors named in listOfAnalyzer, reporting each hit to listener as a name and a value.
 * analyze keeps only YUV frames and passes them to checkQRWithFirebase, which decides whether a
 * frame is tested; an accepted frame goes to a coroutine that starts each named detector. Every
 * detector shares the same frame, so remainingAnalysis counts those still pending and close
 * releases the frame once that count reaches zero. A separate brightness path turns an Image into
 * a Bitmap, measures its dark pixels and sends a low-light hint through instructionListener.
 */
package alrelio.consumer.mirrortestsdk.crackdetection.camerax

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.orhanobut.logger.Logger
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.label.ImageLabeling
import com.google.mlkit.vision.label.defaults.ImageLabelerOptions
import com.google.mlkit.vision.text.TextRecognition
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import alrelio.consumer.mirrortestsdk.R
import alrelio.consumer.mirrortestsdk.util.tryIgnore

class Analyzer(private val context: Context,
               private val listOfAnalyzer: ArrayList<String>,
               val instructionListener: ((instruction: String) -> Unit)?,
               val captureIntervalInSec: Int,
               val listener: ((String, Any) -> Unit)) : ImageAnalysis.Analyzer {
    companion object {
        private const val TAG = "TfAnalyser"
    }

    /**
     * Time in milliseconds of the last accepted frame; 0 means no frame has been seen yet.
     */
    var lastTest: Long = 0
    /**
     * Running dark-frame score: it goes up by one for each dark frame and down by one for each
     * bright frame, never below -5.
     */
    var isDarkImage = 0
    /**
     * While this is true, every frame is closed without being tested.
     */
    var testDone = false
    /**
     * Number of detectors still working on the current frame; close decrements it.
     */
    var remainingAnalysis: Int = 0

    override fun analyze(image: ImageProxy) {

        when (image.format) {
            ImageFormat.YUV_420_888, ImageFormat.YUV_422_888, ImageFormat.YUV_444_888 -> {
                checkQRWithFirebase(image)
            }
            else -> Logger.d("$TAG" + "Expected YUV but got -> " + image.format)
        }
    }

    private fun checkQRWithFirebase(imageProxy: ImageProxy) {
        val now = System.currentTimeMillis()
        // The first frame only starts the clock. With captureIntervalInSec = 3 and a first frame
        // at time t, frames before t + 3000 ms are closed untested, and the first test runs at or
        // after t + 3000.
        if (lastTest == 0L)
            lastTest = now


        // An interval of 0 turns off throttling, so every frame that has an image is tested.
        if (!testDone && imageProxy.image != null && listOfAnalyzer.isNotEmpty() && (captureIntervalInSec == 0 || now >= lastTest + captureIntervalInSec * 1000)) {
            lastTest = System.currentTimeMillis()
            // Detectors run from a coroutine, and each one releases its share of the frame in its
            // listeners; rejected frames are closed at once in the else branch so CameraX can
            // deliver the next frame.
            GlobalScope.launch {
                // The count is set before any detector starts, so an early completion decrements
                // from the full total.
                remainingAnalysis = listOfAnalyzer.size
                listOfAnalyzer.forEach { it ->
                    when (it) {
                        "TextAnalyser" -> analyseText(imageProxy)
                        "BarcodeAnalyser" -> analyseBarcode(imageProxy)
                        "HandAnalyser" -> analyseHand(imageProxy)
                        "FaceAnalyser" -> analyseFace(imageProxy)
                    }
                }
            }
        } else {
            imageProxy.close()
        }
    }

    private fun analyseBarcode(imageProxy: ImageProxy) {
        val image = imageProxy.image!!
        // Only QR codes are searched for, and only the rawValue of the first result is reported.
        val options = BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
        val detector = BarcodeScanning.getClient(options)
        // Frames are passed to ML Kit with the rotation reported by the camera.
        val inputImage = InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees)
        detector.process(inputImage)
                .addOnSuccessListener { results ->
                    try {
                        // The frame is released before the results are read; the results no longer
                        // need the image.
                        close(imageProxy)
                        if (!results.isNullOrEmpty()) {
                            val text = results[0].rawValue
                            if (text != null) {
                                Logger.d("$TAG" + "BarcodeAnalyser: " + text)
                                listener("BarcodeAnalyser", text)
                            }
                        }
                    } catch (e: Exception) {
                        close(imageProxy)
                    }
                }
                .addOnFailureListener { exception ->
                    close(imageProxy)
                    Logger.d("$TAG" + "Firebase ::" + exception.stackTrace)

                }

    }

    private fun analyseText(imageProxy: ImageProxy) {
        val image = imageProxy.image!!
        val inputImage = InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees)
        val recognizer = TextRecognition.getClient()

        recognizer.process(inputImage)
                .addOnSuccessListener { visionText ->
                    tryIgnore {
                        val resultText = visionText.text
                        // Empty recognised text is not reported. The frame is released after the
                        // listener returns.
                        if (resultText.isNotEmpty()) {
                            Logger.d("$TAG" + "TextAnalyser: " + resultText)
                            listener("TextAnalyser", resultText)
                        }
                        close(imageProxy)
                    }
                }

                .addOnFailureListener { exception ->
                    close(imageProxy)
                    Logger.d("$TAG" + "Firebase ::" + exception.stackTrace)

                }
    }

    private fun analyseFace(imageProxy: ImageProxy) {
        val image = imageProxy.image!!
        val inputImage = InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees)
        val detector = FaceDetection.getClient(FaceDetectorOptions.Builder().build())
        detector.process(inputImage)
                .addOnSuccessListener { faces ->

                    tryIgnore {
                        // Task completed successfully
                        if (faces.isNotEmpty()) {
                            Logger.d("$TAG" + "FaceAnalyser: " + faces.size)
                            // The value is the face count; for example, two detected faces report
                            // ("FaceAnalyser", 2).
                            listener("FaceAnalyser", faces.size)
                        }
                        close(imageProxy)
                    }

                }
                .addOnFailureListener { exception ->
                    close(imageProxy)
                    Logger.d("$TAG" + "Firebase ::" + exception.stackTrace)
                }
    }

    private fun analyseHand(imageProxy: ImageProxy) {
        val image = imageProxy.image!!
        val inputImage = InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees)
        // The default labeler is used; the loop below matches its labels by index.
        val options = ImageLabelerOptions.DEFAULT_OPTIONS
        val labeler = ImageLabeling.getClient(options)
        labeler.process(inputImage)
                .addOnSuccessListener { labels ->
                    for (label in labels) {
                        val text = label.text
                        val confidence = label.confidence
                        Logger.d("$TAG HandAnalyser $text $confidence")
                        // Each label that passes reports 1. For example, confidence 0.85 passes,
                        // while 0.8 itself does not.
                        if (label.index == 425 && confidence > 0.8f) {
                            Logger.d("$TAG HandAnalyser $confidence")
                            listener("HandAnalyser", 1)
                        }
                    }
                    close(imageProxy)
                }
                .addOnFailureListener { exception ->
                    close(imageProxy)
                    Logger.d("$TAG" + "Firebase ::" + exception.stackTrace)

                }
    }

    /**
     * Only the last detector to finish closes the frame. For example, with three analyzers the
     * count goes 3, 2, 1, 0, and the third call does the close.
     */
    fun close(image: ImageProxy) {
        remainingAnalysis--
        if (remainingAnalysis == 0)
            image.close()
    }

    private fun checkForImageQuality(image: Image) {

        // Starting from 0, six dark frames in a row push the score to 6, which sends the low-light
        // string and resets it to 0. Bright frames lower it toward -5, and while it is negative an
        // empty string is sent each time.
        val darkimage = isDark(toBitmap(image))
        if (darkimage) {
            isDarkImage++
        } else
            if (isDarkImage > -5)
                isDarkImage--

        if (isDarkImage > 5) {
            isDarkImage = 0
            if (instructionListener != null) {
                instructionListener(context.getString(R.string.serv_lighting_condition_low))
            }
        } else if (isDarkImage < 0 && instructionListener != null) {
            instructionListener("")
        }
    }

    // Luminance histogram: the frame counts as dark when more than 15% of pixels fall in the 16 lowest levels
    private fun isDark(bitmap: Bitmap): Boolean {

        val histogram = IntArray(256)
        for (i in 0..255) {
            histogram[i] = 0
        }

        // The weights add up to 1, so lightness stays between 0 and 255 and its integer part can
        // index the histogram directly.
        val rWeight = 0.2126
        val gWeight = 0.7152
        val bWeight = 0.0722

        val w = bitmap.width
        val h = bitmap.height

        val pixel = IntArray(w)
        for (j in 0 until h - 1) {
            // One row is read at a time into a buffer one row wide, so the whole bitmap is never
            // copied into a single array.
            bitmap.getPixels(pixel, 0, w, 0, j, w, 1)
            for (i in 0 until w) {
                val color = pixel[i]
                val R = Color.red(color)
                val G = Color.green(color)
                val B = Color.blue(color)
                val lightness = rWeight * R + gWeight * G + bWeight * B
                val index = lightness.toInt()
                histogram[index]++
            }
        }

        var pixelCount = 0
        for (k in 0..15) {
            pixelCount += histogram[k]
        }

        val totalPixel = w * h
        Logger.d("${TAG}IsDark Image$pixelCount${pixelCount > totalPixel * 0.2}")
        // For a 640×480 frame of 307200 pixels, the frame is dark when more than 46080 pixels fall
        // in bins 0 to 15.
        return pixelCount > totalPixel * 0.15
    }

    /**
     * Packs plane 0 and then plane 2 into one byte array, wraps it as an NV21 YuvImage, compresses
     * it to JPEG at quality 50, and decodes the JPEG back into a Bitmap.
     */
    private fun toBitmap(image: android.media.Image): Bitmap {
        val planes = image.planes
        val yBuffer = planes[0].buffer
        val uBuffer = planes[2].buffer

        val ySize = yBuffer.remaining()
        val uSize = uBuffer.remaining()

        // The array is sized from the bytes left in each plane buffer. The get calls below advance
        // those buffers' positions, so a second call on the same Image would find them already
        // read.
        val nv21 = ByteArray(ySize + uSize)

        //U and V are swapped
        yBuffer.get(nv21, 0, ySize)
        uBuffer.get(nv21, ySize, uSize)

        val yuvImage = YuvImage(nv21, ImageFormat.NV21, image.width, image.height, null)
        val out = ByteArrayOutputStream()
        yuvImage.compressToJpeg(Rect(0, 0, yuvImage.width, yuvImage.height), 50, out)

        val imageBytes = out.toByteArray()
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
    }

}
