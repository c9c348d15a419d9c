/*
 * Connects VH_SubscriptionBottomSheet's three view fields to views found by id under a source
 * view, and nulls them on unbind. Each lookup throws if its id is absent or points to another view
 * type.
 */
package alrelio.android.consumer.enrollmentplans.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_SubscriptionBottomSheet_ViewBinding implements Unbinder {
  private VH_SubscriptionBottomSheet target;

  public VH_SubscriptionBottomSheet_ViewBinding(VH_SubscriptionBottomSheet target, View source) {
    this.target = target;

    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
    target.ivPlan = Utils.findRequiredViewAsType(source, R.id.ivPlan, "field 'ivPlan'", ImageView.class);
    target.tvDevicesCovered = Utils.findRequiredViewAsType(source, R.id.tvDevicesCovered, "field 'tvDevicesCovered'", TextView.class);
  }

  @Override
  public void unbind() {
    VH_SubscriptionBottomSheet target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlanName = null;
    target.ivPlan = null;
    target.tvDevicesCovered = null;
  }
}
