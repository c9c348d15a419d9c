/*
 * Tests scheduling a service visit on ScheduleActivity and checking where the picked slot ends up.
 * Both tests go through pickSlot. It opens the activity, checks that the first day row is labelled
 * as today, clicks one slot row, confirms, and returns the time-slot fragment. Ordinary scheduling
 * is checked through the request handed to IssuesFragment. Pickup scheduling is checked through
 * the backend's stored request row. Expected timestamps come from dayAt, so they follow the clock
 * and zone of the machine running the test.
 */
package alrelio.android.consumer.service.schedule;

import static alrelio.android.consumer.service.issues.IssueJobsTest.clickItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;

import alrelio.android.consumer.R;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragment;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.schedule.timeslot.TimeSlotFragment;
import alrelio.start.AppUnderTest;
import alrelio.start.SignedInTestSupport;

/** Scheduling: the time slots come from the stand-in and show their times; the picked slot's date and time go with the request. */
public class ScheduleJobTest extends SignedInTestSupport {

    /** The stand-in's day the given days after today (UTC midnight) in the device's zone, at the given slot start, as the app sends it. */
    static String dayAt(int after, String time) {
        // Integer division drops the time of day, so this is UTC midnight of the chosen day. For
        // example, at 100_000_000 ms with after 0, the day count is 1 and the result is 86_400_000
        // ms. The date is then formatted in the default zone, so west of UTC it shows the previous
        // local day.
        Date day = new Date((System.currentTimeMillis() / 86_400_000L + after) * 86_400_000L);
        // Builds date, the slot start, a fixed ".000" and the current zone offset. Under UTC, day
        // 0 with "16:00:00" ends in "T16:00:00.000+0000".
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(day) + "T" + time + ".000"
                + new SimpleDateFormat("Z", Locale.ENGLISH).format(new Date());
    }

    /** Opens the schedule for the request and picks the given slot row of the first day, labelled "Today"; returns the time-slot step. */
    private Fragment pickSlot(ConsumerServiceRequest request, Intent extras, int row, String rowText) throws Exception {
        ConsumerProduct product = new Gson().fromJson("{\"ConsumerProductID\":11,\"ProductID\":3}", ConsumerProduct.class);
        // The caller's extras go in first, so the explicit request and product extras below
        // overwrite any same-named keys in them.
        Intent intent = new Intent(app, ScheduleActivity.class).putExtras(extras).putExtra("ConsumerServiceRequest", request).putExtra("ConsumerProduct", product);
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class, intent).setup().get();
        AppUnderTest.settle(backend);
        // The step shown is whatever fragment sits in the activity's container, so the test checks
        // its type before using it.
        Fragment slots = schedule.getSupportFragmentManager().findFragmentById(schedule.getContainerId());
        assertTrue(slots instanceof TimeSlotFragment);
        RecyclerView days = slots.requireView().findViewById(R.id.rvDateSelect);
        // The days list is read at position 0 only, so it must already be bound after settling. A
        // null holder here would fail the test with an exception rather than an assertion.
        assertEquals(app.getString(R.string.today), ((TextView) days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvToday)).getText().toString());
        RecyclerView rows = slots.requireView().findViewById(R.id.rvSlotSelect);
        clickItem(rows, row);
        // The label is read after clickItem, which lays out the rows, so the holder for this row
        // exists.
        assertEquals(rowText, ((TextView) rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tvSlot)).getText().toString());
        // Scheduling starts only from btnSchedule. The second settle lets the app's work after
        // this click finish before the caller checks the next step.
        slots.requireView().findViewById(R.id.btnSchedule).performClick();
        AppUnderTest.settle(backend);
        return slots;
    }

    @Test
    public void schedule_showsSlotsAndMovesToIssues() throws Exception {
        ConsumerServiceRequest request = new ConsumerServiceRequest();
        request.setConsumerProductID(11);
        request.setServiceTypeID(2);
        // Row 2 must read "4:00 PM - 7:00 PM", and its start becomes "16:00:00" in the assertions
        // below.
        Fragment slots = pickSlot(request, new Intent(), 2, "4:00 PM - 7:00 PM");

        assertTrue(backend.served("ConsumerServicerequest/getSlot"));
        // After scheduling, the same container holds the next step, reached through the slot
        // fragment's activity.
        Fragment issues = slots.requireActivity().getSupportFragmentManager().findFragmentById(((ScheduleActivity) slots.requireActivity()).getContainerId());
        assertTrue(issues instanceof IssuesFragment);
        // The scheduled time travels in the issues step's arguments under the same key the
        // schedule was opened with.
        ConsumerServiceRequest scheduled = issues.requireArguments().getParcelable("ConsumerServiceRequest");
        assertEquals(dayAt(0, "16:00:00"), scheduled.getScheduledDateTime());
        assertEquals("16:00:00", scheduled.getScheduledFromTime());
    }

    @Test
    public void pickupSchedule_storesThePickedSlot() throws Exception {
        // The assertions below read this same object after scheduling, so they rely on the backend
        // updating its stored rows in place.
        JsonObject stored = new Gson().fromJson("{\"ConsumerServiceRequestID\":9001,\"ConsumerProductID\":11,\"ServiceTypeID\":2}", JsonObject.class);
        backend.table("serviceRequests").add(stored);
        // The request is built from the stored JSON, so its IDs match the row the backend will
        // update.
        ConsumerServiceRequest request = new Gson().fromJson(stored, ConsumerServiceRequest.class);
        pickSlot(request, new Intent().putExtra("isSchedulePickup", true), 0, "10:00 AM - 1:00 PM");

        // The request is stored with ServiceTypeID 2, so a 1 here shows that pickup scheduling
        // rewrote the service type.
        assertEquals(1, stored.get("ServiceTypeID").getAsInt());
        assertEquals(dayAt(0, "10:00:00"), stored.get("ScheduledDateTime").getAsString());
        assertEquals("10:00:00", stored.get("ScheduledFromTime").getAsString());
        // The row's end, "1:00 PM", is stored as 24-hour "13:00:00".
        assertEquals("13:00:00", stored.get("ScheduledToTime").getAsString());
    }
}
