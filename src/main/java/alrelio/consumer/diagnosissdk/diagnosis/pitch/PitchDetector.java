/*
 * Computes and caches the pitch of 16-bit PCM bytes by running FrequencyEstimator over the largest
 * power-of-two frame, up to 8192 samples, that fits the data.
 */
package alrelio.consumer.diagnosissdk.diagnosis.pitch;

public class PitchDetector {
    private byte[] samples;
    private double cachedPitch;
    private double[] doubleBuffer;
    private int[] intBuffer;

    private int offset;
    private double lastValue;

    public PitchDetector() {
    }

    public PitchDetector(byte[] samples) {
        this.samples = samples;
        intBuffer = null;
        doubleBuffer = null;
        cachedPitch = 0.0D;
        offset = 0;
        lastValue = 0.0D;
    }

    public double getPitch() {
        // 0 doubles as the not-computed marker, so a zero result is recomputed on every call.
        if (cachedPitch == 0.0D) {
            cachedPitch = computePitch();
        }

        return cachedPitch;
    }

    private double computePitch() {
        FrequencyEstimator estimator;
        int sampleCount = samples.length / 2;
        int size;
        // Halves from 8192 until the size fits, e.g. 5000 samples give 4096.
        for (size = 8192; size > sampleCount; size >>= 1) ;
        estimator = new FrequencyEstimator(size);

        estimator.feed(samples, sampleCount);
        double pitch = estimator.estimateFrequency();
        pitch = roundToTenth(pitch);
        return pitch;
    }

    public double roundToTenth(double freq) {
        // Truncates toward zero to one decimal place, e.g. 440.27 becomes 440.2.
        freq *= 10;
        int i = (int) freq;
        return ((double) i) / 10;
    }

}
