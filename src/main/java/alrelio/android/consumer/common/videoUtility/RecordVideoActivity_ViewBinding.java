/*
 * Connects RecordVideoActivity's fields and click handlers to views in its layout. It binds the
 * camera surface, the playback view, the action-button container and the start button, then routes
 * the start, close, reject and accept taps to the matching activity methods. The base binding runs
 * first so inherited views are bound before these.
 */
package alrelio.android.consumer.common.videoUtility;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class RecordVideoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RecordVideoActivity target;

  private View viewStartRecording;

  private View viewClose;

  private View viewReject;

  private View viewAccept;

  /**
   * Uses the window's decor view as the lookup root, so any id anywhere in the activity's content
   * can be found.
   */
  public RecordVideoActivity_ViewBinding(RecordVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordVideoActivity_ViewBinding(final RecordVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // ButterKnife's required-view lookups throw if the id is missing or the view has the wrong
    // type, and the quoted text names the field in that error.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.CameraView, "field 'cameraView'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.btnStartRecording, "field 'btnStartRecording' and method 'onClick'");
    target.btnStartRecording = Utils.castView(view, R.id.btnStartRecording, "field 'btnStartRecording'", Button.class);
    viewStartRecording = view;
    // ButterKnife's debouncing listener drops a tap that arrives while another debounced tap is
    // still pending, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlActionButtons = Utils.findRequiredViewAsType(source, R.id.rlActionButtons, "field 'rlActionButtons'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.VideoView, "field 'videoView'", VideoView.class);
    // Close, reject and accept are bound only as click targets; the activity holds no field for
    // these views.
    view = Utils.findRequiredView(source, R.id.ibClose, "method 'onClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibReject, "method 'onReject'");
    viewReject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReject();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibAccept, "method 'onAccept'");
    viewAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccept();
      }
    });
  }
}
