/*
 * Base for the mirror-test SDK tests. Before each test it starts a BackendServer and points the
 * app and both SDKs at it through AppUnderTest; after each test it clears the SDK singleton and
 * shuts the server down. Helpers build crack-detection parameters, read the texts of the error
 * toasts shown, and poll until a condition holds.
 */
package alrelio.consumer.mirrortestsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import alrelio.backend.BackendServer;
import alrelio.consumer.mirrortestsdk.base.activity.Alrelio;
import alrelio.consumer.mirrortestsdk.crackdetection.models.CrackDetectionParameters;
import alrelio.consumer.mirrortestsdk.data.models.UniqueIdentifier;
import alrelio.start.AppUnderTest;

/** The SDK initialised by the app's own start (AlrelioApp.initSdks), pointed at the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class MirrorTestSupport {

    protected BackendServer backend;
    protected Application app;

    @Before
    public void startSdk() {
        backend = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        AppUnderTest.pointAt(backend);
    }

    @After
    public void stopSdk() {
        // The singleton is cleared so the next test's setup initialises the SDK anew.
        Alrelio.clear();
        backend.shutdown();
    }

    /**
     * Every test's parameters carry consumer ID "42" and the same product ID; the camera test
     * asserts that this 42 reaches the backend's mirrorTests table.
     */
    public static CrackDetectionParameters parameters(String key, String value) {
        CrackDetectionParameters parameters = new CrackDetectionParameters();
        parameters.setUniqueIdentifier(new UniqueIdentifier(key, value));
        parameters.setConsumerID("42");
        parameters.setProductUniqueId("356938035643809");
        return parameters;
    }

    /** The texts of the error toasts shown so far (they use the SDK's own toast view). */
    public static List<String> toastTexts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // Toasts without a custom view are skipped, since they have no tvToastText to read.
            if (toast.getView() != null) {
                texts.add(((TextView) toast.getView().findViewById(R.id.tvToastText)).getText().toString());
            }
        }
        return texts;
    }

    /** Lets the stand-in answer and the main looper deliver the result. */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        // Polls at most 100 times at 50 ms each, about 5 s of wall time, idling the main looper
        // after each sleep. It returns without failing when the time runs out, so callers make
        // their assertions afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
