/*
 * Holds the mutable, all-nullable values for one diagnosis display entry, each defaulting to zero,
 * false or an empty string.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

data class DiagnosisUIData(
    var iconName: Int? = 0,
    var isSkippable: Boolean? = false,
    var featurName: String? = "",
    var featureStatus: String? = "",
    var instruction: String? = "",
    var instuctionButtonName: String? = "",
    var instructioButtonVisible: Boolean? = false,
    var statusString : String? =""
)
