/*
 * Describes one field needed for a purchase, read from JSON through Gson key names. A constructor
 * and writeToParcel copy it across Parcels using the same field order.
 */
package alrelio.android.consumer.insurance.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RequiredFieldsForPurchase(
    @SerializedName("Description")
    val Description: String?="",
    @SerializedName("FieldName")
    val FieldName: String?="",
    @SerializedName("Key")
    val Key: String?="",
    @SerializedName("Optional")
    val Optional: Boolean?=false,
    @SerializedName("Title")
    val Title: String?=""
) : Parcelable {
    /**
     * Reads in write order: three strings, the tagged Optional value, then Title.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Description)
        parcel.writeString(FieldName)
        parcel.writeString(Key)
        // writeValue tags the type, so a null Optional survives the Parcel. The constructor reads
        // it back with readValue and as? Boolean, which gives null for anything that is not a
        // Boolean.
        parcel.writeValue(Optional)
        parcel.writeString(Title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequiredFieldsForPurchase> {
        override fun createFromParcel(parcel: Parcel): RequiredFieldsForPurchase {
            return RequiredFieldsForPurchase(parcel)
        }

        override fun newArray(size: Int): Array<RequiredFieldsForPurchase?> {
            return arrayOfNulls(size)
        }
    }
}
