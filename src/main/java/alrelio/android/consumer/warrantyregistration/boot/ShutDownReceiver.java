package alrelio.android.consumer.warrantyregistration.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.a.a.g;
import com.a.b.e;

/**
 * Keeps a running device time across power cycles under TotalBootTime, which FirstBootService
 * sends as TimeSinceBoot.
 */
public class ShutDownReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        e.a("Action : " + intent.getAction());
        if (intent.getAction() != null) {
            if (intent.getAction().equals(Intent.ACTION_SHUTDOWN) || intent.getAction()
                    .equals(Intent.ACTION_REBOOT)) {
                e.a("Phone switching off");

                long totalElapsedTime = g.b("TotalBootTime", 0L);
                e.a("Total elapsed time previous : " + totalElapsedTime);
                // elapsedRealtime counts from the current boot only, so it is added to the
                // previous total before power-off.
                g.a("TotalBootTime", SystemClock.elapsedRealtime() + totalElapsedTime);
                // The wall-clock shutdown moment, so the next boot can add the time spent powered
                // off.
                g.a("CurrentTime", System.currentTimeMillis());
                e.a("Saved total elapsed time : " + (
                        totalElapsedTime + SystemClock.elapsedRealtime()));
            } else if (intent.getAction()
                    .equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {
                e.a("Boot Completed");
                long recordedTime = g.b("CurrentTime", 0L);
                e.a("Recorded Time : " + recordedTime);
                long currentTime = System.currentTimeMillis();
                e.a("Current Time : " + currentTime);
                long diff = currentTime - recordedTime;
                e.a("Difference : " + diff);
                long totalElapsedTime = g.b("TotalBootTime", 0L);
                e.a("Elapsed Time : " + totalElapsedTime);
                // A negative gap, such as after the clock is set back, adds nothing. Example:
                // 1,000,000 ms saved and 1,060,000 ms at boot adds 60,000 ms.
                totalElapsedTime += (diff > 0) ? diff : 0;
                e.a("Updated elapsed Time : " + totalElapsedTime);
                g.a("TotalBootTime", totalElapsedTime);
            }
        }
    }
}
