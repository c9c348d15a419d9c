/*
 * Moves three strings through a Parcel: Status, MirrorTestReferenceID and DiagnosisUUID.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable

data class DiagnosisResultData(
        var Status: String?,
        var MirrorTestReferenceID: String?,
        var DiagnosisUUID: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The writes follow the constructor's argument order, which createFromParcel depends on.
        // Swapping two writes would silently swap those fields when read back.
        parcel.writeString(Status)
        parcel.writeString(MirrorTestReferenceID)
        parcel.writeString(DiagnosisUUID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiagnosisResultData> {
        /**
         * All three reads may give null, which the nullable properties accept.
         */
        override fun createFromParcel(parcel: Parcel): DiagnosisResultData {
            return DiagnosisResultData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<DiagnosisResultData?> {
            return arrayOfNulls(size)
        }
    }

}
