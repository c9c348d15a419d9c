/*
 * One CPU sample under short Gson keys. timeStamp defaults to the clock at construction, and
 * timeDiff is the only property that can change afterwards.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class CPUCycleOnSecond(
    @SerializedName("cc") val cycle: Long = 0,
    @SerializedName("t") val temp: Int = 0,
    @SerializedName("fqs") val coreFreqs: ArrayList<Float> = ArrayList(),
    @SerializedName("timeStamp") val timeStamp: Long = Date().time,
    @SerializedName("dt") var timeDiff: Int = 0
) : CycleOnSecond()
