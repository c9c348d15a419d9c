package alrelio.consumer.mirrortestsdk.crackdetection.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Settings of the crack test, from the crack-detection config endpoint. A config built without
 * arguments (the fallback when the endpoint can't be reached) carries the defaults below.
 */
class CrackDConfig(
        @SerializedName("intructions")
        var intructions: List<String>? = null,
        @SerializedName("phoneDModelUrl")
        var phoneDModelUrl: String? = null,
        @SerializedName("shouldReDownloadModel")
        var shouldReDownloadModel: Boolean? = false,
        @SerializedName("enableFingerDetection")
        var enableFingerDetection: Boolean = false,
        @SerializedName("fingerDetectionThreshold")
        var fingerDetectionThreshold: Double = 0.863,
        /** -1 means the screen brightness is left as it is. */
        @SerializedName("screenBrightnessValue")
        var screenBrightnessValue: Int? = -1,
        @SerializedName("userFlipTimer")
        var userFlipTimer: Int? = 15,
        @SerializedName("coloredImages")
        var coloredImages: Boolean? = null,
        @SerializedName("crackDScreenBg")
        var crackDScreenBg: String = "#FFFFFF",
        @SerializedName("captureTimeDelayInMillis")
        var captureTimeDelayInMillis: Int? = 1000,
        @SerializedName("qrGenerationGapInMillis")
        var qrGenerationGapInMillis: Int? = 1000,
        @SerializedName("qrRefreshIntervalInMillis")
        var qrRefreshIntervalInMillis: Int? = 3000,
        @SerializedName("lightThresholdMin")
        var lightThresholdMin: Float? = 5f,
        @SerializedName("lightThresholdMax")
        var lightThresholdMax: Float? = 10000f,
        @SerializedName("shakeThreshold")
        var shakeThreshold: Double? = 1.5,
        @SerializedName("noOfRowsForObjectD")
        var noOfRowsForObjectD: Int? = null,
        @SerializedName("noOfColsForObjectD")
        var noOfColsForObjectD: Int? = null,
        @SerializedName("textSizeForObjectD")
        var textSizeForObjectD: Int? = null,
        @SerializedName("shouldObjectDScreenBeBlack")
        var shouldObjectDScreenBeBlack: Boolean? = null,
        @SerializedName("noOfErrorsIgnoredForObjectD")
        var noOfErrorsIgnoredForObjectD: Int? = null
) : Parcelable {

    constructor(parcel: Parcel) : this() {
        @Suppress("UNCHECKED_CAST")
        intructions = parcel.readValue(javaClass.classLoader) as List<String>?
        phoneDModelUrl = parcel.readValue(javaClass.classLoader) as String?
        shouldReDownloadModel = parcel.readValue(javaClass.classLoader) as Boolean?
        enableFingerDetection = parcel.readValue(javaClass.classLoader) as Boolean
        fingerDetectionThreshold = parcel.readValue(javaClass.classLoader) as Double
        screenBrightnessValue = parcel.readValue(javaClass.classLoader) as Int?
        userFlipTimer = parcel.readValue(javaClass.classLoader) as Int?
        coloredImages = parcel.readValue(javaClass.classLoader) as Boolean?
        crackDScreenBg = parcel.readValue(javaClass.classLoader) as String
        captureTimeDelayInMillis = parcel.readValue(javaClass.classLoader) as Int?
        qrGenerationGapInMillis = parcel.readValue(javaClass.classLoader) as Int?
        qrRefreshIntervalInMillis = parcel.readValue(javaClass.classLoader) as Int?
        lightThresholdMin = parcel.readValue(javaClass.classLoader) as Float?
        lightThresholdMax = parcel.readValue(javaClass.classLoader) as Float?
        shakeThreshold = parcel.readValue(javaClass.classLoader) as Double?
        noOfRowsForObjectD = parcel.readValue(javaClass.classLoader) as Int?
        noOfColsForObjectD = parcel.readValue(javaClass.classLoader) as Int?
        textSizeForObjectD = parcel.readValue(javaClass.classLoader) as Int?
        shouldObjectDScreenBeBlack = parcel.readValue(javaClass.classLoader) as Boolean?
        noOfErrorsIgnoredForObjectD = parcel.readValue(javaClass.classLoader) as Int?
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(intructions)
        parcel.writeValue(phoneDModelUrl)
        parcel.writeValue(shouldReDownloadModel)
        parcel.writeValue(enableFingerDetection)
        parcel.writeValue(fingerDetectionThreshold)
        parcel.writeValue(screenBrightnessValue)
        parcel.writeValue(userFlipTimer)
        parcel.writeValue(coloredImages)
        parcel.writeValue(crackDScreenBg)
        parcel.writeValue(captureTimeDelayInMillis)
        parcel.writeValue(qrGenerationGapInMillis)
        parcel.writeValue(qrRefreshIntervalInMillis)
        parcel.writeValue(lightThresholdMin)
        parcel.writeValue(lightThresholdMax)
        parcel.writeValue(shakeThreshold)
        parcel.writeValue(noOfRowsForObjectD)
        parcel.writeValue(noOfColsForObjectD)
        parcel.writeValue(textSizeForObjectD)
        parcel.writeValue(shouldObjectDScreenBeBlack)
        parcel.writeValue(noOfErrorsIgnoredForObjectD)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CrackDConfig> {
        override fun createFromParcel(parcel: Parcel): CrackDConfig = CrackDConfig(parcel)

        override fun newArray(size: Int): Array<CrackDConfig?> = arrayOfNulls(size)
    }
}
