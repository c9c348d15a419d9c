/*
 * Holds a replacement's partner, location and service type, which Gson maps from the annotated
 * JSON keys and which is parceled to pass between Android components. Each of the three numbers is
 * written as a 1 or 0 presence flag, followed by the value when there is one. The location code
 * goes last as a plain string, so the writer and the reader must keep this order.
 */
package alrelio.android.consumer.service.models.serviceMode

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReplacementDetails(

    @SerializedName("PartnerID")
    var partnerID: Int? = 0,

    @SerializedName("PartnerServiceLocationID")
    var partnerServiceLocationID: Int? = 0,

    @SerializedName("ServiceTypeID")
    var serviceTypeID: Int? = 0,

    @SerializedName("ServiceLocationCode")
    var serviceLocationCode: String? = ""
) : Parcelable {
    /**
     * Unlike in BuyoutDetails, the string is read after the three flagged ints. Reading it any
     * earlier would shift every field that follows.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // A null partnerID writes only 0, and the constructor turns that back into null.
        if (partnerID != null) {
            parcel.writeInt(1)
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
        if (serviceTypeID != null) {
            parcel.writeInt(1)
            parcel.writeInt(serviceTypeID!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(serviceLocationCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReplacementDetails> {
        override fun createFromParcel(parcel: Parcel): ReplacementDetails {
            return ReplacementDetails(parcel)
        }

        override fun newArray(size: Int): Array<ReplacementDetails?> {
            return arrayOfNulls(size)
        }
    }
}
