package alrelio.android.consumer.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.user.login.LoginActivity;

/** A deep link opened without a session goes to login, with the link data forwarded. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void linkWhileLoggedOut_opensLoginWithTheLink() {
        Uri link = Uri.parse("https://alrelio.page.link/plans?plan_type=ADLD&utm_source=mail");
        Activity activity = Robolectric.buildActivity(Activity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        DeepLinkHandler.handleDeepLink(new AlrelioPreferences(RuntimeEnvironment.getApplication()), activity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getData());
    }
}
