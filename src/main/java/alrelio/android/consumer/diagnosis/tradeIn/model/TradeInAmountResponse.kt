/*
 * Wraps an optional min/max amount object found under the JSON key wDiagnosisAmount and makes it
 * parcelable. Writing puts a presence flag and then, when the object is present, its fields
 * inline. Reading checks that flag and hands the same parcel to TradeInAmountObject.CREATOR, so
 * both classes advance one shared read position.
 */
package alrelio.android.consumer.diagnosis.tradeIn.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TradeInAmountResponse(

	@SerializedName("wDiagnosisAmount")
	val diagnosisAmount: TradeInAmountObject? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeInAmountResponse> = TradeInAmountResponseCreator()
    }


    class TradeInAmountResponseCreator:Parcelable.Creator<TradeInAmountResponse> {
        /**
         * The nested read must consume exactly what the nested write produced, or later reads from
         * this parcel shift. For example, a lone 0 gives a response with null diagnosisAmount.
         */
        fun readFromParcel(parcel: Parcel): TradeInAmountResponse {
            return TradeInAmountResponse(
                    if (parcel.readInt() != 0) TradeInAmountObject.CREATOR.createFromParcel(parcel) else null)
        }
        override fun createFromParcel(parcel: Parcel) = readFromParcel(parcel)

        fun createArray(size: Int) = arrayOfNulls<TradeInAmountResponse>(size)
        override fun newArray(size : Int) = createArray(size)

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag: 1 when the nested object follows, 0 when null
        if (diagnosisAmount != null) {
            parcel.writeInt(1)
            // The nested fields are written straight into this parcel rather than as a separate
            // Parcelable record, so reading calls createFromParcel directly.
            diagnosisAmount.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }
}
