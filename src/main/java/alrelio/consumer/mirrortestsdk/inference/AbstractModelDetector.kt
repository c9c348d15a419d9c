/*
 * Wraps one Firebase ML custom model, chosen by an integer type, for a detector subclass.
 * downloadModel fetches the remote model and reports progress to the QrListener.
 * checkModelDownloaded answers from cached Firebase state and isModelAvailable from a local file.
 * runInference builds an interpreter through InferenceUtils, feeds it the converted bitmap and
 * hands the finished task to the subclass through onInferenceResult.
 */
package alrelio.consumer.mirrortestsdk.inference

import android.content.Context
import android.graphics.Bitmap

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.ml.common.FirebaseMLException
import com.google.firebase.ml.common.modeldownload.FirebaseModelDownloadConditions
import com.google.firebase.ml.common.modeldownload.FirebaseModelManager
import com.google.firebase.ml.custom.FirebaseCustomRemoteModel
import com.google.firebase.ml.custom.FirebaseModelInputs
import com.google.firebase.ml.custom.FirebaseModelOutputs

import java.io.File

import alrelio.consumer.mirrortestsdk.crackdetection.convertBitmapToByteBuffer
import alrelio.consumer.mirrortestsdk.data.AlrelioPref

/**
 * modelType 1 selects the phone model and 2 the finger model; any other value yields an empty
 * model name.
 */
abstract class AbstractModelDetector (private var modelType:Int,private var listener : QrListener?) {
    /**
     * Written by both the download success callback and the isModelDownloaded callback.
     */
    private var downloaded:Boolean = false

    fun setDownloaded(value:Boolean){
        downloaded = value
    }

    fun getDownloaded():Boolean{
        return downloaded
    }

    /**
     * Called with true, the task and the input once the interpreter task completes, whether it
     * succeeded or failed, so implementations must inspect the task; called with false and a null
     * task when setup threw FirebaseMLException.
     */
    abstract fun onInferenceResult(modelDetectionSuccess: Boolean,
                                         modelOutput: Task<FirebaseModelOutputs>?,
                                         inputBitmap: Bitmap?)

    fun downloadModel() {
        try {
            val model = FirebaseCustomRemoteModel.Builder(getModelName()).build()
            val conditions = FirebaseModelDownloadConditions.Builder().build()
            // The listener sees (true, true) after a successful download, which also sets the
            // flag; (true, false) when the download task fails; and (false, false) when building
            // or starting the request throws.
            FirebaseModelManager.getInstance().download(model, conditions)
                .addOnSuccessListener(object : OnSuccessListener<Any?> {
                    override fun onSuccess(o: Any?) {
                        setDownloaded(true)
                        listener?.onQrProgress(true, true, modelType)
                    }
                })
                .addOnFailureListener(object : OnFailureListener {
                    override fun onFailure(e: Exception) {
                        listener?.onQrProgress(true, false, modelType)
                    }
                })
        } catch (e: Exception) {
            listener?.onQrProgress(false, false, modelType)
        }
    }

    open fun runInference(context: Context,alrelioPref: AlrelioPref,bitmap: Bitmap?) {
        try {
            // A null bitmap, or a null interpreter, means the subclass is never called back.
            bitmap?.let { bmp ->
                com.orhanobut.logger.Logger.d("running Inference")
                val interpreter = InferenceUtils.createInterpreter(alrelioPref, context, getModelName())
                val inputs = FirebaseModelInputs.Builder()
                    .add(convertBitmapToByteBuffer(bmp))  // add() as many input arrays as your model requires
                    .build()
                val inputOutputOptions = InferenceUtils.createInputOutputOptions()
                val task = interpreter?.run(inputs, inputOutputOptions)
                // An exception thrown by onInferenceResult fails the discarded continuation task
                // instead of reaching the catch below.
                task?.continueWith(object : Continuation<FirebaseModelOutputs, Any> {
                    override fun then(task: Task<FirebaseModelOutputs>): Any? {
                        onInferenceResult(true, task, bmp)
                        return Unit
                    }
                })
                // Logged as soon as the task starts, before any result exists.
                com.orhanobut.logger.Logger.d("runInference Finish")
            }
        }catch (e: FirebaseMLException) {
            com.orhanobut.logger.Logger.d("runInference FirebaseMLException${e.localizedMessage}Message: ${e.message}")
            // With a null bitmap the function returns here without a callback.
            onInferenceResult(false, null, bitmap ?: return )
        }
    }

    /**
     * Firebase answers asynchronously, so the value returned is the last known download state,
     * which the listener updates when the check completes.
     */
    open fun checkModelDownloaded():Boolean{
           val model: FirebaseCustomRemoteModel = FirebaseCustomRemoteModel.Builder(getModelName()).build()
           FirebaseModelManager.getInstance().isModelDownloaded(model)
                .addOnSuccessListener { isDownloaded -> setDownloaded(isDownloaded) }
           return getDownloaded()
       }

       open fun isModelAvailable(context:Context):Boolean{
           // Checks only the file on external storage, independent of the Firebase download flag;
           // every type other than 1 resolves to the finger model file path.
           return File(InferenceUtils.getModelFilePath(context,getModelName())).exists()
       }

    protected fun getModelType():Int{
        return modelType
    }

    private fun getModelName() = when (modelType) {
        1 -> "phone_detection"
        2 -> "finger_detection"
        else -> ""
    }

    protected fun getListener():QrListener?{
        return listener
    }
}
