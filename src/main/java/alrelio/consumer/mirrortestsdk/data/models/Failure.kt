/*
 * Carries the button text, description and title shown for a failure, which Gson maps from JSON
 * keys, and passes them between Android components as a Parcelable. The three strings are written
 * and read in the same order: buttonText, description, then title.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Failure(
        @SerializedName("ButtonText")
        val buttonText: String,
        @SerializedName("Description")
        val description: String,
        @SerializedName("Title")
        val title: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buttonText)
        parcel.writeString(description)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Failure> {
        override fun createFromParcel(parcel: Parcel): Failure {
            // Each read is asserted non-null to match the non-null constructor parameters, so a
            // null string in the parcel throws.
            return Failure(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Failure?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Failure> = Failure.Creator()
    }
}
