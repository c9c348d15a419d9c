/*
 * Binds the write-issue views onto WriteIssueActivity's fields by id and forwards clicks on the
 * add button to addIssueDescription.
 */
package alrelio.android.consumer.service.issues.writeIssue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class WriteIssueActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WriteIssueActivity target;

  private View btnAddIssuesDescriptionView;

  public WriteIssueActivity_ViewBinding(WriteIssueActivity target) {
    // With no view given, ids are looked up under the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public WriteIssueActivity_ViewBinding(final WriteIssueActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id.
    target.etIssueDescription = Utils.findRequiredViewAsType(source, R.id.etIssueDescription, "field 'etIssueDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnAddIssuesDescription, "field 'btnAddIssuesDescription' and method 'addIssueDescription'");
    target.btnAddIssuesDescription = Utils.castView(view, R.id.btnAddIssuesDescription, "field 'btnAddIssuesDescription'", Button.class);
    btnAddIssuesDescriptionView = view;
    // The debouncing listener drops a repeat click that arrives before the first is handled, so a
    // quick double tap calls addIssueDescription once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addIssueDescription();
      }
    });
  }
}
