/*
 * Binds ShowImageActivity's image view, two buttons and loader within the given root, and routes
 * taps through debounced listeners: btnNo to close, btnYes to onDeleteClicked and the image
 * container to dismiss. Both buttons are cast to Button and stored on the activity, and their
 * views are also kept here. A missing view, or one of the wrong type, makes the lookup throw with
 * the field named.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.view.View;
import android.widget.Button;

import com.wang.avi.AVLoadingIndicatorView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;
import alrelio.android.consumer.common.customViews.TouchImageView;

public class ShowImageActivity_ViewBinding extends BaseActivity_ViewBinding {

  private ShowImageActivity activity;

  private View containerView;

  private View btnNoView;

  private View btnYesView;

  /**
   * Uses the window's decor view as the root, so it must run after the activity's content view is
   * set.
   */
  public ShowImageActivity_ViewBinding(ShowImageActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public ShowImageActivity_ViewBinding(final ShowImageActivity target, View view) {
    super(target, view);

    this.activity = target;

    target.ivDialogImage =
        Utils.findRequiredViewAsType(view, R.id.ivDialogImage, "field" + " 'ivDialogImage'",
            TouchImageView.class);

    View btnNoView1 = Utils.findRequiredView(view, R.id.btnNo, "field 'btnNo' and method 'close'");

    target.btnNo = Utils.castView(btnNoView1, R.id.btnNo, "field " + "'btnNo'", Button.class);
    this.btnNoView = btnNoView1;
    btnNoView1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.close(view);
      }
    });

    View btnYesView1 =
        Utils.findRequiredView(view, R.id.btnYes, "field 'btnYes' and method" + " 'onDeleteClicked'");

    target.btnYes = Utils.castView(btnYesView1, R.id.btnYes, "field " + "'btnYes'", Button.class);
    this.btnYesView = btnYesView1;
    btnYesView1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onDeleteClicked(view);
      }
    });

    target.loader = Utils.findRequiredViewAsType(view, R.id.loader, "field" + " 'loader'",
        AVLoadingIndicatorView.class);

    // A tap on the container dismisses the screen with the same "close" result as btnNo.
    containerView = Utils.findRequiredView(view, R.id.rvImageContatiner, "method 'dismiss'");

    containerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.dismiss();
      }
    });
  }
}
