/*
 * Holds a titled group of SectionData entries, read from JSON under SectionHeader and SectionList
 * and made Parcelable. The list is written by hand: the header string, a list presence flag and
 * the size, then a flag before each item followed by that item's own fields. The Parcel
 * constructor mirrors this exactly, so a null list and null items both survive the round trip.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SectionList (
        @SerializedName("SectionHeader") var sectionHeader:String? = "",
        @SerializedName("SectionList") var sectionData:ArrayList<SectionData?>? = null )
    : Parcelable {
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    ArrayList<SectionData?>(size).apply {
                        // For [a, null] the reader sees 1, size 2, then 1 with a's fields, then 0,
                        // and rebuilds both entries in order.
                        repeat(size) {
                            add(if (parcel.readInt() != 0) SectionData.CREATOR.createFromParcel(parcel) else null)
                        }
                    }
                } else null) {}

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(sectionHeader)
            // A presence flag for the list, then its size and a presence flag before each item
            val list = sectionData
            if (list != null) {
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                for (item in list) {
                    if (item != null) {
                        parcel.writeInt(1)
                        // The item writes its fields inline, without a creator or class name, so
                        // reading must call SectionData.CREATOR directly.
                        item.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<SectionList> {
            override fun createFromParcel(parcel: Parcel): SectionList {
                return SectionList(parcel)
            }

            override fun newArray(size: Int): Array<SectionList?> {
                return arrayOfNulls(size)
            }
        }
}
