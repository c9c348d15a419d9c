/*
 * Holds network and SIM readings for two SIM slots, with each property mapped to a Gson JSON key
 * and made Parcelable so Android can pass it between components. writeToParcel writes the
 * properties in declaration order. Creator.createFromParcel reads them back in that same order and
 * passes them positionally to the constructor, so the writer and the reader must change together.
 * CREATOR is the static entry point Android uses to rebuild instances.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.event

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson uses the SerializedName keys, not the property names, so renaming a property leaves the
 * JSON unchanged while editing a key changes the wire format. Defaults are 0 for status and signal
 * strengths, false for the SIM flags and null for everything else, including both SimStatus
 * fields.
 */
data class NetworkEvent(
    @SerializedName("Status")
    var status: Int? = 0,
    @SerializedName("Error")
    var error: String? = null,
    @SerializedName("SIM1")
    var _11Sim: Boolean? = false,
    @SerializedName("SignalStrength1")
    var _1signalStrength: Int? = 0,
    @SerializedName("StateOfService1")
    var _1stateOfService: String? = null,
    @SerializedName("IMEI1")
    var _1iMEI: String? = null,
    @SerializedName("PhoneNumber1")
    var _1phoneNumber: String? = null,
    @SerializedName("OperatorName1")
    var _1operatorName: String? = null,
    @SerializedName("SimCountryCode1")
    var _1simCountryCode: String? = null,
    @SerializedName("SimSerialNumber1")
    var _1simSerialNumber: String? = null,
    @SerializedName("NetworkType1")
    var _1networkType: String? = null,
    @SerializedName("PhoneType1")
    var _1phoneType: String? = null,
    @SerializedName("SIM2")
    var _22Sim: Boolean? = false,
    @SerializedName("SignalStrength2")
    var _2signalStrength: Int? = 0,
    @SerializedName("StateOfService2")
    var _2stateOfService: String? = null,
    @SerializedName("IMEI2")
    var _2iMEI: String? = null,
    @SerializedName("PhoneNumber2")
    var _2phoneNumber: String? = null,
    @SerializedName("OperatorName2")
    var _2operatorName: String? = null,
    @SerializedName("SimCountryCode2")
    var _2simCountryCode: String? = null,
    @SerializedName("SimSerialNumber2")
    var _2simSerialNumber: String? = null,
    @SerializedName("NetworkType2")
    var _2networkType: String? = null,
    @SerializedName("PhoneType2")
    var _2phoneType: String? = null,
    @SerializedName("Sim1Status")
    var _SimStatus1: Int? = null,
    @SerializedName("Sim2Status")
    var _SimStatus2: Int? = null

) : BaseEvent(), Parcelable {

    // Nullable primitives are written as a presence flag (1/0) followed by the value when present.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, a status of 5 writes the ints 1 then 5, while null writes a single 0, so
        // the parcel length varies with nullness.
        status.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } else {
                parcel.writeInt(0)
            }
        }
        // Parcel.writeString accepts null and records it itself, so strings need no separate
        // presence flag.
        parcel.writeString(error)
        _11Sim.let {
            if (it != null) {
                parcel.writeInt(1)
                // The Boolean is stored as an int; the reader treats any non-zero value as true.
                parcel.writeInt(if (it) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
        }
        _1signalStrength.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } else {
                parcel.writeInt(0)
            }
        }
        // These eight slot 1 strings follow a fixed order (state of service, IMEI, phone number,
        // operator, country code, serial, network type, phone type), which must match the reader's
        // argument positions.
        parcel.writeString(_1stateOfService)
        parcel.writeString(_1iMEI)
        parcel.writeString(_1phoneNumber)
        parcel.writeString(_1operatorName)
        parcel.writeString(_1simCountryCode)
        parcel.writeString(_1simSerialNumber)
        parcel.writeString(_1networkType)
        parcel.writeString(_1phoneType)
        // Slot 2 repeats the slot 1 layout exactly, flag plus value for the Boolean and the Int,
        // followed by the same eight strings.
        _22Sim.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
        }
        _2signalStrength.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } else {
                parcel.writeInt(0)
            }
        }
        parcel.writeString(_2stateOfService)
        parcel.writeString(_2iMEI)
        parcel.writeString(_2phoneNumber)
        parcel.writeString(_2operatorName)
        parcel.writeString(_2simCountryCode)
        parcel.writeString(_2simSerialNumber)
        parcel.writeString(_2networkType)
        parcel.writeString(_2phoneType)
        // Both SimStatus values come last, matching the reader's final two constructor arguments.
        _SimStatus1.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } else {
                parcel.writeInt(0)
            }
        }
        _SimStatus2.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } else {
                parcel.writeInt(0)
            }
        }

    }

    // Returns 0 because no file descriptors or other special objects are written.
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NetworkEvent> {
        /**
         * Kotlin evaluates arguments left to right, so each presence flag is read before its
         * value. A 0 flag consumes only one int, and the next read then lands on the following
         * field. For example, the ints 1,1 give SIM1 true, while a lone 0 gives null and the next
         * read is the signal strength flag.
         */
        override fun createFromParcel(parcel: Parcel): NetworkEvent {
            return NetworkEvent(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        /**
         * Returns an array of the requested size in which every element is null, as
         * Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<NetworkEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NetworkEvent> = Creator()
    }


}
