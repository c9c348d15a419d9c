/*
 * Holds a performance evaluation with a status code and optional battery, cpu and gpu details.
 * Gson maps it to JSON keys, and Android passes it between components as a Parcelable.
 * writeToParcel writes the four fields in a fixed order, and CREATOR.createFromParcel reads them
 * back in that same order, so the two must change together. Each nested detail writes itself with
 * its own writeToParcel and is read back through PerformanceDetails.CREATOR.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import alrelio.consumer.diagnosissdk.diagnosis.model.event.BaseEvent

data class PerformanceEvent(
    @SerializedName("status") var status: Int? = 0,
    @SerializedName("battery") var battery: PerformanceDetails? = null,
    @SerializedName("cpu") var cpu: PerformanceDetails? = null,
    @SerializedName("gpu") var gpu: PerformanceDetails? = null
) : BaseEvent(), Parcelable {

    // Each nullable field is preceded by a presence flag (1 = present, 0 = null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null status writes only the 0 flag and no value, so the reader must check the flag
        // before reading an int.
        status?.let {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        battery?.let {
            parcel.writeInt(1)
            battery!!.writeToParcel(parcel, 0)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        cpu?.let {
            parcel.writeInt(1)
            cpu!!.writeToParcel(parcel, 0)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        gpu?.let {
            parcel.writeInt(1)
            gpu!!.writeToParcel(parcel, 0)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PerformanceEvent> {
        override fun createFromParcel(parcel: Parcel): PerformanceEvent {
            // Arguments are evaluated left to right, so each flag is read just before its value.
            // For example, flags 1 then 0 read the status, skip battery and leave the cursor on
            // the cpu flag.
            return PerformanceEvent(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) PerformanceDetails.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) PerformanceDetails.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) PerformanceDetails.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<PerformanceEvent?> {
            return arrayOfNulls(size)
        }
    }
}
