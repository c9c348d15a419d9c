package alrelio.consumer.diagnosissdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import alrelio.consumer.diagnosissdk.diagnosis.activity.CameraActivity;
import alrelio.consumer.diagnosissdk.diagnosis.camera.CameraXFragment;

/** The camera test screen, as far as a device without a camera allows. */
public class CameraTestScreenTest extends DiagnosisTestSupport {

    @Test
    public void cameraTestOpensThePreviewAndAsksToPointTheCamera() {
        CameraActivity screen = Robolectric.buildActivity(CameraActivity.class,
                CameraActivity.createIntent(app, true, parameter("356938035643809"))).setup().get();
        CameraXFragment fragment = (CameraXFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment.isAdded());
        View timer = fragment.getView().findViewById(R.id.tvTimer);
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertEquals(screen.getString(R.string.serv_point_cam_towards),
                ((android.widget.TextView) timer).getText().toString());
    }
}
