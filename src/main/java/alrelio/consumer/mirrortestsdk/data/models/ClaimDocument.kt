/*
 * Holds a document entry with a link, a name and a type, which Gson fills from JSON. It writes the
 * three nullable strings to a Parcel in that order, and CREATOR reads them back in the same order.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ClaimDocument(
    @SerializedName("Link")
    val link: String?,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("Type")
    val type: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(link)
            writeString(name)
            writeString(type)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClaimDocument> = object : Parcelable.Creator<ClaimDocument> {
            override fun createFromParcel(`in`: Parcel): ClaimDocument {
                // Arguments are evaluated left to right, so link, name and type are read in the
                // order they were written.
                return ClaimDocument(`in`.readString(), `in`.readString(), `in`.readString())
            }

            override fun newArray(size: Int): Array<ClaimDocument?> {
                return arrayOfNulls(size)
            }
        }
    }
}
