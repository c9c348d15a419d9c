/*
 * Connects VH_Header to its layout by looking up the single header TextView by ID, and unbind
 * nulls it again; unbind throws if it is called a second time.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_Header_ViewBinding implements Unbinder {
  private VH_Header target;

  public VH_Header_ViewBinding(VH_Header target, View source) {
    this.target = target;

    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    VH_Header target = this.target;
    // target was nulled by the first unbind, so any repeated call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
  }
}
