package alrelio.android.consumer.service.schedule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Activity;
import android.content.Intent;

import java.io.File;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import alrelio.android.consumer.R;
import alrelio.android.consumer.common.videoUtility.VideoVerificationActivity;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.timeslot.TimeSlotFragment;
import alrelio.backend.BackendServer;
import alrelio.start.AppUnderTest;

/** An on-site request is scheduled and confirmed; the stand-in stores it and the raised page opens. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmRequestJobTest {

    private final BackendServer backend = BackendServer.start();

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void confirmRequest_raisesTheRequest() throws Exception {
        AppUnderTest.pointAt(backend);
        Application app = RuntimeEnvironment.getApplication();
        new AlrelioPreferences(app).putInt("ConsumerID", 42);
        ConsumerProduct product = new Gson().fromJson("{\"ConsumerProductID\":11,\"ProductID\":3}", ConsumerProduct.class);
        ConsumerServiceRequest request = new ConsumerServiceRequest();
        request.setConsumerProductID(11);
        request.setServiceTypeID(5);
        request.setConsumerFavouriteLocationID(1);
        Intent intent = new Intent(app, ScheduleActivity.class).putExtra("ConsumerServiceRequest", request).putExtra("ConsumerProduct", product)
                .putExtra("ServiceModeType", "On-site");
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class, intent).setup().get();
        AppUnderTest.settle(backend);
        Fragment step = schedule.getSupportFragmentManager().findFragmentById(schedule.getContainerId());
        if (step instanceof TimeSlotFragment) {
            step.requireView().findViewById(R.id.btnSchedule).performClick();
            AppUnderTest.settle(backend);
            step = schedule.getSupportFragmentManager().findFragmentById(schedule.getContainerId());
        }

        step.requireView().findViewById(R.id.btnConfirmRequest).performClick();
        AppUnderTest.settle(backend);

        assertEquals("Request raised", backend.table("serviceRequests").get(0).get("Status").getAsString());
        assertEquals(RaiseRequestResponseActivity.class.getName(), shadowOf(schedule).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void proofOfDamageVideo_playsTheRecordedFile() throws Exception {
        AppUnderTest.pointAt(backend);
        Application app = RuntimeEnvironment.getApplication();
        new AlrelioPreferences(app).putInt("ConsumerID", 42);
        ConsumerServiceRequest request = new ConsumerServiceRequest();
        request.setConsumerProductID(11);
        request.setServiceTypeID(46);
        Intent intent = new Intent(app, ScheduleActivity.class).putExtra("ConsumerServiceRequest", request)
                .putExtra("ConsumerProduct", new Gson().fromJson("{\"ConsumerProductID\":11}", ConsumerProduct.class)).putExtra("ServiceModeType", "Pick up");
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class, intent).setup().get();
        AppUnderTest.settle(backend);
        File clip = new File(app.getCacheDir(), "clip.mp4");
        schedule.getSupportFragmentManager().findFragmentById(schedule.getContainerId()).onActivityResult(10001, Activity.RESULT_OK,
                new Intent().putExtra("video", VideoVerificationActivity.createAttachFile(clip, "video")));
        AppUnderTest.settle(backend);
        Fragment confirm = schedule.getSupportFragmentManager().findFragmentById(schedule.getContainerId());
        assertEquals(ConfirmRequestFragment.class, confirm.getClass());
        confirm.requireView().findViewById(R.id.rlVideoIssue).performClick();
        assertEquals(clip.getAbsolutePath(), shadowOf(schedule).getNextStartedActivity().getStringExtra("video"));
    }
}
