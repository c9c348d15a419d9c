/*
 * Connects VH_PlanSelectionModel's two view fields to views in the row layout and clears them
 * again on unbind.
 */
package alrelio.android.consumer.insurance.standardPlanSelection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_PlanSelectionModel_ViewBinding implements Unbinder {
    private VH_PlanSelectionModel target;

    public VH_PlanSelectionModel_ViewBinding(VH_PlanSelectionModel target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.tv_plan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tv_plan'", TextView.class);
        target.ivPlanGroup = Utils.findRequiredViewAsType(source, R.id.ivPlanGroup, "field 'ivPlanGroup'", ImageView.class);
    }


  @Override
  public void unbind() {
    VH_PlanSelectionModel target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_plan = null;
    target.ivPlanGroup = null;
  }
}
