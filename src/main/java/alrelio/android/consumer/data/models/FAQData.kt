/*
 * Holds one FAQ entry's title and body mapped from JSON, plus a local expanded flag, and makes it
 * Parcelable so all three values can be written to a Parcel and rebuilt from it.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FAQData(
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("body")
    var body: String? = "",
    var isExpanded: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeInt(if (isExpanded) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FAQData> {
        override fun createFromParcel(parcel: Parcel): FAQData {
            return FAQData(parcel)
        }

        override fun newArray(size: Int): Array<FAQData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads in the same order writeToParcel writes (title, body, then the flag as an int), where
     * any non-zero value becomes true.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )
}
