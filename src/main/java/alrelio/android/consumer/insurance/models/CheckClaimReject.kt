/*
 * Holds whether a claim was rejected and its service request ID, read from JSON by Gson and passed
 * between Android components as a Parcelable.
 */
package alrelio.android.consumer.insurance.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CheckClaimReject(
        @SerializedName(value = "ClaimRejected")
        val claimRejected: Boolean? = false,
        @SerializedName(value = "ConsumerServiceRequestID")
        val consumerServiceRequestId: Int? = 0
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Each nullable field is written as a presence flag, 1 or 0, followed by its value only when
     * present. For example, claimRejected = true writes 1 then 1, and null writes a single 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (claimRejected != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (claimRejected) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (consumerServiceRequestId != null) {
            parcel.writeInt(1)
            parcel.writeInt(consumerServiceRequestId)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CheckClaimReject> {
        /**
         * Reads must follow the write order exactly, because each flag decides whether the next
         * int is consumed as a value.
         */
        override fun createFromParcel(parcel: Parcel): CheckClaimReject {
            return CheckClaimReject(
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<CheckClaimReject?> {
            return arrayOfNulls(size)
        }
    }
}
