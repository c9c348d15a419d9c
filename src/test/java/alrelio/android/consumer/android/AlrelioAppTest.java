/*
 * Starts the application object through Robolectric from the manifest and checks what its startup
 * sets up. It checks that the dependency graph is reachable, that the app's data manager is the
 * very instance the graph hands out, that a notification channel exists, and that two SDK
 * singletons exist.
 */
package alrelio.android.consumer.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: AlrelioApp created by Robolectric from the manifest, with its graph, channel and SDKs. */
@RunWith(RobolectricTestRunner.class)
public class AlrelioAppTest {

    @Test
    public void appStartsFromManifest_withInjectionWired() {
        AlrelioApp app = (AlrelioApp) RuntimeEnvironment.getApplication();
        AppComponent graph = app.getAppComponent();
        // assertSame, not assertEquals: the injected field must be the graph's own instance, not
        // merely an equal copy.
        assertSame(graph.getDataManager(), app.dataManager);
        assertNotNull(graph.getRepository());
        assertNotNull(graph.getPicasso());
        // The channel with id "alrelio_general" must already be registered once startup ends,
        // before any notification is posted.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("alrelio_general"));
        assertNotNull(alrelio.consumer.mirrortestsdk.base.activity.Alrelio.getInstance());
        assertNotNull(alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio.getInstance());
    }
}
