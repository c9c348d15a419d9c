/*
 * Holds one section entry: an optional integer image, an image string and two text lines. Gson
 * fills the serialized fields, and Parcelable carries the entry between components. The parcel
 * layout is a presence flag plus an int for imageNew, then three strings. SectionList writes and
 * reads its entries through these same two methods.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SectionData(
        var imageNew: Int? = 0,
        @SerializedName("image") var image:String? = "",
        @SerializedName("text1") var text1:String? = "",
        @SerializedName("text2") var text2:String? = "") : Parcelable {
        /**
         * Arguments are evaluated left to right, so the flag is read before the value. Flag 0
         * restores null, while flag 1 followed by 5 restores 5.
         */
        constructor(parcel: Parcel) : this(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                    // A presence flag, followed by the value when it is set
                    val value = imageNew
                    if (value != null) {
                            writeInt(1)
                            writeInt(value)
                    } else {
                            // With no value written, the reader skips the second readInt, which
                            // keeps the three strings that follow aligned.
                            writeInt(0)
                    }
                    writeString(image)
                    writeString(text1)
                    writeString(text2)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SectionData> {
            override fun createFromParcel(parcel: Parcel): SectionData {
                return SectionData(parcel)
            }

            override fun newArray(size: Int): Array<SectionData?> {
                return arrayOfNulls(size)
            }
        }
}
