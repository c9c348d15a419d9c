/*
 * Holds a status code plus total and available storage amounts, with Gson JSON key names, and
 * flattens them into an Android Parcel. Each nullable field is written as an int presence flag and
 * then its value. createFromParcel reads the fields back in the same order, so a null stays null
 * instead of becoming the default zero.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.event

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StorageEvent(
    @SerializedName("Status")
    var status: Int? = 0,

    @SerializedName("Total")
    var total: Float? = 0f,

    @SerializedName("Available")
    var available: Float? = 0f

) : BaseEvent(), Parcelable {

    companion object CREATOR : Parcelable.Creator<StorageEvent> {

        override fun createFromParcel(parcel: Parcel): StorageEvent {
            // Arguments are evaluated left to right, in the same order writeToParcel writes them.
            // A zero flag gives null and its value is never read.
            return StorageEvent(
                parcel.readInt().takeIf { isExists -> isExists != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { isExists -> isExists != 0 }?.let { parcel.readFloat() },
                parcel.readInt().takeIf { isExists -> isExists != 0 }?.let { parcel.readFloat() }
            )
        }

        override fun newArray(size: Int): Array<StorageEvent?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Example: status 2, total null and available 3.5 write 1, 2, 0, 1, 3.5.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        status?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        total?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
        available?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
