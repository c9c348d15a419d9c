/*
 * Connects VH_SelectPlanDetail's six view fields to views found by id under a source view, and
 * nulls them again on unbind. The constructor looks up every id and checks its type, so a layout
 * that lacks one of the ids, or holds another view type there, makes the constructor throw rather
 * than failing later in bind.
 */
package alrelio.android.consumer.enrollmentplans.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_SelectPlanDetail_ViewBinding implements Unbinder {
  private VH_SelectPlanDetail target;

  public VH_SelectPlanDetail_ViewBinding(VH_SelectPlanDetail target, View source) {
    this.target = target;

    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
    target.tvPlanDescription = Utils.findRequiredViewAsType(source, R.id.tvPlanDescription, "field 'tvPlanDescription'", TextView.class);
    target.ivPlan = Utils.findRequiredViewAsType(source, R.id.ivPlan, "field 'ivPlan'", ImageView.class);
    target.tvPlanDuration = Utils.findRequiredViewAsType(source, R.id.tvPlanDuration, "field 'tvPlanDuration'", TextView.class);
    target.tvPlanPrice = Utils.findRequiredViewAsType(source, R.id.tvPlanPrice, "field 'tvPlanPrice'", TextView.class);
    target.ivChevron = Utils.findRequiredViewAsType(source, R.id.ivChevron, "field 'ivChevron'", ImageView.class);
  }

  @Override
  public void unbind() {
    VH_SelectPlanDetail target = this.target;
    // target is set to null before the fields are cleared, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlanName = null;
    target.tvPlanDescription = null;
    target.ivPlan = null;
    target.tvPlanDuration = null;
    target.tvPlanPrice = null;
    target.ivChevron = null;
  }
}
