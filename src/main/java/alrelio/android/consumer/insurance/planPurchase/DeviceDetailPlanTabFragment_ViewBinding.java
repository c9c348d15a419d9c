/*
 * Binds the plan-tab fragment's container and list views to its fields by id, and clears them
 * again on unbind.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class DeviceDetailPlanTabFragment_ViewBinding implements Unbinder {
  private DeviceDetailPlanTabFragment target;

  @UiThread
  public DeviceDetailPlanTabFragment_ViewBinding(DeviceDetailPlanTabFragment target, View source) {
    this.target = target;

    target.rlPlanContainer = Utils.findRequiredViewAsType(source, R.id.rlPlanContainer, "field 'rlPlanContainer'", RelativeLayout.class);
    target.rvPlans = Utils.findRequiredViewAsType(source, R.id.rvPlans, "field 'rvPlans'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceDetailPlanTabFragment target = this.target;
    // A second unbind call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    target.rlPlanContainer = null;
    target.rvPlans = null;

  }

}
