/*
 * Connects VH_Model's name text and container fields to the views with matching IDs inside the row
 * view, and clears them on unbind.
 */
package alrelio.android.consumer.addDevice.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_Model_ViewBinding implements Unbinder {
  private VH_Model target;

  public VH_Model_ViewBinding(VH_Model target, View source) {
    this.target = target;

    // Throws with the field name if the ID is absent or the view has another type.
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tvModelName, "field 'tvModelName'", TextView.class);
    target.rlModelName = Utils.findRequiredViewAsType(source, R.id.rlModelName, "field 'rlModelName'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VH_Model target = this.target;
    // Unbinding twice throws, and the first call drops the target and both fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModelName = null;
    target.rlModelName = null;
  }
}
