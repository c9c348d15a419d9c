package alrelio.consumer.diagnosissdk.diagnosis.pitch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The pitch the audio check listens for: a played tone is found within the check's 3 Hz window. */
public class PitchDetectorTest {

    /** 16-bit little-endian mono PCM of a sine tone at 44.1 kHz. */
    static byte[] tone(double hz, int samples) {
        byte[] pcm = new byte[samples * 2];
        for (int i = 0; i < samples; i++) {
            short s = (short) (Math.sin(2 * Math.PI * hz * i / 44100) * 16000);
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        return pcm;
    }

    @Test
    public void theLowAndHighTonesOfTheAudioCheckAreHeard() {
        assertEquals(10000, new PitchDetector(tone(10000, 8192)).getPitch(), 3);
        assertEquals(15900, new PitchDetector(tone(15900, 8192)).getPitch(), 3);
    }
}
