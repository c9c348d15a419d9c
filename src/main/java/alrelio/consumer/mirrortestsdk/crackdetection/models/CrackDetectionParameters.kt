/*
 * Holds the settings for one crack-detection run (feature flags, identifiers, URLs and version
 * strings) and carries them between Android components as a Parcel. The secondary constructor
 * reads the fields in exactly the order writeToParcel writes them: six booleans as ints, a
 * presence flag and the UniqueIdentifier, eight nullable strings, then a presence flag and the
 * coloredImages value. The platform rebuilds instances through CREATOR. Any added field must be
 * written and read at the same position in both methods.
 */
package alrelio.consumer.mirrortestsdk.crackdetection.models

import android.os.Parcel
import android.os.Parcelable

import alrelio.consumer.mirrortestsdk.data.models.UniqueIdentifier

/**
 * By default the mirror test is skipped and the cropped image is uploaded. Strings default to
 * empty, while the two versions and coloredImages default to null.
 */
data class CrackDetectionParameters(
    var shouldSkipMirrorTest: Boolean = true,
    var enableScalingFactor: Boolean = false,
    var enableHDR: Boolean = false,
    var shouldUploadCroppedImage: Boolean = true,
    var isTwoQRCode: Boolean = false,
    var shouldPushToDiagnosis: Boolean = false,
    var uniqueIdentifier: UniqueIdentifier? = UniqueIdentifier("", ""),
    var consumerID: String? = "",
    var productUniqueId: String? = "",
    var consumerProductID: String? = "",
    var mirrorTestBaseUrl: String? = "",
    var baseUrl: String? = "",
    var countryCode: String? = "",
    var diagnosisSDKVersion: String? = null,
    var appVersion: String? = null,
    var coloredImages: Boolean? = null
) : Parcelable {
    /**
     * Reads by position only. A presence flag of 0 gives null for uniqueIdentifier or
     * coloredImages, so a null value comes back as null, not as the default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt().takeIf { it != 0 }?.let { UniqueIdentifier.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
    )

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    override fun describeContents(): Int {
        // No file descriptors are written, so no special-content bits are set.
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param parcel The Parcel in which the object should be written.
     * @param flags  Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (shouldSkipMirrorTest) 1 else 0)
        parcel.writeInt(if (enableScalingFactor) 1 else 0)
        parcel.writeInt(if (enableHDR) 1 else 0)
        parcel.writeInt(if (shouldUploadCroppedImage) 1 else 0)
        parcel.writeInt(if (isTwoQRCode) 1 else 0)
        parcel.writeInt(if (shouldPushToDiagnosis) 1 else 0)
        // A null identifier writes only the int 0, and the reader then skips createFromParcel.
        uniqueIdentifier?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        parcel.writeString(consumerID)
        parcel.writeString(productUniqueId)
        parcel.writeString(consumerProductID)
        parcel.writeString(mirrorTestBaseUrl)
        parcel.writeString(baseUrl)
        parcel.writeString(countryCode)
        parcel.writeString(diagnosisSDKVersion)
        parcel.writeString(appVersion)
        // Encodes three states as ints: null writes 0, true writes 1,1 and false writes 1,0.
        coloredImages?.also {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

    }

    companion object CREATOR : Parcelable.Creator<CrackDetectionParameters> {
        override fun createFromParcel(parcel: Parcel): CrackDetectionParameters {
            return CrackDetectionParameters(parcel)
        }

        /**
         * The platform uses this to size typed arrays, and every entry starts as null.
         */
        override fun newArray(size: Int): Array<CrackDetectionParameters?> {
            return arrayOfNulls(size)
        }
    }
}
