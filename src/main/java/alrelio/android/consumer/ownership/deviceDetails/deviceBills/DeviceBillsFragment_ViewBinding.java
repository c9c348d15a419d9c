/*
 * Binds tvBillInfo and rvBills of DeviceBillsFragment from the inflated view, failing at once if
 * either id is missing or has another type. unbind nulls both fields. A second unbind throws
 * IllegalStateException because target is cleared first.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class DeviceBillsFragment_ViewBinding implements Unbinder {
  private DeviceBillsFragment target;

  public DeviceBillsFragment_ViewBinding(DeviceBillsFragment target, View source) {
    this.target = target;

    target.tvBillInfo = Utils.findRequiredViewAsType(source, R.id.tvBillInfo, "field 'tvBillInfo'", TextView.class);
    target.rvBills = Utils.findRequiredViewAsType(source, R.id.rvBills, "field 'rvBills'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceBillsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBillInfo = null;
    target.rvBills = null;
  }
}
