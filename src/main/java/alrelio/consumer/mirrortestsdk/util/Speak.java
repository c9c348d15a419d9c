package alrelio.consumer.mirrortestsdk.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.orhanobut.logger.Logger;

import java.util.Locale;

/**
 * Reads the test instructions aloud. One process-wide TextToSpeech is made when the SDK is created
 * and released by destroy(); texts asked for before the engine is ready are dropped.
 */
public class Speak {

    private static TextToSpeech textToSpeech;
    private static boolean ready;

    public Speak(Context context) {
        destroy();
        textToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
            ready = status == TextToSpeech.SUCCESS;
            if (ready && textToSpeech != null) {
                textToSpeech.setLanguage(Locale.getDefault());
            }
        });
    }

    /**
     * Queues the text after anything already being spoken.
     */
    public static void say(String text) {
        if (textToSpeech == null || !ready || text == null) {
            Logger.d("Speech not ready: " + text);
            return;
        }
        textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
    }

    public static void stop() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    public static void destroy() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        textToSpeech = null;
        ready = false;
    }
}
