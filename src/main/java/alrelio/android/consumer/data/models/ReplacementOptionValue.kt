/*
 * Holds one replacement option's product details. Gson fills it from JSON through the serialized
 * names, and it is passed between Android components as a Parcelable. The Parcel constructor reads
 * eight strings in the same order that writeToParcel writes them, so adding, removing or
 * reordering a field means changing both together. reimbursmentText has no serialized name, so
 * Gson matches it by its own field name.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReplacementOptionValue(
        @SerializedName("ProductSubCategory") var productSubCategory:String? = "",
        @SerializedName("BrandName")  var brandName:String? = "",
        @SerializedName("ProductName") var productName:String? = "",
        @SerializedName("RAM") var RAM:String? = "",
        @SerializedName("Graphic") var graphic:String? = "",
        @SerializedName("Storage") var storage:String? = "",
        @SerializedName("Colour") var color:String? = "",
        var reimbursmentText:String? = ""
) : Parcelable {
        /**
         * Reads strings by position only, so a mismatch with writeToParcel's order silently puts
         * values into the wrong fields.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()) {
        }

        /**
         * A null field is written as a null string and reads back as null, not as the empty-string
         * default.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.run {
                        writeString(productSubCategory)
                        writeString(brandName)
                        writeString(productName)
                        writeString(RAM)
                        writeString(graphic)
                        writeString(storage)
                        writeString(color)
                        writeString(reimbursmentText)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Android looks
         * up when unparcelling.
         */
        companion object CREATOR : Parcelable.Creator<ReplacementOptionValue> {
                override fun createFromParcel(parcel: Parcel): ReplacementOptionValue {
                        return ReplacementOptionValue(parcel)
                }

                override fun newArray(size: Int): Array<ReplacementOptionValue?> {
                        return arrayOfNulls(size)
                }
        }
}
