/*
 * Describes one attached file both as the backend's JSON, through the SerializedName keys, and as
 * a Parcelable. upload pushes its local copy to storage in a chain: getFilePath gets an upload URL
 * for the file's name and bucket, then uploadFileOnAmazon sends the bytes there. uploading is true
 * while the chain runs, and syncStatus turns true when it ends well. The three @Transient fields
 * stay out of the JSON, and only uploading is left out of the Parcel.
 */
package alrelio.android.consumer.data.models

import alrelio.android.consumer.R
import alrelio.android.consumer.base.network.SchedulerProvider2
import alrelio.android.consumer.base.presenter.BaseView2
import alrelio.android.consumer.data.source.AlrelioRepository
import alrelio.android.consumer.util.AppConfigHelper
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.picasso.Picasso
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.subscribers.DisposableSubscriber
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * A file attached to a product, request or profile (image, video, voice note, document).
 * localFilePath is where it lies on the device, filePath its name in the storage bucket.
 */
open class AttachFile() : Parcelable {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("ConsumerProductDocumentID")
    var consumerProductDocumentID: Int = 0

    @SerializedName("ConsumerProductID")
    var consumerProductID: Int = 0

    @SerializedName("ConsumerServiceRequestID")
    var consumerServiceRequestId: Int = 0

    @SerializedName("BrandID")
    var brandID: Int = 0

    @SerializedName("PendingDocID")
    var pendingDocID: Int = 0

    @SerializedName("ProductOfflineID")
    var productOfflineID: Long = 0

    @SerializedName("Type")
    var type: String? = null

    @SerializedName("FilePath")
    var filePath: String? = null

    @SerializedName("FileName")
    var fileName: String? = null

    @SerializedName("CreatedDate")
    var createdDate: String? = null

    /**
     * The JvmName annotations give Java getIsIdentificationDocument and
     * setIsIdentificationDocument in place of the is-style getter Kotlin makes for a name starting
     * with "is".
     */
    @get:JvmName("getIsIdentificationDocument")
    @set:JvmName("setIsIdentificationDocument")
    @SerializedName("IsIdentificationDocument")
    var isIdentificationDocument: Int = 0

    @Transient
    var localFilePath: String? = null

    @Transient
    var syncStatus: Boolean = false

    @Transient
    var uploading: Boolean = false

    /**
     * Reads in the order writeToParcel writes; uploading is not parcelled, so a copy starts with
     * it false.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        consumerProductDocumentID = parcel.readInt()
        consumerProductID = parcel.readInt()
        consumerServiceRequestId = parcel.readInt()
        brandID = parcel.readInt()
        pendingDocID = parcel.readInt()
        productOfflineID = parcel.readLong()
        type = parcel.readString()
        filePath = parcel.readString()
        fileName = parcel.readString()
        createdDate = parcel.readString()
        isIdentificationDocument = parcel.readInt()
        localFilePath = parcel.readString()
        // The boolean travels as one byte, 1 or 0.
        syncStatus = parcel.readByte().toInt() != 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(consumerProductDocumentID)
        parcel.writeInt(consumerProductID)
        parcel.writeInt(consumerServiceRequestId)
        parcel.writeInt(brandID)
        parcel.writeInt(pendingDocID)
        parcel.writeLong(productOfflineID)
        parcel.writeString(type)
        parcel.writeString(filePath)
        parcel.writeString(fileName)
        parcel.writeString(createdDate)
        parcel.writeInt(isIdentificationDocument)
        parcel.writeString(localFilePath)
        parcel.writeByte(if (syncStatus) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Uploads the local file: asks the backend for an upload URL for filePath, puts the file there,
     * then hands the stored file's URL (without the query) to host.showError as both of its
     * arguments (the hosts read it from one or the other). A failure
     * shows its message on the view. localFilePath may be the file or the folder holding fileName.
     */
    fun upload(repository: AlrelioRepository, schedulerProvider: SchedulerProvider2, view: BaseView2,
               host: BaseView2.MessageHost, picasso: Picasso? = null): Disposable? {
        // With no file on the device, the view shows an error and no request is made; null comes
        // back instead of a Disposable.
        val local = localFile() ?: run {
            view.showMessage(host.context.getString(R.string.something_went_wrong), true)
            return null
        }
        // The name in the bucket is filePath, or the local file's name when filePath is null; a
        // null type is sent as "".
        val params = hashMapOf<String, Any>(
            "FileName" to (filePath ?: local.name),
            "Type" to (type ?: ""),
            "BucketName" to AppConfigHelper.getBrandBucket()
        )
        // Set before the request; every ending below, success or failure, sets it back to false.
        uploading = true
        return repository.getFilePath(params)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribeWith(object : DisposableSubscriber<alrelio.android.consumer.webservice.model.AlrelioResponse<String>>() {
                override fun onNext(response: alrelio.android.consumer.webservice.model.AlrelioResponse<String>) {
                    val url = response.data
                    // A reply that is not a success or has no URL ends the chain, and the
                    // backend's msg is shown when there is one.
                    if (!response.isSuccess || url.isNullOrEmpty()) {
                        uploading = false
                        view.showMessage(response.msg ?: host.context.getString(R.string.something_went_wrong), true)
                        return
                    }
                    // type is also the body's media type, e.g. "image/jpeg". A null type becomes
                    // multipart/form-data, and an unparsable one gives a body with no media type.
                    repository.uploadFileOnAmazon(url, local.asRequestBody((type ?: "multipart/form-data").toMediaTypeOrNull()))
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.mainThread())
                        .subscribeWith(object : DisposableCompletableObserver() {
                            override fun onComplete() {
                                uploading = false
                                syncStatus = true
                                // substringBefore drops the query, e.g. "x/a.jpg?sig=1" becomes
                                // "x/a.jpg"; the whole URL comes back when it has no "?".
                                host.showError(url.substringBefore("?"), url.substringBefore("?"))
                            }

                            override fun onError(e: Throwable) {
                                uploading = false
                                view.showMessage(e.message ?: host.context.getString(R.string.something_went_wrong), true)
                            }
                        })
                }

                override fun onError(t: Throwable) {
                    uploading = false
                    view.showMessage(t.message ?: host.context.getString(R.string.something_went_wrong), true)
                }

                // getFilePath's result is handled in onNext, so nothing is left to do here.
                override fun onComplete() {}
            })
    }

    /**
     * e.g. for localFilePath "/d/img" with fileName "a.jpg": if /d/img is a file it is used, else
     * /d/img/a.jpg if that is a file. A null path, a null fileName, or neither being a file gives
     * null.
     */
    private fun localFile(): File? {
        val path = localFilePath ?: return null
        val file = File(path)
        if (file.isFile) return file
        val inFolder = File(file, fileName ?: return null)
        return if (inFolder.isFile) inFolder else null
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AttachFile> = object : Parcelable.Creator<AttachFile> {
            override fun createFromParcel(parcel: Parcel): AttachFile = AttachFile(parcel)
            override fun newArray(size: Int): Array<AttachFile?> = arrayOfNulls(size)
        }
    }
}
