/*
 * Connects a UserDocumentAdapter.ViewHolder to the views of one document slot. The constructor
 * looks up the label, the thumbnail, the add-document area and the slot container by id and stores
 * them in the holder's fields, and unbind sets each of them back to null.
 */
package alrelio.android.consumer.user.profile.documents;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class UserDocumentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserDocumentAdapter.ViewHolder target;

  @UiThread
  public UserDocumentAdapter$ViewHolder_ViewBinding(UserDocumentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDocText = Utils.findRequiredViewAsType(source, R.id.tvDocText, "field 'tvDocText'", TextView.class);
    target.ivDoc = Utils.findRequiredViewAsType(source, R.id.ivDoc, "field 'ivDoc'", ImageView.class);
    target.rlAddDoc = Utils.findRequiredViewAsType(source, R.id.rlAddDoc, "field 'rlAddDoc'", RelativeLayout.class);
    target.rlDoc = Utils.findRequiredViewAsType(source, R.id.rlDoc, "field 'rlDoc'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDocumentAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here instead of touching
    // a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDocText = null;
    target.ivDoc = null;
    target.rlAddDoc = null;
    target.rlDoc = null;
  }
}
