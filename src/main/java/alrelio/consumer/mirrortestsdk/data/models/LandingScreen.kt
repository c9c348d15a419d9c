/*
 * Carries a landing screen's button text, title and image, each optional, mapped from JSON keys by
 * Gson and sent between Android components as a Parcel. writeToParcel writes the fields in a fixed
 * order and Creator reads them back in that same order, so both sides must change together.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LandingScreen(
        @field:SerializedName("ButtonText") val buttonText:String?,
        @field:SerializedName("Title") val title:String?,
        @field:SerializedName("Image") val image:String?
        ): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString stores a null marker for a null field, so readString returns null on the way
     * back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buttonText)
        parcel.writeString(title)
        parcel.writeString(image)
    }

    class Creator : Parcelable.Creator<LandingScreen> {
        override fun createFromParcel(parcel: Parcel): LandingScreen {
            return LandingScreen(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LandingScreen?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LandingScreen> = Creator()
    }
}
