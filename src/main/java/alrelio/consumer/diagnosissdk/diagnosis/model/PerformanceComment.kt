/*
 * Gson model that pairs battery depletion figures with CPU and GPU cycle lists under short JSON
 * keys.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import com.google.gson.annotations.SerializedName
import alrelio.consumer.diagnosissdk.diagnosis.utils.CpuInfoReader

/**
 * Each construction that omits maxFreqs reads CPU frequencies through CpuInfoReader at that
 * moment, and normalizedTime is written under the key depletionTime, while depletionTime itself
 * uses "t".
 */
data class PerformanceComment(
    @SerializedName("osinfo")
    var osBatteryInfo: OSBatteryInfo,
    @SerializedName("t")
    var depletionTime: Long,
    @SerializedName("r")
    var depletionRange: Long,
    @SerializedName("maxfqs")
    val maxFreqs: List<Float> = CpuInfoReader().getMaxFrequencies(),
    @SerializedName("p")
    var percentageTransition: List<BatteryLevelReport>,
    @SerializedName("c")
    var CPUCycleList: List<CPUCycleOnSecond>,
    @SerializedName("g")
    var GPUCycleList: List<GPUCycleOnSecond>,
    @SerializedName("type")
    var type: String = "normal",

    @SerializedName("depletionTime")
    var normalizedTime: Long = -1,
    @SerializedName("tag")
    var tag: List<String>
)
