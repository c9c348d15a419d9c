/*
 * Tests the screens shown after a request is raised, each against one request row seeded in the
 * backend by raised(). Each test opens one screen with the matching intent and drives it with
 * click and row. It then checks what the backend recorded, such as status, waybill, attributes,
 * mails, uploads and document rows, and checks which activity started or whether the screen
 * closed. The row returned by raised() is the one read afterwards, so the checks rely on the
 * backend changing that object in place. The document test sets the static
 * ImageUtilityActivity.capturedBitmap, and tearDown clears it so it does not leak into other
 * tests.
 */
package alrelio.android.consumer.service.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import alrelio.android.consumer.R;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ReplacementOptionResponse;
import alrelio.android.consumer.service.ber.BERActivity;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.track.TrackRequestResponse;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.replacement.ReplacementActivity;
import alrelio.android.consumer.service.track.courierDetails.CourierDetailActivity;
import alrelio.android.consumer.service.track.document.DocumentUploadActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import alrelio.start.AppUnderTest;
import alrelio.start.SignedInTestSupport;

/** After a request is raised: confirmation and pickup documents, courier, BER decision, replacement and payout. */
public class AfterRequestJobsTest extends SignedInTestSupport {

    private final Gson gson = new Gson();

    @After
    public void tearDown() {
        // The field is static, so without this reset a bitmap from one test would still be there
        // when the next test runs.
        ImageUtilityActivity.capturedBitmap = null;
    }

    /** A raised request 7 of consumer 42 at the stand-in, in the given state. */
    private JsonObject raised(String status, int serviceType) {
        // The status and service type are spliced straight into the JSON, so the status must not
        // contain a quote. The row is added and also returned, so tests can check the fields the
        // screens change.
        JsonObject r = gson.fromJson("{\"ConsumerServiceRequestID\":7,\"ConsumerID\":42,\"ConsumerProductID\":11,"
                + "\"ReferenceID\":\"REQ7\",\"ServiceTypeID\":" + serviceType + ",\"Status\":\"" + status + "\"}", JsonObject.class);
        backend.table("serviceRequests").add(r);
        return r;
    }

    private ConsumerProduct product() {
        // The IDs match the row from raised(): product 11 of consumer 42.
        return gson.fromJson("{\"ConsumerProductID\":11,\"ConsumerID\":42,\"BrandID\":4}", ConsumerProduct.class);
    }

    private ConsumerServiceRequest request(int serviceType) {
        // Carries only the ID, reference and service type; ID 7 and "REQ7" match the row from
        // raised().
        return gson.fromJson("{\"ConsumerServiceRequestID\":7,\"ReferenceID\":\"REQ7\",\"ServiceTypeID\":" + serviceType + "}",
                ConsumerServiceRequest.class);
    }

    /** A click, then the main looper runs (ButterKnife's clicks stay blocked until it does). */
    private static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the list
        // scrolls to the row and is laid out first.
        list.scrollToPosition(position);
        AppUnderTest.laidOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The confirmation shows the reference and leads to tracking; pickup documents download and go by e-mail. */
    @Test
    public void raiseRequestConfirmation_andPickupDocuments() throws Exception {
        raised("Request raised", 1);
        Activity done = Robolectric.buildActivity(RaiseRequestResponseActivity.class, RaiseRequestResponseActivity
                .createServiceRequestIntentWithReference(app, product(), request(1), "REQ7", 5, "test")).setup().get();
        AppUnderTest.settle(backend);
        assertTrue(((TextView) done.findViewById(R.id.tvExtraText)).getText().toString().contains("REQ7"));
        click(done.findViewById(R.id.tvAction));
        assertEquals(TrackRequestActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());

        Activity docs = Robolectric.buildActivity(RaiseRequestResponseActivity.class, RaiseRequestResponseActivity
                .createServiceRequestIntentWithReference(app, product(), request(1), "REQ7", 7, "test")).setup().get();
        AppUnderTest.settle(backend);
        // Opened with 7, the screen loads the logistics details, from which the pickup document
        // list is filled.
        assertTrue(backend.served("ConsumerServicerequest/getLogisticsRequestDetails"));
        click(row(docs.findViewById(R.id.rvPickupDocument), 0).findViewById(R.id.llDownloadDoc));
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Tapping download on the first document queues one request with the system
        // DownloadManager.
        assertEquals(1, shadowOf(downloads).getRequestCount());

        click(docs.findViewById(R.id.llEmailDocs));
        Dialog mail = ShadowDialog.getLatestDialog();
        ((EditText) mail.findViewById(R.id.etInput)).setText("asha@example.com");
        click(mail.findViewById(R.id.btnYes));
        AppUnderTest.settle(backend);
        assertEquals("asha@example.com", backend.table("mails").get(0).get("to").getAsString());
    }

    /** The BER options come from the stand-in; the one chosen (the second: repair) is recorded and opens the invoice. */
    @Test
    public void berDecision_recordedAndDocumentsAsked() throws Exception {
        JsonObject r = raised("BER identified", 14);
        Activity ber = Robolectric.buildActivity(BERActivity.class,
                BERActivity.createIntent(app, 7, 14, "BER identified", product())).setup().get();
        AppUnderTest.settle(backend);
        // Row 1, the repair option, asks for confirmation in a dialog before anything is recorded.
        click(row(ber.findViewById(R.id.rvBEROptions), 1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));
        AppUnderTest.settle(backend);

        // The returned row shows the status the backend set for the confirmed choice.
        assertEquals("BER repair", r.get("Status").getAsString());
        assertTrue(ber.isFinishing());
        Intent next = shadowOf(ber).getNextStartedActivity();
        assertEquals(InvoiceActivity.class.getName(), next.getComponent().getClassName());
    }

    private Activity replacementScreen() {
        // The screen's data is built here instead of loaded, and names request 7 so that its
        // updates land on the row from raised().
        TrackRequestResponse track = gson.fromJson("{\"ConsumerProduct\":{\"ConsumerProductID\":11,\"ConsumerServiceRequestID\":7},"
                + "\"PlanCoverageID\":3}", TrackRequestResponse.class);
        ArrayList<ReplacementOptionResponse> options = new ArrayList<>();
        options.add(gson.fromJson("{\"Option\":\"1\",\"OptionValues\":{\"BrandName\":\"Acme\",\"ProductName\":\"Phone X\"}}",
                ReplacementOptionResponse.class));
        // The second option has no Option value, and its brand is the "get reimbursed" label;
        // picking it leads to the payout path.
        options.add(gson.fromJson("{\"OptionValues\":{\"BrandName\":\"" + app.getString(R.string.get_reimbursed_instead) + "\"}}",
                ReplacementOptionResponse.class));
        return Robolectric.buildActivity(ReplacementActivity.class, ReplacementActivity.createIntent(app, track, options)).setup().get();
    }

    /** A replacement device chosen and confirmed is recorded at the stand-in; the screen closes. */
    @Test
    public void replacementOption_recorded() throws Exception {
        JsonObject r = raised("Replacement offered", 46);
        Activity screen = replacementScreen();
        AppUnderTest.settle(backend);
        click(row(screen.findViewById(R.id.rvChooseReplacementOption), 0));
        // btnRight on the confirmation dialog commits the replacement.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnRight));
        AppUnderTest.settle(backend);
        assertEquals("Pending for replacement", r.get("Status").getAsString());
        assertTrue(screen.isFinishing());
    }

    /** A payout instead of a replacement: a mode from the stand-in, the name (an empty one is refused), then recorded. */
    @Test
    public void replacementPayout_recorded() throws Exception {
        JsonObject r = raised("Replacement offered", 46);
        backend.table("consumers").add(gson.fromJson("{\"ConsumerID\":42,\"Name\":\"Asha\",\"EmailID\":\"asha@example.com\","
                + "\"MobileNo\":\"9000000001\"}", JsonObject.class));
        Activity screen = replacementScreen();
        AppUnderTest.settle(backend);
        // Picking the reimbursement option loads the payout modes, which settle before a mode is
        // picked.
        click(row(screen.findViewById(R.id.rvChooseReplacementOption), 1));
        AppUnderTest.settle(backend);
        click(row(screen.findViewById(R.id.rvSelectPayoutMode), 0));
        AppUnderTest.settle(backend);

        click(screen.findViewById(R.id.btnUpdate));
        // The first Update is made with the name field still empty and must be refused with a
        // toast.
        assertEquals(app.getString(R.string.name_notValid), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.etName)).setText("Asha K");
        ((EditText) screen.findViewById(R.id.etEmailID)).setText("asha@example.com");
        click(screen.findViewById(R.id.btnUpdate));
        AppUnderTest.settle(backend);
        assertEquals("Pending for reimbursement", r.get("Status").getAsString());
        // The first payout mode picked above must be recorded in the request's Attributes as BANK.
        assertTrue(r.get("Attributes").toString().contains("BANK"));
        assertTrue(screen.isFinishing());
    }

    /** Self-courier details: a vendor from the stand-in's list and the AWB (none: no Save) dispatch the tracked request. */
    @Test
    public void courierDetails_dispatchRequest() throws Exception {
        JsonObject r = raised("Awaiting device", 17);
        // DocumentsSubmitted is set on the row before the courier screen opens.
        r.addProperty("DocumentsSubmitted", true);
        Activity courier = Robolectric.buildActivity(CourierDetailActivity.class,
                CourierDetailActivity.createIntent(app, product(), 7)).setup().get();
        AppUnderTest.settle(backend);
        click(courier.findViewById(R.id.tvCourierPartner));
        // The courier partner is chosen from a dialog list filled by the backend; the first
        // partner is taken.
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.rvLogisticsPartners), 0));
        ((EditText) courier.findViewById(R.id.etCourierAmount)).setText("300");
        assertEquals(View.GONE, courier.findViewById(R.id.btnSave).getVisibility()); // no AWB yet
        ((EditText) courier.findViewById(R.id.etWaybillNumber)).setText("AWB123");
        // Save appears only once a waybill is typed, and pressing it records both the waybill and
        // the dispatch.
        click(courier.findViewById(R.id.btnSave));
        AppUnderTest.settle(backend);

        assertEquals("AWB123", r.get("WayBillNumber").getAsString());
        assertEquals("Device dispatched", r.get("Status").getAsString());
        assertTrue(courier.isFinishing());
    }

    /** A pending document: photographed, uploaded to the stand-in, submitted, and the upload confirmed. */
    @Test
    public void pendingDocument_uploadedAndConfirmed() throws Exception {
        JsonObject r = raised("Documents pending", 14);
        // Granting the camera and storage permissions lets the document tap go straight to
        // capture, with no permission prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity upload = Robolectric.buildActivity(DocumentUploadActivity.class,
                DocumentUploadActivity.createIntent(app, 7, 14, 4, false, product())).setup().get();
        AppUnderTest.settle(backend);
        click(row(upload.findViewById(R.id.rvDocuments), 0).findViewById(R.id.rlDocument));
        Intent camera = shadowOf(upload).getNextStartedActivityForResult().intent;
        // The picture is placed in the static field before the result arrives, because the upload
        // reads the bitmap from there, not from the result intent.
        ImageUtilityActivity.capturedBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The captured-photo result is sent back for the same camera intent, with no data.
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null);
        AppUnderTest.settle(backend);
        assertEquals(1, backend.table("uploads").size());

        click(upload.findViewById(R.id.btnSubmitDocument));
        AppUnderTest.settle(backend);
        // The submitted document is recorded with DocumentID 11 for this request.
        assertEquals(11, backend.table("requestDocs").get(0).get("DocumentID").getAsInt());
        assertTrue(r.get("DocumentsSubmitted").getAsBoolean());
        assertTrue(upload.isFinishing());
    }

    /** The payout modes left (back) before they arrive: their late answer no longer reaches the closed list. */
    @Test
    public void replacementPayout_leftBeforeModesArrive() throws Exception {
        raised("Replacement offered", 46);
        CountDownLatch left = new CountDownLatch(1);
        // The answer is held back until the latch opens or 5 seconds pass. It is an empty array if
        // the latch opened in time and null otherwise.
        backend.route("PayoutPayment/getPayoutModes", c -> left.await(5, TimeUnit.SECONDS) ? new JsonArray() : null);
        Activity screen = replacementScreen();
        AppUnderTest.settle(backend);
        // Picking the reimbursement option starts the payout-mode call, which stays blocked on the
        // latch.
        click(row(screen.findViewById(R.id.rvChooseReplacementOption), 1));
        // The empty-message view is looked up while the screen is still open, so it can still be
        // checked after leaving.
        View empty = screen.findViewById(R.id.tvEmptyMessage);
        screen.onBackPressed();
        // The answer is released only after going back, so it arrives too late for the screen.
        left.countDown();
        AppUnderTest.settle(backend);
        // If the late empty answer were bound, the empty message would show; it stays GONE.
        assertEquals(View.GONE, empty.getVisibility());
    }
}
