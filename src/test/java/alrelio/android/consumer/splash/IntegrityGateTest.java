package alrelio.android.consumer.splash;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import alrelio.android.consumer.util.IntegrityChecker;

/** Job 12: SplashActivity's integrity gate stays closed for an install not signed with the release key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntegrityGateTest {

    @Test
    public void gateRejectsInstallWithoutTheReleaseSignature() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(IntegrityChecker.isSignatureValid(context));
    }
}
