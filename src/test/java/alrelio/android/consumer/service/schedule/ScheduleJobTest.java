package alrelio.android.consumer.service.schedule;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import alrelio.android.consumer.R;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragment;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.schedule.timeslot.TimeSlotFragment;
import alrelio.backend.BackendServer;
import alrelio.start.AppUnderTest;

/** A carry-in request gets its time slots from the stand-in; scheduling moves on to the issues. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobTest {

    private final BackendServer backend = BackendServer.start();

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void schedule_showsSlotsAndMovesToIssues() throws Exception {
        AppUnderTest.pointAt(backend);
        Application app = RuntimeEnvironment.getApplication();
        new AlrelioPreferences(app).putInt("ConsumerID", 42);
        ConsumerProduct product = new Gson().fromJson("{\"ConsumerProductID\":11,\"ProductID\":3}", ConsumerProduct.class);
        ConsumerServiceRequest request = new ConsumerServiceRequest();
        request.setConsumerProductID(11);
        request.setServiceTypeID(2);
        Intent intent = new Intent(app, ScheduleActivity.class).putExtra("ConsumerServiceRequest", request).putExtra("ConsumerProduct", product);
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class, intent).setup().get();
        AppUnderTest.settle(backend);

        assertTrue(backend.served("ConsumerServicerequest/getSlot"));
        Fragment slots = schedule.getSupportFragmentManager().findFragmentById(schedule.getContainerId());
        assertTrue(slots instanceof TimeSlotFragment);
        slots.requireView().findViewById(R.id.btnSchedule).performClick();
        AppUnderTest.settle(backend);
        assertTrue(schedule.getSupportFragmentManager().findFragmentById(schedule.getContainerId()) instanceof IssuesFragment);
    }
}
