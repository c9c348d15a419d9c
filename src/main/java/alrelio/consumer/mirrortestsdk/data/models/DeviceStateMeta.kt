/*
 * Holds one device state's display and permission flags as Int values, plus two optional date
 * strings, and carries them across Android Parcels. writeToParcel writes the seventeen Int
 * properties and then the two strings in constructor order. CREATOR.createFromParcel reads them
 * back positionally in that same order. Adding, removing or reordering a property therefore needs
 * the same change in the constructor, the write method and the read method, or values land in the
 * wrong fields.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Flags are plain Int values, so a writer's value such as 2 or -1 passes through the parcel
 * unchanged.
 */
data class DeviceStateMeta(
    var deviceStateMetaID: Int = 0,
    var deviceStateID: Int = 0,
    var isTagEditable: Int = 0,
    var isDeviceEditable: Int = 0,
    var isDeviceDeletable: Int = 0,
    var allowBillAddition: Int = 0,
    var isServiceable: Int = 0,
    var showRepair: Int = 0,
    var showInstallAndDemo: Int = 0,
    var showServicing: Int = 0,
    var showFindServiceCenter: Int = 0,
    var showServiceEstimator: Int = 0,
    var showAlrelioGuide: Int = 0,
    var showGetInTouch: Int = 0,
    var showTrackRequest: Int = 0,
    var showRaiseClaim: Int = 0,
    var isActive: Int = 0,
    var createdDate: String? = null,
    var updatedDate: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order of these writes must match the order of the reads in createFromParcel.
        parcel.writeInt(deviceStateMetaID)
        parcel.writeInt(deviceStateID)
        parcel.writeInt(isTagEditable)
        parcel.writeInt(isDeviceEditable)
        parcel.writeInt(isDeviceDeletable)
        parcel.writeInt(allowBillAddition)
        parcel.writeInt(isServiceable)
        parcel.writeInt(showRepair)
        parcel.writeInt(showInstallAndDemo)
        parcel.writeInt(showServicing)
        parcel.writeInt(showFindServiceCenter)
        parcel.writeInt(showServiceEstimator)
        parcel.writeInt(showAlrelioGuide)
        parcel.writeInt(showGetInTouch)
        parcel.writeInt(showTrackRequest)
        parcel.writeInt(showRaiseClaim)
        parcel.writeInt(isActive)
        // writeString accepts null, and readString in createFromParcel gives that null back, so
        // unset dates stay null.
        parcel.writeString(createdDate)
        parcel.writeString(updatedDate)
    }

    override fun describeContents(): Int {
        // Zero means no file descriptors are written into the parcel.
        return 0
    }

    /**
     * The companion object is named CREATOR so the Parcelable framework can find it as the class's
     * static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<DeviceStateMeta> {
        override fun createFromParcel(parcel: Parcel): DeviceStateMeta {
            // The arguments are positional: the first readInt fills deviceStateMetaID and the last
            // two readString calls fill createdDate and updatedDate.
            return DeviceStateMeta(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DeviceStateMeta?> {
            // The slots start as null, as Parcelable.Creator expects from newArray.
            return arrayOfNulls(size)
        }
    }

}
