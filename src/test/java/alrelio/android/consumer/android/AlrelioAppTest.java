package alrelio.android.consumer.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.backend.BackendServer;
import alrelio.start.AppUnderTest;

/** The start: AlrelioApp created by Robolectric from the manifest, with its graph, channel and SDKs. */
@RunWith(RobolectricTestRunner.class)
public class AlrelioAppTest {

    private BackendServer backend;

    @After
    public void tearDown() {
        if (backend != null) backend.shutdown();
    }

    @Test
    public void appStartsFromManifest_withInjectionWired() {
        AlrelioApp app = (AlrelioApp) RuntimeEnvironment.getApplication();
        AppComponent graph = app.getAppComponent();
        assertSame(graph.getDataManager(), app.dataManager);
        assertNotNull(graph.getRepository());
        assertNotNull(graph.getPicasso());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("alrelio_general"));
        assertNotNull(alrelio.consumer.mirrortestsdk.base.activity.Alrelio.getInstance());
        assertNotNull(alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio.getInstance());
    }

    @Test
    public void appConfig_comesFromTheBaseUrlSetting() {
        backend = BackendServer.start();
        AppUnderTest.pointAt(backend);
        AlrelioApp app = (AlrelioApp) RuntimeEnvironment.getApplication();
        AlrelioResponse<Config> response = app.getAppComponent().getRepository().getAppConfig().blockingFirst();
        assertTrue(response.isSuccess());
        assertTrue(backend.served("Consumer/appConfig"));
    }

    @Test
    public void appConfigError_reachesTheCallerAsUnsuccessful() {
        backend = BackendServer.start();
        AppUnderTest.pointAt(backend);
        backend.failNext("Consumer/appConfig", new BackendServer.Failure("Service unavailable"));
        AlrelioApp app = (AlrelioApp) RuntimeEnvironment.getApplication();
        AlrelioResponse<Config> response = app.getAppComponent().getRepository().getAppConfig().blockingFirst();
        assertFalse(response.isSuccess());
        assertEquals("Service unavailable", response.getMsg());
    }
}
