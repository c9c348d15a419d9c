/*
 * Attaches the three views of an UploadInvoiceAdapter.ViewHolder by id, failing if any id is
 * absent from the item view; unbind clears them again.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class UploadInvoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UploadInvoiceAdapter.ViewHolder target;

  public UploadInvoiceAdapter$ViewHolder_ViewBinding(UploadInvoiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup checks both presence and type, so these ids must map to one ImageView and two
    // RelativeLayouts.
    target.ivDoc = Utils.findRequiredViewAsType(source, R.id.ivDoc, "field 'ivDoc'", ImageView.class);
    target.rlAddDoc = Utils.findRequiredViewAsType(source, R.id.rlAddDoc, "field 'rlAddDoc'", RelativeLayout.class);
    target.rlDoc = Utils.findRequiredViewAsType(source, R.id.rlDoc, "field 'rlDoc'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UploadInvoiceAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDoc = null;
    target.rlAddDoc = null;
    target.rlDoc = null;
  }
}
