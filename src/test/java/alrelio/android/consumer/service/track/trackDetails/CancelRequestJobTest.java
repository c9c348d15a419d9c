/*
 * Runs the cancel flow against the backend for a signed-in user. openDetails adds device 201 for
 * consumer 42 through the app's own repository, raises a normal request for that device, opens
 * TrackDetailsActivity for both and returns the screen. cancelWith presses Cancel, types a reason
 * into the dialog that opens and confirms it. The test checks that a reason of only spaces leaves
 * the stored request unchanged, then that a real reason cancels it and starts HomeActivity.
 */
package alrelio.android.consumer.service.track.trackDetails;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.AlrelioRepository;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.start.AppUnderTest;
import alrelio.start.SignedInTestSupport;

/** A raised request's details show its device; it is cancelled there with a reason and the app returns home. */
public class CancelRequestJobTest extends SignedInTestSupport {

    private TrackDetailsActivity openDetails() throws Exception {
        // The repository comes from the app's component, so the device and request are created by
        // the same code the screens call, not written into the backend's tables by hand.
        AlrelioRepository repo = (AlrelioRepository) ((AlrelioApp) app).getAppComponent().getRepository();
        HashMap<String, Object> device = new HashMap<>();
        device.put("ConsumerID", 42);
        device.put("ProductID", 201);
        // blockingFirst waits for the first emission, so the product and its generated ID exist
        // before the request that refers to that ID is built.
        ConsumerProduct product = repo.addDevice(device).blockingFirst().getData();
        ConsumerServiceRequest ask = new ConsumerServiceRequest();
        ask.setConsumerProductID(product.getConsumerProductID());
        ConsumerServiceRequest raised = repo.raiseNormalRequest(ask).blockingFirst().getData();

        TrackDetailsActivity details = Robolectric.buildActivity(TrackDetailsActivity.class,
                TrackDetailsActivity.createIntent(app, product, raised, true, false, false, null)).setup().get();
        // settle runs after setup so the screen's first calls to the backend finish before
        // tvDeviceName is read.
        AppUnderTest.settle(backend);
        return details;
    }

    private void cancelWith(TrackDetailsActivity details, String reason) throws Exception {
        details.btnCancel.performClick();
        // getLatestDialog returns the dialog that the Cancel click opened; etInput and btnYes are
        // looked up on that dialog, not on the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etInput)).setText(reason);
        dialog.findViewById(R.id.btnYes).performClick();
        AppUnderTest.settle(backend);
    }

    @Test
    public void cancelRequest_withReason_cancelsItInTheBackend() throws Exception {
        TrackDetailsActivity details = openDetails();
        assertEquals("Zenit Z5", details.tvDeviceName.getText().toString());
        // A reason of only spaces must never reach the backend: cancelRequest stays unserved and
        // the first stored request keeps its raised status.
        cancelWith(details, "   "); // a blank reason is refused
        assertEquals(false, backend.served("ConsumerServicerequest/cancelRequest"));
        assertEquals("Request raised", backend.table("serviceRequests").get(0).get("Status").getAsString());
        cancelWith(details, "Fixed it myself");

        assertEquals("Service cancelled", backend.table("serviceRequests").get(0).get("Status").getAsString());
        // getNextStartedActivity reads the intent the screen started once the cancel succeeded.
        assertEquals(HomeActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }
}
