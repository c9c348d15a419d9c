/*
 * Holds a consumer profile that Gson fills from JSON, with optional nested token data. It copies
 * the profile through an Android Parcel field by field. Nullable values that are not strings,
 * namely the id and the token, are written as a presence flag followed by the value. The nested
 * AccessToken writes its own fields into the same parcel, and AccessToken.CREATOR reads them back
 * in the middle of createFromParcel.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Consumer(
    @SerializedName("ConsumerID") var consumerID: Int? = 0,
    var registeredFrom: String? = null,
    var mobileOTP: Int = 0,
    var firstRegisteredFrom: String? = null,
    var deviceType: String? = null,
    var zipcode: Int = 0,
    var pinCode: String? = null,
    @SerializedName("MobileNo") var mobileNo: String? = null,
    var profileImage: String? = null,
    var birthDate: String? = null,
    @SerializedName("Name") var name: String? = null,
    @SerializedName("EmailID") var emailID: String? = null,
    var alternateMobileNo: String? = null,
    var isNew: Boolean = false,
    @SerializedName("accessToken") var accessToken: AccessToken? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null id writes only 0, while an id of 42 writes 1, 42. This keeps null distinct from a
        // real id of 0.
        consumerID?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(registeredFrom)
        dest.writeInt(mobileOTP)
        dest.writeString(firstRegisteredFrom)
        dest.writeString(deviceType)
        dest.writeInt(zipcode)
        dest.writeString(pinCode)
        dest.writeString(mobileNo)
        dest.writeString(profileImage)
        dest.writeString(birthDate)
        dest.writeString(name)
        dest.writeString(emailID)
        dest.writeString(alternateMobileNo)
        // isNew goes out as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (isNew) 1 else 0)
        // The token's fields are written inline right after flag 1. AccessToken.CREATOR must
        // consume exactly those fields, or nothing else could be read correctly after them.
        accessToken?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Consumer> = object : Parcelable.Creator<Consumer> {
            override fun createFromParcel(`in`: Parcel): Consumer {
                // Named arguments are evaluated in the order written, so they must match the order
                // of writes in writeToParcel. The token is decoded only when its presence flag is
                // nonzero.
                return Consumer(
                        consumerID = if (`in`.readInt() != 0) `in`.readInt() else null,
                        registeredFrom = `in`.readString(),
                        mobileOTP = `in`.readInt(),
                        firstRegisteredFrom = `in`.readString(),
                        deviceType = `in`.readString(),
                        zipcode = `in`.readInt(),
                        pinCode = `in`.readString(),
                        mobileNo = `in`.readString(),
                        profileImage = `in`.readString(),
                        birthDate = `in`.readString(),
                        name = `in`.readString(),
                        emailID = `in`.readString(),
                        alternateMobileNo = `in`.readString(),
                        isNew = `in`.readInt() != 0,
                        accessToken = if (`in`.readInt() != 0) AccessToken.CREATOR.createFromParcel(`in`) else null
                )
            }

            override fun newArray(size: Int): Array<Consumer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
