/*
 * Carries one request ID that Gson fills from the "ConsumerServiceRequestID" key and that Android
 * passes between components as a Parcel holding just that int, defaulting to 0.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ConsumerServiceRequest(
    @SerializedName("ConsumerServiceRequestID")
    val consumerServiceRequestID: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(consumerServiceRequestID)

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsumerServiceRequest> {
        override fun createFromParcel(parcel: Parcel): ConsumerServiceRequest {
            // Reads back the single int that writeToParcel wrote, so both sides must change
            // together.
            return ConsumerServiceRequest(
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ConsumerServiceRequest?> {
            return arrayOfNulls(size)
        }
    }
}
