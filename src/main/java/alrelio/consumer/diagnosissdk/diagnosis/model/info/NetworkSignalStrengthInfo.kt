/*
 * Groups ten string fields that describe telephony service, signal level and SIM details, and
 * serializes them to an Android Parcel. Each value is written as a possibly null string with no
 * flags, so the parcel holds only the ten values in declaration order.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.info

import android.os.Parcel
import android.os.Parcelable

data class NetworkSignalStrengthInfo(
    var serviceState:String? = null,
    var signalStrength:String? = null,
    var signalLevel:String? = null,
    var imei:String? = null,
    var phoneNumber:String? = null,
    var operatorName:String? = null,
    var simCountryCode:String? = null,
    var simSerialNumber:String? = null,
    var networkType:String? = null,
    var phoneType:String? = null
) : Parcelable {

    /**
     * This write order defines the parcel layout. Adding, removing or reordering a field must also
     * be done in createFromParcel, or values shift into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serviceState)
        parcel.writeString(signalStrength)
        parcel.writeString(signalLevel)
        parcel.writeString(imei)
        parcel.writeString(phoneNumber)
        parcel.writeString(operatorName)
        parcel.writeString(simCountryCode)
        parcel.writeString(simSerialNumber)
        parcel.writeString(networkType)
        parcel.writeString(phoneType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NetworkSignalStrengthInfo> {
        override fun createFromParcel(parcel: Parcel): NetworkSignalStrengthInfo {
            // Positional arguments follow the constructor order from serviceState through
            // phoneType, matching the order written above.
            return NetworkSignalStrengthInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(), parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NetworkSignalStrengthInfo?> {
            return arrayOfNulls(size)
        }
    }
}
