/*
 * Holds a diagnosis-eligibility response that Gson parses from capitalised JSON keys and copies
 * through an Android Parcel. The two nullable Booleans are each written as a presence flag
 * followed by the value, so null, false and true all survive the round trip. The four strings are
 * written directly with writeString, which handles null. createFromParcel reads everything back in
 * the same order.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CheckDiagnosisResponse(
    @SerializedName("SkipDiagnosis")
    val SkipDiagnosis: Boolean? = false,
    @SerializedName("IsEligible")
    val isEligible: Boolean? = false,
    @SerializedName("AttemptsLeft")
    val attemptsLeft: String? = "",
    @SerializedName("AttemptsText")
    val attemptsText: String? = "",
    @SerializedName("Title")
    val headerText: String?,
    @SerializedName("ButtonText")
    val buttonText: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // With null only 0 is written, with true the values 1, 1 are written, and with false
            // the values 1, 0 are written.
            SkipDiagnosis?.let {
                writeInt(1/* Not null */)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0/* Null */)

            isEligible?.let {
                writeInt(1/* Not null */)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0 /* Null */)

            writeString(attemptsLeft)
            writeString(attemptsText)
            writeString(headerText)
            writeString(buttonText)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckDiagnosisResponse> =
            object : Parcelable.Creator<CheckDiagnosisResponse> {
                override fun newArray(size: Int): Array<CheckDiagnosisResponse?> {
                    return arrayOfNulls(size)
                }

                override fun createFromParcel(`in`: Parcel): CheckDiagnosisResponse {
                    // Named arguments are evaluated in the order they appear here, so this order
                    // decides the read order and must match writeToParcel. The inner readInt for
                    // each Boolean runs only when its presence flag is nonzero.
                    return CheckDiagnosisResponse(
                        SkipDiagnosis = if (`in`.readInt() != 0)
                            `in`.readInt() != 0
                        else null,
                        isEligible = if (`in`.readInt() != 0)
                            `in`.readInt() != 0
                        else null,
                        attemptsLeft = `in`.readString(),
                        attemptsText = `in`.readString(),
                        headerText = `in`.readString(),
                        buttonText = `in`.readString()
                    )
                }
            }
    }
}
