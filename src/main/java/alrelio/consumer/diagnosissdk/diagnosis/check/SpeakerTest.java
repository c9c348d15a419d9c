/*
 * Checks a speaker by speaking a random two-digit number and comparing it with what the user
 * types. Once a TextToSpeech engine is handed in, generateNumber stores the expected answer and
 * speak() plays the digits at full stream volume. Feature 19 uses the voice-call stream after a
 * 2-second delay; any other id uses the music stream at once. After each utterance, speechCheck
 * re-checks every 1300 ms until the engine stops speaking, then calls showError for the feature
 * and stops the engine. onSpeak sets status 1 and reports a pass on a match, and otherwise shows a
 * mismatch sheet; stop() removes pending callbacks and silences speech.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Handler;
import android.speech.tts.TextToSpeech;

import java.security.SecureRandom;
import java.util.HashMap;

import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo;
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

public class SpeakerTest extends DiagnosisContract2.TtsPresenter implements DiagnosisContract2.SpeakerPresenter {

    /** DiagnosisActivity hands over its text-to-speech engine once it is ready. */
    @Override
    public void speak(TextToSpeech textToSpeech) {
        onEngineReady(textToSpeech);
    }

    /** The digits the user typed, as DiagnosisActivity passes them on. */
    @Override
    public void onInput(int resultCode) {
        onSpeak(resultCode);
    }

    private final DiagnosisFeature feature;
    private final DiagnosisContract2.DiagnosisView listener;
    private Context context;
    private TextToSpeech tts;
    private Handler handler;
    private Runnable speechCheck;
    private Runnable speakDelayed;
    /**
     * Set only by generateNumber, e.g. digits 4 and 7 give 47; it stays 0 until the engine is
     * ready, so input arriving earlier cannot match a spoken number.
     */
    private int expectedAnswer;

    public SpeakerTest(DiagnosisContract2.DiagnosisView listener, DiagnosisFeature feature, Context context, DiagnosisFeatureParameter parameter, AlrelioPref alrelioPref) {
        super(listener, feature, parameter, alrelioPref, context);
        this.listener = listener;
        this.feature = feature;
        this.context = context;
    }

    @Override
    public boolean canStart() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT);
    }

    @Override
    public void onEngineReady(TextToSpeech ttsObject) {
        tts = ttsObject;
        // Handler on the calling thread's looper; stop() needs it to remove the callbacks posted
        // here.
        handler = new Handler();
        if (feature.getId() == 19) {

            speakDelayed = new Runnable() {
                @Override
                public void run() {
                    // Tests the captured engine parameter rather than the tts field.
                    if (ttsObject != null) {
                        speak(generateNumber());
                        handler.removeCallbacks(this);
                    }
                }
            };

            handler.postDelayed(speakDelayed, 2000);
        } else {
            speak(generateNumber());
        }
    }

    private String generateNumber() {
        SecureRandom rand = new SecureRandom();
        // nextInt(9)+1 yields 1 to 9, so neither digit is ever 0 and the answer lies between 11
        // and 99.
        int first = rand.nextInt(9) + 1;
        int second = rand.nextInt(9) + 1;
        expectedAnswer = first * 10 + second;
        // Returns the digits separated by a space, e.g. "4 7", while expectedAnswer holds 47.
        return first + " " + second;
    }

    private void speak(String text) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        final HashMap<String, String> params = new HashMap<>();
        final int type;
        if (tts != null) {
            if (feature.getId() == 19) {
                type = AudioManager.STREAM_VOICE_CALL;
                // Raises the chosen stream to its maximum; flag 1 is AudioManager.FLAG_SHOW_UI,
                // which shows the volume UI.
                audioManager.setStreamVolume(type, audioManager.getStreamMaxVolume(type), 1);
                // The "streamType" key selects the audio stream the engine plays on; QUEUE_FLUSH
                // drops any speech still queued.
                params.put("streamType", String.valueOf(type));
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);

            } else {
                type = AudioManager.STREAM_MUSIC;
                audioManager.setStreamVolume(type, audioManager.getStreamMaxVolume(type), 1);
                params.put("streamType", String.valueOf(type));
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
            }
        }
        // Polls every 1300 ms while speech continues; with no engine it keeps re-posting until
        // stop() removes it.
        speechCheck = new Runnable() {
            @Override
            public void run() {
                if (tts != null) {
                    if (tts.isSpeaking()) {
                        handler.postDelayed(speechCheck, 1300);
                    } else {
                        // Fires once the engine is no longer speaking after the utterance.
                        listener.showError(feature.getId());
                        tts.stop();
                        handler.removeCallbacks(this);
                    }
                } else {
                    handler.postDelayed(speechCheck, 1300);
                }
            }
        };
        handler.postDelayed(speechCheck, 1300);
    }

    @Override
    public void stop() {
        // Both runnables may be null if no engine was ever handed in, hence the separate checks.
        if (handler != null && speechCheck != null) {
            handler.removeCallbacks(speechCheck);
        }
        if (handler != null && speakDelayed != null) {
            handler.removeCallbacks(speakDelayed);
        }
        if (tts != null) {
            tts.stop();
        }
    }

    /**
     * Left button Yes, right button Try again, with the feature's own id so the view can route the
     * reply.
     */
    private BottomSheetInfo buildMismatchInfo() {
        BottomSheetInfo info = new BottomSheetInfo();
        info.setId(feature.getId());
        info.setTitle(context.getString(R.string.serv_number_does_not_match));
        info.setDescription(context.getString(R.string.serv_have_you_entered_the_number_prompted_by_the_speaker_correctly));
        info.setBtnLeftText(context.getString(R.string.serv_yes));
        info.setBtnRightText(context.getString(R.string.serv_try_again));
        return info;
    }

    @Override
    public void onSpeak(int number) {
        // Direct integer comparison, e.g. typing 47 after "4 7" passes, while 74 shows the
        // mismatch sheet.
        if (number == expectedAnswer) {
            feature.setStatus(1);
            listener.setFeatureState(feature.getId(), true);
        } else {
            listener.showBottomSheet(feature.getId(), buildMismatchInfo());
        }
    }
}
