/*
 * Tests ServiceModesActivity for one product and address. It checks the number of service modes
 * loaded from the backend and where two of them lead. The carry-in row at position 1 must start
 * ServiceLocationsActivity. The self-courier row at position 3 must start ScheduleActivity with a
 * request already tied to location 501. Both clicks are made on the same activity, one after the
 * other.
 */
package alrelio.android.consumer.service.servicemodes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity;
import alrelio.start.AppUnderTest;
import alrelio.start.SignedInTestSupport;

/** The service modes for the address come from the stand-in; carry-in leads to the centres, self courier to scheduling at its centre. */
public class ServiceModesJobTest extends SignedInTestSupport {

    @Test
    public void serviceModes_listedAndCarryInOpensServiceCentres() throws Exception {
        ConsumerProduct product = new Gson().fromJson("{\"ConsumerProductID\":11,\"ProductID\":3}", ConsumerProduct.class);
        ConsumerAddress address = new Gson().fromJson("{\"Address\":\"1 Main Road\",\"Lat\":\"12.97\",\"Lng\":\"77.59\",\"Zipcode\":\"560001\"}", ConsumerAddress.class);
        ServiceModesActivity modes = Robolectric.buildActivity(ServiceModesActivity.class,
                ServiceModesActivity.newIntent(app, product, address, null, "repair", true, null, null, null)).setup().get();
        AppUnderTest.settle(backend);

        // Four modes come back for this address, so positions 1 and 3 both exist.
        assertEquals(4, modes.rvServiceModes.getAdapter().getItemCount());
        modes.rvServiceModes.scrollToPosition(1);
        // Scrolling only requests a position; the list is laid out so that a view holder exists
        // for position 1.
        AppUnderTest.laidOut(modes.rvServiceModes);
        modes.rvServiceModes.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The row click does its work through the main looper, so the looper runs before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ServiceLocationsActivity.class.getName(), shadowOf(modes).getNextStartedActivity().getComponent().getClassName());

        // Self Courier goes on to scheduling, to the first of its centres
        modes.rvServiceModes.scrollToPosition(3);
        // A fixed 1080 by 1920 layout binds the rows after the scroll, so position 3 gets a
        // holder.
        modes.rvServiceModes.layout(0, 0, 1080, 1920);
        modes.rvServiceModes.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toSchedule = shadowOf(modes).getNextStartedActivity();
        assertEquals(ScheduleActivity.class.getName(), toSchedule.getComponent().getClassName());
        // Self courier picks the first of its centres itself, so the request already carries that
        // centre's ID, 501.
        assertEquals(501, ((ConsumerServiceRequest) toSchedule.getParcelableExtra("ConsumerServiceRequest")).getPartnerServiceLocationID());
    }
}
