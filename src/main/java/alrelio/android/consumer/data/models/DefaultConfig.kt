/*
 * Wraps one string read from the JSON key DEFAULT and parcels it as a single string.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DefaultConfig(

        @SerializedName("DEFAULT")
         var default: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The empty-string default applies only when no argument is given. A null value is written
        // as null and comes back as null, not as the empty string.
        parcel.writeString(default)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DefaultConfig> {
        override fun createFromParcel(parcel: Parcel): DefaultConfig {
            return DefaultConfig(parcel.readString())
        }

        override fun newArray(size: Int): Array<DefaultConfig?> {
            return arrayOfNulls(size)
        }
    }
}
