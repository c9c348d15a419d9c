/*
 * Binds the rvSelectPlan view into the activity's rvList field. The one-argument constructor
 * searches the window's decor view, so the content view must already be set.
 * findRequiredViewAsType fails if the ID is missing or is not a RecyclerView.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class ClaimPlanSelectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ClaimPlanSelectionActivity target;

  public ClaimPlanSelectionActivity_ViewBinding(ClaimPlanSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClaimPlanSelectionActivity_ViewBinding(ClaimPlanSelectionActivity target, View source) {
    super(target, source);

    this.target = target;

    // Stores the view into the package-private field, which all list setup in the activity relies
    // on.
    target.rvList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvSelectPlan, "field 'rvList'", RecyclerView.class);
  }
}
