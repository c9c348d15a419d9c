/*
 * Wraps a single nullable status code as an event that Gson fills from the Status key and that
 * Android can pass as a Parcel, as a presence flag followed by the value.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.event

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StatusEvent(
    @SerializedName("Status") var status: Int? = 0
): BaseEvent(), Parcelable {

    override fun describeContents() = 0

    // The nullable value is written as a presence flag (1/0) followed by the value.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        status?.let {
            dest.writeInt(1)
            dest.writeInt(status!!)
        } ?: dest.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<StatusEvent> {
        override fun createFromParcel(source: Parcel): StatusEvent = with(source) {
            // A parcel holding just 0 yields status null, not the constructor default of 0.
            StatusEvent(
                    if (readInt() == 0) null else readInt()
            )
        }

        override fun newArray(size: Int): Array<StatusEvent?> = arrayOfNulls(size)
    }
}
