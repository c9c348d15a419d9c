/*
 * Holds advance payment details mapped from JSON by Gson, and lets them pass between Android
 * components as a Parcel. writeToParcel and Creator.createFromParcel must handle fields in the
 * same order. Each of the first four nullable fields is preceded by an int presence flag.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AdvanceDetailResponse (
	@SerializedName("PaymentAmount") var paymentAmount: Double? = 0.0,
	@SerializedName("AdvanceChargeApplicable") var advanceChargeApplicable: Int? = 0,
	@SerializedName("CurrencyID") var currencyID: Int? = 0,
	@SerializedName("PaymentStatus") var PaymentStatus: Boolean?=false,
	@SerializedName("StatusValue") var StatusValue: String?=""
): Parcelable
{
	// True only when advanceChargeApplicable is exactly 1 and PaymentStatus is true; a null status
	// yields false.
	fun isAmountAlreadyPaid():Boolean{
		return advanceChargeApplicable==1 && PaymentStatus==true
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Each nullable value is preceded by a presence flag (1 = present, 0 = null)
		if (paymentAmount!=null) {
			parcel.writeInt(1)
			parcel.writeDouble(paymentAmount!!)
		}else{
			parcel.writeInt(0)
		}
		if (advanceChargeApplicable!=null) {
			parcel.writeInt(1)
			parcel.writeInt(advanceChargeApplicable!!)
		}else{
			parcel.writeInt(0)
		}
		if (currencyID!=null) {
			parcel.writeInt(1)
			parcel.writeInt(currencyID!!)
		}else{
			parcel.writeInt(0)
		}

		if (PaymentStatus!=null) {
			parcel.writeInt(1)
			// The Boolean travels as an int; the reader restores it by comparing against zero.
			parcel.writeInt(if(PaymentStatus!!) 1 else 0)
		}else{
			parcel.writeInt(0)
		}

		// No flag here, since writeString accepts null and readString returns it.
		parcel.writeString(StatusValue)

	}

	class Creator : Parcelable.Creator<AdvanceDetailResponse> {
		override fun createFromParcel(parcel: Parcel): AdvanceDetailResponse {
			// Arguments are read in constructor order; a flag of 0 gives null without consuming a
			// value.
			return AdvanceDetailResponse(
				if (parcel.readInt()!=0) parcel.readDouble()  else null,
				if (parcel.readInt()!=0) parcel.readInt() else null,
				if (parcel.readInt()!=0) parcel.readInt() else null,
				if (parcel.readInt()!=0) parcel.readInt()!=0 else null,
				parcel.readString())
		}

		override fun newArray(size: Int): Array<AdvanceDetailResponse?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		/**
		 * Android looks up this static field by name to rebuild instances.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<AdvanceDetailResponse> = Creator()
	}


}
