/*
 * Describes one trade-in request with eighteen values and carries them through a Parcel. Gson maps
 * most of them from capitalized JSON keys, while the four mutable fields have no SerializedName.
 * writeToParcel and TradeInRequestCreator.readFromParcel share a fixed positional layout: values
 * go in declaration order, booleans as 1 or 0, and nullable ints behind a presence flag. Any field
 * that is added, removed or reordered must change at the same position in both methods, or every
 * later read returns the wrong field.
 */
package alrelio.android.consumer.diagnosis.tradeIn.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TradeInRequest(

	@SerializedName("TradeInRequestID")
	val tradeInRequestID: Int = 0,

	@SerializedName("UserID")
	val userID: Int = 0,

	@SerializedName("ReferenceID")
	val referenceID:String? = null,

	@SerializedName("AwbNumber")
	val awbNumber: String? = null,

	@SerializedName("ProductUniqueID")
	val productUniqueID: String? = null,

	@SerializedName("TradeInAmount")
	val tradeInAmount: Double = 0.0,

	@SerializedName("TradeInDate")
	val tradeInDate: String? = "",

	@SerializedName("StatusID")
	val statusID: Int = 0,

	@SerializedName("Status")
	val status: String? = "",

	@SerializedName("PartnerServiceLocationID")
	val partnerServiceLocationID: Int = 0,

	@SerializedName("ExpiryTime")
	val expiryTime: Int? = 0,

	@SerializedName("ShowAmountToConsumer")
	val showAmountToConsumer : Boolean = false,

	@SerializedName("ScreenTestType")
	val screenTestType : String? = null,

	@SerializedName("IsDiagnosisDone")
	val isDiagnosisDone : Boolean = false,

	var mirrorTestReferenceID: String? = "",

	var diagnosisId: String? = "",

	var diagnosisUUID: String? = "",

	var screenTestTypeStatus: Int? = 0

):Parcelable {

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<TradeInRequest> = TradeInRequestCreator()
	}


	class TradeInRequestCreator : Parcelable.Creator<TradeInRequest> {
		fun readFromParcel(parcel: Parcel): TradeInRequest {
			// Arguments bind by position in constructor order, and readString may return null, so
			// null strings come back as null. For example, for expiryTime the stream 1, 30 gives
			// 30. A lone 0 gives null, and the next int is then read as showAmountToConsumer.
			return TradeInRequest(
					parcel.readInt() ,
					parcel.readInt() ,
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readDouble(),
					parcel.readString(),
					parcel.readInt(),
					parcel.readString(),
					parcel.readInt(),
					if (parcel.readInt() != 0) parcel.readInt() else null,
					parcel.readInt() != 0,
					parcel.readString(),
					parcel.readInt() != 0,
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					if (parcel.readInt() != 0) parcel.readInt() else null)

		}
		override fun createFromParcel(parcel: Parcel) = readFromParcel(parcel)

		fun createArray(size: Int) = arrayOfNulls<TradeInRequest>(size)
		override fun newArray(size : Int) = createArray(size)

	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {

		parcel.writeInt(this.tradeInRequestID)
		parcel.writeInt(this.userID)
		parcel.writeString(this.referenceID)
		parcel.writeString(this.awbNumber)
		parcel.writeString(this.productUniqueID)
		// tradeInAmount is non-null, so it has no presence flag.
		parcel.writeDouble(this.tradeInAmount)
		parcel.writeString(this.tradeInDate)
		parcel.writeInt(this.statusID)
		parcel.writeString(this.status)
		parcel.writeInt(this.partnerServiceLocationID)
		// Nullable values are preceded by a flag: 1 when present, 0 when null
		if (this.expiryTime !=null){
			parcel.writeInt(1)
			parcel.writeInt(this.expiryTime)
		} else {
			parcel.writeInt(0)
		}
		// readFromParcel treats any non-zero int as true.
		parcel.writeInt(if (this.showAmountToConsumer) 1 else 0)
		parcel.writeString(this.screenTestType)
		parcel.writeInt(if (this.isDiagnosisDone) 1 else 0)
		parcel.writeString(this.mirrorTestReferenceID)
		parcel.writeString(this.diagnosisId)
		parcel.writeString(this.diagnosisUUID)
		// The local copy is needed because the property is a var: Kotlin will not smart-cast a
		// mutable property to Int for writeInt.
		val screenTestTypeStatus = this.screenTestTypeStatus
		if (screenTestTypeStatus !=null){
			parcel.writeInt(1)
			parcel.writeInt(screenTestTypeStatus)
		} else {
			parcel.writeInt(0)
		}
	}
}
