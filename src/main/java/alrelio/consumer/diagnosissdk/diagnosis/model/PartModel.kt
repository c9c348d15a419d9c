/*
 * Holds a start timestamp and four integer counters and moves them across a Parcel: writeToParcel
 * writes the fields in one fixed order, and the nested Creator, exposed as CREATOR, reads them
 * back in that same order.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable

/**
 * startTime defaults to the construction moment, but an instance rebuilt from a Parcel keeps the
 * written value.
 */
data class PartModel(
        val startTime: Long = System.currentTimeMillis(),
        var utime: Int = 0,
        var stime: Int = 0,
        var cutime: Int = 0,
        var cstime: Int = 0
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(startTime)
            writeInt(utime)
            writeInt(stime)
            writeInt(cutime)
            writeInt(cstime)
        }
    }

    class Creator : Parcelable.Creator<PartModel> {
        override fun createFromParcel(parcel: Parcel): PartModel {
            // Reads must follow the write order of one long and then four ints, or the counters
            // would get mixed up.
            return PartModel(
                startTime = parcel.readLong(),
                utime = parcel.readInt(),
                stime = parcel.readInt(),
                cutime = parcel.readInt(),
                cstime = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PartModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object CREATOR : Parcelable.Creator<PartModel> by Creator()
}
