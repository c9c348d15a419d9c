/*
 * Binds HeaderViewHolder's text1 to the android.R.id.text1 view of the inflated row, throwing if
 * that view is absent or is not a TextView, and clears it again in unbind.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class IssuesAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private IssuesAdapter.HeaderViewHolder target;

  public IssuesAdapter$HeaderViewHolder_ViewBinding(IssuesAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.text1 = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'text1'", TextView.class);
  }

  @Override
  public void unbind() {
    IssuesAdapter.HeaderViewHolder target = this.target;
    // Clearing target makes a second unbind throw here instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
  }
}
