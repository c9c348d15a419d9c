/*
 * Receives the highest question priority and the priority-keyed map of built question fields.
 */
package alrelio.android.consumer.insurance.planCustomisation.dynamichandling

import java.util.HashMap

interface PlanQuestionListener {
    fun onPriorityResolved(priority: Int)
    fun onQuestionsReady(questionMap: HashMap<Int, DynamicFieldHandler>)
}
