/*
 * Tests the captcha screen, opened with an empty unique value. When the captcha cannot be
 * completed in the test, the screen closes with a failure toast. The other tests skip the captcha
 * and call the presenter's fetchTempConsumer directly. On success that call stores a temp auth,
 * creates one temp consumer and starts the intro; when the backend refuses, its message is toasted
 * and the screen closes.
 */
package alrelio.consumer.mirrortestsdk.sdkauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import alrelio.backend.BackendServer;
import alrelio.consumer.mirrortestsdk.MirrorTestSupport;
import alrelio.consumer.mirrortestsdk.R;
import alrelio.consumer.mirrortestsdk.base.activity.Alrelio;
import alrelio.consumer.mirrortestsdk.crackdetection.intro.CrackScreenIntroActivity;
import alrelio.consumer.mirrortestsdk.crackdetection.models.CrackDetectionParameters;

/** The captcha screen the SDK opens when the stored authentication is not valid. */
public class CaptchaValidationActivityTest extends MirrorTestSupport {

    private CaptchaValidationActivity open() {
        Intent intent = CaptchaValidationActivity.getStartIntent(app, parameters("AlrelioConsumer", ""));
        return Robolectric.buildActivity(CaptchaValidationActivity.class, intent).setup().get();
    }

    @Test
    public void captchaCannotReachGoogleSoTheScreenCloses() throws Exception {
        CaptchaValidationActivity activity = open();
        // The condition is the screen finishing, so settle returns as soon as it closes.
        settle(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertTrue(toastTexts().contains(app.getString(R.string.failed_capcha_validation)));
    }

    @Test
    public void solvedCaptchaGetsATempConsumerAndOpensTheIntro() throws Exception {
        CaptchaValidationActivity activity = open();
        activity.presenter.fetchTempConsumer("captcha-token", "android-id");
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CrackScreenIntroActivity.class.getName(), next.getComponent().getClassName());
        // The intro gets the parameters under crackedDetectionParameters, with the unique value
        // set to the TempAuth preference.
        CrackDetectionParameters passed = next.getParcelableExtra("crackedDetectionParameters");
        String tempAuth = Alrelio.getInstance().getAlrelioPref().getString("TempAuth");
        assertEquals(tempAuth, passed.getUniqueIdentifier().getUniqueValue());
        // Exactly one temp consumer row shows that the initialize call was made once.
        assertEquals(1, backend.table("tempConsumers").size());
    }

    @Test
    public void refusedTempConsumerClosesTheScreen() throws Exception {
        backend.failNext("TempConsumer/initialize", new BackendServer.Failure("Captcha validation failed"));
        CaptchaValidationActivity activity = open();
        activity.presenter.fetchTempConsumer("captcha-token", "android-id");
        settle(() -> toastTexts().contains("Captcha validation failed"));
        assertTrue(toastTexts().contains("Captcha validation failed"));
        assertTrue(activity.isFinishing());
        // No activity was started after the refusal.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }
}
