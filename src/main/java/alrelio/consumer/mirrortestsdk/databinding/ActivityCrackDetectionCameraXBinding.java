/*
 * Gives typed access to the eight views of the camera layout, and offers static ways to get them.
 * inflate builds a fresh view tree from R.layout.activity_crackd_camera_x, while bind wraps a view
 * that was already inflated from that layout. Both paths end in ViewDataBinding, which creates the
 * concrete subclass and hands the views it found to the protected constructor, so the fields are
 * set once and never change.
 */
package alrelio.consumer.mirrortestsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.camera.view.PreviewView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import alrelio.consumer.mirrortestsdk.R;

/**
 * Generated-style binding for layout/activity_crackd_camera_x: the views the screens use, by id. Its
 * implementation is the class the module's DataBinderMapperImpl names for the layout.
 */
public abstract class ActivityCrackDetectionCameraXBinding extends ViewDataBinding {
  /**
   * Text view with id countDownText; like every view field here, it is final and filled only by
   * the constructor.
   */
  @NonNull
  public final TextView countDownText;

  @NonNull
  public final TextView instructionsText;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final MotionLayout mlScanSides;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final RelativeLayout rlCaptureDeviceImage;

  @NonNull
  public final RelativeLayout rlProcessing;

  @NonNull
  public final MotionLayout rotatePhone;

  /**
   * Takes the views in the same order as the fields are declared, and the subclass passes them in
   * that order from its id table. Adding a view therefore means changing both this parameter list
   * and that table. _localFieldCount is the number of observable fields the binding tracks.
   */
  protected ActivityCrackDetectionCameraXBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView countDownText, TextView instructionsText, ImageView ivQrCode, MotionLayout mlScanSides, PreviewView previewView, RelativeLayout rlCaptureDeviceImage, RelativeLayout rlProcessing, MotionLayout rotatePhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countDownText = countDownText;
    this.instructionsText = instructionsText;
    this.ivQrCode = ivQrCode;
    this.mlScanSides = mlScanSides;
    this.previewView = previewView;
    this.rlCaptureDeviceImage = rlCaptureDeviceImage;
    this.rlProcessing = rlProcessing;
    this.rotatePhone = rotatePhone;
  }

  @NonNull
  public static ActivityCrackDetectionCameraXBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was set as the default through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCrackDetectionCameraXBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCrackDetectionCameraXBinding>inflateInternal(inflater, R.layout.activity_crackd_camera_x, root, attachToRoot, component);
  }

  public static ActivityCrackDetectionCameraXBinding bind(@NonNull View view) {
    // Expects a view whose tree came from activity_crackd_camera_x; the result is cast to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCrackDetectionCameraXBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCrackDetectionCameraXBinding) bind(component, view, R.layout.activity_crackd_camera_x);
  }
}
