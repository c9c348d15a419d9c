/*
 * Connects VH_SelectCoverage to its layout: the constructor resolves six views by resource ID from
 * the source view and writes them into the holder, and unbind marks itself cleared and then nulls
 * the same six fields.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_SelectCoverage_ViewBinding implements Unbinder {
  private VH_SelectCoverage target;

  public VH_SelectCoverage_ViewBinding(VH_SelectCoverage target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the source lacks the ID or the view has a different
    // type, so the layout must keep these IDs and view types.
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
    target.tvPlanDescription = Utils.findRequiredViewAsType(source, R.id.tvPlanDescription, "field 'tvPlanDescription'", TextView.class);
    target.ivPlan = Utils.findRequiredViewAsType(source, R.id.ivPlan, "field 'ivPlan'", ImageView.class);
    target.tvPlanDuration = Utils.findRequiredViewAsType(source, R.id.tvPlanDuration, "field 'tvPlanDuration'", TextView.class);
    target.tvPlanPrice = Utils.findRequiredViewAsType(source, R.id.tvPlanPrice, "field 'tvPlanPrice'", TextView.class);
    target.ivChevron = Utils.findRequiredViewAsType(source, R.id.ivChevron, "field 'ivChevron'", ImageView.class);
  }

  @Override
  public void unbind() {
    VH_SelectCoverage target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing all six references means the holder no longer keeps these views alive.
    target.tvPlanName = null;
    target.tvPlanDescription = null;
    target.ivPlan = null;
    target.tvPlanDuration = null;
    target.tvPlanPrice = null;
    target.ivChevron = null;
  }
}
