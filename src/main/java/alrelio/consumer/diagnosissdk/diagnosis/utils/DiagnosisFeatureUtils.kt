package alrelio.consumer.diagnosissdk.diagnosis.utils

import alrelio.consumer.diagnosissdk.diagnosis.constants.FULL_DIAGNOSIS_LIST

/**
 * Feature-name lists for a diagnosis started from outside the SDK (the host's push message).
 */
object DiagnosisFeatureUtils {

    @JvmStatic
    fun getFullDiagnosisList(): ArrayList<String> = DiagnosisUtils.getFullDiagnosisList()

    /**
     * Keeps the requested names the SDK knows, in the order given and without repeats; unknown
     * (hidden) names are dropped.
     */
    @JvmStatic
    fun filterHiddenFeatures(featureNames: List<String>): ArrayList<String> =
        ArrayList(featureNames.filter { FULL_DIAGNOSIS_LIST.contains(it) }.distinct())
}
