/*
 * Connects VH_SelectProductDetail to its layout: the constructor finds six required views by
 * resource ID and assigns them to the holder's fields, and unbind clears them once, throwing on a
 * repeated call.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_SelectProductDetail_ViewBinding implements Unbinder {
  private VH_SelectProductDetail target;

  public VH_SelectProductDetail_ViewBinding(VH_SelectProductDetail target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the ID is missing from the source
    // view or the view has a different type, so all six IDs and view types must stay in that
    // layout.
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
    target.tvPlanDescription = Utils.findRequiredViewAsType(source, R.id.tvPlanDescription, "field 'tvPlanDescription'", TextView.class);
    target.ivPlan = Utils.findRequiredViewAsType(source, R.id.ivPlan, "field 'ivPlan'", ImageView.class);
    target.tvPlanDuration = Utils.findRequiredViewAsType(source, R.id.tvPlanDuration, "field 'tvPlanDuration'", TextView.class);
    target.tvPlanPrice = Utils.findRequiredViewAsType(source, R.id.tvPlanPrice, "field 'tvPlanPrice'", TextView.class);
    target.ivChevron = Utils.findRequiredViewAsType(source, R.id.ivChevron, "field 'ivChevron'", ImageView.class);
  }

  @Override
  public void unbind() {
    VH_SelectProductDetail target = this.target;
    // target is read into a local and cleared before the fields, so the null check catches any
    // second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the holder no longer holds on to views that may be discarded.
    target.tvPlanName = null;
    target.tvPlanDescription = null;
    target.ivPlan = null;
    target.tvPlanDuration = null;
    target.tvPlanPrice = null;
    target.ivChevron = null;
  }
}
