/*
 * Tests the crack test's camera screen from a capture onward. The presenter is handed a bitmap,
 * the backend classifies it, and the verdict reaches CrackScreenIntroActivity.activeListener,
 * which records it in reported and reference. The tests also cover a failed classification and a
 * screen recreated while the error fragment shows. Camera permission is granted before each screen
 * is built.
 */
package alrelio.consumer.mirrortestsdk.crackdetection.camerax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import alrelio.backend.BackendServer;
import alrelio.backend.MirrorRoutes;
import alrelio.consumer.mirrortestsdk.MirrorTestSupport;
import alrelio.consumer.mirrortestsdk.R;
import alrelio.consumer.mirrortestsdk.crackdetection.intro.CrackScreenIntroActivity;
import alrelio.consumer.mirrortestsdk.crackdetection.models.CrackDConfig;
import alrelio.consumer.mirrortestsdk.crackdetection.models.CrackDetectionParameters;
import alrelio.consumer.mirrortestsdk.crackdetection.models.ScreenIssue;

/** The crack test's capture: the camera screen's presenter uploads the capture and the verdict goes back. */
public class CrackDetectionCameraXActivityTest extends MirrorTestSupport {

    /**
     * One-element arrays let the listener lambda write results that the test reads afterwards.
     * reported stays 0 when nothing is reported.
     */
    private final int[] reported = {0};
    private final String[] reference = {null};

    /** The camera screen with a capture handed to its presenter, as the capture sequence does. */
    private CrackDetectionCameraXActivity captureAndUpload(boolean pushToDiagnosis) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CrackDetectionParameters parameters = parameters("AlrelioConsumer", "temp-auth");
        parameters.setShouldPushToDiagnosis(pushToDiagnosis);
        Intent intent = CrackDetectionCameraXActivity.createIntent(app, parameters, new CrackDConfig());
        CrackDetectionCameraXActivity activity = Robolectric.buildActivity(CrackDetectionCameraXActivity.class, intent).setup().get();
        // The static listener is set before the capture is processed, so any report from this run
        // reaches the arrays of the current test instance.
        CrackScreenIntroActivity.activeListener = (status, userName, error, bundle) -> {
            reported[0] = status;
            reference[0] = error;
        };
        Bitmap capture = Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888);
        // The presenter is called directly with a blank 300 x 600 bitmap and an empty map, so the
        // camera itself takes no part.
        activity.presenter.processCapture(capture, new HashMap<>(), false);
        // Waits until the classify route was served and a dialog is showing. settle gives up after
        // about 5 s without failing, so a dialog that never appears shows up later as a null
        // dialog in the caller.
        settle(() -> backend.served(MirrorRoutes.CLASSIFY_PATH) && activity.dialog != null && activity.dialog.isShowing());
        return activity;
    }

    /** The capture is classified and the verdict reported; asked, it is added to the device's diagnosis. */
    @Test
    public void captureIsClassifiedAndTheVerdictReported() throws Exception {
        CrackDetectionCameraXActivity activity = captureAndUpload(true);
        assertEquals("42", backend.table("mirrorTests").get(0).get("ConsumerID").getAsString());
        // Adding to the device's diagnosis is a call made after classification, so it gets its own
        // wait.
        settle(() -> backend.served("Diagnosis/addDeviceDiagnosis"));
        assertEquals("MT1001", backend.table("deviceDiagnosis").get(0).get("MirrorTestReferenceID").getAsString());
        // Once No is pressed, status 200 and the reference MT1001 must have reached the listener,
        // the same reference that the deviceDiagnosis row holds.
        activity.dialog.findViewById(R.id.btnNo).performClick();
        assertEquals(200, reported[0]);
        assertEquals("MT1001", reference[0]);
    }

    @Test
    public void classifierFailureOffersARetryAndReportsNothing() throws Exception {
        // failNext makes only the next classify call fail, so the dialog that settle waits for is
        // the error sheet.
        backend.failNext(MirrorRoutes.CLASSIFY_PATH, new BackendServer.Failure("classifier down"));
        CrackDetectionCameraXActivity activity = captureAndUpload(false);
        TextView title = activity.dialog.findViewById(R.id.tvBottomSheetTitle);
        assertEquals(app.getString(R.string.serv_something_went_wrong), title.getText().toString());

        // No on the error sheet must leave reported at its starting 0.
        activity.dialog.findViewById(R.id.btnNo).performClick();
        assertEquals(0, reported[0]);
    }

    /** Turned while an issue's prompt is shown, the screen comes back and starts the test afresh. */
    @Test
    public void screenRecreatedWhileAnIssueIsShownStartsAfresh() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = CrackDetectionCameraXActivity.createIntent(app, parameters("AlrelioConsumer", "temp-auth"), new CrackDConfig());
        ActivityController<CrackDetectionCameraXActivity> controller = Robolectric.buildActivity(CrackDetectionCameraXActivity.class, intent).setup();
        // An issue list is shown directly, without a capture. Idling the looper lets the fragment
        // transaction commit, so that the ErrorScreen fragment can be found.
        controller.get().showInstructions(new ArrayList<>(Arrays.asList(
                new ScreenIssue(1, "Phone not detected", null, Arrays.asList("Hold the phone closer to the mirror.")))));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("ErrorScreen"));

        // After recreate, the new activity holds no ErrorScreen fragment, so the issue prompt is
        // not restored from saved state.
        controller.recreate();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("ErrorScreen"));
    }
}
