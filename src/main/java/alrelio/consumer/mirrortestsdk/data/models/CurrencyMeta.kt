/*
 * Carries a currency's numeric ID and code, filled from JSON by Gson through the SerializedName
 * keys, and implements Parcelable so both fields can be written to an Android Parcel and read
 * back.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CurrencyMeta(
    @SerializedName("CurrencyID")
    var currencyID:Int=0,
    @SerializedName("CurrencyCode")
    var currencyCode:String?=null)
    :Parcelable {
    /**
     * Reads the int and then the string, matching the order in writeToParcel; if either side is
     * reordered, the values are read into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(currencyID)
        parcel.writeString(currencyCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CurrencyMeta> {
        override fun createFromParcel(parcel: Parcel): CurrencyMeta {
            return CurrencyMeta(parcel)
        }

        override fun newArray(size: Int): Array<CurrencyMeta?> {
            return arrayOfNulls(size)
        }
    }


}
