/*
 * Holds the settings a diagnosis run is started with and carries them between Android components
 * as a Parcelable. writeToParcel writes every constructor field in declaration order, and
 * CREATOR.createFromParcel reads them back by position in that same order, so any added, removed
 * or reordered field must change in both places together. Nullable Booleans and Ints are written
 * as a 1/0 presence flag followed by the value, and maps as a size followed by key/value pairs.
 * The flavour checks read flags off flavourSpecificHandle.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable
import alrelio.consumer.diagnosissdk.diagnosis.constants.FULL_DIAGNOSIS_LIST
import alrelio.consumer.mirrortestsdk.data.models.DiagnosisConfigEvent
import alrelio.consumer.mirrortestsdk.data.models.FlavourSpecificHandle
import alrelio.consumer.mirrortestsdk.data.models.UniqueIdentifier

/**
 * A no-argument instance carries FULL_DIAGNOSIS_LIST with sorting on and results shown.
 * uniqueIdentifier, dataToSendServer and addCustomTestListDuringTypeSelection are non-null types,
 * so the parcel code reads them without a presence flag.
 */
data class DiagnosisFeatureParameter(
    // FULL_DIAGNOSIS_LIST is the full list of diagnosis tests
    var featureList: List<String>? = FULL_DIAGNOSIS_LIST,
    var isSortingRequired: Boolean = true,
    var shouldShowUpgradeDialog: Boolean = false,
    // show result or not
    var shouldShowResult: Boolean = true,
    // consumer id
    var consumerId: String? = "",
    // imei of the device
    var imei: String? = "",
    // diagnosis source
    var diagnosisSource: Int = 1,
    // flavours
    var flavourSpecificHandle: FlavourSpecificHandle? = FlavourSpecificHandle(),
    var uniqueIdentifier: UniqueIdentifier = UniqueIdentifier("", ""),
    // data to send to the server
    var dataToSendServer: HashMap<String, String> = hashMapOf(),
    var mandatoryDiagnosisResult: List<String>? = null,
    var isMandatory: Boolean? = false,
    // QR code ID
    var qrCodeID: Int? = -1,
    // country code
    var countryCode: String? = "",
    var diagnosisConfig: HashMap<String, DiagnosisConfigEvent>? = null,
    var firstBootDate: String? = null,
    var simActivationDate: String? = null,
    var isDiagnosisUserPrompt: Boolean? = false,
    var countryID: String? = null,
    // should show the done button
    var isDoneButtonShow: Boolean = false,
    var addCustomTestListDuringTypeSelection: List<String> = mutableListOf(),
    var coloredImages: Boolean? = null,
    var appVersion: String? = null
) : Parcelable {

    /**
     * Like the five checks after it, this returns false when flavourSpecificHandle is null, and
     * otherwise the matching flag on the handle.
     */
    fun isOnePlus(): Boolean {
        return this.flavourSpecificHandle?.isOnePlus ?: false
    }

    fun isMedion(): Boolean {
        return this.flavourSpecificHandle?.isMedion ?: false
    }

    fun isGlyde(): Boolean {
        return this.flavourSpecificHandle?.isGlyde ?: false
    }

    fun isLava(): Boolean {
        return this.flavourSpecificHandle?.isLava ?: false
    }

    fun isTenor(): Boolean {
        return this.flavourSpecificHandle?.isTenor ?: false
    }

    fun isAlrelioDiagnose(): Boolean {
        return this.flavourSpecificHandle?.isAlrelioDiagnose ?: false
    }

    companion object CREATOR : Parcelable.Creator<DiagnosisFeatureParameter> {
        /**
         * Each argument consumes parcel data in constructor order. A read that gets out of step
         * with writeToParcel shifts every later read onto the wrong bytes.
         */
        override fun createFromParcel(parcel: Parcel): DiagnosisFeatureParameter {
            return DiagnosisFeatureParameter(
                parcel.createStringArrayList(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readParcelable(DiagnosisFeatureParameter::class.java.classLoader),
                parcel.readParcelable(DiagnosisFeatureParameter::class.java.classLoader)!!,
                // keys and values are stored as read, null included
                @Suppress("UNCHECKED_CAST")
                (HashMap<String?, String?>().apply {
                    // The range end is read once as the entry count, and then each pass reads a
                    // key followed by its value. For example, a count of 2 consumes four strings.
                    for (i in 0 until parcel.readInt()) {
                        put(parcel.readString(), parcel.readString())
                    }
                } as HashMap<String, String>),
                parcel.createStringArrayList(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // The presence flag was already consumed by the enclosing if. When it is 0, no
                    // size or entries are read and the field becomes null.
                    @Suppress("UNCHECKED_CAST")
                    (HashMap<String?, DiagnosisConfigEvent?>().apply {
                        for (i in 0 until parcel.readInt()) {
                            put(
                                parcel.readString(),
                                parcel.readParcelable(DiagnosisFeatureParameter::class.java.classLoader)
                            )
                        }
                    } as HashMap<String, DiagnosisConfigEvent>)
                } else {
                    null
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString()
            )
        }

        /**
         * Part of the Parcelable.Creator contract; it returns an array of nulls of the requested
         * size.
         */
        override fun newArray(size: Int): Array<DiagnosisFeatureParameter?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList also accepts a null list, which createStringArrayList reads back as
        // null. This is why addCustomTestListDuringTypeSelection, which is never null here, is
        // read with !!.
        parcel.writeStringList(this.featureList)
        parcel.writeInt(if (this.isSortingRequired) 1 else 0)
        parcel.writeInt(if (this.shouldShowUpgradeDialog) 1 else 0)
        parcel.writeInt(if (this.shouldShowResult) 1 else 0)
        parcel.writeString(this.consumerId)
        parcel.writeString(this.imei)
        parcel.writeInt(this.diagnosisSource)
        parcel.writeParcelable(this.flavourSpecificHandle, flags)
        parcel.writeParcelable(this.uniqueIdentifier, flags)
        // The size goes first so the reader knows how many key/value string pairs follow. HashMap
        // iteration order does not matter because the reader rebuilds the map.
        parcel.writeInt(this.dataToSendServer.size)
        for (entry in this.dataToSendServer) {
            parcel.writeString(entry.key)
            parcel.writeString(entry.value)
        }
        parcel.writeStringList(this.mandatoryDiagnosisResult)
        // For example, false writes 1 then 0, and null writes only 0. The reader checks the first
        // int before it reads a second.
        if (this.isMandatory != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (this.isMandatory == true) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // The default -1 is a real value, so it is written as 1 then -1 and is not treated as
        // absent.
        if (this.qrCodeID != null) {
            parcel.writeInt(1)
            parcel.writeInt(this.qrCodeID!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(this.countryCode)
        // The layout is a presence flag, then the entry count, then each key string followed by
        // its DiagnosisConfigEvent parcelable.
        if (this.diagnosisConfig != null) {
            parcel.writeInt(1)
            parcel.writeInt(this.diagnosisConfig!!.size)
            for (entry in this.diagnosisConfig!!) {
                parcel.writeString(entry.key)
                parcel.writeParcelable(entry.value, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(this.firstBootDate)
        parcel.writeString(this.simActivationDate)
        if (this.isDiagnosisUserPrompt != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (this.isDiagnosisUserPrompt == true) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(this.countryID)
        parcel.writeInt(if (this.isDoneButtonShow) 1 else 0)
        parcel.writeStringList(this.addCustomTestListDuringTypeSelection)
        // This uses the same flag-then-value encoding as isMandatory, so null comes back as null
        // and not as false.
        if (this.coloredImages != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (this.coloredImages == true) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // This is the last write, and it matches the final readString in createFromParcel.
        parcel.writeString(this.appVersion)
    }
}
