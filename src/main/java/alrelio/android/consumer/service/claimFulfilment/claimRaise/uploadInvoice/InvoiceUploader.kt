/*
 * Runs the bill-document requests for a consumer product and is the one callback for them, passing
 * each outcome on to the injected apiCallbacks. An upload starts in uploadBillImage, which saves
 * the bitmap locally, fills an AttachFile and hands it to AttachFile.upload. When upload invokes
 * showError on the supplied MessageHost, that same AttachFile goes to addProductDocuments. Both
 * network calls go through ApiRequests.request with this object as callback and a tag string, and
 * the overrides at the end branch on that tag.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice

import android.content.Context
import android.graphics.Bitmap
import com.orhanobut.logger.Logger
import com.squareup.picasso.Picasso
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.math.roundToInt
import alrelio.android.consumer.R
import alrelio.android.consumer.base.activity.BaseActivity
import alrelio.android.consumer.base.presenter.BaseView2
import alrelio.android.consumer.common.analytics.AnalyticsTracker
import alrelio.android.consumer.data.AlrelioPreferences
import alrelio.android.consumer.data.models.AttachFile
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.data.source.AlrelioRepository
import alrelio.android.consumer.util.ApiRequests
import alrelio.android.consumer.webservice.AlrelioCallback
import alrelio.android.consumer.webservice.model.AlrelioResponse

/**
 * Handles the bill documents of a consumer product: fetches existing bill documents, uploads a
 * bill image and then registers it via `addProductDocuments`, and tracks "Device Bill Added"
 * on success. Request outcomes are forwarded to [apiCallbacks] after the loading state is cleared.
 */
class InvoiceUploader(
    private val activity: BaseActivity,
    private val analyticsManager: AnalyticsTracker,
    private val apiCallbacks: AlrelioCallback
) : AlrelioCallback {

    /**
     * The query map holding ConsumerProductID is given to ApiRequests as well as the data source,
     * so it comes back unchanged in whichever callback fires for tag getBillDocuments.
     */
    fun fetchBillDocuments(consumerProductId: Int) {
        Logger.d("getBillDocuments called")
        activity.showLoading(activity.getString(R.string.processing), false)

        val query = HashMap<String, Any?>().apply {
            this["ConsumerProductID"] = consumerProductId
        }
        activity.showLoading("", false)
        ApiRequests.request(
            "getBillDocuments",
            activity.getActivityComponent().getDataSource().getBillDocuments(query),
            activity.getActivityComponent().getSchedulers(),
            this,
            query
        )
    }

    /**
     * Does nothing when bitmap is null: nothing is saved, no loading is shown and no callback
     * fires. A null consumerProduct still uploads, with brandID, consumerProductID and
     * productOfflineID set to 0.
     */
    fun uploadBillImage(bitmap: Bitmap?, consumerProduct: ConsumerProduct?, picasso: Picasso, alrelioPref: AlrelioPreferences) {
        val attachFile = AttachFile()
        bitmap?.let { bitmap ->
            val fileName: String = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(Date()) + Math.random().roundToInt().toString()
            alrelioPref.saveBitmap("Alrelio", fileName, bitmap)

            attachFile.run {
                // The remote path puts a random UUID directory in front of the file name, as in
                // <uuid>/<fileName>, so equal local names still get distinct remote paths.
                filePath = UUID.randomUUID().toString() + "/" + fileName
                localFilePath = alrelioPref.getLocalFilePath()
                this.fileName = fileName
                type = "image"
                syncStatus = false
                id = 2
                brandID = consumerProduct?.brandId ?: 0
                consumerProductID = consumerProduct?.consumerProductID ?: 0
                productOfflineID = consumerProduct?.productOfflineID ?: 0
                upload(
                    activity.getActivityComponent().getDataSource() as AlrelioRepository,
                    activity.getActivityComponent().getSchedulers(),
                    createUploadCallback(),
                    object : BaseView2.MessageHost {
                        override fun getContext(): Context {
                            return activity
                        }

                        // upload calls this with the file name and path. It wraps the filled
                        // attachFile in a one-item list and registers it, so addProductDocuments
                        // runs only from here.
                        override fun showError(fileName: String, filePath: String) {
                            Logger.d("S3 image path:$fileName")
                            val list: ArrayList<AttachFile> = ArrayList()
                            list.add(attachFile)
                            addProductDocuments(list, consumerProduct)
                        }
                    },
                    picasso
                )
            }
        }
    }

    /**
     * Routes upload's view calls to the activity: loading with an empty text, messages with 0 as
     * the second showMessage argument, and login navigation.
     */
    private fun createUploadCallback(): BaseView2 {
        return object : BaseView2 {
            override fun showLoading() {
                activity.showLoading("", false)
            }

            override fun hideLoading() {
                activity.hideLoading()
            }

            override fun showMessage(s: String, showCancel: Boolean) {
                activity.showMessage(s, 0, showCancel)
            }

            override fun navigateToLogin() {
                activity.navigateToLogin()
            }
        }
    }

    /**
     * The tag addProductDocumets must match the strings checked in onSuccess and onFailure. The
     * product goes only into the query map, not the request, so onSuccess can read it back.
     */
    private fun addProductDocuments(list: ArrayList<AttachFile>, consumerProduct: ConsumerProduct?) {
        Logger.d("addProductDocuments called")
        activity.showLoading(activity.getString(R.string.processing), false)
        val query = HashMap<String, Any?>().apply {
            this["ConsumerProduct"] = consumerProduct
        }
        ApiRequests.request(
            "addProductDocumets",
            activity.getActivityComponent().getDataSource().addProductDocuments(list),
            activity.getActivityComponent().getSchedulers(),
            this,
            query
        )
    }

    private fun trackDeviceBillAdded(consumerProduct: ConsumerProduct?) {
        consumerProduct?.let {
            val parameters = HashMap<String, Any>().apply {
                put("Category", consumerProduct.productSubcategoryName)
                put("Brand", consumerProduct.brandName)
                put("Product", consumerProduct.consumerProductName)
            }
            analyticsManager.trackEvent("Device Bill Added", parameters)
        }
    }

    /**
     * Clears loading and tracks the bill only for the addProductDocumets tag, compared ignoring
     * case, using the product stored by addProductDocuments. It then forwards the result
     * unchanged.
     */
    override fun onSuccess(tag: String?, alrelioResponse: AlrelioResponse<*>?, queryMap: HashMap<String, Any?>?) {
        activity.hideLoading()
        if (tag != null && tag.equals("addProductDocumets", ignoreCase = true)) {
            trackDeviceBillAdded(queryMap?.get("ConsumerProduct") as ConsumerProduct?)
        }
        apiCallbacks.onSuccess(tag, alrelioResponse, queryMap)
    }

    override fun deleteSubscriberOnComplete(tag: String?, disposable: Disposable?) {
        activity.hideLoading()
        apiCallbacks.deleteSubscriberOnComplete(tag, disposable)
    }

    /**
     * Forwards before showing a message, the reverse of onError. Only the exact addProductDocumets
     * tag gets the file-upload-failed text, and any other tag, null included, gets the generic
     * one.
     */
    override fun onFailure(tag: String?, alrelioResponse: AlrelioResponse<*>?, queryMap: HashMap<String, Any?>?) {
        activity.hideLoading()
        apiCallbacks.onFailure(tag, alrelioResponse, queryMap)
        when (tag) {
            "addProductDocumets" -> activity.showMessage(activity.getString(R.string.file_upload_failed), 0, true)
            else -> activity.showMessage(activity.getString(R.string.something_went_wrong), 0, true)
        }
    }

    override fun onError(tag: String?, t: Throwable?, queryMap: HashMap<String, Any?>?) {
        activity.hideLoading()
        activity.showMessage(activity.getString(R.string.something_went_wrong), 0, true)
        apiCallbacks.onError(tag, t, queryMap)
    }

    override fun onSessionExpired() {
        activity.hideLoading()
        apiCallbacks.onSessionExpired()
    }
}
