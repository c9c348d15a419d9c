/*
 * Carries a named event with a string value and an optional integer resource, and serializes them
 * to an Android Parcel. The creator reads name, value and then the flagged resource, which is the
 * order writeToParcel writes them, so a change to either side must be mirrored in the other.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.info

import android.os.Parcel
import android.os.Parcelable

data class EventInfo(
    var name:String? = null,
    var value:String? = null,
    var resource: Int? = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
        // A leading flag tells whether the nullable resource follows
        val res = resource
        if (res != null) {
            parcel.writeInt(1)
            parcel.writeInt(res)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventInfo> {
        override fun createFromParcel(parcel: Parcel): EventInfo {
            // A flag of 0 restores resource as null; any other flag makes it read the next int.
            return EventInfo(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null)
        }

        override fun newArray(size: Int): Array<EventInfo?> {
            return arrayOfNulls(size)
        }
    }
}
