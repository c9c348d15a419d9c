/*
 * Holds a device verification state's two IDs and six Boolean flags, and carries them across
 * Android Parcels. Because each flag is written as an Int, writeToParcel and createFromParcel must
 * use the same field order.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable

data class DeviceVerificationMeta(
    var verificationStateID: Int = 0,
    var verificationStateMetaID: Int = 0,
    private var IsUniqueIdEditable: Boolean = false,
    private var IsWarrantyEditable: Boolean = false,
    private var IsDOPEditable: Boolean = false,
    var displayWarrantyStatus: Boolean = false,
    var requiresInvoiceForActivation: Boolean = false,
    var active: Boolean = false
) :Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(verificationStateID)
        parcel.writeInt(verificationStateMetaID)
        // Each Boolean is written as 1 for true and 0 for false.
        parcel.writeInt(if (IsUniqueIdEditable) 1 else 0)
        parcel.writeInt(if (IsWarrantyEditable) 1 else 0)
        parcel.writeInt(if (IsDOPEditable) 1 else 0)
        parcel.writeInt(if (displayWarrantyStatus) 1 else 0)
        parcel.writeInt(if (requiresInvoiceForActivation) 1 else 0)
        parcel.writeInt(if (active) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceVerificationMeta> {
        override fun createFromParcel(parcel: Parcel): DeviceVerificationMeta {
            // A read of 0 gives false and any nonzero value gives true, so a written 1 comes back
            // true.
            return DeviceVerificationMeta(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DeviceVerificationMeta?> {
            // The slots start as null, as Parcelable.Creator expects from newArray.
            return arrayOfNulls(size)
        }
    }
}
