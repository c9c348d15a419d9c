/*
 * Schedules FirstBootWorker through WorkManager, either once or periodically, under unique names
 * with REPLACE, so a new request supersedes a pending one of the same name. Both kinds share the
 * tag first_boot_tag, which cancelFirstBoot uses to stop them together.
 */
package alrelio.android.consumer.util;

import android.os.Build;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import com.orhanobut.logger.Logger;
import alrelio.android.consumer.warrantyregistration.boot.FirstBootWorker;

public class FirstBootScheduler {
  /**
   * Both settings are false, so the constraints add no condition; the idle setting needs API 23
   * and is skipped on older devices.
   */
  private static Constraints buildConstraints() {
    Constraints.Builder builder = new Constraints.Builder();
    builder.setRequiresBatteryNotLow(false);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      builder.setRequiresDeviceIdle(false);
    }

    return builder.build();
}

  public static void scheduleFirstBoot() {
    androidx.work.OneTimeWorkRequest workRequest;
    // Linear backoff starting at five hours; WorkManager caps backoff delays at five hours, so
    // each retry waits five hours.
    workRequest =
            new OneTimeWorkRequest.Builder(FirstBootWorker.class)
                    .setBackoffCriteria(
                            BackoffPolicy.LINEAR,
                            5,
                            TimeUnit.HOURS)
                    .addTag("first_boot_tag")
                    .build();
    WorkManager.getInstance().enqueueUniqueWork("FirstBoot", ExistingWorkPolicy.REPLACE, workRequest);
    Logger.d("FirstBoot Worker started");
  }

  public static void schedulePeriodicFirstBoot(int time, TimeUnit unit) {
    Logger.i("starting periodic firstBootWorker");
    // WorkManager raises intervals below 15 minutes to 15 minutes.
    PeriodicWorkRequest.Builder firstBootBuilder = new PeriodicWorkRequest.Builder(
            FirstBootWorker.class,
            time, unit);
    firstBootBuilder.addTag("first_boot_tag");
    firstBootBuilder.setBackoffCriteria(BackoffPolicy.LINEAR, 5, TimeUnit.HOURS)
            .setConstraints(buildConstraints());
    PeriodicWorkRequest workRequest = firstBootBuilder.build();
    WorkManager.getInstance().enqueueUniquePeriodicWork("PeriodicWorker", ExistingPeriodicWorkPolicy.REPLACE, workRequest);
    Logger.i("Periodic FirstBootWorker started");
  }

  public static void cancelFirstBoot() {
    Logger.i("stopping firstBootWorker");
    WorkManager.getInstance().cancelAllWorkByTag("first_boot_tag");
  }
}
