/*
 * Shows a saved reminder when an alarm broadcast arrives. onReceive reads the reminder ID from the
 * "KEY" extra and builds the notification from the locally saved entry through
 * LocalNotificationUtils. It posts the notification under that same ID and then removes the saved
 * entry. The fields are reset on every broadcast, so nothing carries over between deliveries.
 */
package alrelio.android.consumer.localNotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;

public class LocalNotificationReceiver extends BroadcastReceiver {

    private NotificationManager notificationManager;

    private Notification notification;

    private int notificationId;

    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {

        Logger.d("LocalNotificationReceiver onReceive");

        this.context = context;
        // Must run after context is stored, since it uses it to get the notification service.
        resetState();

        if (intent != null && intent.getExtras() != null) {
            // A missing "KEY" extra reads as 0.
            notificationId = intent.getExtras().getInt("KEY");
            notification = LocalNotificationUtils.buildNotification(context, notificationId);
            // Null when no entry is saved for the ID, as after a cancel; then nothing is shown.
            if (notification != null) {
                notificationManager.notify(notificationId, notification);

                //After notification has been delivered
                LocalNotificationUtils.deleteSavedNotification(notificationId);
            }
        }
    }

    private void resetState() {

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notification = null;
        notificationId = 0;
    }
}
