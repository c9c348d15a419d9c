/*
 * Adapts DiagnosisUtils.compareFeatures to a Comparator so DiagnosisFeature collections can be
 * sorted; the ordering rules live in that function.
 */
package alrelio.consumer.diagnosissdk.diagnosis.utils

import java.util.Comparator
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature

internal object FeatureComparator : Comparator<DiagnosisFeature> {

    private fun compareFeatures(f1: DiagnosisFeature, f2: DiagnosisFeature): Int = DiagnosisUtils.compareFeatures(f1,f2)

    override fun compare(firstFeature: DiagnosisFeature, secondFeature: DiagnosisFeature): Int =  compareFeatures(firstFeature, secondFeature)
}
