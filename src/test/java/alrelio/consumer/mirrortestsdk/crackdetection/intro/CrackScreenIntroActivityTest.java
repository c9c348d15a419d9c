/*
 * Tests the crack test's intro screen. With camera permission it fetches its config from the
 * backend and lists its instructions, falling back to the bundled first instruction when the fetch
 * fails; without permission it fetches nothing. It also checks that the start button opens the
 * camera screen with the config. A download flag left set in the preferences must not stop a new
 * model download.
 */
package alrelio.consumer.mirrortestsdk.crackdetection.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;

import alrelio.backend.BackendServer;
import alrelio.backend.MirrorRoutes;
import alrelio.consumer.mirrortestsdk.MirrorTestSupport;
import alrelio.consumer.mirrortestsdk.R;
import alrelio.consumer.mirrortestsdk.common.adapters.genericadapters.SimpleGenericRecyclerViewAdapter;
import alrelio.consumer.mirrortestsdk.crackdetection.camerax.CrackDetectionCameraXActivity;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

/** The crack test's first screen: its intro, with its config from the stand-in. */
public class CrackScreenIntroActivityTest extends MirrorTestSupport {

    private CrackScreenIntroActivity open() {
        Intent intent = CrackScreenIntroActivity.createIntent(app, parameters("AlrelioConsumer", "temp-auth"));
        return Robolectric.buildActivity(CrackScreenIntroActivity.class, intent).setup().get();
    }

    /**
     * Returns null until the list has an adapter; the tests take a non-null adapter as the sign
     * that the instructions are loaded.
     */
    private static SimpleGenericRecyclerViewAdapter<?, ?> instructions(CrackScreenIntroActivity activity) {
        return (SimpleGenericRecyclerViewAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.instructionsList)).getAdapter();
    }

    @Test
    public void introShowsTheConfigAndStartsTheCameraScreen() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CrackScreenIntroActivity activity = open();
        settle(() -> instructions(activity) != null);
        assertTrue(backend.served(MirrorRoutes.CONFIG_PATH));
        assertEquals("Stand in front of a mirror in a well lit room.", instructions(activity).getItems().get(0));

        // the phone model can't be downloaded here: the screen stays loading until its 5 minute cap
        View start = activity.findViewById(R.id.startButton);
        assertFalse(start.isEnabled());
        // Five minutes of looper time reach the loading cap, after which the click is expected to
        // start the camera screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        start.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CrackDetectionCameraXActivity.class.getName(), next.getComponent().getClassName());
        // The camera screen gets the config as the crackDConfig extra.
        assertTrue(next.hasExtra("crackDConfig"));
    }

    /** A download that an earlier visit left unfinished, its receiver gone with it, doesn't stop this visit's download. */
    @Test
    public void aDownloadLeftUnfinishedByAnEarlierVisitDoesNotBlockTheModel() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The IsStillDownloading flag is set as an unfinished earlier visit would leave it, and
        // the static activeListener is cleared so no listener set by another test remains.
        new AlrelioPref(app).putBoolean("IsStillDownloading", true);
        CrackScreenIntroActivity.activeListener = null;
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is given a validated capability, so the screen counts itself online
        // and asks for the download.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
        CrackScreenIntroActivity activity = open();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        settle(() -> shadowOf(downloads).getRequestCount() > 0);
        // Exactly one request: the leftover flag neither blocks the download nor causes a second
        // one.
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void configFailureFallsBackToTheBundledInstructions() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // failNext makes only the next config call fail.
        backend.failNext(MirrorRoutes.CONFIG_PATH, new BackendServer.Failure("config unavailable"));
        CrackScreenIntroActivity activity = open();
        settle(() -> instructions(activity) != null);
        // The first item is then the string resource serv_screen_test_text1, not text from the
        // backend.
        assertEquals(app.getString(R.string.serv_screen_test_text1), instructions(activity).getItems().get(0));
    }

    @Test
    public void withoutCameraPermissionNoConfigIsFetched() throws Exception {
        open();
        // A condition that never holds makes settle run all 100 rounds, about 5 s, which gives any
        // fetch time to happen before the test asserts that none did.
        settle(() -> false);
        assertFalse(backend.served(MirrorRoutes.CONFIG_PATH));
    }
}
