/*
 * Carries Gson-mapped hint settings, where depletionToPer reads the JSON key "percentage" and
 * defaults to 10.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import com.google.gson.annotations.SerializedName

data class Hints(
    @SerializedName("duration")
    var duration:Int? = 0,
    @SerializedName("gpuimage")
    var gpuimage:String?="",
    @SerializedName("percentage")
    var depletionToPer:Int?=10)
