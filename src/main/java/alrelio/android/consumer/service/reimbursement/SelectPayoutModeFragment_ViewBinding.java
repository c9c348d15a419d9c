/*
 * Binds SelectPayoutModeFragment's RecyclerView and empty-message TextView by id when constructed,
 * and nulls both in unbind. No click listeners are set, since list clicks go through the adapter.
 */
package alrelio.android.consumer.service.reimbursement;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class SelectPayoutModeFragment_ViewBinding implements Unbinder {
  private SelectPayoutModeFragment target;

  public SelectPayoutModeFragment_ViewBinding(SelectPayoutModeFragment target, View source) {
    this.target = target;

    target.rvSelectPayoutMode = Utils.findRequiredViewAsType(source, R.id.rvSelectPayoutMode, "field 'rvSelectPayoutMode'", RecyclerView.class);
    target.tvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tvEmptyMessage, "field 'tvEmptyMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectPayoutModeFragment target = this.target;
    // Unbinding twice throws instead of clearing already-null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelectPayoutMode = null;
    target.tvEmptyMessage = null;
  }
}
