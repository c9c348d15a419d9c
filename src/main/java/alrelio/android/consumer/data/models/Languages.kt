/*
 * Holds a language's numeric ID, code and name, and is Parcelable so it can pass through a Parcel;
 * the ID defaults to 0 and both strings to null.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable

data class Languages(
    var LanguageID: Int = 0,
    val LanguageCode: String? = null,
    val Name: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(LanguageID)
        parcel.writeString(LanguageCode)
        parcel.writeString(Name)
    }

    companion object CREATOR : Parcelable.Creator<Languages> {
        override fun createFromParcel(parcel: Parcel): Languages {
            return Languages(parcel)
        }

        override fun newArray(size: Int): Array<Languages?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Must read the int before the two strings, matching writeToParcel's order, or each field
     * would take another's value.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )
}
