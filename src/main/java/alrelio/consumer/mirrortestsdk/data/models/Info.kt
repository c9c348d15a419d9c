/*
 * Describes one info entry: lists of email addresses and phone numbers, plus image, link, title,
 * type and description strings. Gson maps it from lowercase JSON keys, and it passes between
 * Android components as a Parcelable. Every field is nullable, and writeToParcel and
 * createFromParcel must keep the same field order.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Info(
        @SerializedName("email")
        val email: List<String>?,
        @SerializedName("image")
        val image: String?,
        @SerializedName("link")
        val link: String?,
        @SerializedName("phone")
        val phone: List<String>?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("description")
        val description: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList records a null list differently from an empty one, so
        // createStringArrayList turns it back into null or into an ArrayList.
        parcel.writeStringList(email)
        parcel.writeString(image)
        parcel.writeString(link)
        parcel.writeStringList(phone)
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Info> {
        /**
         * Reads the seven values in the order they were written; if that order drifts, every later
         * field is shifted.
         */
        override fun createFromParcel(parcel: Parcel): Info {
            return Info(
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Info?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Info> = Info.Creator()
    }
}
