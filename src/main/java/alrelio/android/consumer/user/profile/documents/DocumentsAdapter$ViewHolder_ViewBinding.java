/*
 * Connects a DocumentsAdapter.ViewHolder to the views of one inflated document-group row. The
 * constructor looks up the heading, the help text and the nested list by id and stores them in the
 * holder's fields, and unbind clears those fields again. Each binding object serves a single
 * holder.
 */
package alrelio.android.consumer.user.profile.documents;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class DocumentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DocumentsAdapter.ViewHolder target;

  @UiThread
  public DocumentsAdapter$ViewHolder_ViewBinding(DocumentsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvDocHeading = Utils.findRequiredViewAsType(source, R.id.tvDocHeading, "field 'tvDocHeading'", TextView.class);
    target.tvDocHelp = Utils.findRequiredViewAsType(source, R.id.tvDocHelp, "field 'tvDocHelp'", TextView.class);
    target.rvDocs = Utils.findRequiredViewAsType(source, R.id.rvDocs, "field 'rvDocs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentsAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call fails here and a released
    // holder is never touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDocHeading = null;
    target.tvDocHelp = null;
    target.rvDocs = null;
  }
}
