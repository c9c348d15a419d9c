/*
 * Holds a minimum and maximum amount, filled by Gson from the keys MinAmount and MaxAmount, and
 * lets the pair travel through a Parcel. The layout has a fixed order: writeToParcel and the
 * creator's readFromParcel both handle the min flag and value first, then the max flag and value.
 * Android rebuilds instances through the CREATOR field.
 */
package alrelio.android.consumer.diagnosis.tradeIn.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TradeInAmountObject(

	@SerializedName("MinAmount")
	val minAmount: Double? = 0.0,

	@SerializedName("MaxAmount")
	val maxAmount: Double? = 0.0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeInAmountObject> = TradeInAmountObjectCreator()
    }


    class TradeInAmountObjectCreator:Parcelable.Creator<TradeInAmountObject> {
        /**
         * Reads in the same order writeToParcel wrote, and a flag of 0 yields null rather than the
         * 0.0 default. For example, the stream 1, 2.5, 0 gives min 2.5 and max null.
         */
        fun readFromParcel(parcel: Parcel): TradeInAmountObject {
            return TradeInAmountObject(
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    if (parcel.readInt() != 0) parcel.readDouble() else null)
        }
        override fun createFromParcel(parcel: Parcel) = readFromParcel(parcel)

        fun createArray(size: Int) = arrayOfNulls<TradeInAmountObject>(size)
        override fun newArray(size : Int) = createArray(size)

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by a flag: 1 when present, 0 when null
        if (minAmount != null) {
            parcel.writeInt(1)
            minAmount.let { parcel.writeDouble(it) }
        } else {
            parcel.writeInt(0)
        }
        if (maxAmount != null) {
            parcel.writeInt(1)
            maxAmount.let { parcel.writeDouble(it) }
        } else {
            parcel.writeInt(0)
        }
    }
}
