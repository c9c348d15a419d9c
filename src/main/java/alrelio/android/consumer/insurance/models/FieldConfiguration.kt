/*
 * Describes one named field and whether it is optional, filled from JSON by Gson and made
 * Parcelable so it can travel between Android components.
 */
package alrelio.android.consumer.insurance.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FieldConfiguration(
        @SerializedName(value = "FieldName")
        var fieldName: String? = "",
        @SerializedName(value = "Optional")
        var optional: Boolean? = false) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fieldName)
        // Copying the property to a local lets the null check smart-cast it, since a var could
        // change between the check and its use.
        val optional = this.optional
        if (optional != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (optional) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<FieldConfiguration> {
        override fun createFromParcel(parcel: Parcel): FieldConfiguration {
            // The string is read first, then the presence flag for optional, mirroring
            // writeToParcel; a 0 flag yields null rather than false.
            return FieldConfiguration(
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<FieldConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
