/*
 * Binds StandardPlanSelectionFragment's plan RecyclerView by id from the inflated layout, and
 * unbind clears it.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class StandardPlanSelectionFragment_ViewBinding implements Unbinder {
  private StandardPlanSelectionFragment target;

  public StandardPlanSelectionFragment_ViewBinding(StandardPlanSelectionFragment target,
      View source) {
    this.target = target;

    // Throws if rv_standard_plans is missing from the layout or is not a RecyclerView.
    target.rvPlans = Utils.findRequiredViewAsType(source, R.id.rv_standard_plans, "field 'rvPlans'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StandardPlanSelectionFragment target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPlans = null;
  }
}
