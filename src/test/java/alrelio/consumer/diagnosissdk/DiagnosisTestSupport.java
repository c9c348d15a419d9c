package alrelio.consumer.diagnosissdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import alrelio.backend.BackendServer;
import alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.mirrortestsdk.data.models.UniqueIdentifier;

/**
 * The diagnosis SDK initialised as the host initialises it (AlrelioApp.initSdks: mirror component,
 * diagnosis component, base URLs), pointed at the backend stand-in. The plain Application hosts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class DiagnosisTestSupport {

    protected BackendServer backend;
    protected Application app;

    @Before
    public void startSdk() {
        backend = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        // the device's Android ID (the SDK reads it as the device serial)
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Alrelio.init(app, "AlrelioConsumer", false)
                .setMirrorTestSDKComponent(Alrelio.buildMirrorTestAppComponent(app))
                .setBaseUrls(backend.baseUrl(), backend.baseUrl(), backend.baseUrl())
                .build();
    }

    @After
    public void stopSdk() {
        Alrelio.clear();
        alrelio.consumer.mirrortestsdk.base.activity.Alrelio.clear();
        backend.shutdown();
    }

    public static DiagnosisFeatureParameter parameter(String imei) {
        DiagnosisFeatureParameter parameter = new DiagnosisFeatureParameter();
        parameter.setUniqueIdentifier(new UniqueIdentifier("AlrelioConsumer", "token"));
        parameter.setImei(imei);
        return parameter;
    }

    /** Lets the stand-in answer and the main looper deliver the result. */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // the run schedules its steps with delays: let the main looper's clock move on too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
