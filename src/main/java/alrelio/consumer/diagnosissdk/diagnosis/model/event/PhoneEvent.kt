/*
 * Holds device identity and status fields that Gson can serialize and that can also travel through
 * an Android Parcel. writeToParcel flattens the fields in constructor order, and
 * Creator.createFromParcel reads them back in exactly that order, so the two must always change
 * together. Nullable Int and Boolean fields are each preceded by a presence-flag int, while
 * strings rely on Parcel's own null handling. CREATOR exposes the Creator under the static name
 * the Android framework looks up.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.event

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PhoneEvent(
    @SerializedName("Brand")
    var brand: String? = null,
    @SerializedName("Model")
    var model: String? = null,
    @SerializedName("Device")
    var device: String? = null,
    @SerializedName("Manufacturer")
    var manufacturer: String? = null,
    @SerializedName("Product")
    var product: String? = null,
    @SerializedName("IMEI1")
    var imei1: String? = null,
    @SerializedName("IMEI2")
    var imei2: String? = null,
    @SerializedName("Serial")
    var serial: String? = null,
    @SerializedName("Hardware")
    var hardware: String? = null,
    @SerializedName("AndroidVersion")
    var androidVersion: String? = null,
    @SerializedName("SDKVersion")
    var SDKVersion: Int? = 0,
    @SerializedName("IsRooted")
    var isRooted: Boolean? = false,
    @SerializedName("SoftwareVersion")
    var softwareVersion: String? = null,
    @SerializedName("Status")
    var status: Int? = 0,
    @SerializedName("IsRootedString")
    var isRootedString: String? = null
) : BaseEvent(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brand)
        parcel.writeString(model)
        parcel.writeString(device)
        parcel.writeString(manufacturer)
        parcel.writeString(product)
        parcel.writeString(imei1)
        parcel.writeString(imei2)
        parcel.writeString(serial)
        parcel.writeString(hardware)
        parcel.writeString(androidVersion)
        // Nullable values are written as a presence flag followed by the value
        val sdkVersion = SDKVersion
        // For SDKVersion = 33 this writes 1 then 33; for null it writes only 0, so the reader must
        // check the flag before reading a value.
        if (sdkVersion != null) {
            parcel.writeInt(1)
            parcel.writeInt(sdkVersion)
        } else {
            parcel.writeInt(0)
        }
        val rooted = isRooted
        if (rooted != null) {
            parcel.writeInt(1)
            // The Boolean becomes two ints: true gives 1,1, false gives 1,0, and null gives a
            // single 0.
            parcel.writeInt(if (rooted) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(softwareVersion)
        val currentStatus = status
        if (currentStatus != null) {
            parcel.writeInt(1)
            parcel.writeInt(currentStatus)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(isRootedString)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PhoneEvent> {
        override fun createFromParcel(parcel: Parcel): PhoneEvent {
            // Arguments are positional and follow the write order; Kotlin evaluates them left to
            // right, so each flag is read before its value.
            return PhoneEvent(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PhoneEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneEvent> = Creator()
    }
}
