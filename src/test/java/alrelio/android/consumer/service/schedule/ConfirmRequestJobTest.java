/*
 * Drives ScheduleActivity through its time-slot and confirm steps against the test backend. The
 * first test picks tomorrow's second slot and confirms. It then checks the stored request, the
 * reminder saved in Hawk under localNotificationKey and the raised page. The second test feeds a
 * video result into the first step and checks that the confirm step plays it back. The rest skip
 * slot picking: confirmOnSiteClaim and confirmUpgradeWith build argument bundles, and confirmWith
 * puts ConfirmRequestFragment straight into the container and taps confirm.
 */
package alrelio.android.consumer.service.schedule;

import static alrelio.android.consumer.service.issues.IssueJobsTest.clickItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import alrelio.android.consumer.R;
import alrelio.android.consumer.common.videoUtility.VideoVerificationActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.localNotification.models.LocalNotificationForService;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimApprovedArguments;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.timeslot.TimeSlotFragment;
import alrelio.android.consumer.upgrade.chooseVarient.model.ProductVariant;
import alrelio.start.AppUnderTest;
import alrelio.start.SignedInTestSupport;

/**
 * An on-site request is scheduled for a slot picked on "Tomorrow" and confirmed; the stand-in stores it with that date and the slot's
 * time, the slot's reminder is saved, and the raised page opens.
 */
public class ConfirmRequestJobTest extends SignedInTestSupport {

    @Test
    public void confirmRequest_raisesTheRequest() throws Exception {
        // Product 11, service type 5, favourite location 1 and mode On-site form the request being
        // scheduled.
        ConsumerProduct product = new Gson().fromJson("{\"ConsumerProductID\":11,\"ProductID\":3}", ConsumerProduct.class);
        ConsumerServiceRequest request = new ConsumerServiceRequest();
        request.setConsumerProductID(11);
        request.setServiceTypeID(5);
        request.setConsumerFavouriteLocationID(1);
        Intent intent = new Intent(app, ScheduleActivity.class).putExtra("ConsumerServiceRequest", request).putExtra("ConsumerProduct", product)
                .putExtra("ServiceModeType", "On-site");
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class, intent).setup().get();
        AppUnderTest.settle(backend);
        // The schedule opens on TimeSlotFragment inside its container.
        Fragment step = schedule.getSupportFragmentManager().findFragmentById(schedule.getContainerId());
        assertTrue(step instanceof TimeSlotFragment);
        RecyclerView days = step.requireView().findViewById(R.id.rvDateSelect);
        // Day position 1 is expected to show as Tomorrow; its slots fill rvSlotSelect.
        clickItem(days, 1);
        assertEquals(app.getString(R.string.tomorrow), ((TextView) days.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvToday)).getText().toString());
        RecyclerView slots = step.requireView().findViewById(R.id.rvSlotSelect);
        clickItem(slots, 1); // tomorrow's second slot
        // The second slot runs 1 PM to 4 PM, so the request is stored with from-time 13:00:00.
        assertEquals("1:00 PM - 4:00 PM", ((TextView) slots.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvSlot)).getText().toString());
        step.requireView().findViewById(R.id.btnSchedule).performClick();
        AppUnderTest.settle(backend);
        // After Schedule the container holds the next step, so the fragment is looked up again
        // instead of reusing the old reference.
        step = schedule.getSupportFragmentManager().findFragmentById(schedule.getContainerId());

        step.requireView().findViewById(R.id.btnConfirmRequest).performClick();
        AppUnderTest.settle(backend);

        JsonObject raised = backend.table("serviceRequests").get(0);
        assertEquals("Request raised", raised.get("Status").getAsString());
        // The expected timestamp is built by ScheduleJobTest.dayAt from day offset 1 and the
        // slot's start time.
        String slot = ScheduleJobTest.dayAt(1, "13:00:00");
        assertEquals(slot, raised.get("ScheduledDateTime").getAsString());
        assertEquals("13:00:00", raised.get("ScheduledFromTime").getAsString());
        // Reminders sit in a map keyed by service request ID; the entry for the raised ID is read.
        LocalNotificationForService reminder = ((HashMap<Integer, LocalNotificationForService>) Hawk.get("localNotificationKey"))
                .get(raised.get("ConsumerServiceRequestID").getAsInt());
        // The reminder must fire at the scheduled time, parsed with a pattern that includes the
        // zone offset.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH).parse(slot).getTime(), reminder.getFireTime());
        assertEquals(RaiseRequestResponseActivity.class.getName(), shadowOf(schedule).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void proofOfDamageVideo_playsTheRecordedFile() throws Exception {
        ConsumerServiceRequest request = new ConsumerServiceRequest();
        request.setConsumerProductID(11);
        // Service type 46 in Pick up mode, the case where the first step accepts a damage video.
        request.setServiceTypeID(46);
        Intent intent = new Intent(app, ScheduleActivity.class).putExtra("ConsumerServiceRequest", request)
                .putExtra("ConsumerProduct", new Gson().fromJson("{\"ConsumerProductID\":11}", ConsumerProduct.class)).putExtra("ServiceModeType", "Pick up");
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class, intent).setup().get();
        AppUnderTest.settle(backend);
        // The file is never created; only its path is compared.
        File clip = new File(app.getCacheDir(), "clip.mp4");
        // The recorder's result is delivered straight to the current step with request code 10001;
        // this moves the schedule to the confirm step.
        schedule.getSupportFragmentManager().findFragmentById(schedule.getContainerId()).onActivityResult(10001, Activity.RESULT_OK,
                new Intent().putExtra("video", VideoVerificationActivity.createAttachFile(clip, "video")));
        AppUnderTest.settle(backend);
        Fragment confirm = schedule.getSupportFragmentManager().findFragmentById(schedule.getContainerId());
        assertEquals(ConfirmRequestFragment.class, confirm.getClass());
        confirm.requireView().findViewById(R.id.rlVideoIssue).performClick();
        // Tapping the video row starts a player whose video extra is the recorded path.
        assertEquals(clip.getAbsolutePath(), shadowOf(schedule).getNextStartedActivity().getStringExtra("video"));
    }

    /** A claim's admin fee that comes to nothing asks for no payment: confirming raises the request. */
    @Test
    public void confirmRequest_adminFeeOfNothing_raisesTheRequest() throws Exception {
        InvoiceForClaimArguments claim = new InvoiceForClaimArguments();
        // The admin fee is marked applicable with no amount set; the backend's advance pay of 0
        // leaves nothing to pay.
        claim.setAdvanceAdminFeeApplicable(true);
        confirmOnSiteClaim("InvoiceClaimArguments", claim);

        assertEquals("Request raised", backend.table("serviceRequests").get(0).get("Status").getAsString());
    }

    /** An approved claim whose decision-matrix answer carries no data shows the server's message, and the step stays. */
    @Test
    public void confirmApprovedClaim_decisionMatrixWithoutData_showsTheMessage() throws Exception {
        // The decision-matrix route answers with no data; the test then expects a toast reading
        // "Success".
        backend.route("ReplacementRequest/getValueOfDecisionMatrix", c -> null);
        confirmOnSiteClaim("ClaimApprovedArguments", new ClaimApprovedArguments());

        assertTrue(ShadowToast.showedToast("Success"));
    }

    /** An upgrade whose data has a variant but no claim flag and no sold plan is routed, as no claim. */
    @Test
    public void confirmUpgrade_withoutClaimFlag_routesTheRequest() throws Exception {
        // An empty map; confirmUpgradeWith adds only the variant.
        confirmUpgradeWith(new HashMap<>());

        assertTrue(backend.served("ConsumerServicerequest/routeServiceRequest"));
    }

    /** An upgrade under a sold plan that came without its nested plan is still routed. */
    @Test
    public void confirmUpgrade_soldPlanWithoutPlan_routesTheRequest() throws Exception {
        HashMap<String, Object> upgrade = new HashMap<>();
        // SoldPlan 7 is parsed with PlanID 3 and no nested plan object.
        upgrade.put("SoldPlan", new Gson().fromJson("{\"SoldPlanID\":7,\"PlanID\":3}", SoldPlan.class));
        confirmUpgradeWith(upgrade);

        assertTrue(backend.served("ConsumerServicerequest/routeServiceRequest"));
    }

    /** Confirms an on-site request (service type 5) of product 11 with this claim's arguments under that key. */
    private void confirmOnSiteClaim(String key, android.os.Parcelable claim) throws Exception {
        ConsumerServiceRequest request = new ConsumerServiceRequest();
        request.setConsumerProductID(11);
        request.setServiceTypeID(5);
        request.setConsumerFavouriteLocationID(1);
        // The bundle carries the keys the confirm step reads; key picks which claim argument type
        // it gets.
        Bundle args = new Bundle();
        args.putParcelable("ConsumerServiceRequest", request);
        args.putString("ServiceModeType", "On-site");
        args.putParcelable(key, claim);
        confirmWith(args);
    }

    /** Confirms a pick-up upgrade (service type 44) of product 11 to a variant, with this upgrade data besides. */
    private void confirmUpgradeWith(HashMap<String, Object> upgrade) throws Exception {
        ConsumerServiceRequest request = new ConsumerServiceRequest();
        request.setConsumerProductID(11);
        request.setServiceTypeID(44);
        // Variant 5 is added to every upgrade map, so each upgrade test has a variant.
        upgrade.put("Variant", new Gson().fromJson("{\"ProductVariantID\":5,\"SKU\":\"PX-128\"}", ProductVariant.class));
        Bundle args = new Bundle();
        args.putParcelable("ConsumerServiceRequest", request);
        args.putString("ServiceModeType", "Pick up");
        // HashMap is Serializable, so the whole upgrade map goes in as one extra.
        args.putSerializable("UpgradeData", upgrade);
        confirmWith(args);
    }

    /** Opens the confirm step on the schedule screen with these arguments and product 11, and confirms. */
    private void confirmWith(Bundle args) throws Exception {
        // The product is added here so both helpers share product 11.
        args.putParcelable("ConsumerProduct", new Gson().fromJson("{\"ConsumerProductID\":11,\"ProductID\":3}", ConsumerProduct.class));
        // Built without an intent; replace below swaps out whatever step the activity opened with.
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        Fragment confirm = ConfirmRequestFragment.newInstance(args);
        // commitNow makes the fragment's view exist before requireView is called.
        schedule.getSupportFragmentManager().beginTransaction().replace(schedule.getContainerId(), confirm).commitNow();
        AppUnderTest.settle(backend); // the stand-in's advance pay is 0

        confirm.requireView().findViewById(R.id.btnConfirmRequest).performClick();
        // Lets the confirm calls finish so callers can assert on served routes, rows and toasts.
        AppUnderTest.settle(backend);
    }
}
