/*
 * Holds three strings that describe a diagnosis result and passes them through a Parcel.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable

data class DiagnosisResultData(
    var status: String?,
    var MirrorTestReferenceID: String?,
    var DiagnosisUUID: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DiagnosisResultData> {
        override fun createFromParcel(parcel: Parcel): DiagnosisResultData {
            // These reads must stay in the order status, MirrorTestReferenceID, DiagnosisUUID that
            // writeToParcel uses. A Parcel keeps no field names, so a mismatch would swap values
            // with no error.
            return DiagnosisResultData(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<DiagnosisResultData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(MirrorTestReferenceID)
        parcel.writeString(DiagnosisUUID)
    }

    override fun describeContents(): Int {
        return 0
    }

}
