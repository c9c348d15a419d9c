/*
 * Carries an external account record that is decoded from the JSON keys given by SerializedName
 * and passed between Android components as a Parcelable. The Parcel constructor must read the six
 * fields in the same order and encoding that writeToParcel writes them. CREATOR hands Android's
 * unparcelling to that constructor.
 */
package alrelio.android.consumer.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExternalConsumer(
        @SerializedName("OpenID") val openID: String?,
        @SerializedName("ExternalUserID") val externalUserID: String?,
        @SerializedName("EntityReferenceID") val entityReferenceID: Long?,
        @SerializedName("email") val email: String?,
        @SerializedName("ExternalAccessToken") val externalAccessToken: String?,
        @SerializedName("IsConsumerLinked") val isConsumerLinked: Boolean
): Parcelable {
    /** The open id, under the name the app's callers use. */
    fun getOpenId(): String? = openID

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(openID)
        parcel.writeString(externalUserID)
        // writeValue keeps a null Long intact, and the constructor reads it back with readValue
        // and a safe cast.
        parcel.writeValue(entityReferenceID)
        parcel.writeString(email)
        parcel.writeString(externalAccessToken)
        // Written as 1 or 0. On reading, any non-zero byte counts as true.
        parcel.writeByte(if (isConsumerLinked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it recreates the object.
     */
    companion object CREATOR : Parcelable.Creator<ExternalConsumer> {
        override fun createFromParcel(parcel: Parcel): ExternalConsumer {
            return ExternalConsumer(parcel)
        }

        override fun newArray(size: Int): Array<ExternalConsumer?> {
            return arrayOfNulls(size)
        }
    }
}
