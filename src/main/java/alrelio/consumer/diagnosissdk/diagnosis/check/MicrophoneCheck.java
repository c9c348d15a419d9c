/*
 * Tests the microphone and the speaker by recording five seconds of audio to a cache file and
 * playing it back. onStart() requests the microphone permission and then starts recording. A
 * delayed callback stops the recorder and reports error 18 to the view. Later, run() plays the
 * file, and a second delayed callback stops playback, deletes the file and shows sheet 18. The
 * handler and timeoutRunnable are shared by both phases, and each phase replaces the runnable.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.diagnosis.activity.DiagnosisActivity;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo;
import alrelio.consumer.diagnosissdk.diagnosis.constants.DiagnosisConstantKt;
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2.DiagnosisView;
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2.SensorPresenter;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.util.PermissionUtils;

public class MicrophoneCheck extends SensorPresenter {


    // Microphone
    private boolean playing;
    private MediaRecorder recorder;
    private MediaPlayer player;
    private int durationMs;
    private String filePath;
    private Runnable timeoutRunnable;
    private SimpleDateFormat dateFormat;

    private final AudioManager audioManager;
    private final Context context;
    private final DiagnosisView view;
    private final DiagnosisFeature feature;
    private final Handler handler;

    public MicrophoneCheck(DiagnosisView diagnosisView, DiagnosisFeature diagnosisFeature, Context context,
                           DiagnosisFeatureParameter diagnosisFeatureParameter, AlrelioPref alrelioPref) {
        super(diagnosisView, diagnosisFeature, diagnosisFeatureParameter, alrelioPref, context);
        this.context = context;
        this.view = diagnosisView;
        this.feature = diagnosisFeature;
        this.handler = new Handler();
        this.playing = false;
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public boolean canStart() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT) &&
                context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }

    @Override
    public void onStart() {
        // Created here, not in the constructor; startRecorder formats with it, so recording must
        // not begin before onStart.
        dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        PermissionUtils.checkPermissionInRun((DiagnosisActivity) view,
                DiagnosisConstantKt.getMICROPHONE_PERMISSION(), () -> startRecording());
    }

    private void startRecording() {
        startRecorder();
        timeoutRunnable = () -> onRecordingTimeout();
        // Recording lasts 5000 ms, counted from when the recorder was started.
        handler.postDelayed(timeoutRunnable, 5000);
    }

    private void onRecordingTimeout() {
        // Marks the voice as recorded before stopping; createNotRecordedSheet later sets it back
        // to false.
        feature.setVoiceRecorded(true);
        view.showError(18);
        stopRecorder();
        if (timeoutRunnable != null)
            handler.removeCallbacks(timeoutRunnable);
    }

    private void startRecorder() {

        // Math.round(Math.random()) is 0 or 1, placed before the 14-digit yyyyMMddHHmmss stamp,
        // which gives a 15-digit name plus .ogg under cache/Alrelio.
        String outputFilename = Math.round(Math.random()) + dateFormat.format(new Date());
        filePath = context.getCacheDir().getAbsolutePath();
        filePath += "/Alrelio/" + outputFilename + ".ogg";
        File audioFile = new File(filePath);

        try {
            // Creates the Alrelio folder first; a failure is only logged, and the recorder is
            // still given the same path.
            audioFile.getParentFile().mkdirs();
            audioFile.createNewFile();
        } catch (IOException ignored) {
            com.orhanobut.logger.Logger.d(ignored.getLocalizedMessage());
        }

        recorder = new MediaRecorder();
        recorder.reset();

        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFile(filePath);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // 160 * 1024 = 163840 bits per second for the AAC stream.
        recorder.setAudioEncodingBitRate(160 * 1024);

        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | IllegalStateException ignored) {
            deleteRecording();
            com.orhanobut.logger.Logger.d("Delete recorded audio file");
        }
    }

    @Override
    public void run() {
        player = new MediaPlayer();

        try {
            player.setDataSource(filePath);

            // With a wired or USB headset attached, the audio mode is switched to in-communication
            // with speakerphone on, so playback uses the loudspeaker; stop() restores normal mode.
            if (audioManager != null && isHeadsetConnected()) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(true);
            }

            player.prepare();
            // If setDataSource or prepare throws, durationMs keeps its previous value (0 on the
            // first run), so the finish callback fires almost at once.
            durationMs = player.getDuration();
            player.start();
            playing = true;
        } catch (IOException ioException) {
            playing = false;
            com.orhanobut.logger.Logger.d(ioException.getLocalizedMessage());
        }
        timeoutRunnable = () -> onPlaybackFinished();
        handler.postDelayed(timeoutRunnable, durationMs);
    }

    private void onPlaybackFinished() {
        // Playback stops, the audio mode is reset and the file is deleted before the sheet is
        // shown.
        stop();
        deleteRecording();
        view.showBottomSheet(18, createNotRecordedSheet());
        if (timeoutRunnable != null)
            handler.removeCallbacks(timeoutRunnable);
    }

    private BottomSheetInfo createNotRecordedSheet() {
        // Building this sheet also resets voiceRecorded to false.
        feature.setVoiceRecorded(false);
        BottomSheetInfo micInfo = new BottomSheetInfo();
        micInfo.setId(18);
        micInfo.setTitle(context.getString(R.string.serv_voice_not_recorded));
        micInfo.setBtnLeftText(context.getString(R.string.serv_no));
        micInfo.setBtnRightText(context.getString(R.string.serv_yes));
        return micInfo;
    }

    @Override
    public void stop() {
        // Acts only when a player exists. The mode and speakerphone are reset before
        // player.stop(), and reset and release run even if stop throws, leaving player null for
        // the next run().
        if (player != null) {
            if (timeoutRunnable != null)
                handler.removeCallbacks(timeoutRunnable);
            try {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.setSpeakerphoneOn(false);
                }
                player.stop();
                playing = false;
            } catch (RuntimeException stopException) {
                com.orhanobut.logger.Logger.d("Error in stopping the audio");
            }
            player.reset();
            player.release();
            player = null;
        }
    }

    public void stopRecorder() {
        if (recorder != null) {
            if (timeoutRunnable != null)
                handler.removeCallbacks(timeoutRunnable);

            try {
                // recorder is set to null only when stop, reset and release all succeed; if stop
                // throws, the field keeps the old recorder.
                recorder.stop();
                recorder.reset();
                recorder.release();
                recorder = null;
            } catch (IllegalStateException ise) {
                com.orhanobut.logger.Logger.d("Exception in Stopping the media recorder");
            } catch (Exception e) {
                com.orhanobut.logger.Logger.d("Exception in Stopping the media recorder");
            }
        }
    }

    public void deleteRecording() {
        if (filePath != null) {
            File audioFile = new File(filePath);
            if (audioFile.exists()) {
                com.orhanobut.logger.Logger.d("deleteRecordedAudiofile");
                audioFile.delete();
            }
        }
    }

    private boolean isHeadsetConnected() {
        // Below API 23 only the wired-headset flag is checked. From API 23 the device list is
        // scanned, and a wired headset or any USB audio device counts.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return audioManager.isWiredHeadsetOn();
        else {
            if (audioManager != null) {
                AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_ALL);

                for (AudioDeviceInfo device : devices) {
                    final int type = device.getType();
                    if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                        return true;
                    } else if (type == AudioDeviceInfo.TYPE_USB_DEVICE) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
