/*
 * Describes a Wi-Fi reading, with Gson key names: status, signal strength, speed, frequency,
 * network identifiers, a band flag and a message. The reading is flattened into a Parcel. Nullable
 * Int and Boolean fields get an int presence flag before their value. String fields go through
 * writeString and readString, which carry null themselves. createFromParcel must read all nine
 * fields in exactly the order writeToParcel writes them. Adding or moving a field on only one side
 * shifts every later read.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.event

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WifiEvent(
    @SerializedName("Status")
    var status: Int? = 0,

    @SerializedName("MACAddress")
    var mACAddress: String? = null,
    
    @SerializedName("SignalStrength")
    var signalStrength: Int? = 0,

    @SerializedName("MaxWifiSpeed")
    var maxWifiSpeed: Int? = 0,

    @SerializedName("Frequency")
    var frequency: Int? = 0,

    @SerializedName("SSID")
    var sSID: String? = null,

    @SerializedName("BSSID")
    var bSSID: String? = null,

    @SerializedName("Is5GHz")
    var is5GHz: Boolean? = false,

    @SerializedName("Message")
    var message: String? = null

) : BaseEvent(), Parcelable {

    companion object CREATOR : Parcelable.Creator<WifiEvent> {

        override fun createFromParcel(parcel: Parcel): WifiEvent {
            // Strings are read without a flag. The Boolean comes back true for any nonzero stored
            // int.
            return WifiEvent(
                parcel.readInt().takeIf { isExists -> isExists != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readInt().takeIf { isExists -> isExists != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { isExists -> isExists != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { isExists -> isExists != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { isExists -> isExists != 0 }?.let { parcel.readInt() != 0 },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WifiEvent?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        status?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(mACAddress)
        signalStrength?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        maxWifiSpeed?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        frequency?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(sSID)
        parcel.writeString(bSSID)
        // True writes 1 and 1, false writes 1 and 0, and null writes only 0.
        is5GHz?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(message)
    }

    /**
     * Zero declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
