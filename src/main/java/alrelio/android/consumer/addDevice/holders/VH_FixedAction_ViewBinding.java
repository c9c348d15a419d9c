/*
 * Connects VH_FixedAction's name text, container and chevron fields to the views with matching IDs
 * inside the row view, and clears them again on unbind.
 */
package alrelio.android.consumer.addDevice.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_FixedAction_ViewBinding implements Unbinder {
  private VH_FixedAction target;

  public VH_FixedAction_ViewBinding(VH_FixedAction target, View source) {
    this.target = target;

    // If the view is missing or has another type, an exception naming the field is thrown, so the
    // layout must keep these IDs.
    target.tvBrandlName = Utils.findRequiredViewAsType(source, R.id.tvBrandName, "field 'tvBrandlName'", TextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
    target.ivChevron = Utils.findRequiredViewAsType(source, R.id.ivChevron, "field 'ivChevron'", ImageView.class);
  }

  @Override
  public void unbind() {
    VH_FixedAction target = this.target;
    // Unbinding twice throws, and the first call drops the target and nulls each field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBrandlName = null;
    target.rlContainer = null;
    target.ivChevron = null;
  }
}
