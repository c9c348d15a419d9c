/*
 * Holds the state of one diagnosis test item, such as labels, icon and layout ids, the linked
 * event and config, result status, retries, duration and key counts, and lets Android pass it
 * between components as a Parcelable. writeToParcel flattens the properties into the parcel in
 * constructor order. Creator.createFromParcel reads them back by position in that same order to
 * rebuild the object, and the companion's CREATOR is how Android reaches Creator. Adding, removing
 * or reordering a property means changing the write and read sequences the same way, or every
 * later field is read from the wrong slot.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable
import alrelio.consumer.diagnosissdk.diagnosis.model.event.BaseEvent
import alrelio.consumer.mirrortestsdk.data.models.DiagnosisConfigEvent

data class DiagnosisFeature(
    var id: Int,
    var displayName: String = "",
    var featurName: String? = "",
    var analyticsFullName: String = "",
    var isChecked: Boolean? = false,
    var eventName: String? = "",
    var event: BaseEvent? = null,
    var iconId: Int? = 0,
    var instructionId: Int? = 0,
    var buttonId: Int? = 0,
    var diagnosisConfigEvent: DiagnosisConfigEvent? = null,
    var status: Int? = 0,
    var statusString: String? = "",
    var statusColor: Int? = 0,
    var diagnosisStateType: Int? = 0,
    var itemViewType: Int? = 0,
    var layoutResId: Int = 0,
    var isSkip: Boolean? = true,
    var testReferenceId: String? = "",
    var consumerAddress: String? = "",
    var diagnosisErrorMessage: String? = "",
    var diagnosisMicrophoneMsg : String? = "",
    var isVoiceRecorded: Boolean = false,
    var retries: Int = 0,
    var extras : String = "",
    var duration: Long = 0,
    var keyUp : Int = 0,
    var keyDown : Int = 0
) : Parcelable {

    // Nullable values are written with a leading presence flag (1 = present, 0 = null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(displayName)
        parcel.writeString(featurName)
        parcel.writeString(analyticsFullName)
        // For example, isChecked = true writes 1 then 1, false writes 1 then 0, and null writes a
        // single 0 with no value slot, so the reader must check the flag before reading a value.
        if (isChecked != null){
            parcel.writeInt(1)
            parcel.writeInt(if (isChecked == true) 1 else 0)
        }else
            parcel.writeInt(0)
        parcel.writeString(eventName)
        // Nested Parcelables go through Parcel.writeParcelable, which records its own null marker,
        // so no presence flag is added for them.
        parcel.writeParcelable(event, flags)
        if (iconId != null){
            parcel.writeInt(1)
            parcel.writeInt(iconId!!)
        }else parcel.writeInt(0)
        if (instructionId != null){
            parcel.writeInt(1)
            parcel.writeInt(instructionId!!)
        }else parcel.writeInt(0)
        if (buttonId != null){
            parcel.writeInt(1)
            parcel.writeInt(buttonId!!)
        }else parcel.writeInt(0)
        parcel.writeParcelable(diagnosisConfigEvent, flags)
        if (status != null){
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }else parcel.writeInt(0)
        parcel.writeString(statusString)
        if (statusColor != null){
            parcel.writeInt(1)
            parcel.writeInt(statusColor!!)
        }else parcel.writeInt(0)
        if (diagnosisStateType != null){
            parcel.writeInt(1)
            parcel.writeInt(diagnosisStateType!!)
        }else parcel.writeInt(0)
        if (itemViewType != null){
            parcel.writeInt(1)
            parcel.writeInt(itemViewType!!)
        }else parcel.writeInt(0)

        // layoutResId, isVoiceRecorded, retries, duration and the key counts are non-null, so they
        // are written directly without a flag.
        parcel.writeInt(layoutResId)
        if (isSkip != null){
            parcel.writeInt(1)
            parcel.writeInt(if (isSkip == true) 1 else 0)
        }else
            parcel.writeInt(0)
        parcel.writeString(testReferenceId)
        parcel.writeString(consumerAddress)
        parcel.writeString(diagnosisErrorMessage)
        parcel.writeString(diagnosisMicrophoneMsg)
        parcel.writeInt(if (isVoiceRecorded) 1 else 0)
        parcel.writeInt(retries)
        parcel.writeString(extras)
        parcel.writeLong(duration)
        parcel.writeInt(keyUp)
        parcel.writeInt(keyDown)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DiagnosisFeature> {
        override fun createFromParcel(parcel: Parcel): DiagnosisFeature {
            // Kotlin evaluates these arguments left to right, so each read takes the next slot in
            // the order writeToParcel wrote it. The !! on displayName, analyticsFullName and
            // extras holds for parcels written by writeToParcel, because those properties are
            // non-null Strings. Nested Parcelables are loaded with this class's class loader.
            return DiagnosisFeature(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() != 0)parcel.readInt() != 0 else null,
                parcel.readString(),
                parcel.readParcelable(DiagnosisFeature::class.java.classLoader),
                if (parcel.readInt() != 0)parcel.readInt() else null,
                if (parcel.readInt() != 0)parcel.readInt() else null,
                if (parcel.readInt() != 0)parcel.readInt() else null,
                parcel.readParcelable(DiagnosisFeature::class.java.classLoader),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readInt(),
                if (parcel.readInt() != 0)parcel.readInt() != 0 else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        /**
         * Returns an all-null array of the requested size, which Parcel fills when it reads a
         * typed array of these objects.
         */
        override fun newArray(size: Int): Array<DiagnosisFeature?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiagnosisFeature> = Creator()
    }
}
