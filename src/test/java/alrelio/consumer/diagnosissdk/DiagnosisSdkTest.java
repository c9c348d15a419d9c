/*
 * Tests the diagnosis SDK singleton. Init is expected to have built its component graphs, and the
 * entry points that start diagnosis or the mirror test throw a RuntimeException mentioning
 * Invalid, because the client-key check turns down this host's key. An init with an empty secret
 * fails at build(). The start screen is also run against the backend, reading the config it
 * stores, and the builder's default URLs are checked.
 */
package alrelio.consumer.diagnosissdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.os.Bundle;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

import alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio;
import alrelio.consumer.diagnosissdk.diagnosis.activity.AlrelioBuilder;
import alrelio.consumer.diagnosissdk.diagnosis.activity.DiagnosisStartActivity;
import alrelio.consumer.diagnosissdk.diagnosis.camera.DiagnosisSelectionFragment;
import alrelio.consumer.mirrortestsdk.base.OnCompletionCallbackImpl;
import alrelio.consumer.mirrortestsdk.data.models.DiagnosisConfig;
import alrelio.consumer.mirrortestsdk.webservice.consumer.RestClientKt;

/** The diagnosis SDK's init behind the client-key check, and the interactive run's first screens. */
public class DiagnosisSdkTest extends DiagnosisTestSupport {

    @Test
    public void initBuildsTheGraphsAndTheClientKeyCheckRefusesTheHostKey_andWithoutASecretFails() {
        Alrelio sdk = Alrelio.getInstance();
        // getInstance returns an SDK already initialised for these tests, with its diagnosis and
        // CrackD components in place.
        assertNotNull(sdk.getDiagnosisComponent().getAlrelioRepository());
        assertNotNull(sdk.getCrackDComponent());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            // The key check throws before any intent is returned, so the line after the call is
            // reached only if the key was accepted.
            sdk.getDiagnosisAssistanceIntent(host, 1, parameter("356938035643809"), null, null, 7);
            fail("client key accepted");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("Invalid"));
        }
        try {
            // Init with an empty second argument fails at build() with the 'Alrelio failed to
            // initialize' message.
            Alrelio.init(app, "", false).build();
            fail("empty secret accepted");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("Alrelio failed to initialize"));
        }
    }

    @Test
    public void mirrorTestThroughTheSdkStartsTheMirrorSdkBehindTheSameKeyCheck() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            // The completion callback does nothing, because the call is expected to throw before
            // any run begins.
            Alrelio.getInstance().startMirrorTest(app, host, parameter("356938035643809"), new Bundle(),
                    new OnCompletionCallbackImpl() {
                        @Override
                        public void onComplete(int status, String message, String result, HashMap<String, Object> response, Bundle extras, int requestCode) {
                        }
                    }, 3);
            fail("client key accepted");
        } catch (RuntimeException expected) {
            // The mirror-test SDK's singleton exists even though the call threw, so the call
            // creates it before the key check throws.
            assertNotNull(alrelio.consumer.mirrortestsdk.base.activity.Alrelio.getInstance());
            assertTrue(expected.getMessage(), expected.getMessage().contains("Invalid"));
        }
    }

    @Test
    public void startScreenLoadsTheConfigAndShowsTheHistoryOfTheDevice() throws Exception {
        DiagnosisStartActivity screen = Robolectric.buildActivity(DiagnosisStartActivity.class,
                DiagnosisStartActivity.createIntent(app, 1, parameter("356938035643809"))).setup().get();
        // Waits until the device history fetch has been served; the config request is checked
        // right after, with no wait of its own.
        settle(() -> backend.served("Diagnosis/fetchDiagnosisData"));
        assertTrue(backend.served("TempConsumer/getDiagnosisConfig"));
        // The fetched config is stored in the SDK pref under DiagnosisConfig, and its Touch entry
        // has the group name SCREEN.
        DiagnosisConfig config = Alrelio.getInstance().getAlrelioPref().getObject("DiagnosisConfig", DiagnosisConfig.class);
        assertEquals("SCREEN", config.getDiagnosisConfig().get("Touch").getGroupName());
        // The start screen's container then holds the test selection fragment.
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.diagnosis_container) instanceof DiagnosisSelectionFragment);
    }

    /** A builder whose base URLs are not set keeps the defaults for its build type. */
    @Test
    public void builderWithoutSetBaseUrlsKeepsTheDefaultUrls() {
        // Only init is called, with no URL setters; its false is the same build-type flag passed
        // to the RestClient getters below.
        AlrelioBuilder builder = Alrelio.init(app, "AlrelioConsumer", false);
        assertEquals(RestClientKt.getBaseUrl(false), builder.getBaseUrl());
        assertEquals(RestClientKt.getCrackdBaseUrl(false), builder.getCrackDClassifyBaseUrl());
        assertEquals(RestClientKt.getCrackDConfigBaseUrl(false), builder.getCrackDConfigBaseUrl());
    }
}
