/*
 * Wraps a nullable list of Country entries so it can travel in a Parcel. The list goes in as a
 * presence marker, then the list size, then a marker before each entry.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable

data class CountryWrapper(
     var countries: ArrayList<Country?>? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        countries?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { country ->
                country?.run {
                    parcel.writeInt(1)
                    writeToParcel(parcel, 0)
                } ?: parcel.writeInt(0)

            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CountryWrapper> {
        override fun createFromParcel(parcel: Parcel): CountryWrapper {
            return CountryWrapper(
                if (parcel.readInt() != 0) {
                    ArrayList<Country?>().apply {
                        // The size read here sets how many element markers follow. A null list
                        // wrote only a single 0, so no size is read for it.
                        repeat(parcel.readInt()) {
                            add(if (parcel.readInt() != 0) Country.CREATOR.createFromParcel(parcel) else null)
                        }
                    }
                } else null
            )
        }

        override fun newArray(size: Int): Array<CountryWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
