/*
 * Models a device state record with its ID, name, description, active marker, timestamps and an
 * optional DeviceStateMeta. It implements Parcelable so the record can be written to an Android
 * Parcel and recreated from it. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable

data class DeviceState(
    var deviceStateID:Int =0,
    var deviceState: String? =null,
    var description: String? =null,
    var isActive:Int =0,
    var createdDate: String? =null,
    var updatedDate: String? =null,
    var deviceStateMeta: DeviceStateMeta? =null
)
    : Parcelable{
    /**
     * Reads the six flat fields in write order, then a flag; only a nonzero flag makes it read a
     * nested DeviceStateMeta.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
      if (parcel.readInt()!=0)  DeviceStateMeta.CREATOR.createFromParcel(parcel) else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(deviceStateID)
        parcel.writeString(deviceState)
        parcel.writeString(description)
        parcel.writeInt(isActive)
        parcel.writeString(createdDate)
        parcel.writeString(updatedDate)
        // Writes 1 before the nested meta or 0 in its place, so the reader knows whether there is
        // anything to parse.
        if (deviceStateMeta!=null){
            parcel.writeInt(1)
            deviceStateMeta!!.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceState> {
        override fun createFromParcel(parcel: Parcel): DeviceState {
            return DeviceState(parcel)
        }

        override fun newArray(size: Int): Array<DeviceState?> {
            return arrayOfNulls(size)
        }
    }
}
