/*
 * Connects the five view fields of a PlanQuestionDyanmicField to views in a layout through Butter
 * Knife, and releases them again. The constructor has to run first, filling each field by resource
 * id. unbind then sets those same fields back to null and can succeed only once.
 */
package alrelio.android.consumer.insurance.planCustomisation.dynamichandling;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import alrelio.android.consumer.R;

public final class PlanQuestionDyanmicField_ViewBinding implements Unbinder {
  private PlanQuestionDyanmicField target;

  public PlanQuestionDyanmicField_ViewBinding(PlanQuestionDyanmicField target, View view) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists under the given view or if it
    // has a different type. A layout missing any of these views therefore fails here, and the
    // quoted text names the field in the error.
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvReviewTitle = Utils.findRequiredViewAsType(view, R.id.tvReviewTitle, "field 'tvReviewTitle'", TextView.class);
    target.tvQuestionDescription = Utils.findRequiredViewAsType(view, R.id.tvQuestionDescription, "field 'tvQuestionDescription'", TextView.class);
    target.tvAnswerDescription = Utils.findRequiredViewAsType(view, R.id.tvAnswerDescription, "field 'tvAnswerDescription'", TextView.class);
    target.rvPlanAnswerItems = Utils.findRequiredViewAsType(view, R.id.rvPlanAnswerItems, "field 'rvPlanAnswerItems'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlanQuestionDyanmicField target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvReviewTitle = null;
    target.tvQuestionDescription = null;
    target.tvAnswerDescription = null;
    target.rvPlanAnswerItems = null;
  }
}
