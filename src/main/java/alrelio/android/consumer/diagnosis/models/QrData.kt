/*
 * Holds one QR code's diagnosis settings, read from JSON through the Gson field names and
 * flattened into an Android Parcel. writeToParcel and CREATOR.createFromParcel visit the fields in
 * the same fixed order. A change to one must be mirrored in the other, or every later field is
 * read from the wrong position. Each string list carries a presence flag, so a null list comes
 * back as null rather than as the constructor default.
 */
package alrelio.android.consumer.diagnosis.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import alrelio.consumer.diagnosissdk.diagnosis.constants.ALL_GROUPS
import alrelio.consumer.diagnosissdk.diagnosis.constants.FULL_DIAGNOSIS_LIST

/**
 * The constructor defaults fill both lists with the full group and test sets, so an instance built
 * without them starts as a full diagnosis. The integer settings are stored as given and are not
 * checked here.
 */
data class QrData(
    @SerializedName("QrCodeID")
    var qrCodeID: Int = 0,

    @SerializedName("QrCode")
    val qrCode: String? = null,

    @SerializedName("FullOrCustom")
    var fullOrCustom: Int = 0,

    @SerializedName("PromptOrSilent")
    var promptOrSilent: Int = 0,

    @SerializedName("DiagnosisList")
    var diagGroupList: ArrayList<String>? = ArrayList(ALL_GROUPS),

    @SerializedName("diagnosisTestList")
    var diagnosisTestList: ArrayList<String>? = FULL_DIAGNOSIS_LIST,

    @SerializedName("ValidityTill")
    val validityTill: String? = null,

    @SerializedName("Entity")
    var entity: String? = null,

    @SerializedName("EntityID")
    var entityID: String? = null,

    @SerializedName("DiagnosisStatus")
    var diagnosisStatus: Int = 0,

    @SerializedName("Active")
    var active: Boolean = false,

    @SerializedName("Archived")
    var archived: Boolean = false,

    @SerializedName("CreatedDate")
    var createdDate: String? = null,

    @SerializedName("UpdatedDate")
    var updatedDate: String? = null,

    @SerializedName("UserID")
    var userID: Long = 0

) : Parcelable {
    /**
     * Writes the fields strictly in declaration order. The flags argument is not used, since every
     * member is a primitive, a string or a string list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(qrCodeID)
        parcel.writeString(qrCode)
        parcel.writeInt(fullOrCustom)
        parcel.writeInt(promptOrSilent)
        // Each list is written as a presence flag, then its size and items
        if (diagGroupList != null) {
            parcel.writeInt(1)
            // The size goes before the items so the reader can size its list and know how many
            // strings to take; for example, [A, B] is written as 1, 2, A, B.
            parcel.writeInt(diagGroupList!!.size)
            for (i in diagGroupList!!)
                parcel.writeString(i)
        } else {
            parcel.writeInt(0)
        }

        if (diagnosisTestList != null) {
            parcel.writeInt(1)
            parcel.writeInt(diagnosisTestList!!.size)
            for (i in diagnosisTestList!!)
                parcel.writeString(i)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(validityTill)
        parcel.writeString(entity)
        parcel.writeString(entityID)
        parcel.writeInt(diagnosisStatus)
        // Booleans are written as the ints 1 or 0 and read back as true for any non-zero value.
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeInt(if (archived) 1 else 0)
        parcel.writeString(createdDate)
        parcel.writeString(updatedDate)
        parcel.writeLong(userID)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds the static creator it needs to rebuild QrData
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<QrData> {
        override fun createFromParcel(parcel: Parcel): QrData {
            val qrCodeId = parcel.readInt()
            val qrCode = parcel.readString()
            val fullOrCustom = parcel.readInt()
            val promptOrSilent = parcel.readInt()

            var diagGroupList: ArrayList<String>? = null
            // A zero flag leaves the list null, matching the writer's else branch. A count of zero
            // gives an empty range and so an empty list.
            if (parcel.readInt() != 0) {
                val groupCount = parcel.readInt()
                diagGroupList = ArrayList(groupCount)
                for (i in 1..groupCount)
                    diagGroupList.add(parcel.readString()!!)
            }

            var diagTestList: ArrayList<String>? = null
            if (parcel.readInt() != 0) {
                val testCount = parcel.readInt()
                diagTestList = ArrayList(testCount)
                for (i in 1..testCount)
                    diagTestList.add(parcel.readString()!!)
            }

            val validityTill = parcel.readString()
            val entity = parcel.readString()
            val entityId = parcel.readString()
            val diagnosisStatus = parcel.readInt()
            val active = parcel.readInt() != 0
            val archived = parcel.readInt() != 0
            val createdDate = parcel.readString()
            val updatedDate = parcel.readString()
            val userID = parcel.readLong()
            // The arguments are positional, so they must follow the constructor's parameter order,
            // not just the order they were read in.
            return QrData(
                qrCodeId,
                qrCode,
                fullOrCustom,
                promptOrSilent,
                diagGroupList,
                diagTestList,
                validityTill,
                entity,
                entityId,
                diagnosisStatus,
                active,
                archived,
                createdDate,
                updatedDate,
                userID
            )
        }

        override fun newArray(size: Int): Array<QrData?> {
            return arrayOfNulls(size)
        }
    }
}
