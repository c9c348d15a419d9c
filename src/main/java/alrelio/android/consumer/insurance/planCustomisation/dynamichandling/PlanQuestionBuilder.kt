/*
 * Builds a linked chain of question fields from a list of question models and reports the result
 * to a listener. Questions are put in order by ID, grouped by priority with the groups in
 * ascending order, and then flattened. Each handler is built around the one before it, so the
 * returned handler is the head of the chain. The listener gets the highest priority first and then
 * the priority-keyed map.
 */
@file:JvmName("PlanQuestionBuilder")

package alrelio.android.consumer.insurance.planCustomisation.dynamichandling

import alrelio.android.consumer.base.activity.BaseActivity
import alrelio.android.consumer.data.models.QuestionModel

fun buildQuestionFields(
    activity: BaseActivity,
    changeListener: SelectionListener,
    questionsList: List<QuestionModel>?,
    listener: PlanQuestionListener
): DynamicFieldHandler {
    // Ordering example: (id 3, p1), (id 1, p2), (id 2, p1) sort to ids 1,2,3, group to p1:[2,3]
    // and p2:[1], and flatten to 2,3,1. A null list stays null here.
    val orderedQuestions = questionsList
        ?.sortedBy { it.questionID }
        ?.groupBy { it.priority }
        ?.toSortedMap()
        ?.values
        ?.flatten()

    var previousHandler: DynamicFieldHandler = EmptyDynamicFieldHandler()
    val questionFieldMap = HashMap<Int, DynamicFieldHandler>()

    orderedQuestions?.forEach { questionModel ->
        previousHandler = createQuestionField(
            questionModel,
            previousHandler,
            changeListener,
            activity
        )
        // When several questions share a priority, the map keeps only the handler created last for
        // it.
        questionFieldMap[questionModel.priority] = previousHandler
    }

    // This is -1 when the list is null or empty.
    val maxPriority = orderedQuestions
        ?.maxByOrNull { it.priority }
        ?.priority
        ?: -1

    listener.onPriorityResolved(maxPriority)
    listener.onQuestionsReady(questionFieldMap)

    // With no questions, the EmptyDynamicFieldHandler is returned unchanged.
    return previousHandler
}

private fun createQuestionField(
    questionModel: QuestionModel,
    previousHandler: DynamicFieldHandler,
    changeListener: SelectionListener,
    activity: BaseActivity
): DynamicFieldHandler {
    val logMsg = "qt id :: " + questionModel.questionID + " priority :: " + questionModel.priority
    com.orhanobut.logger.Logger.i(logMsg)
    return PlanQuestionDyanmicField(
        questionModel,
        previousHandler,
        activity,
        changeListener
    )
}
