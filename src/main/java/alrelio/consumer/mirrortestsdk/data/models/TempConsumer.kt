/*
 * Holds a temporary consumer record and moves it to and from an Android Parcel. writeToParcel and
 * createFromParcel must agree on field order: first a presence flag and the id, then the six
 * strings in constructor order.
 */
package alrelio.consumer.mirrortestsdk.data.models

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
     * Any reordering here must be matched in createFromParcel, because the Parcel stores values by
     * position only.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the nullable id
        val id = tempConsumerID
        // For id 42 this writes 1 then 42. For a null id it writes only 0, and the reader then
        // skips the second read.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(uniqueIdentity)
        parcel.writeString(deviceToken)
        parcel.writeString(deviceType)
        parcel.writeString(firstRegisteredFrom)
        parcel.writeString(createdDate)
        parcel.writeString(tempAuth)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TempConsumer> {
        override fun createFromParcel(parcel: Parcel): TempConsumer {
            return TempConsumer(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TempConsumer?> {
            return arrayOfNulls(size)
        }
    }


}
