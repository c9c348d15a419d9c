/*
 * Binds ShowVideoActivity's VideoView and makes the cancel image act like the back button. Through
 * onBackPressed, that tap closes the player with its fade-out.
 */
package alrelio.android.consumer.common.videoUtility;

import android.view.View;
import android.widget.VideoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class ShowVideoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShowVideoActivity target;

  private View viewCancel;

  public ShowVideoActivity_ViewBinding(ShowVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowVideoActivity_ViewBinding(final ShowVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.myVideo = Utils.findRequiredViewAsType(source, R.id.myVideo, "field 'myVideo'", VideoView.class);
    // Cancel has no field of its own; only its click is bound.
    view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onBackPressed'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }
}
