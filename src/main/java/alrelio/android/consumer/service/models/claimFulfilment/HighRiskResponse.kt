/*
 * Holds one optional integer read from the JSON key highRiskRequest and carries it through a
 * Parcel with a presence flag, so a null value survives the round trip.
 */
package alrelio.android.consumer.service.models.claimFulfilment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HighRiskResponse(
    @SerializedName("highRiskRequest")
    var highRiskRequest: Int? = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val highRiskRequest = this.highRiskRequest
        // A leading flag marks whether a value follows
        if (highRiskRequest != null) {
            parcel.writeInt(1)
            parcel.writeInt(highRiskRequest)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<HighRiskResponse> {
        override fun createFromParcel(parcel: Parcel): HighRiskResponse {
            // Reads the flag first, then the value only when the flag is nonzero, mirroring
            // writeToParcel. For example, 1 then 5 gives 5, and 0 gives null.
            return HighRiskResponse(if (parcel.readInt() != 0) parcel.readInt() else null)
        }

        override fun newArray(size: Int): Array<HighRiskResponse?> {
            return arrayOfNulls(size)
        }
    }
}
