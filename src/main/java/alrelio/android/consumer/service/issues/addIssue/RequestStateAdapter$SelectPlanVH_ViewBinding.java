/*
 * Binds and releases the three views of a request-state row holder. The constructor looks each
 * view up by id in the row and assigns it to the holder; findRequiredViewAsType fails if a view is
 * absent or of another type. unbind clears the holder fields and the target, so a second unbind
 * throws IllegalStateException.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class RequestStateAdapter$SelectPlanVH_ViewBinding implements Unbinder {
  private RequestStateAdapter.SelectPlanVH target;

  public RequestStateAdapter$SelectPlanVH_ViewBinding(RequestStateAdapter.SelectPlanVH target,
      View source) {
    this.target = target;

    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
    target.tvPlanDescription = Utils.findRequiredViewAsType(source, R.id.tvPlanDescription, "field 'tvPlanDescription'", TextView.class);
    target.rlPlanContainer = Utils.findRequiredViewAsType(source, R.id.rlPlanContainer, "field 'rlPlanContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RequestStateAdapter.SelectPlanVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlanName = null;
    target.tvPlanDescription = null;
    target.rlPlanContainer = null;
  }
}
