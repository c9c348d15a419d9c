/*
 * Holds one plan price record whose JSON keys are mapped by Gson's SerializedName annotations, and
 * copies it across Android Parcels by hand. writeToParcel and CREATOR.createFromParcel must handle
 * the fields in one shared order. Each nullable number is sent as a presence flag, followed by the
 * value only when it is present. Strings are written directly. Changing a field's position or type
 * on one side without the other shifts every later read.
 */
package alrelio.android.consumer.insurance.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlanPriceModel(
    @SerializedName("PlanPriceID")
    var planPriceID: Int? = 0,
    @SerializedName("PlanID")
    var planID: Int? = 0,
    @SerializedName("CurrencyID")
    var currencyID: Int? = 0,
    @SerializedName("PlanPrice")
    var planPrice: Double? = 0.0,
    @SerializedName("Type")
    var type: String? = "",
    @SerializedName("Value")
    var value: String? = "",
    @SerializedName("PlanGroupID")
    var planGroupID: Int? = 0,
    @SerializedName("Active")
    var active: Int? = 0,
    @SerializedName("CurrencyCode")
    var CurrencyCode: String? = "",
    @SerializedName("CurrencySymbol")
    var CurrencySymbol: String? = "",
    @SerializedName("CreatedDate")
    var createdDate: String? = ""
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The property is a var, so Kotlin cannot smart-cast it after the null check, and the
            // !! is what unwraps it. A value of 5 writes 1 then 5, while a null writes only 0.
            if(planPriceID !=null){
                writeInt(1)
                writeInt(planPriceID!!)
            }else{
                writeInt(0)
            }

            if(planID !=null){
                writeInt(1)
                writeInt(planID!!)
            }else{
                writeInt(0)
            }
            if(currencyID !=null){
                writeInt(1)
                writeInt(currencyID!!)
            }else{
                writeInt(0)
            }
            if(planPrice !=null){
                writeInt(1)
                writeDouble(planPrice!!)
            }else{
                writeInt(0)
            }
            // Strings need no flag because writeString and readString carry null themselves.
            writeString(type)
            writeString(value)
            if(planGroupID !=null){
                writeInt(1)
                writeInt(planGroupID!!)
            }else{
                writeInt(0)
            }
            if(active !=null){
                writeInt(1)
                writeInt(active!!)
            }else{
                writeInt(0)
            }
            writeString(CurrencyCode)
            writeString(CurrencySymbol)
            writeString(createdDate)
        }
    }

    companion object CREATOR : Parcelable.Creator<PlanPriceModel> {
        override fun createFromParcel(parcel: Parcel): PlanPriceModel {

            // Arguments are evaluated left to right, so each flag read is followed by its value
            // read only when the flag is nonzero. A 0 flag uses up one slot and yields null.
            return PlanPriceModel(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<PlanPriceModel?> {
            return arrayOfNulls(size)
        }
    }
}
