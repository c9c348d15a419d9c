/*
 * Lets the user record a voice note for a service request, play it back, discard it and upload it,
 * or only listen to an attached note when opened read-only. onCreate reads the intent extras, and
 * setupViews then picks a start state from the attached file. The record, play and stop buttons
 * replace one another as the state changes. Recording and playback each drive a one-second
 * CountDownTimer that updates the time label. Recording ends by itself when RECORD_LIMIT_MS runs
 * out, and playback ends when the measured duration runs out. fileName, filePath, durationMs, the
 * player and the recorder are static, so every instance of this screen shares them.
 * finishWithResult hands voiceFile back to the caller.
 */
package alrelio.android.consumer.service.issues.speakIssue;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.config.AppConfig;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.util.DateUtils2;
import alrelio.android.consumer.util.PermissionUtils2;

/**
 * Implements View2 so the presenter can show loading and messages and can close the screen through
 * finishWithResult.
 */
public class SpeakIssueActivity extends BaseActivity implements SpeakIssueContract.View2 {

    @BindView(R.id.tvMicrophoneRecordTime)
    TextView tvMicrophoneRecordTime;
    @BindView(R.id.ivLoaderStill)
    ImageView ivLoaderStill;
    @BindView(R.id.loader)
    AVLoadingIndicatorView loader;
    @BindView(R.id.ivRecordVoice)
    ImageView ivRecordVoice;
    @BindView(R.id.ivPlayVoice)
    ImageView ivPlayVoice;
    @BindView(R.id.ivStopVoice)
    ImageView ivStopVoice;
    @BindView(R.id.llDoneButtons)
    LinearLayout llDoneButtons;
    @BindView(R.id.tvStartInstruction)
    TextView tvStartInstruction;
    @BindView(R.id.vToolbarDivider)
    View vToolbarDivider;
    @BindView(R.id.rlRecordVoiceIndicator)
    RelativeLayout rlRecordVoiceIndicator;
    @BindView(R.id.rlMediaButtons)
    RelativeLayout rlMediaButtons;
    @BindView(R.id.rlRecordVoiceDone)
    RelativeLayout rlRecordVoiceDone;
    @BindView(R.id.activity_speak_issue)
    RelativeLayout rlActivity;
    @BindView(R.id.rlContainer)
    RelativeLayout rlContainer;
    @BindView(R.id.header)
    TextView header;


    /**
     * Either 60 000 ms or 30 000 ms, depending on the feature flag. It is shown as 60 or 30 whole
     * seconds before recording starts, and it is also the length of the recording countdown.
     */
    private static final long RECORD_LIMIT_MS = FeatureFlags.EXTENDED_VOICE_RECORDING ? 1 * 60 * 1000 : 30 * 1000;
    private Animation slideUpAnimation;
    /**
     * True when the screen is shown as a sheet: the default theme is skipped, the toolbar is
     * hidden and setupRecordLayout rearranges the layout.
     */
    private boolean isBottomsheet;
    /**
     * Picks the back icon and the exit animation; it defaults to true when the extra is absent.
     */
    private boolean isPushed;
    /**
     * The extra keys must match the ones readIntentExtras reads, and the attach file is read back
     * as a Parcelable.
     */
    public static Intent createIntent(Context context, int consumerServiceRequestId,
                                      AttachFile attachFile, boolean isReadOnly, boolean isBottomsheet, boolean isPushed, int brandID) {
        Intent intent = new Intent(context, SpeakIssueActivity.class);
        intent.putExtra("ConsumerServiceRequestID", consumerServiceRequestId);
        intent.putExtra("IssueVoice", attachFile);
        intent.putExtra("IsReadOnly", isReadOnly);
        intent.putExtra("isBottomsheet", isBottomsheet);
        intent.putExtra("isPushed", isPushed);
        intent.putExtra("BrandID", brandID);
        return intent;
    }

    /**
     * Package-private so that SpeakIssueActivity_MembersInjector.injectPresenter can assign it.
     */
    SpeakIssuePresenter presenter;
    /**
     * Static, so it is shared across instances of the screen; each release path that completes
     * sets it back to null.
     */
    private static MediaPlayer mediaPlayer;
    private static MediaRecorder mediaRecorder;

    /**
     * filePath holds an https URL, a local path or the target of a new recording, and it is the
     * data source for both the recorder and the player.
     */
    private static String fileName, filePath;

    private CountDownTimer recordTimer, playbackTimer;
    /**
     * hasRecording becomes true once there is a file to play, either attached or just recorded;
     * isPlaying is true only while playback runs.
     */
    private boolean hasRecording, isPlaying;

    /**
     * originalVoiceFile is the file the caller passed in; voiceFile is the one this screen
     * changes. onBackPressed restores voiceFile to originalVoiceFile before returning.
     */
    private AttachFile originalVoiceFile, voiceFile;
    private int consumerServiceRequestId, brandId;
    private boolean readOnly;
    /**
     * Length of the current file in ms, filled by measureRecordedDuration. It keeps its earlier
     * value if measuring fails.
     */
    private static long durationMs;

    /**
     * The extras are read before super.onCreate because the theme has to be set before it. In
     * bottom-sheet mode the activity keeps the theme it already has.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        readIntentExtras();
        if (!isBottomsheet) {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speak_issue);

        slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up_bottom);

        setupViews();
    }

    @Override protected void injectComponent(ScreenInjector injector) {
        injector.inject(this);
    }

    /**
     * Defaults when an extra is missing: request id -1, brand 0, readOnly false, isPushed true,
     * isBottomsheet false. voiceFile starts as the same object as originalVoiceFile.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        consumerServiceRequestId = intent.getIntExtra("ConsumerServiceRequestID", -1);
        originalVoiceFile = intent.getParcelableExtra("IssueVoice");
        readOnly = intent.getBooleanExtra("IsReadOnly", false);
        isPushed = intent.getBooleanExtra("isPushed", true);
        isBottomsheet = intent.getBooleanExtra("isBottomsheet", false);
        voiceFile = originalVoiceFile;
        brandId = intent.getIntExtra("BrandID", 0);
    }

    @Override protected BaseView2 getView() {
        return this;
    }

    @Override public void showLoading() {
        showProgress(getString(R.string.processing), false);
    }

    @Override public void hideLoading() {
        hideProgress();
    }

    @Override public void showMessage(String message, boolean showRetryButton) {
        displayMessage(message, 0, showRetryButton);
    }

    /**
     * The title reads "hear voice" when read-only and "record voice" otherwise. When not pushed,
     * the cross icon is used instead of the back arrow.
     */
    private void setupToolbar() {
        if (!isBottomsheet) {
            setToolbar(
                getString(readOnly ? R.string.hear_voice : R.string.record_voice), R.color.toolbar_text, R.color.toolbar,
                isPushed ? R.drawable.ic_back : R.drawable.ic_back_cross);
        } else {
            baseToolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Shapes the screen as a sheet. The container slides up, a tap on the outer rlActivity acts as
     * back, and taps inside the container are swallowed. Header, indicator, media buttons and done
     * row are stacked in that order, each with 32dp side margins and 16dp top and bottom margins.
     */
    private void setupRecordLayout() {
        vToolbarDivider.setVisibility(View.GONE);
        this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        rlContainer.setOnClickListener(SpeakIssueActivity::onContainerClick);
        rlActivity.setOnClickListener(this::onBackClicked);
        rlContainer.setAnimation(slideUpAnimation);
        rlContainer.startAnimation(slideUpAnimation);
        // Converts the dimension resources to pixel offsets for setMargins.
        int _16dpMargin = getResources().getDimensionPixelOffset(R.dimen._16dp);
        int _32dpMargin = getResources().getDimensionPixelOffset(R.dimen._32dp);
        RelativeLayout.LayoutParams rlRecordVoiceIndicatorParam = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlRecordVoiceIndicatorParam.setMargins(_32dpMargin, _16dpMargin, _32dpMargin, _16dpMargin);
        rlRecordVoiceIndicatorParam.addRule(RelativeLayout.BELOW, R.id.header);
        rlRecordVoiceIndicator.setLayoutParams(rlRecordVoiceIndicatorParam);

        RelativeLayout.LayoutParams rlMediaButtonsParam = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlMediaButtonsParam.setMargins(_32dpMargin, _16dpMargin, _32dpMargin, _16dpMargin);
        rlMediaButtonsParam.addRule(RelativeLayout.BELOW, R.id.rlRecordVoiceIndicator);
        rlMediaButtons.setLayoutParams(rlMediaButtonsParam);

        RelativeLayout.LayoutParams rlRecordVoiceDoneParam = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlRecordVoiceDoneParam.setMargins(_32dpMargin, _16dpMargin, _32dpMargin, _16dpMargin);
        rlRecordVoiceDoneParam.addRule(RelativeLayout.BELOW, R.id.rlMediaButtons);
        rlRecordVoiceDone.setLayoutParams(rlRecordVoiceDoneParam);

        ivRecordVoice.setSelected(true);
    }

    // Consumes taps inside the container so they do not reach rlActivity
    private static void onContainerClick(View v) {
    }

    /**
     * Click target for the outer background, so tapping outside the sheet behaves like the back
     * key.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Three cases. With an attached voice, the screen shows the play state and the file's length.
     * With no voice and editing allowed, it makes a new file target, shows the record state and
     * shows the limit. With no voice and read-only, none of these run and the buttons stay as the
     * layout defines them.
     */
    public void setupViews() {
        if (isBottomsheet) {
            setupRecordLayout();
        } else {
            header.setVisibility(View.GONE);
        }
        setupToolbar();

        if (hasAttachedVoice()) {
            loadExistingVoice();
            measureRecordedDuration();
            showPlayState();
        } else if (!readOnly) {
            prepareNewRecording();
            showRecordState();
        }

        updateDoneButtons();
    }

    private boolean hasAttachedVoice() {
        if (voiceFile != null) {
            if (!TextUtils.isEmpty(voiceFile.getFilePath()) && voiceFile.getFilePath().contains("https://")) {
                return true;
            }
            if (!TextUtils.isEmpty(voiceFile.getLocalFilePath())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Prefers the https URL over the local path, the same order hasAttachedVoice uses.
     */
    private void loadExistingVoice() {
        hasRecording = true;
        fileName = voiceFile.getFileName();
        if (!TextUtils.isEmpty(voiceFile.getFilePath()) && voiceFile.getFilePath().contains("https://")) {
            filePath = voiceFile.getFilePath();
        } else if (!TextUtils.isEmpty(voiceFile.getLocalFilePath())) {
            filePath = voiceFile.getLocalFilePath();
        }
    }

    /**
     * The name has the form VoiceRecording_dd_MMM_yyyy with English month abbreviations, so two
     * recordings made on the same day get the same name and path. The presenter wraps the name and
     * path into a new AttachFile.
     */
    private void prepareNewRecording() {
        hasRecording = false;
        fileName = "VoiceRecording_" + new SimpleDateFormat("dd_MMM_yyyy", Locale.ENGLISH).format(new Date());
        filePath = deviceInfo.getSaveFile(fileName + ".ogg", "Voxbridge");
        voiceFile = presenter.createAttachFile(fileName, filePath, consumerServiceRequestId, brandId);
        showMaxRecordTime();
    }

    /**
     * Clears both the original and the current file, so a back press after clearing returns null
     * to the caller. prepareNewRecording then sets up a fresh target.
     */
    private void resetRecording() {
        hasRecording = false;
        voiceFile = originalVoiceFile = null;
        fileName = "";
        filePath = "";
        showMaxRecordTime();
        prepareNewRecording();
    }

    /**
     * Opens a throwaway MediaPlayer only to read the duration. The label shows whole seconds, for
     * example 12 500 ms shows as 12. If an IOException occurs, the earlier durationMs is shown
     * instead. This method uses the shared static player field, which is why startPlayback calls
     * it before creating its own player.
     */
    private void measureRecordedDuration() {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            durationMs = mediaPlayer.getDuration();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        } catch (IOException e) {
            Logger.d("Exception in measuring recorded time : " + e.getMessage());
        }
        showTime(String.valueOf(durationMs / 1000));
    }

    private void showMaxRecordTime() {
        showTime(String.valueOf(RECORD_LIMIT_MS / 1000));
    }

    /**
     * Takes a number of seconds as text and ignores empty strings.
     */
    private void showTime(String number) {
        if (!TextUtils.isEmpty(number)) {
            tvMicrophoneRecordTime.setText(DateUtils2.formatDuration(number));
        }
    }

    /**
     * Recording starts only through the permission request, never directly from the click.
     */
    @OnClick public void recordVoice() {
        requestRecordPermission();
    }

    /**
     * Does nothing when there is no recording or when playback is already running.
     */
    @OnClick public void playVoice() {
        if (hasRecording && !isPlaying) {
            requestPlayPermission();
        }
    }

    /**
     * One stop button serves both modes: while no recording exists it ends the recording in
     * progress, and otherwise it stops any playback that is running.
     */
    @OnClick public void stopVoice() {
        if (!hasRecording) {
            finishRecording();
            updateDoneButtons();
        } else if (isPlaying) {
            stopPlayback();
        }
    }

    /**
     * Playback is stopped first so that the player is no longer on the file that is being
     * discarded.
     */
    @OnClick public void clearRecordedVoice() {
        Logger.d("Clear voice");
        if (isPlaying) {
            stopPlayback();
        }
        resetRecording();
        showRecordState();
        updateDoneButtons();
    }

    /**
     * Counts down from the limit and shows the seconds left. onFinish ends the recording the same
     * way a tap on stop would.
     */
    private void startRecordCountdown() {
        recordTimer = new CountDownTimer(RECORD_LIMIT_MS, 1000) {

            @Override public void onTick(long millisUntilFinished) {
                showTime(String.valueOf(millisUntilFinished / 1000));
            }

            @Override public void onFinish() {
                finishRecording();
            }
        }.start();
    }

    private void cancelRecordCountdown() {
        if (recordTimer != null) {
            recordTimer.cancel();
        }
    }

    /**
     * The label counts upward as total seconds minus seconds left. For example, with 12 000 ms
     * total and 9 000 ms left it shows 12 - 9 = 3. Playback ends when this timer finishes, not
     * when the player reports completion.
     */
    private void startPlaybackCountdown() {
        playbackTimer = new CountDownTimer(durationMs, 1000) {

            @Override public void onTick(long millisUntilFinished) {
                showTime(String.valueOf(Math.round(durationMs / 1000) - millisUntilFinished / 1000));
            }

            @Override public void onFinish() {
                stopPlayback();
            }
        }.start();
    }

    /**
     * true shows the still image used when idle; false shows the animated indicator used while
     * recording or playing.
     */
    private void showLoader(boolean showStill) {
        if (showStill) {
            ivLoaderStill.setVisibility(View.VISIBLE);
            loader.setVisibility(View.GONE);
        } else {
            ivLoaderStill.setVisibility(View.GONE);
            loader.setVisibility(View.VISIBLE);
        }
    }

    private void cancelPlaybackCountdown() {
        if (playbackTimer != null) {
            playbackTimer.cancel();
        }
    }

    /**
     * Hands startRecording to PermissionUtils2 along with the storage and audio permission set.
     */
    private void requestRecordPermission() {
        PermissionUtils2.runWithPermissions(this, AppConfig.storageAndAudioPermissions, () -> startRecording());
    }

    /**
     * The UI switches to the stop state before the recorder starts. If the name or path is null,
     * the method returns and leaves the UI in that state.
     */
    private void startRecording() {
        showMaxRecordTime();
        showStopState();
        showLoader(false);
        if (fileName == null || filePath == null) {
            return;
        }

        // The encoder is set after the output format, and prepare runs before start, which is the
        // order MediaRecorder requires.
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.prepare();
            mediaRecorder.start();

        } catch (IOException | IllegalStateException e) {

            // On failure the recorder is released, the idle image and record state come back, and
            // no countdown is started.
            resetRecorderState();
            cancelRecordCountdown();
            Logger.d(e.getLocalizedMessage());
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
            showLoader(true);
            showRecordState();
            return;
        }

        showDuration(RECORD_LIMIT_MS);
        startRecordCountdown();
    }

    private void requestPlayPermission() {
        PermissionUtils2.runWithPermissions(this, AppConfig.storageAndAudioPermissions, () -> startPlayback());
    }

    /**
     * Measures the file first so the countdown uses its current length. isPlaying is set only
     * after start succeeds.
     */
    private void startPlayback() {
        measureRecordedDuration();
        showStopState();
        showLoader(false);
        if (filePath == null) {
            return;
        }

        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.start();

        } catch (IOException e) {
            Logger.d(e.getLocalizedMessage());
            cancelPlaybackCountdown();
            resetRecorderState();
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // stopPlayback restores the play state after a failed start.
            stopPlayback();
            return;
        }

        showDuration(durationMs);
        startPlaybackCountdown();
        isPlaying = true;
    }

    private void showDuration(long durationMs) {}

    /**
     * Stops the recorder, marks that a recording exists, shows the play state and the done row,
     * then measures the written file so the label shows its length. Exceptions are only logged.
     */
    private void finishRecording() {
        try {
            showLoader(true);
            resetRecorderState();
            cancelRecordCountdown();
            stopRecorder();
            hasRecording = true;
            showPlayState();
            updateDoneButtons();
            measureRecordedDuration();

        } catch (Exception e) {
            Logger.d(e.getLocalizedMessage());
        }
    }

    private void resetRecorderState() {
    }

    /**
     * The null check makes this a no-op when nothing is recording; onBackPressed calls it without
     * checking first. Exceptions from stop are logged.
     */
    private void stopRecorder() {
        try {
            if (mediaRecorder != null) {
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;
            }
        } catch (Exception ex) {
            Logger.d("Exception : ");
        }
    }

    /**
     * Used by the timer's end, the stop button, back, submit and clear. It restores the play state
     * and shows the total length again.
     */
    private void stopPlayback() {
        try {
            showLoader(true);
            resetRecorderState();
            cancelPlaybackCountdown();

            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            isPlaying = false;
            showPlayState();
            measureRecordedDuration();

        } catch (Exception e) {
            Logger.d(e.getLocalizedMessage());
        }
    }

    /**
     * This and the next two methods each leave exactly one of the record, play and stop buttons
     * visible, with matching instruction text.
     */
    private void showRecordState() {
        ivRecordVoice.setVisibility(View.VISIBLE);
        ivPlayVoice.setVisibility(View.GONE);
        ivStopVoice.setVisibility(View.GONE);
        tvStartInstruction.setText(R.string.tap_to_start_recording);
    }

    private void showPlayState() {
        ivRecordVoice.setVisibility(View.GONE);
        ivPlayVoice.setVisibility(View.VISIBLE);
        ivStopVoice.setVisibility(View.GONE);
        tvStartInstruction.setText(R.string.tap_to_play);
    }

    private void showStopState() {
        ivRecordVoice.setVisibility(View.GONE);
        ivPlayVoice.setVisibility(View.GONE);
        ivStopVoice.setVisibility(View.VISIBLE);
        tvStartInstruction.setText(R.string.tap_to_stop);
    }

    /**
     * The clear and submit row appears only when something is recorded and the screen is editable.
     */
    private void updateDoneButtons() {
        if (hasRecording && !readOnly) {
            llDoneButtons.setVisibility(View.VISIBLE);
        } else {
            llDoneButtons.setVisibility(View.GONE);
        }
    }

    /**
     * Playback is stopped before uploading. Nothing happens when voiceFile has neither an https
     * path nor a local path.
     */
    @OnClick public void submitVoice() {
        Logger.d("Submit voice");
        if (isPlaying) {
            stopPlayback();
        }
        if (hasAttachedVoice()) {
            showLoading();
            presenter.uploadVoice(context, voiceFile);
        }
    }

    /**
     * Discards any changes by returning the file the caller passed in.
     */
    @Override
    public void onBackPressed() {
        if (isPlaying) {
            stopPlayback();
        } else {
            stopRecorder();
        }

        voiceFile = originalVoiceFile;
        finishWithResult();
    }

    /**
     * Returns voiceFile under "IssueVoice" with result code 51. The exit animation is a fade for a
     * sheet, a slide to the right when pushed, and a slide down otherwise.
     */
    @Override public void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("IssueVoice", voiceFile);
        setResult(51, intent);
        finish();
        if (isBottomsheet) {//for bottomsheet
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        } else if (isPushed) {
            overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        } else {
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
        }
    }
}
