/*
 * Records one cycle count and temperature sample, serialized by Gson under short keys, and stamped
 * with the current time unless given one.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class GPUCycleOnSecond(
    @SerializedName("cc")
    val cycle: Long = 0L,
    @SerializedName("t")
    val temp: Int = 0,
    @SerializedName("timeStamp")
    val timeStamp: Long = Date().time,
    @SerializedName("dt")
    var timeDiff : Int = 0) : CycleOnSecond()
