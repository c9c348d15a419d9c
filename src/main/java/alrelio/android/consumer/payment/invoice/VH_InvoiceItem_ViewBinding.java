/*
 * Binds the four TextViews of an invoice item holder to their layout ids, and clears them again on
 * unbind.
 */
package alrelio.android.consumer.payment.invoice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import alrelio.android.consumer.R;

public class VH_InvoiceItem_ViewBinding implements Unbinder {
  private VH_InvoiceItem target;

  public VH_InvoiceItem_ViewBinding(VH_InvoiceItem target, View source) {
    this.target = target;

    // Each lookup fails with an exception if its id is missing or the view is not a TextView, so
    // the source layout must contain all four.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvItemValue = Utils.findRequiredViewAsType(source, R.id.tvItemValue, "field 'tvItemValue'", TextView.class);
    target.tvItemNameBold = Utils.findRequiredViewAsType(source, R.id.tvItemNameBold, "field 'tvItemNameBold'", TextView.class);
    target.tvItemValueBold = Utils.findRequiredViewAsType(source, R.id.tvItemValueBold, "field 'tvItemValueBold'", TextView.class);
  }

  @Override
  public void unbind() {
    VH_InvoiceItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call hit the check above and throw.
    this.target = null;

    target.tvItemName = null;
    target.tvItemValue = null;
    target.tvItemNameBold = null;
    target.tvItemValueBold = null;
  }
}
