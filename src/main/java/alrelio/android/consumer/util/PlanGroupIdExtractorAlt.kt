package alrelio.android.consumer.util

import alrelio.android.consumer.insurance.models.PlanGroup

/**
 * Exposed as a function value so it can be passed straight to selectors such as groupBy or
 * sortedBy.
 */
internal object PlanGroupIdExtractorAlt {
    // Selects the group number of a plan group.
    val groupOf: (PlanGroup) -> Int = { it.group }
}
