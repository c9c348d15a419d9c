/*
 * Carries a temporary consumer record of one integer ID and six strings, and lets Android hand it
 * between components as a Parcelable. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, and CREATOR is what the framework calls to rebuild an instance from a
 * Parcel.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable

data class TempConsumer(
    var tempConsumerID: Int? = 0,
    var uniqueIdentity: String? = null,
    var deviceToken: String? = null,
    var deviceType: String? = null,
    var firstRegisteredFrom: String? = null,
    var createdDate: String? = null,
    var tempAuth: String? = null

) : Parcelable {
    /**
     * A flag int is read first, and the ID is read only when the flag is non-zero, so
     * tempConsumerID = 7 comes back from 1, 7, and null comes back from a lone 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1 marks a present value, a lone 0 marks null
        if (tempConsumerID != null) {
            parcel.writeInt(1)
            parcel.writeInt(tempConsumerID as Int)
        } else {
            parcel.writeInt(0)
        }
        // Strings take no flag because writeString records null itself; their order here must
        // match the six readString calls in the constructor.
        parcel.writeString(uniqueIdentity)
        parcel.writeString(deviceToken)
        parcel.writeString(deviceType)
        parcel.writeString(firstRegisteredFrom)
        parcel.writeString(createdDate)
        parcel.writeString(tempAuth)
    }

    /**
     * 0 tells Android that no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TempConsumer> {
        override fun createFromParcel(parcel: Parcel): TempConsumer {
            return TempConsumer(parcel)
        }

        override fun newArray(size: Int): Array<TempConsumer?> {
            return arrayOfNulls(size)
        }
    }

}
