/*
 * start and stop only change the volatile running flag and the thread reference. The recording
 * thread owns the AudioRecord from creation to release and checks the flag between reads. The
 * listener is called on that thread, once for each positive read, with a fresh copy of the bytes.
 */
package alrelio.consumer.diagnosissdk.diagnosis.audio.calculator;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import alrelio.consumer.diagnosissdk.diagnosis.pitch.PitchDetector;

/**
 * Records the microphone (16-bit mono PCM, 44.1 kHz) on a background thread and hands each buffer,
 * wrapped in a PitchDetector, to the listener. Used by AudioCheck to hear the tones SoundPlayer
 * plays. start() after stop() begins a new recording.
 */
public class AudioCalculator {

    public interface AudioCalculatorListener {
        void onCalculated(PitchDetector audioCalculator);
    }

    private static final int SAMPLE_RATE = 44100;

    private final AudioCalculatorListener listener;
    private volatile boolean running;
    private Thread thread;

    public AudioCalculator(AudioCalculatorListener listener) {
        this.listener = listener;
    }

    public synchronized void start() {
        // A second start while recording is ignored.
        if (running) return;
        running = true;
        thread = new Thread(this::record, "AudioCalculator");
        thread.start();
    }

    public synchronized void stop() {
        running = false;
        thread = null;
    }

    private void record() {
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // At least 4096 bytes (2048 16-bit samples, about 46 ms at 44.1 kHz), or more if the
        // device minimum is larger; a negative error code from getMinBufferSize also gives 4096.
        int size = Math.max(minSize, 4096);
        AudioRecord recorder;
        try {
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            recorder.startRecording();
        } catch (RuntimeException e) {
            running = false;
            return;
        }
        byte[] buffer = new byte[size];
        try {
            while (running) {
                int read = recorder.read(buffer, 0, buffer.length);
                // running is checked again after the blocking read, so a read that completes after
                // stop() is dropped.
                if (read > 0 && running) {
                    // Each buffer gets a new array sized to the bytes read, so the listener can
                    // keep it while buffer is reused.
                    byte[] samples = new byte[read];
                    System.arraycopy(buffer, 0, samples, 0, read);
                    listener.onCalculated(new PitchDetector(samples));
                } else if (read <= 0) {
                    // A zero or negative read (an AudioRecord error code) ends the loop.
                    break;
                }
            }
        } finally {
            try {
                // stop can throw if recording did not start properly; release still runs.
                recorder.stop();
            } catch (RuntimeException ignored) {
            }
            recorder.release();
        }
    }
}
