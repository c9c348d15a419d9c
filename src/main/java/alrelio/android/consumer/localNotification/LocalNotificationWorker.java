/*
 * Posts a saved reminder when WorkManager runs the work request that LocalNotificationUtils
 * schedules from O on. doWork first runs injection, which supplies the context field, then reads
 * the reminder ID from the "KEY" input. It builds the notification from the saved entry, posts it
 * under that ID and deletes the entry.
 */
package alrelio.android.consumer.localNotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.ConsumerInjectorImpl;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.ActivityModule;

public class LocalNotificationWorker extends Worker {

    /**
     * Set by the injection inside doWork, not by the constructor; resetState and buildNotification
     * both need it.
     */
    Context context;

    private NotificationManager notificationManager;

    private Notification notification;

    private int notificationId;

    public LocalNotificationWorker(Context context,
                                   WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {

        Logger.d("LocalNotification Worker doWork called");

        // Must come before resetState, which reads context from the injected field.
        ConsumerInjectorImpl.builder().setAppComponent(((AlrelioApp) getApplicationContext()).getAppComponent()).setActivityModule(new ActivityModule(null)).build().inject(this);

        resetState();

        // Missing input gives ID 0.
        notificationId = getInputData().getInt("KEY", 0);

        notification = LocalNotificationUtils.buildNotification(context, notificationId);

        if (notification != null) {
            notificationManager.notify(notificationId, notification);
            //After notification has been delivered
            LocalNotificationUtils.deleteSavedNotification(notificationId);
            return ListenableWorker.Result.success();
        } else {
            // Returned when no entry is saved, as after a cancel; WorkManager then records the
            // work as failed and does not retry it.
            return ListenableWorker.Result.failure();
        }

    }

    private void resetState() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notification = null;
        notificationId = 0;
    }


}
