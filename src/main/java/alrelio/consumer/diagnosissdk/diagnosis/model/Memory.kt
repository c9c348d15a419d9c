/*
 * Carries four nullable memory strings (type, total, available and used) and makes them
 * Parcelable. writeToParcel writes the strings in declaration order, and Creator reads them back
 * in that same order into the constructor. Reordering either side would silently swap values.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable

class Memory (var type : String?=null,
                   var totalMemory : String? =null,
                   var availableMemory : String? =null,
                   var usedMemory : String? =null)
    :
    Parcelable {


    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(totalMemory)
        parcel.writeString(availableMemory)
        parcel.writeString(usedMemory)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Memory> = Creator()
    }

    class Creator : Parcelable.Creator<Memory> {
        override fun createFromParcel(parcel: Parcel): Memory {
            // Null strings travel through the parcel as null, so no presence flags are needed
            // here, unlike status in HistoryData.
            return Memory(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Memory?> {
            return arrayOfNulls(size)
        }
    }

}
