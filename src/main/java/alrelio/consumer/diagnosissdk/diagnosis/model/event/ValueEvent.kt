/*
 * Holds a status code and one float value, with Gson JSON key names. Both are parcelled as int 1
 * followed by the value, or as int 0 alone for null.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.event

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ValueEvent(
    @SerializedName("Status")
    var status: Int? = 0,

    @SerializedName("Value")
    var value: Float? = 0f

) : BaseEvent(), Parcelable {

    companion object CREATOR : Parcelable.Creator<ValueEvent> {

        override fun createFromParcel(parcel: Parcel): ValueEvent {
            // Reads each flag in write order. For a null status and a value of 4, the reader sees
            // 0, then 1 and 4, giving status null and value 4.
            return ValueEvent(
                parcel.readInt().takeIf { isExists -> isExists != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { isExists -> isExists != 0 }?.let { parcel.readFloat() }
            )
        }

        override fun newArray(size: Int): Array<ValueEvent?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        status?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        value?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
