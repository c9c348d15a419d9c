package alrelio.android.consumer.service.track.trackRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.source.AlrelioRepository;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.start.AppUnderTest;
import alrelio.start.SignedInTestSupport;

/** A request raised through the app's repository is then shown by TrackRequestActivity. */
public class TrackRequestJobTest extends SignedInTestSupport {

    private int id;

    @Test
    public void raisedRequest_isTrackable() throws Exception {
        TrackRequestActivity track = trackRaisedRequest();
        assertTrue(backend.served("ConsumerServicerequest/trackRequest"));
        assertTrue(track.tvReferenceID.getText().toString().contains("REQ" + id));
        // the track boxes wrap their width: the steps still to come show beside the current one, with their estimate
        RecyclerView boxes = AppUnderTest.laidOut(track, R.id.rvTrackBox);
        assertEquals("Within 4 days", ((TextView) boxes.getChildAt(1).findViewById(R.id.tvExtraText)).getText().toString());
    }

    /** The current group's row, reused for a later group, shows that name as the later rows do, not highlighted. */
    @Test
    public void reusedGroupRow_dropsTheCurrentHighlight() throws Exception {
        TrackRequestActivity track = trackRaisedRequest();
        RecyclerView groups = AppUnderTest.laidOut(track, R.id.rvTrackTimeline);
        TextView later = groups.getChildAt(1).findViewById(R.id.tvTrackGroup);
        RecyclerView.ViewHolder current = groups.findViewHolderForAdapterPosition(0);

        groups.getAdapter().onBindViewHolder(current, 1);

        TextView name = current.itemView.findViewById(R.id.tvTrackGroup);
        assertEquals("Device at centre", name.getText().toString());
        assertEquals(later.getCurrentTextColor(), name.getCurrentTextColor());
        assertEquals(later.getTypeface(), name.getTypeface());
    }

    /** Raises a request through the app's repository and opens its track screen; the request's id is kept in {@link #id}. */
    private TrackRequestActivity trackRaisedRequest() throws Exception {
        ConsumerServiceRequest ask = new ConsumerServiceRequest();
        ask.setConsumerProductID(11);
        AlrelioRepository repo = (AlrelioRepository) ((AlrelioApp) app).getAppComponent().getRepository();
        id = repo.raiseNormalRequest(ask).blockingFirst().getData().getConsumerServiceRequestID();
        TrackRequestActivity track = Robolectric.buildActivity(TrackRequestActivity.class,
                TrackRequestActivity.createIntent(app, id, 11, "", 0, null)).setup().get();
        AppUnderTest.settle(backend);
        return track;
    }
}
