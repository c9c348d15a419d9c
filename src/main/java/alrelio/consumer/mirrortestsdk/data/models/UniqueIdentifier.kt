/*
 * Carries a nullable key and value pair through an Android Parcel, writing and reading the two
 * strings in the same order.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable

data class UniqueIdentifier(
    var uniqueKey: String?,
    var uniqueValue: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uniqueKey)
        parcel.writeString(uniqueValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UniqueIdentifier> {
        /**
         * Reads in the order writeToParcel wrote them, key first and then value; swapping either
         * side swaps the fields.
         */
        override fun createFromParcel(parcel: Parcel): UniqueIdentifier {
            return UniqueIdentifier(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UniqueIdentifier?> {
            return arrayOfNulls(size)
        }
    }
}
