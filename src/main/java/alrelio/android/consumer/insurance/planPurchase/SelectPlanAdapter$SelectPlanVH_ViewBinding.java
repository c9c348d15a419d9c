/*
 * Binds the six views of a SelectPlanAdapter.SelectPlanVH by id from the inflated item layout, and
 * unbind clears them again.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class SelectPlanAdapter$SelectPlanVH_ViewBinding implements Unbinder {
  private SelectPlanAdapter.SelectPlanVH target;

  public SelectPlanAdapter$SelectPlanVH_ViewBinding(SelectPlanAdapter.SelectPlanVH target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the quoted field name appears in that error message.
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
    target.tvPlanDuration = Utils.findRequiredViewAsType(source, R.id.tvPlanDuration, "field 'tvPlanDuration'", TextView.class);
    target.ivPlan = Utils.findRequiredViewAsType(source, R.id.ivPlan, "field 'ivPlan'", ImageView.class);
    target.tvPlanPrice = Utils.findRequiredViewAsType(source, R.id.tvPlanPrice, "field 'tvPlanPrice'", TextView.class);
    target.tvPlanDescription = Utils.findRequiredViewAsType(source, R.id.tvPlanDescription, "field 'tvPlanDescription'", TextView.class);
    target.rlPlanContainer = Utils.findRequiredViewAsType(source, R.id.rlPlanContainer, "field 'rlPlanContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelectPlanAdapter.SelectPlanVH target = this.target;
    // A second unbind call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the item views.
    target.tvPlanName = null;
    target.tvPlanDuration = null;
    target.ivPlan = null;
    target.tvPlanPrice = null;
    target.tvPlanDescription = null;
    target.rlPlanContainer = null;
  }
}
