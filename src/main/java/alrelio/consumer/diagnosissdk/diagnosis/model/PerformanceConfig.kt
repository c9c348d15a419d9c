/*
 * Gson model holding optional hints, which stay null when absent.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import com.google.gson.annotations.SerializedName

data class PerformanceConfig(
    @SerializedName("hints")
    var hints: Hints? = null
)
