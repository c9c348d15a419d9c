/*
 * Fills the pickup document row holder's two view fields from the row layout and clears them on
 * unbind. A second unbind throws IllegalStateException because the target is already null.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class PickupDocumentsAdapter$PickupDocumentViewHolder_ViewBinding implements Unbinder {
  private PickupDocumentsAdapter.PickupDocumentViewHolder target;

  public PickupDocumentsAdapter$PickupDocumentViewHolder_ViewBinding(
      PickupDocumentsAdapter.PickupDocumentViewHolder target, View source) {
    this.target = target;

    // Both views are required, so a missing ID fails while the holder is being constructed.
    target.llDownloadDoc = Utils.findRequiredViewAsType(source, R.id.llDownloadDoc, "field 'llDownloadDoc'", LinearLayout.class);
    target.tvDownloadText = Utils.findRequiredViewAsType(source, R.id.tvDownloadText, "field 'tvDownloadText'", TextView.class);
  }

  @Override
  public void unbind() {
    PickupDocumentsAdapter.PickupDocumentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDownloadDoc = null;
    target.tvDownloadText = null;
  }
}
