package alrelio.start;

import android.app.Application;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.backend.BackendServer;

/** The test's app pointed at its own backend stand-in and signed in as consumer 42; the stand-in stops after the test. */
public final class SignedInApp extends ExternalResource {

    public final BackendServer backend = BackendServer.start();
    public final Application app = RuntimeEnvironment.getApplication();

    @Override
    protected void before() {
        AppUnderTest.pointAt(backend);
        new AlrelioPreferences(app).putInt("ConsumerID", 42);
    }

    @Override
    protected void after() {
        backend.shutdown();
    }
}
