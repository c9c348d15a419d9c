package alrelio.consumer.diagnosissdk.diagnosis.pitch;

/**
 * In-place spectrum of a real frame of n samples (n a power of two), in the packed real layout
 * FrequencyEstimator reads: x[0] = DC, then bin k as x[2k-1] (real) and x[2k] (imaginary) for
 * k = 1..n/2-1, and x[n-1] = the Nyquist bin (real).
 */
public class FastFourierTransform {

    private final int n;

    public FastFourierTransform(int n) {
        this.n = n;
    }

    public void transform(double[] x) {
        double[] re = new double[n];
        double[] im = new double[n];
        System.arraycopy(x, 0, re, 0, n);
        alrelio.consumer.diagnosissdk.diagnosis.utils.executor.FastFourierTransform.fft(re, im);
        x[0] = re[0];
        for (int k = 1; k < n / 2; k++) {
            x[2 * k - 1] = re[k];
            x[2 * k] = im[k];
        }
        x[n - 1] = re[n / 2];
    }
}
