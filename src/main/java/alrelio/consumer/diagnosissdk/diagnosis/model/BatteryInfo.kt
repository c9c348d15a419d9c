/*
 * Moves a battery snapshot through an Android Parcel. writeToParcel and CREATOR.createFromParcel
 * must keep the same field order, because a Parcel is read back by position and carries no field
 * names.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is nullable but has a non-null default, so a call with no arguments gives zeros
 * and empty strings, and null must be passed explicitly.
 */
data class BatteryInfo(var level: Int? = 0,
                       var temprature: Float? = 0f,
                       var voltage: String? = "",
                       var capacity: Double? = 0.0,
                       var health: String? = "",
                       var status: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable numbers are preceded by a presence flag (1 = value follows, 0 = null)
        val level = this.level
        if (level != null) {
            parcel.writeInt(1)
            parcel.writeInt(level)
        } else {
            parcel.writeInt(0)
        }
        val temprature = this.temprature
        if (temprature != null) {
            parcel.writeInt(1)
            parcel.writeFloat(temprature)
        } else {
            parcel.writeInt(0)
        }
        // Strings go out without a flag because writeString records null itself and readString
        // returns it.
        parcel.writeString(voltage)
        val capacity = this.capacity
        if (capacity != null) {
            parcel.writeInt(1)
            parcel.writeDouble(capacity)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(health)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BatteryInfo> {
        override fun createFromParcel(parcel: Parcel): BatteryInfo {
            return BatteryInfo(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<BatteryInfo?> {
            return arrayOfNulls(size)
        }
    }

}
