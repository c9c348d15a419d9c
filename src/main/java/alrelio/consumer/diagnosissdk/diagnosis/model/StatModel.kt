/*
 * Holds a timing, frequency and usage sample and parcels its four fields in declaration order.
 * createFromParcel reads them back in that same order.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable

import alrelio.consumer.diagnosissdk.diagnosis.utils.CpuInfoReader

data class StatModel(
    val seconds: Long = 0,
    var totalTimeDiff: Int = 0,
    var hertz: Float = CpuInfoReader().getCurrentFrequency(0),
    var usage: Float = 0f
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(seconds)
        parcel.writeInt(totalTimeDiff)
        parcel.writeFloat(hertz)
        parcel.writeFloat(usage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StatModel> {
        override fun createFromParcel(parcel: Parcel): StatModel {
            return StatModel(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<StatModel?> {
            return arrayOfNulls(size)
        }
    }
}
