/*
 * Exercises DeepLinkHandler in both session states. With no saved session, handling the link on a
 * bare activity must start LoginActivity carrying the same URI. With a saved consumer ID and
 * access token, a link launched through SplashActivity must land on HomeActivity with the benefit
 * flag set, while a local backend answers any calls.
 */
package alrelio.android.consumer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.splash.SplashActivity;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.backend.BackendServer;
import alrelio.start.AppUnderTest;

/** Deep links: without a session to login with the link data forwarded; with one, routed by the link. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void linkWhileLoggedOut_opensLoginWithTheLink() {
        // The query parameters ride along so the assertion below confirms that the whole URI is
        // forwarded, not just the path.
        Uri link = Uri.parse("https://alrelio.page.link/plans?plan_type=ADLD&utm_source=mail");
        Activity activity = Robolectric.buildActivity(Activity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        // Fresh preferences with nothing stored stand for a logged-out user.
        DeepLinkHandler.handleDeepLink(new AlrelioPreferences(RuntimeEnvironment.getApplication()), activity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getData());
    }

    @Test
    public void linkWhileSignedIn_throughTheSplash_opensHomeForABenefit() throws Exception {
        BackendServer backend = BackendServer.start();
        try {
            AppUnderTest.pointAt(backend);
            AlrelioPreferences prefs = new AlrelioPreferences(RuntimeEnvironment.getApplication());
            prefs.putInt("ConsumerID", 42);
            prefs.putString("AccessToken", "token-42");
            // Parsing "{}" yields a Config with every field at its Gson default; it is stored
            // before the splash is built.
            Hawk.put("appConfig", new Gson().fromJson("{}", Config.class));
            // The intent's own URI and the resolved link differ, so reaching Home with
            // benefit_type shows that routing follows the resolved link in the extra, whose query
            // carries benefit_type=1.
            Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("https://alrelio.page.link/benefit"));
            // the link as Play services hands it on once it has resolved it
            SafeParcelableSerializer.serializeToIntentExtra(new DynamicLinkData(null, "https://alrelio.com/home?benefit_type=1",
                    0, 0L, null, null), open, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, open).setup().get();
            // Runs work the splash posted to the main looper, so the next activity has been
            // started before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
            // The default is false, so a missing extra fails the check.
            assertTrue(next.getBooleanExtra("benefit_type", false));
        } finally {
            backend.shutdown();
        }
    }
}
