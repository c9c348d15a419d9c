/*
 * Carries one logistics status entry across Android Parcels, such as Intent extras or Bundles.
 * writeToParcel and createFromParcel must handle the fields in the same order, because a Parcel
 * stores no field names. Adding, removing or reordering a constructor parameter therefore means
 * changing both methods in step.
 */
package alrelio.android.consumer.service.models.track

import android.os.Parcel
import android.os.Parcelable

data class LogisticsStatusList(
    var logisticsRequestLogID: Int? = 0,
    var logisticsRequestID: Int = 0,
    var status: String? = "",
    var remarks: String? = "",
    var active: Int = 0,
    var archived: Int = 0,
    var createdDate: String? = "",
    var updatedDate: String? = "",
    var providerID: String? = "",
    var provider: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the nullable id; a null id is written as the flag 0 alone
        val requestLogID = logisticsRequestLogID
        if (requestLogID != null) {
            parcel.writeInt(1)
            parcel.writeInt(requestLogID)
        } else {
            parcel.writeInt(0)
        }
        // After the id block, fields are written in constructor order, which is the sequence
        // createFromParcel reads them back in.
        parcel.writeInt(logisticsRequestID)
        parcel.writeString(status)
        parcel.writeString(remarks)
        parcel.writeInt(active)
        parcel.writeInt(archived)
        parcel.writeString(createdDate)
        parcel.writeString(updatedDate)
        parcel.writeString(providerID)
        parcel.writeString(provider)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LogisticsStatusList> {
        override fun createFromParcel(parcel: Parcel): LogisticsStatusList {
            // The first readInt is the presence flag. Only a non-zero flag triggers a second
            // readInt, so an id written as (1, 42) comes back as 42, and a lone 0 comes back as
            // null rather than 0.
            return LogisticsStatusList(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Android uses this to build typed arrays when unparcelling lists and arrays of this
         * class.
         */
        override fun newArray(size: Int): Array<LogisticsStatusList?> {
            return arrayOfNulls(size)
        }
    }
}
