/*
 * Connects VH_ClaimPlan to its layout: the constructor looks up five views by resource ID in the
 * given source view and assigns them to the holder's package-private fields, and unbind later
 * nulls the same five fields. Construction must happen before the holder binds data, and unbind
 * may run only once per instance.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_ClaimPlan_ViewBinding implements Unbinder {
  private VH_ClaimPlan target;

  public VH_ClaimPlan_ViewBinding(VH_ClaimPlan target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view is not of the requested type,
    // naming the field in the message.
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
    target.tvPlanDescription = Utils.findRequiredViewAsType(source, R.id.tvPlanDescription, "field 'tvPlanDescription'", TextView.class);
    target.tvPlanStatus = Utils.findRequiredViewAsType(source, R.id.tvPlanStatus, "field 'tvPlanStatus'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.rlPlanContainer = Utils.findRequiredViewAsType(source, R.id.rlPlanContainer, "field 'rlPlanContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VH_ClaimPlan target = this.target;
    // Because target is cleared first, a second unbind fails fast instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the holder stop keeping its views alive.
    target.tvPlanName = null;
    target.tvPlanDescription = null;
    target.tvPlanStatus = null;
    target.tvDescription = null;
    target.rlPlanContainer = null;
  }
}
