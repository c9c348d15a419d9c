/*
 * Lays out one plan-customisation question as a layer in a chain of DynamicFieldHandler objects,
 * where each field wraps an earlier one. Almost every override asks the wrapped field first and
 * then adds this question's own part, such as a view, a count, a premium, answers or dependencies.
 * Whether that part applies depends on comparing the question's priority with the position being
 * asked about. setDependencies must run first, because it decides which dependencies gate the
 * question and sets the starting active state. isDependencyMet then re-evaluates active,
 * selectedAnswers and pendingAnswers for the current position.
 */
package alrelio.android.consumer.insurance.planCustomisation.dynamichandling

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import com.orhanobut.logger.Logger
import alrelio.android.consumer.data.models.PlanQuestionDependencies
import alrelio.android.consumer.data.models.QuestionAnswer
import alrelio.android.consumer.data.models.QuestionModel
import alrelio.android.consumer.util.ValueOrDefault

abstract class AbstractDynamicField @JvmOverloads constructor(
    protected val dynamicField: DynamicFieldHandler,
    protected val question: QuestionModel?,
    protected val context: Context,
    layoutId: Int,
    protected val listener: SelectionListener
) : DynamicFieldHandler {

    /**
     * Dependencies whose source is one of this question's answers; getDependencies passes them on
     * only when that answer is in pendingAnswers.
     */
    private var sourceDependencies: List<PlanQuestionDependencies> = emptyList()

    /**
     * Dependencies whose source is this question's ID; setDependencies fills this despite the
     * name.
     */
    private var destinationDependencies: List<PlanQuestionDependencies> = emptyList()

    // Set when some dependency targets this question / one of its answers
    private var questionMatched: Boolean = false
    private var answerMatched: Boolean = false

    /**
     * A null question gives -1, so a comparison such as priority >= position fails for every
     * position of 0 or more.
     */
    private val priority: Int = question?.priority ?: -1

    /**
     * Holds -1 until getItemCount runs; getPriority returns this value, not priority.
     */
    private var visibleCount: Int = -1

    protected fun getPriority() = visibleCount

    /**
     * Inflated with no parent so that clearViews can attach it to whichever baseLayout it is
     * given.
     */
    private val view: View =
        LayoutInflater.from(context).inflate(layoutId, null)

    /**
     * True only when the question is shown; a question gated by a QuestionID dependency starts out
     * false.
     */
    private var active: Boolean = false

    protected open fun prepareView(fieldView: View, selected: Boolean) = fieldView

    /**
     * Answers currently offered to the user: independent ones from setDependencies plus dependent
     * ones from isDependencyMet.
     */
    protected val selectedAnswers: MutableList<QuestionAnswer> = ArrayList<QuestionAnswer>()
    /**
     * Answers the user has picked; premiums, the answer map and outgoing dependencies are built
     * from these.
     */
    protected val pendingAnswers: MutableList<QuestionAnswer> = ArrayList<QuestionAnswer>()


    /**
     * Runs after view is assigned, because property initialisers run in declaration order before
     * this block.
     */
    init {
        ButterKnife.bind(this, view)
    }

    /**
     * The wrapped field adds its views first, so views appear in chain order. Example: with
     * priority 3 and position 3, the view is added if active with choices; at another position it
     * is added only when selected and something is picked.
     */
    override fun clearViews(baseLayout: ViewGroup, position: Int, selected: Boolean) {
        dynamicField.clearViews(baseLayout, position, selected)
        val needsViewRemoval = if (selected) { pendingAnswers.isNotEmpty() } else false
        val needsViewNextCreation = priority == position
        if((needsViewRemoval || needsViewNextCreation) &&
            active && selectedAnswers.isNotEmpty()) {
            baseLayout.addView(prepareView(view, selected))
        }
    }

    /**
     * A null list returns before the call is forwarded, so wrapped fields keep their earlier
     * state.
     */
    override fun setDependencies(dependencies: List<PlanQuestionDependencies>?) {
        if (dependencies == null) return
        dynamicField.setDependencies(dependencies)
        // Without a question or an answer list the field can never become active.
        if(question == null || question.answers == null) {
            active = false
            return
        }

        val destinationDependencies = dependencies.groupBy { it.destinationDependencyType }
        // Dependency values that ValueOrDefault cannot read become -1, which matches no real
        // question ID.
        questionMatched = destinationDependencies["QuestionID"]?.let {
            it.any { depend ->
                ValueOrDefault.of(depend.destinationDependencyValue, -1).value() == question.questionID
            }
        } ?: false
        answerMatched = destinationDependencies["QuestionAnswerID"]?.let {
            it.any { depend ->
                question.answers?.any { answer ->
                    answer.questionAnswerID == depend.destinationDependencyValue
                } ?: false
            }
        } ?: false

        val sourceDependencies = dependencies.groupBy { it.sourceDependencyType }
        this.destinationDependencies = sourceDependencies["QuestionID"]?.let {
            it.filter { depend ->
                ValueOrDefault.of(depend.getSourceDependencyValue(), -1).value() == question.questionID
            }
        } ?: emptyList()
        this.sourceDependencies = sourceDependencies["QuestionAnswerID"]?.let {
            it.filter { depend ->
                question.answers?.any { answer ->
                    answer.questionAnswerID == depend.getSourceDependencyValue()
                } ?: false
            }
        } ?: emptyList()

        // selectedAnswers is not cleared first, so each call appends to it.
        selectedAnswers.addAll(question.getIndependentAnswers(dependencies))
        // Question-level gating keeps the field hidden until isDependencyMet finds a matching
        // dependency.
        active = !questionMatched

    }

    /**
     * Positions past this priority return false at once, without asking the wrapped fields.
     */
    override fun isDependencyMet(dependencies: List<PlanQuestionDependencies>, position: Int): Boolean {
        if (priority >= position) {
            if (questionMatched) {
                // active follows the currently valid dependencies, so it can switch off again when
                // an upstream pick changes.
                active = dependencies.any {
                    it.getDestinationDependencyType() == "QuestionID" &&
                    it.destinationDependencyValue == (question?.questionID ?: -1)
                }
            }
            // Picks made while hidden are discarded, so they add nothing to premiums or the answer
            // map.
            if (!active) pendingAnswers.clear()
            if (answerMatched && question != null) {
                // Dependent answers are rebuilt from the current dependencies, and any pick no
                // longer offered is dropped.
                selectedAnswers.removeAll { it.isDependent }
                selectedAnswers.addAll(question.getDependentAnswers(dependencies))
                pendingAnswers.removeAll { !selectedAnswers.contains(it) }
            }
            // Met if a wrapped field is met, or if this field sits at the position and is a
            // dependency target.
            return dynamicField.isDependencyMet(dependencies, position) ||
                    priority == position && (questionMatched || answerMatched)
        } else return false
    }

    override fun updateSelection(position: Int, selected: Boolean): Boolean {
        // Later positions pass the caller's flag through unchanged.
        if (priority < position) return selected
        Logger.i("${question?.questionID} :: ${priority != position} :: ${isComplete()} :: $selected")
        return dynamicField.updateSelection(position, selected) &&
                (priority != position || isComplete() && selected)
    }

    /**
     * A null question counts as optional, so it is always complete.
     */
    private fun isComplete(): Boolean {
        return pendingAnswers.isNotEmpty() || !active || selectedAnswers.isEmpty() ||
            question?.isOptional ?: true
    }

    override fun isItemSelected(position: Int): Boolean {
        if (priority < position) {
            return false
        } else {
            // A mandatory active field with choices counts as selected even before a pick; an
            // optional one needs a pick.
            return dynamicField.isItemSelected(position) ||
                    active &&
                    selectedAnswers.isNotEmpty() &&
                    (! (question?.isOptional ?: true) ||
                    pendingAnswers.isNotEmpty())
        }
    }

    override fun getItemCount(): Int {
        // Example: a wrapped count of 2 with this field active gives 3, which is also stored in
        // visibleCount.
        visibleCount = dynamicField.getItemCount() +
                if (active) 1 else 0
        return visibleCount
    }

    override fun getTotalPremium(): Double =
            dynamicField.getTotalPremium() + sumOptionPrices()

    /**
     * Example: active with picks priced 10.0 and 5.5 gives 15.5; inactive gives 0.0.
     */
    private  fun sumOptionPrices(): Double = if (active) {
        pendingAnswers.sumOf { it.optionPrice }
    } else 0.0

    override fun getPremiumAmount(position: Int): Double {
        // This question's picks count only from its own priority onward.
        return dynamicField.getPremiumAmount(position) + if (priority <= position)
                sumOptionPrices()   else 0.0
    }

    override fun getQuestionAnswerMap(): HashMap<QuestionModel, List<QuestionAnswer>> {
        val answerMap = dynamicField.getQuestionAnswerMap() ?: HashMap()
        // The map keeps the pendingAnswers list object itself; a null question becomes a null key,
        // hence the cast.
        if(pendingAnswers.isNotEmpty()) {
            @Suppress("UNCHECKED_CAST")
            (answerMap as MutableMap<QuestionModel?, List<QuestionAnswer>>)[question] = pendingAnswers
        }
        return answerMap
    }

    override fun getDependencies(): List<PlanQuestionDependencies> {
        val validDependencies = dynamicField.getDependencies()
        // An inactive field adds nothing, so fields downstream do not see dependencies from it.
        if(active) {
            validDependencies.addAll(destinationDependencies)
            val dependentAnswers = pendingAnswers.map { it.questionAnswerID }
            validDependencies.addAll(sourceDependencies.filter {
                dependentAnswers.contains(it.sourceDependencyValue)
            })
        }
        return validDependencies
    }

    override fun getAnswersForDependencies(validDependencies: List<PlanQuestionDependencies>)
    : List<MutableList<QuestionAnswer>> {

        val answers = dynamicField.getAnswersForDependencies(validDependencies)
        // Places this question's picks into the answer group of the question that triggered it.
        if (pendingAnswers.isNotEmpty()) {
            var dependedAnswers = mutableListOf<QuestionAnswer>()
            if(answers.isNotEmpty()) {
                // Question-level triggers are tried first; answer-level triggers are used only if
                // that finds no group.
                if (questionMatched) {
                    val questionDependencies = validDependencies.filter {
                        it.getDestinationDependencyType() == "QuestionID" &&
                                it.destinationDependencyValue == question?.questionID
                    }
                    if (questionDependencies.isNotEmpty()) {
                        // First answer group that contains a source of these dependencies
                        answers.find { answersList ->
                            answersList.any { answerModel ->
                                questionDependencies.any { dependencyModel ->
                                    when (dependencyModel.sourceDependencyType) {
                                        "QuestionAnswerID" -> answerModel.questionAnswerID ==
                                                dependencyModel.sourceDependencyValue
                                        "QuestionID" -> answerModel.questionID ==
                                                dependencyModel.sourceDependencyValue
                                        else -> false
                                    }
                                }
                            }
                        }?.let {
                            dependedAnswers = it
                        }
                    }
                }
                if (dependedAnswers.isEmpty() && answerMatched) {
                    val dependentAnswers = pendingAnswers.map { it.questionAnswerID }
                    val answerDependencies = validDependencies.filter {
                        it.getDestinationDependencyType() == "QuestionAnswerID" &&
                                dependentAnswers.contains(it.destinationDependencyValue)
                    }
                    answers.find { answersList ->
                        answersList.any { answerModel ->
                            answerDependencies.any { dependencyModel ->
                                when (dependencyModel.sourceDependencyType) {
                                    "QuestionAnswerID" -> answerModel.questionAnswerID ==
                                            dependencyModel.sourceDependencyValue
                                    "QuestionID" -> answerModel.questionID ==
                                            dependencyModel.sourceDependencyValue
                                    else -> false
                                }
                            }
                        }
                    }?.let {
                        dependedAnswers = it
                    }
                }
            }
            // When no group matched, the empty list is added as a new group; it is the same
            // object, so the next line fills it inside answers.
            if (dependedAnswers.isEmpty()) answers.add(dependedAnswers)
            dependedAnswers.addAll(pendingAnswers)
        }
        return answers
    }

    override fun isSelectedAt(position: Int): Boolean {
        // At its own priority the question's canSkipNextPriority flag decides, and the wrapped
        // fields are not asked.
        if (priority == position && question != null) {
            return question.canSkipNextPriority
        } else {
            return dynamicField.isSelectedAt(position)
        }
    }

    // Visible at its own priority when it has answers; otherwise defers to the wrapped field
    override fun isItemVisible(position: Int): Boolean {
        // Past its own priority neither this field nor any wrapped field reports itself as
        // visible.
        if (priority < position) return false
        if (position == priority && active && selectedAnswers.isNotEmpty()) return true
        return dynamicField.isItemVisible(position)
    }
}
