/*
 * Holds one legal text entry mapped from JSON keys by Gson, and writes it to a Parcel and back.
 * Nullable Int and Boolean fields are encoded as a presence int followed by the value only when
 * present, so null survives the round trip, while strings go through writeString directly.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LegalConfig(
    @SerializedName("LegalConfigID")
    val legalConfigID: Int?,
    @SerializedName("LegalConfigCode")
    val legalConfigCode: String?,
    @SerializedName("EntityType")
    val entityType: String?,
    @SerializedName("Text")
    val text: String?,
    @SerializedName("RequiresOTP")
    val requiresOTP: Boolean?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: an ID of 7 writes 1 then 7, while null writes only a single 0.
        if (legalConfigID != null) {
            parcel.writeInt(1)
            parcel.writeInt(legalConfigID!!)
        } else parcel.writeInt(0)

        parcel.writeString(legalConfigCode)
        parcel.writeString(entityType)
        parcel.writeString(text)
        if (requiresOTP != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (requiresOTP) 1 else 0)
        } else parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<LegalConfig> {
        override fun createFromParcel(parcel: Parcel): LegalConfig {
            return LegalConfig(parcel)
        }

        override fun newArray(size: Int): Array<LegalConfig?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each flag is read first and decides whether a value int follows, mirroring writeToParcel
     * field by field.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    )
}
