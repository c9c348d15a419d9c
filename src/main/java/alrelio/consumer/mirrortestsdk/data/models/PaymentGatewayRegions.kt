/*
 * Holds one region's API URL and country code, read from JSON by Gson and passed between Android
 * components as a Parcel of two strings, apiUrl first.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentGatewayRegions(
        @SerializedName("apiUrl") val apiUrl: String,
        @SerializedName("countryCode") val countryCode: String
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apiUrl)
        parcel.writeString(countryCode)
    }

    class Creator : Parcelable.Creator<PaymentGatewayRegions> {
        override fun createFromParcel(parcel: Parcel): PaymentGatewayRegions {
            // Both fields are non-null, so a null read from the parcel throws NullPointerException
            // at the !! rather than producing a region.
            return PaymentGatewayRegions(
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PaymentGatewayRegions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentGatewayRegions> = Creator()
    }
}
