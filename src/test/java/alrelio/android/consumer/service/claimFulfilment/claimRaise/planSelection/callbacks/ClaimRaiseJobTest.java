package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.callbacks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.track.trackDetails.TrackDetailsActivity;
import alrelio.backend.BackendServer;
import alrelio.start.AppUnderTest;

/** ClaimRaiseFlow raises a claim on an active sold plan and opens the raised-request page. */
@RunWith(RobolectricTestRunner.class)
public class ClaimRaiseJobTest {

    private final BackendServer backend = BackendServer.start();

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void claimRaiseFlow_raisesTheClaim() throws Exception {
        AppUnderTest.pointAt(backend);
        Application app = RuntimeEnvironment.getApplication();
        new AlrelioPreferences(app).putInt("ConsumerID", 42);
        backend.table("soldPlans").add(new Gson().fromJson(
                "{\"soldPlanID\":77,\"status\":1,\"planAmount\":100,\"consumerProductID\":11}", JsonObject.class));
        ConsumerProduct product = new Gson().fromJson("{\"ConsumerProductID\":11}", ConsumerProduct.class);
        TrackDetailsActivity host = Robolectric.buildActivity(TrackDetailsActivity.class,
                TrackDetailsActivity.createIntent(app, product, null, false, false, false, null)).setup().get();
        InvoiceForClaimArguments args = new InvoiceForClaimArguments();
        args.setConsumerID(42);
        args.setConsumerProductID(11);
        args.setSoldPlanID(77);
        args.setDescriptionOfDamage("Dropped on the floor");

        ClaimRaiseFlow flow = new ClaimRaiseFlow(product, host, "repair");
        flow.routeHighRiskClaim(null, args, flow);
        AppUnderTest.settle(backend);

        JsonObject claim = backend.table("serviceRequests").get(0);
        assertEquals("Claim raised", claim.get("Status").getAsString());
        assertEquals(claim.get("ConsumerServiceRequestID").getAsInt(), product.getConsumerServiceRequestID());
        assertEquals(RaiseRequestResponseActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
