/*
 * Binds the activity's two views by id after the base binding has run. The one-argument
 * constructor looks them up in the window's decor view; both lookups are required and fail if a
 * view is absent or of the wrong type.
 */
package alrelio.android.consumer.service.issues.issueImage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class IssueImagesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IssueImagesActivity target;

  public IssueImagesActivity_ViewBinding(IssueImagesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IssueImagesActivity_ViewBinding(IssueImagesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvIssueImages = Utils.findRequiredViewAsType(source, R.id.rvIssueImages, "field 'rvIssueImages'", RecyclerView.class);
    target.tvInstruction = Utils.findRequiredViewAsType(source, R.id.tvInstruction, "field 'tvInstruction'", TextView.class);
  }
}
