/*
 * Declares what a dynamic plan-question field must offer: position-indexed items that can be
 * selected, shown or removed, question dependencies that are stored and checked against a
 * position, answers grouped per question, and per-item and total premium amounts. Callers can also
 * have it clear a container view of its children.
 */
package alrelio.android.consumer.insurance.planCustomisation.dynamichandling;

import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.data.models.PlanQuestionDependencies;
import alrelio.android.consumer.data.models.QuestionAnswer;
import alrelio.android.consumer.data.models.QuestionModel;

public interface DynamicFieldHandler {

    boolean isDependencyMet(List<PlanQuestionDependencies> dependencies, int position);

    void removeItem(int position);

    HashMap<QuestionModel, List<QuestionAnswer>> getQuestionAnswerMap();

    boolean isItemSelected(int position);

    boolean isItemVisible(int position);

    /**
     * The meaning of the returned boolean is left to each implementation.
     */
    boolean updateSelection(int position, boolean isSelected);

    boolean isSelectedAt(int position);

    void clearViews(ViewGroup containerView, int type, boolean dependentQuestion);

    List<List<QuestionAnswer>> getAnswersForDependencies(List<PlanQuestionDependencies> dependencies);

    void setDependencies(List<PlanQuestionDependencies> mPlanFieldDependencies);

    List<PlanQuestionDependencies> getDependencies();

    int getItemCount();

    double getPremiumAmount(int position);

    double getTotalPremium();
}
