/*
 * Holds the result of a consumer sign-in, read from JSON by Gson through the serialized names, and
 * lets Android pass it between components as a Parcelable. The parcel constructor reads the six
 * fields back in exactly the order writeToParcel writes them, and CREATOR hands each incoming
 * parcel to that constructor.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import alrelio.consumer.mirrortestsdk.data.models.AccessToken

data class ConsumerAuth(

        @SerializedName("ConsumerID")
        val consumerID: Int?,

        @SerializedName("accessToken")
        val accessToken: AccessToken?,

        @SerializedName("isNew")
        val isNew: Boolean?,

        @SerializedName("profileComplete")
        val profileComplete: Boolean?,

        @SerializedName("redirect")
        val redirect: Boolean = false,

        @SerializedName("allowResend")
        val allowResend: Boolean = true


) : Parcelable {
    /**
     * Reads each value from the same slot that writeToParcel filled. The last two use a plain cast
     * with no null fallback because redirect and allowResend are non-null, so a Boolean is always
     * written for them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readParcelable(AccessToken::class.java.classLoader),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(consumerID)
        parcel.writeParcelable(accessToken, flags)
        parcel.writeValue(isNew)
        parcel.writeValue(profileComplete)
        parcel.writeValue(redirect)
        parcel.writeValue(allowResend)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsumerAuth> {
        override fun createFromParcel(parcel: Parcel): ConsumerAuth {
            return ConsumerAuth(parcel)
        }

        override fun newArray(size: Int): Array<ConsumerAuth?> {
            return arrayOfNulls(size)
        }
    }
}
