/*
 * Reports a shake check as three nullable status codes that Gson fills from the Status,
 * AccelerometerStatus and GyroscopeValue keys and that Android passes as a Parcel. Both
 * writeToParcel and createFromParcel walk status, accStatus and gyroStatus in that order.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.event

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShakeEvent(
    @SerializedName("Status") var status: Int? = 0,
    @SerializedName("AccelerometerStatus") var accStatus: Int? = 0,
    @SerializedName("GyroscopeValue") var gyroStatus: Int? = 0
): BaseEvent(), Parcelable {

    override fun describeContents() = 0

    // Each nullable value is written as a presence flag (1/0) followed by the value.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        status?.let {
            dest.writeInt(1)
            dest.writeInt(status!!)
        } ?: dest.writeInt(0)
        accStatus?.let {
            dest.writeInt(1)
            dest.writeInt(accStatus!!)
        } ?: dest.writeInt(0)
        gyroStatus?.let {
            dest.writeInt(1)
            dest.writeInt(gyroStatus!!)
        } ?: dest.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<ShakeEvent> {
        override fun createFromParcel(source: Parcel): ShakeEvent = with(source) {
            // Each argument reads its flag before its value, so the ints 1, 3, 0, 1, 7 yield
            // status 3, accStatus null and gyroStatus 7.
            ShakeEvent(
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else readInt()
            )
        }

        override fun newArray(size: Int): Array<ShakeEvent?> = arrayOfNulls(size)
    }
}
