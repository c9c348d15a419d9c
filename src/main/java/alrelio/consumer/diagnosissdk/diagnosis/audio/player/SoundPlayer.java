package alrelio.consumer.diagnosissdk.diagnosis.audio.player;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays a pure sine tone through the loudspeaker (AudioCheck plays 15.9 kHz, then 10 kHz, and
 * listens for them). One shared player; start() stops the tone that is playing.
 */
public class SoundPlayer {

    private static final int SAMPLE_RATE = 44100;
    private static SoundPlayer instance;

    private AudioTrack track;

    public static synchronized SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    /**
     * @param frequency tone in Hz
     * @param seconds length of the tone
     * @param volume 0..1
     * @param loop repeat the tone until stop()
     */
    public synchronized void start(Context context, int frequency, int seconds, float volume, boolean loop) {
        stop();
        int count = SAMPLE_RATE * seconds;
        short[] samples = new short[count];
        for (int i = 0; i < count; i++) {
            samples[i] = (short) (Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE) * Short.MAX_VALUE);
        }
        try {
            track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, count * 2, AudioTrack.MODE_STATIC);
            track.write(samples, 0, count);
            track.setStereoVolume(volume, volume);
            if (loop) {
                track.setLoopPoints(0, count, -1);
            }
            track.play();
        } catch (RuntimeException e) {
            track = null;
        }
    }

    public synchronized void stop() {
        if (track != null) {
            try {
                track.stop();
            } catch (IllegalStateException ignored) {
            }
            track.release();
            track = null;
        }
    }
}
