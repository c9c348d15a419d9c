/*
 * Holds a CPU core count and three clock readings kept as strings, and flattens them into an
 * Android Parcel so they can be passed between components. writeToParcel and createFromParcel must
 * agree on one order: presence flag, optional count, then minClock, maxClock and currClock.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.info

import android.os.Parcel
import android.os.Parcelable

data class CPUInfo(
    var noOfCores: Int? = 0,
    var minClock:String? = "",
    var maxClock:String? = "",
    var currClock:String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag tells whether the nullable core count follows
        val cores = noOfCores
        if (cores != null) {
            parcel.writeInt(1)
            parcel.writeInt(cores)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(minClock)
        parcel.writeString(maxClock)
        parcel.writeString(currClock)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CPUInfo> {
        override fun createFromParcel(parcel: Parcel): CPUInfo {
            // Reads fields back in write order. A zero flag restores the count as null, while a
            // written count of 0 still comes back as 0.
            return CPUInfo(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<CPUInfo?> {
            return arrayOfNulls(size)
        }
    }
}
