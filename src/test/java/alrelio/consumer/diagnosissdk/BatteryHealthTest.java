/*
 * Runs BatteryHealthActivity with a 90 percent sticky battery reading against the local backend
 * from DiagnosisTestSupport, and waits until the screen finishes. It then checks that the server
 * was asked for performance info and stored exactly one performance test. The activity must also
 * have returned RESULT_OK with status, event status and test ID all 1.
 */
package alrelio.consumer.diagnosissdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import alrelio.consumer.diagnosissdk.diagnosis.activity.BatteryHealthActivity;
import alrelio.consumer.diagnosissdk.diagnosis.model.PerformanceEvent;

/** The battery-health test loads the device, and the server judges the run. */
public class BatteryHealthTest extends DiagnosisTestSupport {

    @Test
    public void batteryThatHoldsItsChargeUnderLoadPasses() throws Exception {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 90);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        // Sticky, so any later registration for the battery action receives this 90 of 100 reading
        // at once.
        app.sendStickyBroadcast(battery);
        BatteryHealthActivity screen = Robolectric.buildActivity(BatteryHealthActivity.class,
                BatteryHealthActivity.createIntent(app, parameter("356938035643809"), "Battery health")).setup().get();
        // Waits until the screen is finishing, after which its result is read.
        settle(screen::isFinishing);
        assertTrue(backend.served("Diagnosis/getPerformanceInfo"));
        assertEquals(1, backend.table("performanceTests").size());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // getIntExtra defaults to 0, so a missing extra cannot pass as 1.
        assertEquals(1, result.getIntExtra("status", 0));
        assertEquals(Integer.valueOf(1), ((PerformanceEvent) result.getParcelableExtra("PerformanceTestEvent")).getStatus());
        assertEquals(1, result.getIntExtra("PerformanceTestID", 0));
    }
}
