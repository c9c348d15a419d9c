/*
 * Builds the camera activity with a device parameter and checks that its CameraX fragment is
 * attached and shows the pointing prompt. The looper is then run past the 20 s wait, so the
 * give-up sheet appears, and its left button ends the activity with a result extra. The test
 * depends on the activity adding the fragment during setup() and on the sheet being the latest
 * dialog shown.
 */
package alrelio.consumer.diagnosissdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import alrelio.consumer.diagnosissdk.diagnosis.activity.CameraActivity;
import alrelio.consumer.diagnosissdk.diagnosis.camera.CameraXFragment;

/** The camera test screen, as far as a device without a camera allows. */
public class CameraTestScreenTest extends DiagnosisTestSupport {

    @Test
    public void cameraTestOpensThePreviewAndAsksToPointTheCamera() {
        CameraActivity screen = Robolectric.buildActivity(CameraActivity.class,
                CameraActivity.createIntent(app, true, parameter("356938035643809"))).setup().get();
        // The fragment is looked up in the activity's container, so it must already be added by
        // the time setup() returns.
        CameraXFragment fragment = (CameraXFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment.isAdded());
        View timer = fragment.getView().findViewById(R.id.tvTimer);
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertEquals(screen.getString(R.string.serv_point_cam_towards),
                ((android.widget.TextView) timer).getText().toString());

        // nothing is seen for 20 s: the sheet asks to give up, and Yes reports the camera not working
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofSeconds(21));
        // ShadowDialog returns the most recently shown dialog, so this is the sheet the timeout
        // raised.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(screen.getString(R.string.serv_camera_are_you_sure),
                ((android.widget.TextView) sheet.findViewById(R.id.tvBottomSheetTitle)).getText().toString());
        // The left button is this sheet's Yes; cameraWorking is read with 0 as the default, so the
        // expected 2 proves the extra was actually set.
        sheet.findViewById(R.id.btnLeft).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("cameraWorking", 0));
    }
}
