/*
 * Holds one replacement choice: a label, an option string and nested values, each read by Gson
 * from its serialized key. The nested creator is exposed as a static CREATOR field. When
 * parcelled, optionValues is preceded by an int that records whether it is present.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReplacementOptionResponse(
    @SerializedName("OptionLabel")
    var optionLabel: String? = "",
    @SerializedName("Option")
    var option: String? = "",
    @SerializedName("OptionValues")
    var optionValues: ReplacementOptionValue? = ReplacementOptionValue()
): Parcelable
{
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(optionLabel)
        dest.writeString(option)
        // The 1/0 presence marker lets createFromParcel decide whether to read nested values. A
        // null optionValues writes only the 0.
        dest.writeInt(if (optionValues == null) 0 else 1)
        if (optionValues != null) {
            optionValues!!.writeToParcel(dest, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ReplacementOptionResponse> {
        /**
         * Reads the two strings in write order, then the marker. A nonzero marker hands the rest
         * to ReplacementOptionValue.CREATOR; zero yields null optionValues.
         */
        override fun createFromParcel(`in`: Parcel): ReplacementOptionResponse {
            return ReplacementOptionResponse(
                `in`.readString(),
                `in`.readString(),
                if (`in`.readInt() != 0) ReplacementOptionValue.CREATOR.createFromParcel(`in`) else null
            )
        }

        override fun newArray(size: Int): Array<ReplacementOptionResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReplacementOptionResponse> = Creator()
    }

}
