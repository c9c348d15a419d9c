/*
 * Binds ImageUtilityActivity's views within the given root: it looks up the bottom sheet and five
 * clickable views and wires each to an activity action through a debounced listener. The
 * background and the main content both call emptyScreenClicked, close calls closeActivity, and the
 * camera and gallery rows pass the tapped view to their handlers. A missing required view makes
 * the lookup throw, with the field or method named in the message.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class ImageUtilityActivity_ViewBinding extends BaseActivity_ViewBinding {

  private ImageUtilityActivity activity;

  private View emptyScreenView;

  private View mainContentView;

  private View closeView;

  private View cameraView;

  private View galleryView;

  /**
   * Uses the window's decor view as the root, so it must run after the activity's content view is
   * set.
   */
  public ImageUtilityActivity_ViewBinding(ImageUtilityActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public ImageUtilityActivity_ViewBinding(final ImageUtilityActivity target, View view) {
    super(target, view);

    this.activity = target;

    target.bottom_sheet = Utils.findRequiredViewAsType(view, R.id.bottom_sheet, "field" + " 'bottom_sheet'",
        NestedScrollView.class);

    emptyScreenView =
        Utils.findRequiredView(view, R.id.svEmptyScreen, "method 'emptyScreenClicked'");

    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap triggers a single action.
    emptyScreenView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.emptyScreenClicked();
      }
    });

    // A tap on the main content also closes the screen, exactly like a tap on the empty
    // background.
    mainContentView = Utils.findRequiredView(view, R.id.main_content, "method 'emptyScreenClicked'");

    mainContentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.emptyScreenClicked();
      }
    });

    closeView = Utils.findRequiredView(view, R.id.tvClose, "method 'closeActivity'");

    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.closeActivity();
      }
    });

    cameraView = Utils.findRequiredView(view, R.id.rlCameraClick, "method 'clickedCamera'");

    cameraView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickedCamera(view);
      }
    });

    galleryView = Utils.findRequiredView(view, R.id.rlGallery, "method 'clickedGallery'");

    galleryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickedGallery(view);
      }
    });
  }
}
