/*
 * Attaches the row's text and image views to the holder. unbind clears both references, and a
 * second unbind throws because the target has already been set to null.
 */
package alrelio.android.consumer.payment.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_RefactorPaymentGateway_ViewBinding implements Unbinder {
  private VH_RefactorPaymentGateway target;

  public VH_RefactorPaymentGateway_ViewBinding(VH_RefactorPaymentGateway target, View source) {
    this.target = target;

    target.tvDeviceTag = Utils.findRequiredViewAsType(source, R.id.tvDeviceTag, "field 'tvDeviceTag'", TextView.class);
    // Both views are required, so a row layout without either one fails at bind time.
    target.ivForward = Utils.findRequiredViewAsType(source, R.id.ivForward, "field 'ivForward'", ImageView.class);
  }

  @Override
  public void unbind() {
    VH_RefactorPaymentGateway target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceTag = null;
    target.ivForward = null;
  }
}
