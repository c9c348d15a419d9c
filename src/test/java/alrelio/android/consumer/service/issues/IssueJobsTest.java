/*
 * Covers the issue screens of a raised request. In IssuesActivity a picked issue is saved on
 * request 9001 in the backend before tracking opens. The second test runs three media screens:
 * WriteIssueActivity, SpeakIssueActivity and IssueImagesActivity return their results with codes
 * 50, 51 and 52. The voice and photo screens upload into the backend's uploads table in that
 * order, so rows 0 and 1 are checked. clickItem is shared with other test classes; it lays a
 * recycler view out before clicking, because view holders exist only after layout.
 */
package alrelio.android.consumer.service.issues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;

import alrelio.android.consumer.R;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.issues.addIssue.IssuesActivity;
import alrelio.android.consumer.service.issues.issueImage.IssueImagesActivity;
import alrelio.android.consumer.service.issues.speakIssue.SpeakIssueActivity;
import alrelio.android.consumer.service.issues.writeIssue.WriteIssueActivity;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.start.AppUnderTest;
import alrelio.start.SignedInTestSupport;

/** Describing the issues of a raised request (list from the stand-in, text, voice, photos). */
public class IssueJobsTest extends SignedInTestSupport {

    private static ConsumerProduct product() {
        // A new product 11 on each call, parsed from JSON so its IDs match what the screens send
        // to the backend.
        return new Gson().fromJson("{\"ConsumerProductID\":11,\"ProductID\":3,\"ProductSubCategoryID\":12,\"BrandID\":4}", ConsumerProduct.class);
    }

    /** Clicks the item at a position of a recycler view, laid out on a phone-sized screen. */
    public static void clickItem(RecyclerView rv, int position) {
        // Scrolling and laying out make the holder at that position exist; before layout,
        // findViewHolderForAdapterPosition returns null.
        rv.scrollToPosition(position);
        AppUnderTest.laidOut(rv);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void describeIssues_addsPickedIssueToRequestAndOpensTracking() throws Exception {
        // The test keeps a reference to this row and later reads Issues from it, so the backend
        // must update the same object it was given.
        JsonObject stored = new JsonObject();
        stored.addProperty("ConsumerServiceRequestID", 9001);
        stored.addProperty("ConsumerProductID", 11);
        backend.table("serviceRequests").add(stored);
        // The request model mirrors the stored row: ID 9001 for product 11.
        ConsumerServiceRequest request = new ConsumerServiceRequest();
        request.setConsumerServiceRequestID(9001);
        request.setConsumerProductID(11);
        IssuesActivity screen = Robolectric.buildActivity(IssuesActivity.class,
                IssuesActivity.createIntent(app, product(), request, false)).setup().get();
        AppUnderTest.settle(backend);

        Fragment issues = screen.getSupportFragmentManager().findFragmentById(R.id.issues_container);
        RecyclerView rv = issues.requireView().findViewById(R.id.rvIssues);
        // Picks the issue at position 1 before adding.
        clickItem(rv, 1);
        issues.requireView().findViewById(R.id.btnAddIssues).performClick();
        AppUnderTest.settle(backend);

        // Exactly one issue is recorded on the stored request: the one picked.
        assertEquals(1, stored.getAsJsonArray("Issues").size());
        assertEquals(TrackRequestActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void issueMedia_textReturned_voiceRecordingAndPhotoUploaded() throws Exception {
        WriteIssueActivity write = Robolectric.buildActivity(WriteIssueActivity.class,
                WriteIssueActivity.createIntent(app, null, false, false)).setup().get();
        ((EditText) write.findViewById(R.id.etIssueDescription)).setText(" Phone restarts by itself ");
        // The typed text has spaces at both ends; the returned description is expected trimmed,
        // with result code 50.
        write.findViewById(R.id.btnAddIssuesDescription).performClick();
        assertEquals(50, shadowOf(write).getResultCode());
        assertEquals("Phone restarts by itself", shadowOf(write).getResultIntent().getStringExtra("IssueDescription"));

        // Storage and audio permissions are granted before the voice screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        SpeakIssueActivity speak = Robolectric.buildActivity(SpeakIssueActivity.class,
                SpeakIssueActivity.createIntent(app, 9001, null, false, false, false, 4)).setup().get();
        speak.findViewById(R.id.ivRecordVoice).performClick();
        // Lets the record click take effect before the recording file is written.
        shadowOf(Looper.getMainLooper()).idle();
        // the microphone is a device: the recorder's output file gets what it would have recorded
        File recording = new File(app.getFilesDir(), "Voxbridge/VoiceRecording_"
                + new SimpleDateFormat("dd_MMM_yyyy", Locale.ENGLISH).format(new Date()) + ".ogg");
        // Five bytes are written, so the first upload row must report 5 bytes. The name must match
        // the recorder's output: the folder under files plus today's date in dd_MMM_yyyy with
        // English month names.
        Files.write(recording.toPath(), new byte[] {1, 2, 3, 4, 5});
        speak.findViewById(R.id.ivStopVoice).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the buttons take one click per frame
        // Submit follows stop; the idle in between lets the stop click register first.
        speak.findViewById(R.id.btnSubmitRecordedVoice).performClick();
        AppUnderTest.settle(backend);

        // Row 0 of uploads is the voice file, and its byte count equals the 5 written.
        assertEquals(5, backend.table("uploads").get(0).get("bytes").getAsInt());
        assertEquals(51, shadowOf(speak).getResultCode());
        AttachFile voice = shadowOf(speak).getResultIntent().getParcelableExtra("IssueVoice");
        assertEquals("audio", voice.getType());
        // The returned attachment has type audio and points at the same recording path.
        assertEquals(recording.getAbsolutePath(), voice.getLocalFilePath());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        IssueImagesActivity images = Robolectric.buildActivity(IssueImagesActivity.class,
                IssueImagesActivity.createIntent(app, 9001, null, false, true, 4)).setup().get();
        RecyclerView rv = images.findViewById(R.id.rvIssueImages);
        // Clicking position 0 also lays out the list; its rlDoc then opens the picker.
        clickItem(rv, 0);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlDoc).performClick();
        // The picker is started for a result, so its intent is taken from the for-result record
        // and passed back to receiveResult.
        Intent picker = shadowOf(images).getNextStartedActivityForResult().intent;
        assertEquals(ImageUtilityActivity.class.getName(), picker.getComponent().getClassName());
        // the camera is a device: the picker hands back its photo the way ImageUtilityActivity does
        ImageUtilityActivity.capturedBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A null data intent with RESULT_OK; the picture travels through capturedBitmap, set just
        // above.
        shadowOf(images).receiveResult(picker, Activity.RESULT_OK, null);
        AppUnderTest.settle(backend);
        // Pressing back ends the screen, which returns code 52 with the IssueImages list.
        images.onBackPressed();

        // Row 1 is the photo; its encoded size is not fixed, so only a positive count is checked.
        assertTrue(backend.table("uploads").get(1).get("bytes").getAsInt() > 0);
        assertEquals(52, shadowOf(images).getResultCode());
        ArrayList<AttachFile> files = shadowOf(images).getResultIntent().getParcelableArrayListExtra("IssueImages");
        assertEquals("image", files.get(0).getType());
    }
}
