/*
 * Bundles a failure record, a list of instruction strings and a landing screen, decoded from JSON
 * keys by Gson, and moves them through an Android Parcel. writeToParcel writes each nullable
 * nested object behind an int flag, with the list between them. Creator reads flag, object, list,
 * flag, object in exactly that order, so any field change must edit both sides.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MirrorTest(
        @SerializedName("Failure") val failure:Failure?,
        @SerializedName("Instructions") val instructions: List<String>?,
        @SerializedName("LandingScreen") val landingScreen: LandingScreen?): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1/0 marks whether the nested object follows
        if (failure != null) {
            parcel.writeInt(1)
            failure.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // A null list is written so that createStringArrayList returns null on read.
        parcel.writeStringList(instructions)
        if (landingScreen != null) {
            parcel.writeInt(1)
            landingScreen.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<MirrorTest> {
        override fun createFromParcel(parcel: Parcel): MirrorTest {
            return MirrorTest(
                    if (parcel.readInt() != 0) Failure.CREATOR.createFromParcel(parcel) else null,
                    parcel.createStringArrayList(),
                    if (parcel.readInt() != 0) LandingScreen.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<MirrorTest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MirrorTest> = Creator()
    }

}
