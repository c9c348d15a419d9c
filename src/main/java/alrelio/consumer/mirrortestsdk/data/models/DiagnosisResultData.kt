/*
 * Carries a diagnosis result's status, MirrorTestReferenceID and DiagnosisUUID between Android
 * components as a Parcelable. The three nullable strings are written and read in one fixed order,
 * and writeString and readString carry null without any extra flag.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable

data class DiagnosisResultData(
    var status: String?,
    var MirrorTestReferenceID: String?,
    var DiagnosisUUID: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    /**
     * The order must match the Parcel constructor: status, then reference ID, then UUID.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(MirrorTestReferenceID)
        parcel.writeString(DiagnosisUUID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiagnosisResultData> {
        override fun createFromParcel(parcel: Parcel): DiagnosisResultData {
            return DiagnosisResultData(parcel)
        }

        override fun newArray(size: Int): Array<DiagnosisResultData?> {
            return arrayOfNulls(size)
        }
    }
}
