/*
 * Walks VideoVerificationActivity from the instruction list to the recorder. Pickup instructions
 * parsed from JSON must be shown as a numbered list. Continue opens a dialog, and the camera
 * option in that dialog must start RecordVideoActivity.
 */
package alrelio.android.consumer.common.videoUtility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import alrelio.android.consumer.R;
import alrelio.android.consumer.common.config.AppConfig;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;

/** Video verification lists the pickup instructions, then Continue → camera opens the recorder. */
@RunWith(RobolectricTestRunner.class)
public class VideoVerificationTest {

    @Test
    public void instructionsThenCamera_opensRecorder() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting all media permissions lets the camera tap go directly to the recorder instead
        // of asking for permission.
        shadowOf(app).grantPermissions(AppConfig.allMediaPermissions);
        // Gson maps the "Instructions" array of {"Description"} objects into PickupInstructions,
        // just as a server response would be mapped.
        PickupInstructions instructions = new Gson().fromJson(
                "{\"Instructions\":[{\"Description\":\"Show the crack\"},{\"Description\":\"Show the IMEI\"}]}", PickupInstructions.class);
        Intent intent = VideoVerificationActivity.createIntent(app, instructions, true);
        VideoVerificationActivity activity = Robolectric.buildActivity(VideoVerificationActivity.class, intent).setup().get();
        // Each step is rendered as its 1-based number, a dot, two spaces, the text and a newline.
        // Two steps therefore give "1.  Show the crack\n2.  Show the IMEI\n", including the final
        // newline.
        assertEquals("1.  Show the crack\n2.  Show the IMEI\n", ((TextView) activity.findViewById(R.id.tvInstruction)).getText().toString());
        activity.findViewById(R.id.btnYes).performClick();
        // Idling the main looper lets the click's posted work show the dialog before the test
        // looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlCameraClick).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RecordVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
