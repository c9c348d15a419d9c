/*
 * Renders one plan question as a form field in two modes: an editable grid of answer choices, or a
 * read-only review line listing the picked answers. prepareView fills the title views and, outside
 * review mode, calls isComplete to build or refresh the answer adapter and its grid. Selections
 * made in the grid update pendingAnswers and report the question ID to the selection listener.
 * removeItem stores the grid's span count and recomputes each answer's span, which the grid's span
 * lookup then caps.
 */
package alrelio.android.consumer.insurance.planCustomisation.dynamichandling

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import alrelio.android.consumer.R
import alrelio.android.consumer.base.adapter.BaseViewHolder
import alrelio.android.consumer.common.adapters.VH_ItemIssue
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder2
import alrelio.android.consumer.common.adapters.recycler.ItemListAdapter
import alrelio.android.consumer.data.models.QuestionAnswer
import alrelio.android.consumer.data.models.QuestionModel
import alrelio.android.consumer.service.issues.addIssue.IssuesAdapter

/**
 * Handle the logic to show Question and Answer field dynamically
 * if Question model is null, return blank view other wise draw view with answers
 * selection of answer changed when any one of answer is selected or deselected via click.
 */

class PlanQuestionDyanmicField(
    question: QuestionModel,
    dynamicFieldIntf: DynamicFieldHandler,
    context: Context,
    changeListener: SelectionListener
) : AbstractDynamicField(
    dynamicFieldIntf, question, context, R.layout.ser_item_plans_question_answer, changeListener
) {

    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView

    @BindView(R.id.tv_review_title)
    lateinit var tvReviewTitle: TextView

    @BindView(R.id.tv_answer_description)
    lateinit var tvAnswerDescription: TextView

    @BindView(R.id.rv_plan_answer_items)
    lateinit var rvPlanAnswerItems: RecyclerView

    @BindView(R.id.tv_question_description)
    lateinit var tvQuestionDescription: TextView

    private var answerAdapter: ItemListAdapter<QuestionAnswer>? = null

    /**
     * Stays -1 until removeItem supplies a value, and isComplete builds its GridLayoutManager from
     * whatever value is current at that time.
     */
    private var spanCount = -1

    override fun prepareView(fieldView: View, isReview: Boolean): View {
        if (question == null) return fieldView
        tvTitle.visibility = if (isReview) View.GONE else View.VISIBLE
        tvReviewTitle.visibility = if (isReview) View.VISIBLE else View.GONE
        tvAnswerDescription.visibility = if (isReview) View.VISIBLE else View.GONE
        rvPlanAnswerItems.visibility = if (isReview) View.GONE else View.VISIBLE
        tvQuestionDescription.visibility = View.GONE
        if (isReview) {
            tvReviewTitle.text = question!!.reviewTitle
            // joinToString uses each answer's toString with a comma and space between, so answers
            // A and B read "A, B".
            tvAnswerDescription.text = pendingAnswers.joinToString()
        } else {
            // The title is numbered with the field's priority, so priority 3 and title Storage
            // give "3. Storage".
            tvTitle.text = "${getPriority()}. ${question!!.title}"
            // The description view, hidden above, is shown only when the question has non-empty
            // description text.
            if (question?.description.isNullOrEmpty()) {
            }else{
                tvQuestionDescription.visibility = View.VISIBLE
                tvQuestionDescription.text = question!!.description
            }
            isComplete()
        }
        return super.prepareView(fieldView, isReview)
    }

    private fun isComplete() {
        // The adapter is built once with selectedAnswers as its items. Later calls reuse it and
        // reset its items to pendingAnswers followed by selectedAnswers.
        if (answerAdapter == null) {
            answerAdapter = AdapterBuilder2(
                context, QuestionAnswer::class.java,
                R.layout.item_issue, ItemIssueViewHolderFactory
            )
                .setItems(selectedAnswers)
                .setSelectable(true)
                .setSingleSelect(!(question?.isMultiSelectApplicable ?: false))
                .setSpanCount(2)
                .setItemCheckListener(ItemSelectedIndicator)
                .setSelectionListener(object : AdapterBuilder2.SelectionListener<Any> {
                    override fun onItemSelectionChanged(pos: Int, item: Any?, isSelected: Boolean) {
                        if (isSelected) {
                            // For a question that is not multi-select, the earlier choice is
                            // dropped first, so pendingAnswers holds only the new answer.
                            if (question?.isMultiSelectApplicable != true) pendingAnswers.clear()
                            pendingAnswers.add(item as QuestionAnswer)
                        } else {
                            pendingAnswers.remove(item as QuestionAnswer)
                        }
                        // The listener receives the question ID, or -1 when the question or its ID
                        // is null.
                        listener.onSelectionChanged(question?.questionID?:-1)
                    }
                }).build() as ItemListAdapter<QuestionAnswer>
        } else {
            answerAdapter!!.setItems(pendingAnswers)
            answerAdapter!!.addItems(selectedAnswers)
        }
        val layoutManager = GridLayoutManager(context, this.spanCount)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The span comes from the answer at the same position in question.answers and is
                // capped at spanCount. With spanCount 2, a span of 3 gives 2 and a span of 1 stays
                // 1, while a missing span gives 0.
                val span = question?.answers?.get(position)?.span ?: 0
                return if(span >= this@PlanQuestionDyanmicField.spanCount) this@PlanQuestionDyanmicField.spanCount
                else span
            }

        }

        rvPlanAnswerItems.layoutManager = layoutManager
        rvPlanAnswerItems.adapter = answerAdapter
        rvPlanAnswerItems.setHasFixedSize(true)
    }

    /**
     * Stores the span count for the next grid built in isComplete and forwards it to dynamicField.
     * It then measures each answer's text against that count to set the answer's span.
     */
    override fun removeItem(spanCount:Int) {
        this.spanCount = spanCount
        dynamicField.removeItem(spanCount)
        question?.answers?.forEach {
            it.span = IssuesAdapter.measureIssueWidth(context,it.toString(),spanCount)
        }
    }

    private object ItemIssueViewHolderFactory : AdapterBuilder2.ViewHolderCreator<QuestionAnswer>{
        override fun getViewHolder(view: View): BaseViewHolder<QuestionAnswer> = VH_ItemIssue(view)
    }
    /**
     * Marks a row's holder as selected or not. The cast requires every holder to be a
     * VH_ItemIssue, as ItemIssueViewHolderFactory creates.
     */
    private object ItemSelectedIndicator : AdapterBuilder2.ItemCheckListener<BaseViewHolder<*>>{
        override fun setSelectedIndicator(holder: BaseViewHolder<*>, isSelected: Boolean) {
            (holder as VH_ItemIssue<*>).isSelected = isSelected
        }
    }
}
