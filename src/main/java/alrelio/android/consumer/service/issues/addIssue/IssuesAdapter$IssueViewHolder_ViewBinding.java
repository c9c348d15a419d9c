/*
 * Looks up tvIssue and llIssue in the item_issue row and assigns them to IssueViewHolder, throwing
 * if either id is missing or has the wrong view type; unbind releases both references.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class IssuesAdapter$IssueViewHolder_ViewBinding implements Unbinder {
  private IssuesAdapter.IssueViewHolder target;

  public IssuesAdapter$IssueViewHolder_ViewBinding(IssuesAdapter.IssueViewHolder target,
      View source) {
    this.target = target;

    target.tvIssue = Utils.findRequiredViewAsType(source, R.id.tvIssue, "field 'tvIssue'", TextView.class);
    target.llIssue = Utils.findRequiredViewAsType(source, R.id.llIssue, "field 'llIssue'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IssuesAdapter.IssueViewHolder target = this.target;
    // target is set to null after the first call, so any later unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIssue = null;
    target.llIssue = null;
  }
}
