/*
 * Maps one payout mode from JSON (mode, display text, ID and description) and passes it between
 * Android components as a Parcelable of four strings.
 */
package alrelio.android.consumer.service.models.claimFulfilment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PayoutModes(
    @SerializedName("PaymentMode")
    var paymentMode: String? = "",
    @SerializedName("DisplayText")
    var displayText: String? = "",
    @SerializedName("PaymentModeID")
    var paymentModeID: String? = "",
    @SerializedName("Description")
    var description: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the parcel layout, and createFromParcel must read in the same order
     * because the values carry no keys.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentMode)
        parcel.writeString(displayText)
        parcel.writeString(paymentModeID)
        parcel.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<PayoutModes> {
        /**
         * Arguments follow the write order paymentMode, displayText, paymentModeID, description. A
         * null that was written reads back as null, not as the empty default.
         */
        override fun createFromParcel(parcel: Parcel): PayoutModes {
            return PayoutModes(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PayoutModes?> {
            return arrayOfNulls(size)
        }
    }
}
