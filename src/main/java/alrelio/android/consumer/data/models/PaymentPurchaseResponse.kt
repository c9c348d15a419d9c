/*
 * Carries the three IDs of a plan purchase, read by Gson from JSON, and passes them between
 * Android components as a Parcelable. writeToParcel and Creator.createFromParcel must agree on
 * field order and on the flag-then-value layout, because a Parcel is read back strictly in the
 * order it was written.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentPurchaseResponse(
    @SerializedName("SoldPlanID")
    var SoldPlanID: Int? = 0,
    @SerializedName("ConsumerProductID")
    var consumerProductID: Int? = 0,
    @SerializedName("PlanID")
    var planID: Int? = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes SoldPlanID, consumerProductID and planID in that order, and a null becomes a lone 0;
     * for example (5, null, 7) writes 1,5,0,1,7.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val sl = SoldPlanID
        if (sl != null) {
            parcel.writeInt(1)
            parcel.writeInt(sl)
        } else {
            parcel.writeInt(0)
        }
        val cpId = consumerProductID
        if (cpId != null) {
            parcel.writeInt(1)
            parcel.writeInt(cpId)
        } else {
            parcel.writeInt(0)
        }
        val plnId = planID
        if (plnId != null) {
            parcel.writeInt(1)
            parcel.writeInt(plnId)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<PaymentPurchaseResponse> {
        override fun createFromParcel(parcel: Parcel): PaymentPurchaseResponse {
            // Each nullable field is preceded by a presence flag
            return PaymentPurchaseResponse(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<PaymentPurchaseResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentPurchaseResponse> = Creator()
    }
}
