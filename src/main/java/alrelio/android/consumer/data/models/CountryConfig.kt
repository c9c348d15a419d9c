/*
 * Carries per-country settings from JSON (address fields, a date format and a locale) and writes
 * them into a Parcel by hand. A 1 or 0 marker comes before each nullable value, and
 * createFromParcel reads the markers and values in the same order that writeToParcel writes them.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CountryConfig(

    @SerializedName("addressConfig")
    var addressFields: ArrayList<AddressField?>? = null,

    @SerializedName("MobileDateFormat")
    var dateFormat: DefaultConfig? = null,

    @SerializedName("Locale")
    var Locale: DefaultConfig? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // The list is written as a presence marker, then its size, then a marker before each
        // element. For example, the list [a, null] becomes 1, 2, 1, the fields of a, 0.
        addressFields?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { addressField ->
                addressField?.run {
                    parcel.writeInt(1)
                    writeToParcel(parcel, 0)
                } ?: parcel.writeInt(0)

            }
         } ?: parcel.writeInt(0)

        dateFormat?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        Locale?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CountryConfig> {
        override fun createFromParcel(parcel: Parcel): CountryConfig {
            // dateFormat and Locale share a type, so swapping their read order would swap the two
            // values with no error.
            return CountryConfig(
                if (parcel.readInt() != 0) {
                    ArrayList<AddressField?>().apply {
                        repeat(parcel.readInt()) {
                            add(if (parcel.readInt() != 0) AddressField.CREATOR.createFromParcel(parcel) else null)
                        }
                    }
                } else null,
                if (parcel.readInt() != 0) DefaultConfig.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) DefaultConfig.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<CountryConfig?> {
            return arrayOfNulls(size)
        }
    }
}
