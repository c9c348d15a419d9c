/*
 * Pairs a battery percentage and temperature with a depletion time under short Gson JSON keys.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import com.google.gson.annotations.SerializedName

data class BatteryLevelReport(
    @SerializedName("t") var depletionTime: Long,
    @SerializedName("tem") var temprature: Long,
    @SerializedName("v") var percentage: Long
) {
    override fun toString(): String {
        // Builds the same short-key JSON by hand, for example {"t":5, "v":80, "tem":30}.
        return "{" + "\"t\":${depletionTime}, \"v\":${percentage}, \"tem\":${temprature}}";
    }
}
