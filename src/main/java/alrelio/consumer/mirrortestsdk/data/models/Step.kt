/*
 * Holds one step, made of a description and a text string, read from JSON and passed through
 * Parcels as Parcelable. writeToParcel writes the two strings in the same order the Parcel
 * constructor reads them. The constructor's !! throws a NullPointerException if a null string is
 * read back.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Step(
    @SerializedName("StepDescription")
    val stepDescription: String,
    @SerializedName("StepText")
    val stepText: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stepDescription)
        parcel.writeString(stepText)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android needs for
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<Step> {
        override fun createFromParcel(parcel: Parcel): Step {
            return Step(parcel)
        }

        override fun newArray(size: Int): Array<Step?> {
            return arrayOfNulls(size)
        }
    }
}
