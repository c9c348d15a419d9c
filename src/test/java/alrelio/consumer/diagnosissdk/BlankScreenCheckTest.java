/*
 * Drives the blank-screen activity under Robolectric and moves the main looper's clock forward, so
 * the colour steps and the closing timer fire without any real waiting. The assertions read the
 * layout view's background colour, then the activity's finishing state and result code.
 */
package alrelio.consumer.diagnosissdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import alrelio.consumer.diagnosissdk.diagnosis.custom.DiagnoseBlankScreen;

/** The blank-screen (dead pixel) test: the screen steps through solid colours, then reports back. */
public class BlankScreenCheckTest extends DiagnosisTestSupport {

    @Test
    public void blankScreenTestStepsThroughColoursAndReturnsAfterTenSeconds() {
        DiagnoseBlankScreen screen = Robolectric.buildActivity(DiagnoseBlankScreen.class,
                DiagnoseBlankScreen.createIntent(app)).setup().get();
        // At 2.5 s of looper time the background is expected to be the yellow step; idleFor runs
        // every task posted up to that moment.
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofMillis(2500));
        ColorDrawable background = (ColorDrawable) screen.findViewById(R.id.lrDiagnoseBlankScreen).getBackground();
        assertEquals(screen.getColor(R.color.serv_yellow), background.getColor());

        // Another 8 s takes the clock to 10.5 s, past the ten seconds after which the screen is
        // expected to finish with RESULT_OK.
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
