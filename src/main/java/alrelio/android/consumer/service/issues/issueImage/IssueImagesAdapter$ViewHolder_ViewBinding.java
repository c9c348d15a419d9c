/*
 * Binds the five views of an IssueImagesAdapter row to the ViewHolder's fields by id, and unbind
 * clears those fields and drops the holder reference.
 */
package alrelio.android.consumer.service.issues.issueImage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class IssueImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IssueImagesAdapter.ViewHolder target;

  public IssueImagesAdapter$ViewHolder_ViewBinding(IssueImagesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id or the view has another
    // type, so layout changes fail here when the row is bound.
    target.ivDoc = Utils.findRequiredViewAsType(source, R.id.ivDoc, "field 'ivDoc'", ImageView.class);
    target.rlAddDoc = Utils.findRequiredViewAsType(source, R.id.rlAddDoc, "field 'rlAddDoc'", RelativeLayout.class);
    target.rlDoc = Utils.findRequiredViewAsType(source, R.id.rlDoc, "field 'rlDoc'", RelativeLayout.class);
    target.ivDeleteBadge = Utils.findRequiredViewAsType(source, R.id.ivDeleteBadge, "field 'ivDeleteBadge'", ImageView.class);
    target.rlAddDocContainer = Utils.findRequiredViewAsType(source, R.id.rlAddDocContainer, "field 'rlAddDocContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IssueImagesAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDoc = null;
    target.rlAddDoc = null;
    target.rlDoc = null;
    target.ivDeleteBadge = null;
    target.rlAddDocContainer = null;
  }
}
