/*
 * Binds the fragment's annotated fields and click handlers to the inflated layout. The constructor
 * finds each required view, assigns it to the fragment and attaches debounced click listeners that
 * call addIssues, writeIssue, uploadIssueImage and speakIssue. Required-view lookups throw when an
 * id is missing or has the wrong type, so the layout and the fields must stay in step. unbind
 * reverses the work.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class IssuesFragment_ViewBinding implements Unbinder {
  private IssuesFragment target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View viewAddIssues;

  private View viewWriteIssue;

  private View viewAddIssueImage;

  private View viewAddIssueVoice;

  public IssuesFragment_ViewBinding(final IssuesFragment target, View source) {
    this.target = target;

    View view;
    target.rvIssues = Utils.findRequiredViewAsType(source, R.id.rvIssues, "field 'rvIssues'", RecyclerView.class);
    target.ivWriteIssueDone = Utils.findRequiredViewAsType(source, R.id.ivWriteIssueDone, "field 'ivWriteIssueDone'", ImageView.class);
    target.ivIssueVoiceDone = Utils.findRequiredViewAsType(source, R.id.ivIssueVoiceDone, "field 'ivIssueVoiceDone'", ImageView.class);
    target.ivIssueImageDone = Utils.findRequiredViewAsType(source, R.id.ivIssueImageDone, "field 'ivIssueImageDone'", ImageView.class);
    // btnAddIssues is both a field and a click target, so it is found once, cast for the field and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.btnAddIssues, "field 'btnAddIssues' and method 'addIssues'");
    target.btnAddIssues = Utils.castView(view, R.id.btnAddIssues, "field 'btnAddIssues'", Button.class);
    viewAddIssues = view;
    // Debounced so that rapid repeated taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addIssues();
      }
    });
    target.rlLoader = Utils.findRequiredViewAsType(source, R.id.rlLoader, "field 'rlLoader'", RelativeLayout.class);
    target.rlIssues = Utils.findRequiredViewAsType(source, R.id.rlIssues, "field 'rlIssues'", RelativeLayout.class);
    target.llCustomIssues = Utils.findRequiredViewAsType(source, R.id.llCustomIssues, "field 'llCustomIssues'", LinearLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    // These layouts have no field in the fragment; only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.rlWriteIssue, "method 'writeIssue'");
    viewWriteIssue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.writeIssue();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAddIssueImage, "method 'uploadIssueImage'");
    viewAddIssueImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadIssueImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAddIssueVoice, "method 'speakIssue'");
    viewAddIssueVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speakIssue();
      }
    });
  }

  /**
   * A second call throws because target is already null. Clearing the fields and listeners stops
   * the fragment and the views from referring to each other after the view is gone.
   */
  @Override
  public void unbind() {
    IssuesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvIssues = null;
    target.ivWriteIssueDone = null;
    target.ivIssueVoiceDone = null;
    target.ivIssueImageDone = null;
    target.btnAddIssues = null;
    target.rlLoader = null;
    target.rlIssues = null;
    target.llCustomIssues = null;
    target.tvHeader = null;

    viewAddIssues.setOnClickListener(null);
    viewAddIssues = null;
    viewWriteIssue.setOnClickListener(null);
    viewWriteIssue = null;
    viewAddIssueImage.setOnClickListener(null);
    viewAddIssueImage = null;
    viewAddIssueVoice.setOnClickListener(null);
    viewAddIssueVoice = null;
  }
}
