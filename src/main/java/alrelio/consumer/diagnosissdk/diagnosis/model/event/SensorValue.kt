/*
 * Holds a single key and value string pair that can travel in a Parcel; writeToParcel writes key
 * then value, and createFromParcel reads them in that same order, with nulls kept by Parcel's
 * string methods.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.event

import android.os.Parcel
import android.os.Parcelable

data class SensorValue(
        var key: String? = null,
        var value: String? = null
): BaseEvent(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(key)
        writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<SensorValue> {
        override fun createFromParcel(source: Parcel): SensorValue = with(source) {
            SensorValue(
                    readString(),
                    readString()
            )
        }

        override fun newArray(size: Int): Array<SensorValue?> = arrayOfNulls(size)
    }
}
