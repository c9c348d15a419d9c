/*
 * Drives the touch-screen check through its three endings. Swiping every cell not even in both
 * column and row gives RESULT_OK with status 1. Leaving a column untouched leads, after a wait, to
 * a sheet whose No gives status 2. Back followed by Yes on the skip sheet gives status 0. Each
 * ending starts from a fresh activity made by open(), which replaces both screen and grid, and
 * pressOnSheet acts on the dialog shown last.
 */
package alrelio.consumer.diagnosissdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import alrelio.consumer.diagnosissdk.diagnosis.activity.TouchScreenCheckActivity;
import alrelio.consumer.diagnosissdk.diagnosis.custom.TouchGridView;

/** The touch-screen test, driven by touches on its 11x15 grid. */
public class TouchScreenCheckTest extends DiagnosisTestSupport {

    /**
     * Reassigned by every open(), so swipe and pressOnSheet always act on the screen opened last.
     */
    private TouchScreenCheckActivity screen;
    private TouchGridView grid;

    private void open() {
        screen = Robolectric.buildActivity(TouchScreenCheckActivity.class,
                TouchScreenCheckActivity.createIntent(app, parameter("356938035643809"))).setup().visible().get();
        // The grid is taken as the first child of the content view, so the activity's layout must
        // have it at the top. It is laid out by hand at 1100 x 1500 px, so the 11 x 15 cells that
        // swipe addresses are 100 px each way.
        grid = (TouchGridView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        grid.layout(0, 0, 1100, 1500);
    }

    /** Touches every cell of the grid whose column and row are not both even. */
    private void swipe(boolean all) {
        for (int x = 0; x < 11; x++) {
            for (int y = 0; y < 15; y++) {
                // With x in 0..10 and y in 0..14 there are 6 even columns and 8 even rows, so 48
                // of the 165 cells are skipped and 117 are touched. Without all, column 10's 7 odd
                // rows are skipped too, leaving 110.
                if (x % 2 == 0 && y % 2 == 0) continue;
                if (!all && x == 10) continue;
                long now = SystemClock.uptimeMillis();
                // Each touch is a lone ACTION_MOVE at the cell's centre; for example x=3, y=4
                // lands at (350, 450). No DOWN or UP is sent.
                grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x * 100 + 50, y * 100 + 50, 0));
            }
        }
        // The test checks isFinishing right after this returns, with no looper idle in between.
        grid.draw(new Canvas(Bitmap.createBitmap(1100, 1500, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void swipingEveryGreyBoxPasses_untouchedOnesFail_backSkips() {
        open();
        swipe(true);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(1, shadowOf(screen).getResultIntent().getIntExtra("status", 0));

        open();
        swipe(false);
        assertFalse(screen.isFinishing());
        // With column 10 left, the screen does not end at once; six seconds of looper time pass
        // before the sheet asking whether the grey boxes could be swiped is expected.
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofSeconds(6));
        pressOnSheet(R.string.serv_able_to_swipe_gray_boxes, R.string.serv_no);
        assertTrue(screen.isFinishing());
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("status", 0));

        open();
        // Back does not finish the screen by itself; after the looper idles, the skip sheet must
        // be showing.
        screen.onBackPressed();
        shadowOf(screen.getMainLooper()).idle();
        pressOnSheet(R.string.serv_skip_touchscreen_test, R.string.serv_yes);
        assertTrue(screen.isFinishing());
        // A default of -1 tells a status of 0 actually put in the intent apart from an extra that
        // is absent.
        assertEquals(0, shadowOf(screen).getResultIntent().getIntExtra("status", -1));
    }

    /** Checks the sheet on top shows the title given and presses its button with the label given. */
    private void pressOnSheet(int title, int label) {
        // Takes the most recently shown dialog, so a sheet left from an earlier open() in the same
        // test is passed over once a newer one shows.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(screen.getString(title),
                ((TextView) sheet.findViewById(R.id.tvBottomSheetTitle)).getText().toString());
        TextView left = sheet.findViewById(R.id.btnLeft);
        // The label is looked for on the left button first, otherwise the right one is taken; the
        // next assertion fails if neither carries it.
        TextView button = screen.getString(label).contentEquals(left.getText()) ? left : sheet.findViewById(R.id.btnRight);
        assertEquals(screen.getString(label), button.getText().toString());
        button.performClick();
    }
}
