/*
 * Implements DynamicFieldHandler with fixed neutral results: it holds no items, keeps no
 * dependencies or answers, and reports zero premiums. The only call with an effect is clearViews,
 * which still empties the container it is given.
 */
package alrelio.android.consumer.insurance.planCustomisation.dynamichandling;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.data.models.PlanQuestionDependencies;
import alrelio.android.consumer.data.models.QuestionAnswer;
import alrelio.android.consumer.data.models.QuestionModel;

public class EmptyDynamicFieldHandler implements DynamicFieldHandler {

    public EmptyDynamicFieldHandler() {

    }

    @Override
    public void clearViews(ViewGroup containerView, int questionType, boolean isImpacting) {
        if (containerView != null) {
            containerView.removeAllViews();
        }
    }

    @Override
    public HashMap<QuestionModel, List<QuestionAnswer>> getQuestionAnswerMap() {
        return new HashMap<>();
    }

    @Override
    public List<List<QuestionAnswer>> getAnswersForDependencies(List<PlanQuestionDependencies> dependencies) {
        return new ArrayList<>();
    }

    @Override
    public List<PlanQuestionDependencies> getDependencies() {
        return new ArrayList<>();
    }

    @Override
    public void setDependencies(List<PlanQuestionDependencies> dependencies) {
    }

    @Override
    public boolean isItemSelected(int itemIndex) {
        return false;
    }

    @Override
    public boolean updateSelection(int itemIndex, boolean isSelected) {
        return true;
    }

    @Override
    public boolean isDependencyMet(List<PlanQuestionDependencies> dependencies, int itemIndex) {
        return false;
    }

    @Override
    public double getPremiumAmount(int itemIndex) {
        return 0;
    }

    @Override
    public boolean isSelectedAt(int itemIndex) {
        return false;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public boolean isItemVisible(int itemIndex) {
        return true;
    }

    @Override
    public double getTotalPremium() {
        return 0;
    }

    @Override
    public void removeItem(int question_id) {

    }
}
