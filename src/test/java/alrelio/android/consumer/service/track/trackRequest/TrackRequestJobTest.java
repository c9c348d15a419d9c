package alrelio.android.consumer.service.track.trackRequest;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.source.AlrelioRepository;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.backend.BackendServer;
import alrelio.start.AppUnderTest;
import alrelio.start.SignedInApp;

/** A request raised through the app's repository is then shown by TrackRequestActivity. */
@RunWith(RobolectricTestRunner.class)
public class TrackRequestJobTest {

    @Rule
    public final SignedInApp signedIn = new SignedInApp();
    private final BackendServer backend = signedIn.backend;
    private final Application app = signedIn.app;

    @Test
    public void raisedRequest_isTrackable() throws Exception {
        ConsumerServiceRequest ask = new ConsumerServiceRequest();
        ask.setConsumerProductID(11);
        AlrelioRepository repo = (AlrelioRepository) ((AlrelioApp) app).getAppComponent().getRepository();
        int id = repo.raiseNormalRequest(ask).blockingFirst().getData().getConsumerServiceRequestID();

        TrackRequestActivity track = Robolectric.buildActivity(TrackRequestActivity.class,
                TrackRequestActivity.createIntent(app, id, 11, "", 0, null)).setup().get();
        AppUnderTest.settle(backend);
        assertTrue(backend.served("ConsumerServicerequest/trackRequest"));
        assertTrue(track.tvReferenceID.getText().toString().contains("REQ" + id));
    }
}
