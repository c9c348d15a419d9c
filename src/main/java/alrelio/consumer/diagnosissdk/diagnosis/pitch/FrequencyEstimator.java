/*
 * Estimates the dominant frequency of 16-bit little-endian PCM audio, taking the sample rate as 44
 * 100 Hz. feed cuts samples into half-overlapping frames, applies a triangular window, transforms
 * each frame with FastFourierTransform and adds its power spectrum to a running sum.
 * estimateFrequency averages that sum, converts it to decibels and picks the strongest bin above a
 * floor. It then refines the peak with a parabola through that bin and its neighbours.
 */
package alrelio.consumer.diagnosissdk.diagnosis.pitch;

import static java.lang.Math.PI;
import static java.lang.Math.abs;
import static java.lang.Math.asin;
import static java.lang.Math.log10;
import static java.lang.Math.sin;

import java.util.Arrays;

public class FrequencyEstimator {
    private double[] accumulated;
    private double[] averagedSpectrum;
    private double[] dbSpectrum;

    private double[] frameBuffer;
    private int frameSize;
    private double[] spectrum;
    private byte[] pcmData;

    private FastFourierTransform fft;

    private double[] windowedFrame;
    private double[] window;

    private double[][] history;
    private int historyIndex = 0;

    private int frameCount = 0;
    /**
     * Fill position in frameBuffer; it persists across feed calls, so the next call completes a
     * partial frame.
     */
    private int writeIndex;

    // constructor
    public FrequencyEstimator(int frameSize) {
        initBuffers(frameSize);
    }


    private void initBuffers(int frameSize) {
        this.frameSize = frameSize;

        // arrays to hold intermediate data such as the power spectrum
        accumulated = new double[frameSize];
        spectrum = new double[frameSize];
        averagedSpectrum = new double[frameSize];
        dbSpectrum = new double[frameSize];

        // buffer received data
        frameBuffer = new double[frameSize];

        // store windowed, time domain values
        windowedFrame = new double[frameSize];

        // fourier transform
        fft = new FastFourierTransform(frameSize);

        // ring buffer of recent spectra
        history = new double[(int) Math.ceil(1.0 / frameSize)][];
        for (int i = 0; i < history.length; i++) {
            history[i] = new double[frameSize];
        }

        // precompute window
        window = new double[frameSize];
        for (int i = 0; i < window.length; i++) {
            // Triangle window that rises linearly from 0 to 1 at the midpoint and back down, e.g.
            // 0, 0.5, 1, 0.5 for length 4.
            window[i] = 2 * (asin(sin(i * PI / (double) window.length)) / PI);
        }
    }

    private short readSample(int i) {
        // Sample i is bytes 2i (low) and 2i+1 (high); the short cast makes it signed.
        return (short) ((pcmData[i * 2] & 0xff) | (pcmData[i * 2 + 1] & 0xff) << 8);
    }

    /**
     * Here frameCount is a sample count that shadows the field, so rawAudioData must hold at least
     * 2 × frameCount bytes.
     */
    public void feed(byte[] rawAudioData, int frameCount) {
        pcmData = rawAudioData;
        int i = 0;
        while (i < frameCount) {
            while (writeIndex < frameSize && i < frameCount) {
                frameBuffer[writeIndex++] = readSample(i++) / 32768.0;
            }
            if (writeIndex == frameSize) {

                // apply window (overwrites contents of windowedFrame)
                for (int k = 0; k < frameSize; k++) {
                    windowedFrame[k] = window[k] * frameBuffer[k];
                }

                // process samples (overwrites contents of windowedFrame)
                fft.transform(windowedFrame);

                computePowerSpectrum(spectrum, windowedFrame);

                // store newest spectrum data
                System.arraycopy(spectrum, 0, history[historyIndex], 0,
                        spectrum.length);
                historyIndex = (historyIndex + 1) % history.length;

                // accumulate spectrum data
                for (int k = 0; k < frameSize; k++) {
                    accumulated[k] += spectrum[k];
                }
                this.frameCount++;

                // move half-frame to the front
                int halfSize = frameBuffer.length / 2;
                System.arraycopy(frameBuffer, halfSize, frameBuffer, 0, halfSize);
                // Keeping the second half means each frame after the first needs only frameSize/2
                // new samples, e.g. frameSize 4 with 10 samples yields frames ending at samples 4,
                // 6, 8 and 10.
                writeIndex = halfSize;
            }
        }
    }

    private void computePowerSpectrum(double[] res, double[] real) {
        // calculate power spectrum (magnitude) values from fft output
        double scale = 4.0 / (real.length * real.length);
        res[0] = real[0] * real[0] * scale / 4f; // DC

        int j = 1;
        for (int k = 1; k < real.length - 1; k += 2, j++) {
            res[j] = (real[k] * real[k] + real[k + 1] * real[k + 1]) * scale;
        }

        res[j] = real[real.length - 1] * real[real.length - 1] * scale / 4f; // Fs/2
    }

    public double estimateFrequency() {
        if (frameCount != 0) {
            int len = averagedSpectrum.length;
            double[] dataAccumulation = accumulated;
            for (int i = 0; i < len; i++) {
                // Averages the spectra summed since the last call, then clears the sum and count;
                // with no new frames the previous dB spectrum is reused.
                dataAccumulation[i] /= frameCount;
            }
            System.arraycopy(dataAccumulation, 0, averagedSpectrum, 0, len);
            Arrays.fill(dataAccumulation, 0.0);
            frameCount = 0;
            for (int i = 0; i < len; i++) {
                dbSpectrum[i] = log10(averagedSpectrum[i]) * 10d;
            }
        }
        // peaks below this level are ignored
        double maxdB = 20 * log10(Math.pow(2, -18));
        int maxi = 0;
        for (int i = 1; i < dbSpectrum.length; i++) {
            if (dbSpectrum[i] > maxdB) {
                maxdB = dbSpectrum[i];
                maxi = i;
            }
        }

        final int SAMPLE_RATE = 44100;

        // Bin to Hz, e.g. bin 10 at frameSize 4096 gives about 107.7 Hz.
        double freq = (double) maxi * SAMPLE_RATE / frameSize;
        /* adjust frequency */
        if (44100 / frameSize < freq && freq < 22050 - 44100 / frameSize) {
            int k = (int) Math.round(freq / SAMPLE_RATE * frameSize);
            double dBMag1 = dbSpectrum[k - 1];
            double dBMagCurr = dbSpectrum[k];
            double dBMag2 = dbSpectrum[k + 1];
            double d = (dBMag1 + dBMag2) / 2 - dBMagCurr;
            double p = (dBMag2 - dBMag1) / 2;
            if (d < 0) { // if we have a local max
                // Parabola vertex offset in bins; e.g. dB values −50, −40, −44 give d = −7, p = 3
                // and p2 ≈ 0.21, adding about 2.3 Hz at frameSize 4096.
                double p2 = -p / (d * 2);
                if (abs(p2) < 1) {
                    freq += p2 * SAMPLE_RATE / frameSize;
                }
            }
        }
        return freq;
    }
}
