/*
 * Saves a bitmap as a new local attachment when needed, starts its upload and reports the result
 * to the view. uploadImage chooses the file to send, marks it as uploading and hands it to
 * AttachFile.upload with a message host. The host's showError callback is where the result comes
 * back: it may delete the local copy, clears the flag and calls onUploadSuccess. The view must
 * implement AttachFileView, or construction fails at the cast.
 */
package alrelio.android.consumer.common.videoUtility

import android.content.Context
import android.graphics.Bitmap
import com.orhanobut.logger.Logger
import com.squareup.picasso.Picasso
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import kotlin.math.roundToInt
import alrelio.android.consumer.base.network.SchedulerProvider2
import alrelio.android.consumer.base.presenter.BaseView2
import alrelio.android.consumer.common.analytics.AnalyticsTracker
import alrelio.android.consumer.data.AlrelioPreferences
import alrelio.android.consumer.data.models.AttachFile
import alrelio.android.consumer.data.source.ConsumerDataSource
import alrelio.android.consumer.data.source.AlrelioRepository
import alrelio.android.consumer.webservice.model.AlrelioResponse

class ImageUploadPresenter(alrelioRepository: ConsumerDataSource,
                           schedulerProvider: SchedulerProvider2,
                           view: BaseView2,
                           context: Context, analyticsManager: AnalyticsTracker, private val alrelioPref: AlrelioPreferences, private val picasso: Picasso
) : AttachFileContract.AttachFilePresenter(alrelioRepository, schedulerProvider, view, context, analyticsManager) {

    /**
     * This is a plain cast, so it throws rather than giving null when the view does not implement
     * AttachFileView.
     */
    private val attachFileView: AttachFileContract.AttachFileView? = view as AttachFileContract.AttachFileView

    override fun onFailure(tag: String, response: AlrelioResponse<*>?, requestedObject: HashMap<String, Any>) {
    }

    override fun onSuccess(tag: String, response: AlrelioResponse<*>?, requestedObject: HashMap<String, Any>) {
    }

    fun getView() = attachFileView

    /**
     * A null file does nothing. A file is uploaded as given when the bitmap is null or the file's
     * localFilePath is null or non-empty.
     */
    fun uploadImage(bitmap: Bitmap?, file: AttachFile?) {
        // A file without a local copy yet is saved from the bitmap and described as a new attachment
        val newFile : AttachFile? = if (bitmap != null && file != null && file.localFilePath?.isEmpty() == true) {
            // The name is a 14-digit timestamp plus a random non-negative integer.
            val fileDate = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(Date())
            // Used only as the first segment of filePath.
            val name = UUID.randomUUID().toString()
            // For example, a Math.random() result of 0.5 appends 1073741824 after the timestamp.
            val newFileName = "$fileDate${(Math.random() * Int.MAX_VALUE).roundToInt()}"

            alrelioPref.saveBitmap("Alrelio", newFileName, bitmap )

            AttachFile().apply {
                filePath = "$name/$newFileName"
                localFilePath = File(alrelioPref.localDirectory(), newFileName).absolutePath
                fileName = newFileName
                // Only the type is carried over from the given file.
                type = file.type
                syncStatus = false
                id = 2
            }
        }
        else file

        // Set before the upload starts and cleared in showError.
        newFile?.uploading = true

        // The data source must be a AlrelioRepository or this cast throws.
        newFile?.upload(dataSource as AlrelioRepository, schedulerProvider, attachFileView as BaseView2, object : BaseView2.MessageHost {
            // The message is logged and then passed to onUploadSuccess as the path.
            override fun showError(tag: String?, message: String?) {
                Logger.d("S3 image path:$message")
                if (getView()?.shouldDeleteLocalFile(newFile) == true) {
                    newFile.localFilePath?.let { localPath ->
                        val fileToDelete = File(localPath)
                        // A missing file is skipped, and the result of delete is not checked.
                        if(fileToDelete.exists()) fileToDelete.delete()
                    }
                }
                newFile.uploading = false
                getView()?.onUploadSuccess(newFile, message)
            }

            override fun getContext(): Context {
                // Qualified so that the presenter's context is returned, not one resolved against
                // the anonymous host itself.
                return this@ImageUploadPresenter.context
            }
        }, picasso = picasso)

    }
}
