/*
 * Checks that the mirror-test SDK, as set up by MirrorTestSupport, has a component but resolves no
 * app name for the host's key. Starting the test assistant with that key must therefore throw.
 * Init with an empty secret must throw as well.
 */
package alrelio.consumer.mirrortestsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.os.Bundle;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

import alrelio.consumer.mirrortestsdk.base.OnCompletionCallbackImpl;
import alrelio.consumer.mirrortestsdk.base.activity.Alrelio;

/** The mirror-test SDK's init, and the client-key check that guards every start. */
public class MirrorSdkTest extends MirrorTestSupport {

    @Test
    public void sdkInitWithTheHostKeyIsRefusedByTheClientKeyCheckAndWithoutASecretFails() {
        assertNotNull(Alrelio.getInstance().getComponent());
        // the host's key matches no ClientNames entry: no app name, and no test can start with it
        assertEquals("", Alrelio.getInstance().getAlrelioPref().getRestClientAppName());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            // The callback does nothing; the test expects this call to throw instead of returning,
            // and fails if it returns.
            Alrelio.getInstance().startAlrelioTestAssistant(host, parameters("AlrelioConsumer", "token"),
                    new OnCompletionCallbackImpl() {
                        @Override
                        public void onComplete(int status, String message, String result, HashMap<String, Object> response, Bundle extras, int requestCode) {
                        }
                    }, 3);
            fail("client key accepted");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("Invalid UniqueIdentifier"));
        }
        try {
            // Init runs again here, after the one MirrorTestSupport triggered. Only the message
            // text is checked, so any RuntimeException that carries it passes.
            Alrelio.init(app, "", false).build();
            fail("empty secret accepted");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("Alrelio failed to initialize"));
        }
    }
}
