package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The consumer's registered device as the carrier endpoints return it; the SDK reads only its id.
 */
data class ConsumerProduct(
        @SerializedName("ConsumerProductID")
        var consumerProductID: Int = 0
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(consumerProductID)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ConsumerProduct> {
        override fun createFromParcel(parcel: Parcel): ConsumerProduct = ConsumerProduct(parcel)

        override fun newArray(size: Int): Array<ConsumerProduct?> = arrayOfNulls(size)
    }
}
