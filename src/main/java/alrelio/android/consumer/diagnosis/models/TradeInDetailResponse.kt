/*
 * Wraps a trade-in request and its currency as a Gson-mapped response that can be passed through
 * an Android Parcel. The request gets a presence flag and is then written inline by its own
 * writer, while the currency goes through writeParcelable. The read side must therefore call
 * TradeInRequest.CREATOR directly and use a class loader only for the currency.
 */
package alrelio.android.consumer.diagnosis.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import alrelio.android.consumer.diagnosis.tradeIn.model.TradeInRequest

data class TradeInDetailResponse(
        @SerializedName("tradeInRequest") var tradeInRequest: TradeInRequest? = null,
        @SerializedName("currency") var currency: Currency? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(tradeInRequest!=null) {
            dest.writeInt(1)
            tradeInRequest!!.writeToParcel(dest, 0)
        }
        else
            dest.writeInt(0)
        // writeParcelable records the currency's class name, which readParcelable resolves with
        // the class loader passed on the read side.
        dest.writeParcelable(currency,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TradeInDetailResponse> {
        override fun createFromParcel(parcel: Parcel): TradeInDetailResponse {
            var tradeInRequest: TradeInRequest? = null
            if(parcel.readInt()!=0)
                tradeInRequest = TradeInRequest.CREATOR.createFromParcel(parcel)
            val currency: Currency? = parcel.readParcelable(TradeInDetailResponse::class.java.classLoader)

            return TradeInDetailResponse(
                    tradeInRequest,
                    currency
            )
        }

        override fun newArray(size: Int): Array<TradeInDetailResponse?> {
            return arrayOfNulls(size)
        }
    }

}
