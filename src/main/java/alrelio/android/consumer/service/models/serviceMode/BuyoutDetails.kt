/*
 * Holds a buyout's partner, location, service type and amount, which Gson fills from the JSON keys
 * named in the annotations, and which can be passed between Android components as a Parcelable.
 * writeToParcel writes each nullable number as a presence flag, 1 or 0, and writes the value only
 * when one is present. The Parcel constructor reads the fields back in that same order.
 */
package alrelio.android.consumer.service.models.serviceMode

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BuyoutDetails(

    @SerializedName("PartnerID")
    var partnerID: Int? = 0,

    @SerializedName("PartnerServiceLocationID")
    var partnerServiceLocationID: Int? = 0,

    @SerializedName("ServiceLocationCode")
    var serviceLocationCode: String? = "",

    @SerializedName("ServiceTypeID")
    var serviceTypeID: Int? = 0,

    @SerializedName("BuyoutAmount")
    var buyoutAmount: Double? = 0.0

) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly. A null partnerID was written as a lone 0,
     * so its flag reads 0, the field becomes null and no value is read for it.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (partnerID != null) {
            parcel.writeInt(1)
            // For partnerID = 5 the parcel receives 1 and then 5.
            parcel.writeInt(partnerID!!)
        } else {
            parcel.writeInt(0)
        }
        if (partnerServiceLocationID != null) {
            parcel.writeInt(1)
            parcel.writeInt(partnerServiceLocationID!!)
        } else {
            parcel.writeInt(0)
        }
        // The string gets no flag because Parcel.writeString records null itself.
        parcel.writeString(serviceLocationCode)
        if (serviceTypeID != null) {
            parcel.writeInt(1)
            parcel.writeInt(serviceTypeID!!)
        } else {
            parcel.writeInt(0)
        }
        if (buyoutAmount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(buyoutAmount!!)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android locates the creator through a static field named CREATOR, which this companion's
     * name provides.
     */
    companion object CREATOR : Parcelable.Creator<BuyoutDetails> {
        override fun createFromParcel(parcel: Parcel): BuyoutDetails {
            return BuyoutDetails(parcel)
        }

        override fun newArray(size: Int): Array<BuyoutDetails?> {
            return arrayOfNulls(size)
        }
    }
}
