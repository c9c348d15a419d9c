/*
 * Opens the rating screen for request 7 stored in the backend and submits once with no stars,
 * which must post nothing. It then taps the right end of the rating bar for five stars, picks the
 * second feedback option and submits again. The options come from an appConfig put into Hawk
 * before the screen opens, with options only in the fifth entry of the list under "1".
 */
package alrelio.android.consumer.service.rateService;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import alrelio.start.AppUnderTest;
import alrelio.start.SignedInTestSupport;

/** Five stars on the rating sheet are posted to the stand-in for the request. */
public class RateServiceJobTest extends SignedInTestSupport {

    /**
     * Kept as a field so the test can read Rating from the same row the backend updates.
     */
    private final JsonObject request = new JsonObject();

    private RateUsActivity open() {
        request.addProperty("ConsumerServiceRequestID", 7);
        backend.table("serviceRequests").add(request);
        return Robolectric.buildActivity(RateUsActivity.class,
                RateUsActivity.createIntent(app, 7, 1, "Mobile", "Brand", "Phone", "", 1, false, true)).setup().get();
    }

    @Test
    public void rateService_postsTheRating() throws Exception {
        // Stored before open() so the screen can find the options listed for five stars.
        com.orhanobut.hawk.Hawk.put("appConfig", new com.google.gson.Gson().fromJson(
                "{\"Feedbacks\":{\"1\":[null,null,null,null,{\"options\":[\"Fast\",\"Polite\"]}]}}",
                alrelio.android.consumer.data.models.Config.class));
        RateUsActivity rate = open();
        rate.submitButton.performClick(); // no stars: nothing is posted
        AppUnderTest.settle(backend);
        // The empty submit must not reach the rating endpoint.
        assertEquals(false, backend.served("ConsumerServicerequestFeedback/rateServiceRequest"));

        // The bar needs a width before a touch can be mapped to stars.
        rate.ratingBar.layout(0, 0, 500, 50);
        long t = SystemClock.uptimeMillis();
        // ACTION_UP at x 499 of a 500-wide bar lands on the last star, giving the rating of 5
        // checked below.
        rate.ratingBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 499, 10, 0));
        // 1 << 30 is MeasureSpec.EXACTLY, so the options list is measured at exactly 1080 by 1920.
        rate.feedbackOptions.measure(1080 | 1 << 30, 1920 | 1 << 30);
        rate.feedbackOptions.layout(0, 0, 1080, 1920);
        rate.feedbackOptions.findViewHolderForAdapterPosition(1).itemView.performClick(); // the second option
        rate.submitButton.performClick();
        AppUnderTest.settle(backend);

        assertEquals(1, backend.table("ratings").size());
        assertEquals(5, request.get("Rating").getAsInt());
        // Option 1 of ["Fast", "Polite"] is "Polite", which is stored as UserProblems.
        assertEquals("Polite", backend.table("ratings").get(0).get("UserProblems").getAsString());
    }
}
