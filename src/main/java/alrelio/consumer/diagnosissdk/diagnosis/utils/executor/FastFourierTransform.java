package alrelio.consumer.diagnosissdk.diagnosis.utils.executor;

/**
 * Full complex spectrum of n real samples (n a power of two), computed in place: the samples are
 * read from data[0..n-1] and data (length 2n) receives bin k as data[2k] (real) and data[2k+1]
 * (imaginary) for k = 0..n-1. Used by VibratorTest on microphone buffers.
 */
public class FastFourierTransform {

    private final int n;

    public FastFourierTransform(int n) {
        this.n = n;
    }

    public void transform(double[] data) {
        double[] re = new double[n];
        double[] im = new double[n];
        System.arraycopy(data, 0, re, 0, n);
        fft(re, im);
        for (int k = 0; k < n; k++) {
            data[2 * k] = re[k];
            data[2 * k + 1] = im[k];
        }
    }

    /** Iterative radix-2 Cooley-Tukey, forward (e^-i). */
    public static void fft(double[] re, double[] im) {
        int n = re.length;
        for (int i = 1, j = 0; i < n; i++) {
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) j ^= bit;
            j ^= bit;
            if (i < j) {
                double t = re[i]; re[i] = re[j]; re[j] = t;
                t = im[i]; im[i] = im[j]; im[j] = t;
            }
        }
        for (int len = 2; len <= n; len <<= 1) {
            double ang = -2 * Math.PI / len;
            double wr = Math.cos(ang), wi = Math.sin(ang);
            for (int i = 0; i < n; i += len) {
                double cr = 1, ci = 0;
                for (int k = 0; k < len / 2; k++) {
                    int a = i + k, b = i + k + len / 2;
                    double xr = re[b] * cr - im[b] * ci;
                    double xi = re[b] * ci + im[b] * cr;
                    re[b] = re[a] - xr; im[b] = im[a] - xi;
                    re[a] += xr; im[a] += xi;
                    double nr = cr * wr - ci * wi;
                    ci = cr * wi + ci * wr;
                    cr = nr;
                }
            }
        }
    }
}
