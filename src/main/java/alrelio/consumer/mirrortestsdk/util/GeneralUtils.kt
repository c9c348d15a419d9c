/*
 * Collects unrelated SDK helpers: null-tolerant list and ItemEncapsulator conversions, a state
 * resolver for DetailsForConsumer, building the device-details map, EXIF-aware bitmap decoding,
 * web URL assembly and DownloadManager enqueuing. Most functions accept nullable receivers or
 * arguments and fall back to an empty list, 0 or a sentinel such as -9 instead of throwing.
 * buildDeviceDetails delegates to the private buildDeviceData and takes its identifiers from
 * ReadDeviceUtils. getWebUrlParams and getStateFromDetails both read the service request and sold
 * plan IDs on DetailsForConsumer.
 */
package alrelio.consumer.mirrortestsdk.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.Editable
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import com.orhanobut.logger.Logger
import alrelio.consumer.mirrortestsdk.R
import alrelio.consumer.mirrortestsdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.common.adapters.ItemEncapsulator
import alrelio.consumer.mirrortestsdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.data.models.DetailsForConsumer
import alrelio.consumer.mirrortestsdk.inference.InferenceUtils
import java.io.File
import java.io.IOException
import java.util.Locale

/**
 * Returns a error Drawable
 */
internal fun getErrorDrawable(context: Context, size: Int = 50): Drawable? {
    // Returns null if the resource can't be loaded; otherwise the bounds become a square of size
    // by size pixels, 50 by default.
    val dr = ContextCompat.getDrawable(context, R.drawable.serv_ic_alert)
    dr?.setBounds(0, 0, size, size)
    return dr
}

/**
 * Reads a collection, extracts all sub list[T] and returns it as one single list
 */
internal fun <T> Collection<List<T>>?.convertCollectionOfListsToSingularLists(): List<T> {
    return this?.flatten() ?: listOf()
}

/**
 * Returns [T] in arrayList if not null or returns empty
 */
fun <T: Any?> singleElementAsArrayList(singularValue: T?): ArrayList<T> {
    // A null argument yields an empty list rather than a list holding null; any other value yields
    // a one-element list.
    return when(singularValue) {
        null -> arrayListOf()
        else -> arrayListOf(singularValue)
    }
}

/**
 * Checks if a String contains only Alphabets or not
 */
fun String?.isAlphabetsOnly(): Boolean {
    // A null receiver gives false, but an empty string gives true because all holds vacuously;
    // Character.isLetter accepts any Unicode letter, so "é" passes while a space or a digit fails.
    return (this?.all { Character.isLetter(it) }) ?: false
}

/**
 * Returns the Item Encapsulators for the given objects
 */
internal fun <T> List<T>?.getItemEncapsulatorsFromObjects(): List<ItemEncapsulator> {
    return this?.map { ActivityUtils.getItemEncapsulatorFromObject(it) } ?: listOf()
}

/**
 * Converts the list of objects to a collection of
 * [ItemEncapsulator](alrelio.consumer.mirrortestsdk.common.adapters.ItemEncapsulator)
 */
internal fun encapsulateItems(usageConstant: Int, list: List<*>?): List<ItemEncapsulator> {
    return list?.map { ItemEncapsulator(item = it, usageConstant = usageConstant) } ?: listOf()
}

/**
 * Returns the encapsulators whose item is an instance of [cls]
 */
internal fun <T: ItemEncapsulator> List<T>?.getItemsOfCertainClass(cls: Class<T>): List<T> {
    return this?.filter { it.item != null && cls.isInstance(it.item) } ?: listOf()
}

/**
 * Filters the Collection T for query
 */
internal fun <T> List<T>?.filterItemEncapsulatorForSearch(query: String?): List<T> {
    // A null query becomes the empty string, and every item's text contains it, so the whole list
    // is returned; matching is a case-insensitive substring test on toString(), e.g. query " Ab "
    // is trimmed and matches an item printing as "CAB".
    val queryString = query?.trim()?.lowercase(Locale.getDefault()) ?: ""
    return this?.filter {
        it.toString().lowercase(Locale.getDefault()).contains(queryString)
    } ?: listOf()
}

/**
 * Extracts list of objects of class [clazz] from the collection of [ItemEncapsulator]
 */
internal fun <T> List<ItemEncapsulator>?.getObjectsFromItemEncapsulators(clazz: Class<T>): List<T> {
    // Encapsulators with a null item are dropped first, then only items that are instances of
    // clazz are kept, in their original order.
    return this?.mapNotNull { it.item }?.filterIsInstance(clazz) ?: listOf()
}

/**
 * Extracts list of objects of class [cls] from the collection of [ItemEncapsulator]
 */
internal fun <T> List<ItemEncapsulator>?.getSelectedItemsOfType(cls: Class<T>): List<T> {
    return this?.mapNotNull { it.item }?.filterIsInstance(cls) ?: listOf()
}

internal fun String.toEditable(): Editable {
    return Editable.Factory.getInstance().newEditable(this)
}

/**
 * Gets appropriate state from DetailsForConsumer
 */
internal fun DetailsForConsumer?.getStateFromDetails(): Int {
    // The result follows a fixed precedence: a service request with a non-zero ID gives 106,
    // otherwise a sold plan with a non-zero ID gives 104, otherwise a non-null consumer gives 101,
    // and anything else gives 0; e.g. a request ID of 0 plus sold plan ID 7 yields 104.
    var state = 0
    var gotPlan = false
    var gotRequest = false
    // check the service request first
    if (this == null) return state
    if (this.consumerServiceRequest != null) {
        if (this.consumerServiceRequest?.consumerServiceRequestID != 0) {
            state = 106
            gotRequest = true
        }
    }
    // service request not found, check the sold plan
    if (!gotRequest && soldPlan != null) {
        if (this.soldPlan?.soldPlanID != 0) {
            state = 104
            gotPlan = true
        }
    }
    if (!gotRequest && !gotPlan && consumer != null) {
        state = 101
    }
    return state
}

internal fun Boolean?.toInt(): Int {
    return if (this == true) 1 else 0
}

internal fun buildDeviceDetails(deviceData: HashMap<String, Any?>?, mContext: Context, alrelioPref: AlrelioPref?): HashMap<String, Any?> {
    // When deviceData is given, that same map is filled and returned, so the caller's map gains
    // these keys; only a null argument gets a fresh map.
    val deviceDetailsBody: HashMap<String, Any?> = deviceData ?: HashMap()
    // Called on the caller's map so that buildDeviceData can reuse a ProductUniqueID already
    // present in it.
    val getDeviceData: HashMap<String, Any?> = deviceData.buildDeviceData(mContext, alrelioPref)
    deviceDetailsBody["DeviceID"] = ReadDeviceUtils.getAndroidID(mContext)
    deviceDetailsBody["device"] = getDeviceData
    // These two keys are copied up from the nested device map, so they appear both at top level
    // and under "device".
    deviceDetailsBody["DownloadedDeviceUniqueKey"] = getDeviceData["DownloadedDeviceUniqueKey"]
    deviceDetailsBody["AlternateUniqueKey"] = getDeviceData["AlternateUniqueKey"]
    return deviceDetailsBody
}

@SuppressLint("HardwareIds")
private fun HashMap<String, Any?>?.buildDeviceData(context: Context, alrelioPref: AlrelioPref?): HashMap<String, Any?> {
    val getDeviceData: HashMap<String, Any?> = HashMap()
    getDeviceData["ProductName"] = Build.MODEL
    getDeviceData["Brand"] = Build.BRAND
    getDeviceData["Manufacturer"] = Build.MANUFACTURER
    getDeviceData["Device"] = Build.DEVICE
    getDeviceData["SDKVersion"] = "${Build.VERSION.SDK_INT}"
    getDeviceData["OSVersion"] = Build.VERSION.RELEASE
    getDeviceData["AppVersion"] = alrelioPref?.getString("AppVersionCode") ?: ""
    getDeviceData["MirrorSDKVersion"] = "1.1.5"
    getDeviceData["DiagnosisSDKVersion"] = alrelioPref?.getString("DiagVersionCode") ?: ""
    // Chooses the identifier by SDK level: the Android ID from Q onward, Build.getSerial() from O
    // up to P only when READ_PHONE_STATE is granted, and Build.SERIAL in every other case,
    // including O to P without the permission.
    getDeviceData["DownloadedDeviceUniqueKey"] =
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> ReadDeviceUtils.getAndroidID(context)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ContextCompat.checkSelfPermission(
                context, Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED -> Build.getSerial()
            else -> Build.SERIAL
        }
    // A ProductUniqueID taken from the receiver map wins; ReadDeviceUtils is asked only when the
    // map is null or has no non-null value for that key.
    getDeviceData["ProductUniqueID"] = this?.get("ProductUniqueID") ?: ReadDeviceUtils.getFilteredUniqueKey(context, alrelioPref)
    getDeviceData["AlternateUniqueKey"] = ReadDeviceUtils.getFilteredAlternateUniqueKey(context, alrelioPref)
    return getDeviceData
}

/**
 * Retrieves the correctly oriented Bitmap, to prevent rotation from the image metadata
 *
 * [photo] : The image [File] from where it has to be correctly oriented
 */
internal fun getCorrectlyOrientedBitmap(photo: File): Bitmap {
    val ei: ExifInterface? = try {
        ExifInterface(photo.absolutePath)
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
    // This is null when the EXIF data couldn't be read, which falls to the else branch and returns
    // the bitmap as decoded.
    val orientation: Int? = ei?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
    val options = BitmapFactory.Options()
    // RGB_565 stores two bytes per pixel and drops alpha, and inScaled false keeps the file's
    // pixel size whatever the screen density.
    options.inPreferredConfig = Bitmap.Config.RGB_565
    options.inScaled = false
    options.inDither = false
    val myBitmap: Bitmap = BitmapFactory.decodeFile(photo.absolutePath, options)
    val matrix = Matrix()
    // Normal, undefined and unlisted orientations such as transpose return the decoded bitmap
    // unchanged; the listed cases only set the matrix here.
    when (orientation) {
        ExifInterface.ORIENTATION_NORMAL -> return myBitmap
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.setScale(1f, -1f)
        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(270f)
        else -> return myBitmap
    }
    return try {
        // The transformed copy replaces the source, which is then recycled; if memory runs out the
        // unrotated source is returned instead.
        val bmRotated: Bitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.width, myBitmap.height, matrix, true)
        myBitmap.recycle()
        bmRotated
    } catch (e: OutOfMemoryError) {
        e.printStackTrace()
        myBitmap
    }
}

/**
 * Runs [body], ignoring any [Exception] it throws
 */
internal fun <T : Any?> tryIgnore(body: () -> T) {
    try {
        body.invoke()
    } catch (ignored: Exception) {
    }
}

internal fun Activity?.notDead(): Boolean {
    // True unless the activity is finishing or destroyed; a null activity also yields true, since
    // both safe calls give null.
    return (this?.isFinishing != true && this?.isDestroyed != true)
}

internal fun getApplicationName(context: Context): String {
    val applicationInfo = context.applicationInfo
    val stringId = applicationInfo.labelRes
    // labelRes is 0 when the label isn't a string resource, so the literal label text is used
    // instead.
    return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(stringId)
}

internal fun getWebUrlParams(webUrl: String, appName: String, accessToken: String, details: DetailsForConsumer?): String {
    // Parameters are appended in a fixed order, and missing details or IDs become 0, e.g. webUrl
    // W, app A, token T and null details give
    // W?source=A&consumertoken=T&ConsumerID=0&ConsumerProductID=0&SoldPlanID=0&ConsumerServiceRequestID=0.
    var params = "$webUrl?"
    params += "source="
    params += appName
    params += "&consumertoken="
    params += accessToken
    params += "&ConsumerID="
    params += details?.getConsumerID() ?: 0
    params += "&ConsumerProductID="
    params += details?.getConsumerProductID() ?: 0
    params += "&SoldPlanID="
    params += details?.soldPlan?.soldPlanID ?: 0
    params += "&ConsumerServiceRequestID="
    params += details?.consumerServiceRequest?.consumerServiceRequestID ?: 0
    // the access token is masked in the log
    Logger.d("Weburl : ${params.replace("&consumertoken=$accessToken", "&consumertoken=***")}")
    return params
}

internal fun downloadFile(fileUrl: String, context: Context, baseView: BaseView?, fileName: String): Long {
    // Returns -9 after showing a toast when offline or when the URL is empty or lacks "http".
    // Returns the DownloadManager ID once the request is enqueued. Returns -1 when the file
    // already exists or the download service can't be obtained.
    var downloadID: Long = -1
    // Checked below so that a file already present under this name in the app's external files
    // directory is not downloaded again.
    val directory = File(context.getExternalFilesDir(null)?.absolutePath + "/" + fileName)
    return if (InferenceUtils.isNetworkAvailable(context)) {
        if (fileUrl.isEmpty() || !fileUrl.contains("http")) {
            baseView?.showToastMessage(context.getString(R.string.serv_something_went_wrong), true)
            -9
        } else if (!directory.exists()) {
            val downloadUrl = Uri.parse(fileUrl)
            val downloadRequest = DownloadManager.Request(downloadUrl).apply {
                setDescription(context.getString(R.string.download_file_perf))
                setTitle(fileName)
                allowScanningByMediaScanner()
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                setDestinationInExternalFilesDir(context.applicationContext, "", fileName)
            }
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
            downloadID = downloadManager?.enqueue(downloadRequest) ?: -1
            downloadID
        } else {
            downloadID
        }
    } else {
        baseView?.showToastMessage(context.getString(R.string.serv_please_connect_to_internet), true)
        -9
    }
}

internal fun Int.changeStatusWrtDiagnosis(): Int {
    // Maps 400 to 2 and 200 to 1; every other value, e.g. 201 or 404, maps to 0.
    return when (this) {
        400 -> 2
        200 -> 1
        else -> 0
    }
}
