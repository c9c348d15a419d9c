/*
 * Plays one video full screen and lets the user leave with a fade. The caller passes a path or an
 * https address through createIntent. onCreate reads it, then prepares the VideoView, which starts
 * playing once the media is ready. An empty path shows an error and closes the screen. A local
 * file that does not exist leaves the player blank.
 */
package alrelio.android.consumer.common.videoUtility;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;

public class ShowVideoActivity extends BaseActivity implements BaseView2 {

    private String videoPath;

    @BindView(R.id.myVideo)
    VideoView myVideo;

    /**
     * The path is stored under the "video" key, which readIntentVideo reads back.
     */
    public static Intent createIntent(Context context, String path) {
        Intent intent = new Intent(context, ShowVideoActivity.class);
        intent.putExtra("video", path);
        return intent;
    }

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    @Override
    protected BaseView2 getPresenter() {
        return null;
    }

    @Override
    @OnClick
    public void onBackPressed() {
        super.onBackPressed();
        // Keeps the underlying screen still while this one fades out, mirroring the fade-in in
        // onCreate.
        overridePendingTransition(R.anim.stay, R.anim.fadeout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_video);
        overridePendingTransition(R.anim.fadein, R.anim.stay);
        // Hides the inherited toolbar so the video fills the screen.
        baseToolbar.setVisibility(View.GONE);
        readIntentVideo();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void readIntentVideo() {
        Intent intent = getIntent();
        videoPath = intent.getStringExtra("video");

        // The return matters: prepareVideo would pass a null path to new File, which throws a
        // NullPointerException.
        if (TextUtils.isEmpty(videoPath)) {
            showMessage(getString(R.string.unable_to_get_image), true);
            finish();
            return;
        }
        playVideo();
    }

    public void playVideo() {
        prepareVideo();
    }

    private void prepareVideo() {
        Uri uri;
        if (!TextUtils.isEmpty(videoPath) && videoPath.contains("https://")) {
            uri = Uri.parse(videoPath);
        } else {
            File videoFile = new File(videoPath);
            if (!videoFile.exists()) {
                return;
            }
            uri = Uri.fromFile(videoFile);
        }

        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(myVideo);
        myVideo.setMediaController(mediaController);
        // The touch listener returns true, so it consumes every touch. Each tap then only shows
        // the playback controls.
        myVideo.setClickable(false);
        myVideo.setOnTouchListener((v, event) -> showControllerOnTouch(mediaController, v, event));
        myVideo.setVideoURI(uri);
        // Playback begins in onVideoPrepared, once the player reports the media ready, not when
        // the URI is set.
        myVideo.setOnPreparedListener(this::onVideoPrepared);
    }

    private static boolean showControllerOnTouch(MediaController mediaController, View v, MotionEvent event) {
        mediaController.show();
        return true;
    }

    private void onVideoPrepared(MediaPlayer mediaPlayer) {
        myVideo.start();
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
