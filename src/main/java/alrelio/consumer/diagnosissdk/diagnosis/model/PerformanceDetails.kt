/*
 * Carries a nullable status, score and list of issue strings across a Parcel. A presence flag is
 * written before each value, so the Creator can restore nulls.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PerformanceDetails(
    @SerializedName("status")
    var status: Int? = 0,

    @SerializedName("score")
    var score: Double? = 100.0,

    @SerializedName("issues")
    var issues: ArrayList<String>? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {


        // Each field writes 1 and then its value when present, or only 0 when it is null.
        if (status != null) {
            dest.writeInt(1)
            dest.writeInt(status!!)
        } else dest.writeInt(0)


        if (score != null) {
            dest.writeInt(1)
            dest.writeDouble(score!!)
        } else dest.writeInt(0)


        // Issues are written as flag, count, then each string, so ["a","b"] becomes 1, 2, "a",
        // "b".
        if (issues != null) {
            dest.writeInt(1)
            dest.writeInt(issues!!.size)
            issues?.forEach {
                dest.writeString(it)
            }
        } else dest.writeInt(0)


    }

    class Creator : Parcelable.Creator<PerformanceDetails> {

        override fun createFromParcel(dest: Parcel): PerformanceDetails {

            // Reads mirror the write order of status, score, then issues, and despite its name
            // this flag is nonzero when a value follows.
            val isStatusNull = dest.readInt()

            var status: Int? = null
            if (isStatusNull != 0) {
                status = dest.readInt()
            }

            var score: Double? = null
            val isScoreNull = dest.readInt()
            if (isScoreNull != 0)
                score = dest.readDouble()

            val issuesNull = dest.readInt()
            var issues: ArrayList<String>? = null
            if (issuesNull != 0) {
                val isSize = dest.readInt()
                issues = ArrayList(isSize)
                // With a count of 0 the range is empty, which yields an empty list rather than
                // null.
                for (i in 1..isSize) {
                    issues.add(dest.readString()!!)
                }
            }

            // Null fields stay null instead of taking the defaults 0 and 100.0, because every
            // argument is passed explicitly.
            return PerformanceDetails(status = status, score = score, issues = issues)
        }

        override fun newArray(size: Int): Array<PerformanceDetails?> {
            return arrayOfNulls(size)
        }

    }

    companion object CREATOR : Parcelable.Creator<PerformanceDetails> by Creator()


}
