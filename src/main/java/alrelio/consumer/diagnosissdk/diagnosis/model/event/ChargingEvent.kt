/*
 * Holds one charging reading (a status code, a charging type string and a charging flag) as a
 * parcelable BaseEvent with Gson key names. The Parcel constructor reads the three fields in the
 * order writeToParcel writes them.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.event

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChargingEvent(@SerializedName("Status")
                         var status: Int? = 0,
                         @SerializedName("ChargingType")
                         var chargingType: String? = null,
                         @SerializedName("isCharging")
                         var isCharging: Boolean? = null) : BaseEvent(), Parcelable {

    // Nullable numbers and booleans are preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val status = this.status
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeInt(status)
        } else {
            parcel.writeInt(0)
        }
        // The string has no presence flag because writeString records null itself, and the
        // constructor's readString gives it back as null.
        parcel.writeString(chargingType)
        val isCharging = this.isCharging
        if (isCharging != null) {
            parcel.writeInt(1)
            // The Boolean goes out as an int after its own flag, so true writes 1, 1, false writes
            // 1, 0, and null writes a lone 0.
            parcel.writeInt(if (isCharging) {
                1
            } else {
                0
            })
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR makes Kotlin emit a static field with that name, which the
     * Parcelable mechanism needs.
     */
    companion object CREATOR : Parcelable.Creator<ChargingEvent> {
        override fun createFromParcel(parcel: Parcel): ChargingEvent = ChargingEvent(parcel)

        override fun newArray(size: Int): Array<ChargingEvent?> = arrayOfNulls(size)
    }
}
