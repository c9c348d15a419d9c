/*
 * Binds the four views of a bill item's ViewHolder. The constructor looks up each id in source and
 * stores the view in the holder's field, and unbind clears those fields. findRequiredViewAsType
 * throws when a view is missing or has another type, naming the field in its message.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class DeviceBillsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceBillsAdapter.ViewHolder target;

  public DeviceBillsAdapter$ViewHolder_ViewBinding(DeviceBillsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rlDoc = Utils.findRequiredViewAsType(source, R.id.rlDoc, "field 'rlDoc'", RelativeLayout.class);
    target.rlAddDoc = Utils.findRequiredViewAsType(source, R.id.rlAddDoc, "field 'rlAddDoc'", RelativeLayout.class);
    target.tvDocText = Utils.findRequiredViewAsType(source, R.id.tvDocText, "field 'tvDocText'", TextView.class);
    target.ivDoc = Utils.findRequiredViewAsType(source, R.id.ivDoc, "field 'ivDoc'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeviceBillsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call hits the IllegalStateException
    // check above.
    this.target = null;

    target.rlDoc = null;
    target.rlAddDoc = null;
    target.tvDocText = null;
    target.ivDoc = null;
  }
}
