/*
 * Looks up the name and description TextViews of a payout-mode row by id and assigns them to the
 * holder; unbind nulls them and refuses a second call.
 */
package alrelio.android.consumer.service.reimbursement;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_PayoutMode_ViewBinding implements Unbinder {
  private VH_PayoutMode target;

  public VH_PayoutMode_ViewBinding(VH_PayoutMode target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so the row
    // layout must contain both.
    target.tvPayoutModeName = Utils.findRequiredViewAsType(source, R.id.tvPayout_mode_name, "field 'tvPayoutModeName'", TextView.class);
    target.tvPayoutModeDesc = Utils.findRequiredViewAsType(source, R.id.tvPayout_mode_desc, "field 'tvPayoutModeDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    VH_PayoutMode target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayoutModeName = null;
    target.tvPayoutModeDesc = null;
  }
}
