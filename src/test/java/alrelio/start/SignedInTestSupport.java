package alrelio.start;

import android.app.Application;

import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import alrelio.backend.BackendServer;

/** A test of the app pointed at its own backend stand-in and signed in as consumer 42 (SignedInApp). */
@RunWith(RobolectricTestRunner.class)
public abstract class SignedInTestSupport {

    @Rule
    public final SignedInApp signedIn = new SignedInApp();
    protected final BackendServer backend = signedIn.backend;
    protected final Application app = signedIn.app;
}
