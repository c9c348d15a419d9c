/*
 * Keeps a running total of device time under the Hawk key TotalBootTime, which FirstBootService
 * sends as TimeSinceBoot. On shutdown or reboot it adds the current uptime to the total and
 * records the wall-clock time. On boot completed it adds the wall-clock gap since that recorded
 * time.
 */
package alrelio.android.consumer.warrantyregistration.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

public class ShutDownReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("Action : " + intent.getAction());
        if (intent.getAction() != null) {
            if (intent.getAction().equals(Intent.ACTION_SHUTDOWN) || intent.getAction()
                    .equals(Intent.ACTION_REBOOT)) {
                Logger.d("Phone switching off");

                long totalElapsedTime = Hawk.get("TotalBootTime", 0L);
                Logger.d("Total elapsed time previous : " + totalElapsedTime);
                // elapsedRealtime counts milliseconds since this boot, so a stored 10,000 plus
                // 5,000 of uptime gives 15,000.
                Hawk.put("TotalBootTime", SystemClock.elapsedRealtime() + totalElapsedTime);
                Hawk.put("CurrentTime", System.currentTimeMillis());
                Logger.d("Saved total elapsed time : " + (
                        totalElapsedTime + SystemClock.elapsedRealtime()));
            } else if (intent.getAction()
                    .equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {
                Logger.d("Boot Completed");
                long recordedTime = Hawk.get("CurrentTime", 0L);
                Logger.d("Recorded Time : " + recordedTime);
                long currentTime = System.currentTimeMillis();
                Logger.d("Current Time : " + currentTime);
                long diff = currentTime - recordedTime;
                Logger.d("Difference : " + diff);
                long totalElapsedTime = Hawk.get("TotalBootTime", 0L);
                Logger.d("Elapsed Time : " + totalElapsedTime);
                // The gap is added only when a shutdown time was recorded and the clock moved
                // forward: recorded 1,000 and now 61,000 adds 60,000, while a clock set backwards
                // adds 0.
                totalElapsedTime += (recordedTime > 0 && diff > 0) ? diff : 0;
                Logger.d("Updated elapsed Time : " + totalElapsedTime);
                Hawk.put("TotalBootTime", totalElapsedTime);
            }
        }
    }
}
