/*
 * Drives the app's Firebase messaging service directly under Robolectric. A new token must be
 * stored in preferences. A message is shown as a notification only when its data has a "message"
 * entry whose JSON carries the text and a Marketing type. Pushes without that entry must post
 * nothing and must not throw.
 */
package alrelio.android.consumer.android.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import alrelio.android.consumer.data.AlrelioPreferences;

/** FCM hands the service a new token (stored) and messages (Marketing shows a notification). */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    @Test
    public void newToken_isStored_marketingMessage_showsNotification() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // onNewToken is called by hand, as Firebase would call it. The next line expects the token
        // to be read back under the "pushToken" key.
        service.onNewToken("token-123");
        assertEquals("token-123", new AlrelioPreferences(RuntimeEnvironment.getApplication()).getString("pushToken"));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // An empty data bundle is the baseline: zero notifications must be posted for it.
        service.onMessageReceived(new RemoteMessage(new Bundle())); // a message without data shows nothing
        assertEquals(0, shadowOf(nm).size());
        Bundle bundle = new Bundle();
        // The "message" value is itself a JSON string. Its Notification field becomes the shown
        // text, and its NotificationType picks the Marketing handling.
        bundle.putString("message", "{\"Notification\":\"Half price screens\",\"NotificationType\":\"Marketing\"}");
        service.onMessageReceived(new RemoteMessage(bundle));
        // Index 0 is the only notification posted so far, because the empty message before it
        // posted none.
        Notification shown = shadowOf(nm).getNotification(0);
        assertEquals("Half price screens", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    /** A data push without a "message" entry shows nothing, and the service goes on. */
    @Test
    public void dataPushWithoutMessage_showsNothing() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle bundle = new Bundle();
        // The push carries a "title" but no "message" key, so the text never reaches the field the
        // service reads.
        bundle.putString("title", "Half price screens");
        service.onMessageReceived(new RemoteMessage(bundle));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).size());
    }
}
