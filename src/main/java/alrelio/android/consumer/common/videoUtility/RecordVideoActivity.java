/*
 * Records a video through the camera into an mp4 under the app's files folder, then plays it back
 * so the user can keep it or record again. One button toggles on the recording flag:
 * startRecording opens the camera and builds and starts a MediaRecorder, and stopRecording stops
 * it and frees both, after which showRecording plays the file. The fields camera, recorder,
 * videoFile and recording are shared by all these steps. onPause stops a running recording, so the
 * camera is not held while the screen is away. onAccept, onReject and onClose each decide what
 * happens to the file.
 */
package alrelio.android.consumer.common.videoUtility;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.BindView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;

/**
 * Records a short video with the camera for the video verification. The button starts and stops
 * the recording; the recording then plays back, and the user keeps it (the file goes back to the
 * caller under "video") or records again. Closing returns nothing.
 */
public class RecordVideoActivity extends BaseActivity implements BaseView2 {

    @BindView(R.id.CameraView)
    SurfaceView cameraView;
    @BindView(R.id.btnStartRecording)
    Button btnStartRecording;
    @BindView(R.id.rlActionButtons)
    RelativeLayout rlActionButtons;
    @BindView(R.id.VideoView)
    VideoView videoView;

    private Camera camera;
    private MediaRecorder recorder;
    private File videoFile;
    private boolean recording;

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    @Override
    protected BaseView2 getPresenter() {
        // No presenter: the activity runs the camera and the player itself and is its own
        // BaseView2.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_video);
        baseToolbar.setVisibility(View.GONE);
        // The screen opens in camera mode: the preview and start button are shown, and the player
        // and keep/redo buttons are hidden.
        showRecorder();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // stopRecording already frees the camera; releaseCamera does nothing when camera is null,
        // so running it afterwards is fine.
        if (recording) stopRecording();
        releaseCamera();
    }

    /** The record button: starts a recording, or stops the one running and shows it. */
    public void onClick(View view) {
        if (recording) {
            // If the stop failed, videoFile is now null and showRecording shows the player without
            // a video; onAccept then reports the video unavailable.
            stopRecording();
            showRecording();
        } else {
            startRecording();
        }
    }

    /** Keeps the recording: the file goes back to the caller. */
    public void onAccept() {
        // videoFile is null after a failed start or stop, and the file itself may be gone, so both
        // are checked before it is returned.
        if (videoFile == null || !videoFile.exists()) {
            showMessage(getString(R.string.record_video_unavailable), true);
            return;
        }
        Intent result = new Intent();
        // File is Serializable, so it travels as a Serializable extra.
        result.putExtra("video", videoFile);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /** Drops the recording and goes back to the camera. */
    public void onReject() {
        if (videoFile != null && videoFile.exists()) videoFile.delete();
        videoFile = null;
        showRecorder();
    }

    public void onClose() {
        if (recording) stopRecording();
        if (videoFile != null && videoFile.exists()) videoFile.delete();
        setResult(Activity.RESULT_CANCELED);
        finish();
        // Called after finish, so this screen leaves with the slide-down animation.
        overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
    }

    private void showRecorder() {
        // Stops any playback of the previous take before the camera view comes back.
        videoView.stopPlayback();
        videoView.setVisibility(View.GONE);
        rlActionButtons.setVisibility(View.GONE);
        cameraView.setVisibility(View.VISIBLE);
        btnStartRecording.setVisibility(View.VISIBLE);
        btnStartRecording.setText(R.string.record_video_start);
    }

    private void showRecording() {
        cameraView.setVisibility(View.GONE);
        btnStartRecording.setVisibility(View.GONE);
        rlActionButtons.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);
        if (videoFile != null) {
            videoView.setVideoURI(Uri.fromFile(videoFile));
            // Playback starts once the player has prepared the file, not when the URI is set.
            videoView.setOnPreparedListener(player -> videoView.start());
        }
    }

    private void startRecording() {
        File dir = new File(getFilesDir(), "Alrelio");
        if (!dir.exists()) dir.mkdirs();
        // The name is VID_ plus the current time to the second in 14 digits; Locale.ENGLISH keeps
        // the digits ASCII under any device locale.
        videoFile = new File(dir, "VID_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date()) + ".mp4");
        try {
            camera = Camera.open();
            // The camera is unlocked so that MediaRecorder can take it over in setCamera.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // MediaRecorder needs this order: the camera and sources first, then the profile
            // (which sets format and encoders), the output file and the preview surface, then
            // prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_LOW));
            recorder.setOutputFile(videoFile.getAbsolutePath());
            recorder.setPreviewDisplay(cameraView.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
            // Set only once start has succeeded, so a failure above leaves the button in start
            // mode.
            recording = true;
            btnStartRecording.setText(R.string.record_video_stop);
        } catch (Exception e) {
            // Any failure in opening or setting up frees what was made and drops the file
            // reference, so onAccept cannot return it.
            releaseRecorder();
            releaseCamera();
            videoFile = null;
            showMessage(getString(R.string.record_video_unavailable), true);
        }
    }

    private void stopRecording() {
        // Cleared first, so the flag is off even if stopping throws.
        recording = false;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped right after starting: no video was written.
            if (videoFile != null) videoFile.delete();
            videoFile = null;
        }
        // The recorder goes first, since it holds the camera; the camera is freed after it.
        releaseRecorder();
        releaseCamera();
    }

    private void releaseRecorder() {
        if (recorder != null) {
            // reset returns the recorder to its idle state before release frees it.
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    public void showLoading() {
        showLoading("", true);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showMessage(String message, boolean isFailure) {
        showMessage(message, 0, isFailure);
    }
}
