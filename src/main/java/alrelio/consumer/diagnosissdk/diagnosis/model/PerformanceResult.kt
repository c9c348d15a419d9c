/*
 * Pairs a Wtg value with a PerformanceEvent, which Gson reads from the "evaluation" key. Both are
 * parcelled with the same flag-then-value layout that PerformanceEvent uses.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PerformanceResult(
    @SerializedName("wtg") var wtg: Wtg? = null,
    @SerializedName("evaluation") var performanceEvent: PerformanceEvent? = null
) : Parcelable {

    // Each nullable field is preceded by a presence flag (1 = present, 0 = null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Wtg is written before the event, and createFromParcel relies on that order.
        wtg?.let {
            parcel.writeInt(1)
            wtg!!.writeToParcel(parcel, 0)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        performanceEvent?.let {
            parcel.writeInt(1)
            performanceEvent!!.writeToParcel(parcel, 0)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PerformanceResult> {
        override fun createFromParcel(parcel: Parcel): PerformanceResult {
            // Wtg's flag and body are read first. Swapping the two arguments would read the
            // event's flags from Wtg's bytes.
            return PerformanceResult(
                if (parcel.readInt() != 0) Wtg.CREATOR.createFromParcel(
                    parcel
                ) else null,
                if (parcel.readInt() != 0) PerformanceEvent.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<PerformanceResult?> {
            return arrayOfNulls(size)
        }
    }
}
