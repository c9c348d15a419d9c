/*
 * Binds and releases the two views of a plan-validity row: required, type-checked lookups by id in
 * the constructor, and an unbind that clears its holder reference first, so further calls do
 * nothing.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class PlansAdapter$PlanViewHolder_ViewBinding implements Unbinder {
  private PlansAdapter.PlanViewHolder target;

  public PlansAdapter$PlanViewHolder_ViewBinding(PlansAdapter.PlanViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent from source or the view is not of the requested class.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.llPlanValidity = Utils.findRequiredViewAsType(source, R.id.llPlanValidity, "field 'llPlanValidity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlansAdapter.PlanViewHolder target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;

    target.tvItemName = null;
    target.llPlanValidity = null;
  }

}
