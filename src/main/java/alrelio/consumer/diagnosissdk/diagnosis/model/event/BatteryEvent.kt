/*
 * Describes a battery reading: status, level, health, state, voltage, temperature and capacity.
 * Gson fills the fields from capitalised JSON keys such as "Level" and "Voltage". The class
 * extends BaseEvent and implements Parcelable itself, writing its fields in a fixed order that the
 * Parcel constructor replays read for read.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.event

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BatteryEvent(
    @SerializedName("Status")
    var status: Int? = 0,
    @SerializedName("Level")
    var level: Int? = 0,
    @SerializedName("Health")
    var health: String? = null,
    @SerializedName("BatteryState")
    var batteryState: String? = null,
    @SerializedName("Voltage")
    var voltage: Float? = 0f,
    @SerializedName("Temperature")
    var temperature: Float? = 0f,
    @SerializedName("Capacity")
    var capacity: Double = 0.0
) : BaseEvent(), Parcelable {
    /**
     * Each nullable Int and Float is preceded by a flag, so voltage = 3.9 is rebuilt from 1 then
     * 3.9. Capacity is non-null and is read last as a bare double.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readFloat() else null,
        if (parcel.readInt() != 0) parcel.readFloat() else null,
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1 marks a present value, a lone 0 marks null
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeInt(status as Int)
        } else {
            parcel.writeInt(0)
        }

        if (level != null) {
            parcel.writeInt(1)
            parcel.writeInt(level as Int)
        } else {
            parcel.writeInt(0)
        }

        // health and batteryState sit between level and voltage in both directions; moving either
        // one would shift every later read.
        parcel.writeString(health)
        parcel.writeString(batteryState)

        // Floats use the same flag scheme as the Int fields. Temperature must stay after voltage
        // to match the constructor's reads.
        if (voltage != null) {
            parcel.writeInt(1)
            parcel.writeFloat(voltage as Float)
        } else {
            parcel.writeInt(0)
        }

        if (temperature != null) {
            parcel.writeInt(1)
            parcel.writeFloat(temperature as Float)
        } else {
            parcel.writeInt(0)
        }

        // Capacity is a non-null Double, so it is written without a flag.
        parcel.writeDouble(capacity)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BatteryEvent> {
        override fun createFromParcel(parcel: Parcel): BatteryEvent {
            return BatteryEvent(parcel)
        }

        override fun newArray(size: Int): Array<BatteryEvent?> {
            return arrayOfNulls(size)
        }
    }
}
