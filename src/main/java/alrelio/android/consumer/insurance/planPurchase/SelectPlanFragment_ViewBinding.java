/*
 * Binds the fragment's plan list and empty-message views by id from its inflated layout, and
 * unbind clears both.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class SelectPlanFragment_ViewBinding implements Unbinder {
  private SelectPlanFragment target;

  public SelectPlanFragment_ViewBinding(SelectPlanFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or refers to a view of another type.
    target.rvSelectPlan = Utils.findRequiredViewAsType(source, R.id.rvSelectPlan, "field 'rvSelectPlan'", RecyclerView.class);
    target.tvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tvEmptyMessage, "field 'tvEmptyMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectPlanFragment target = this.target;
    // A second unbind fails because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelectPlan = null;
    target.tvEmptyMessage = null;
  }
}
