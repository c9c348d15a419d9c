/*
 * Seeds Hawk with a prior boot-time total and a saved time one minute ago, delivers a boot
 * broadcast straight to ShutDownReceiver, and checks that the total grew by the time in between.
 */
package alrelio.android.consumer.warrantyregistration.boot;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The device time sent with the boot data (TotalBootTime) counts the time the phone was off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShutDownReceiverTest {

    @Test
    public void bootAfterShutdownAddsTimeSpentOff() {
        Application app = RuntimeEnvironment.getApplication();
        // Hawk must be built before the put and get calls below.
        Hawk.init(app).setEncryption(new NoEncryption()).build();
        Hawk.put("TotalBootTime", 1000L);
        Hawk.put("CurrentTime", System.currentTimeMillis() - 60_000L);

        new ShutDownReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        long total = Hawk.get("TotalBootTime", 0L);
        // 1000 ms stored plus 60 000 ms since CurrentTime gives at least 61 000; the bound below
        // 70 000 leaves about nine seconds for the test to run.
        assertTrue("total " + total, total >= 61_000L && total < 70_000L);
    }
}
