/*
 * Schedules, shows and cancels appointment reminders for service requests. Each reminder is stored
 * with Hawk in a map under "localNotificationKey", keyed by the service request ID. The same ID is
 * the alarm request code below O, the WorkManager tag suffix from O on, and the posted
 * notification's ID. rescheduleNotification cancels and then re-creates a reminder. When the alarm
 * or worker fires, buildNotification turns the saved entry into a notification, and the receiver
 * or worker deletes the entry after posting it.
 */
package alrelio.android.consumer.localNotification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import alrelio.android.consumer.R;
import alrelio.android.consumer.localNotification.models.LocalNotificationForService;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.user.login.LoginActivity;

public class LocalNotificationUtils {

    /**
     * The saved entry is removed first, so if a scheduled delivery still fires, buildNotification
     * finds nothing for the ID and shows nothing.
     */
    public static void cancelNotification(Context context, int notificationId) {

        deleteSavedNotification(notificationId);
        // Below O the notification was scheduled as an alarm. From O on it is a WorkManager request.
        // Both are keyed by the same ID.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            cancelNotificationAlarm(context, notificationId);
        } else {
            cancelNotificationJob(context, notificationId);
        }
    }

    /**
     * Removing an ID that is not in the map leaves it unchanged, but the map is still written
     * back.
     */
    public static void deleteSavedNotification(int notificationId) {

        Logger.d("LocalNotificationUtils deleteLocallySavedNotification ID " + notificationId);

        //Saved locally
        HashMap<Integer, LocalNotificationForService> params = Hawk.get("localNotificationKey");

        // When nothing has been saved yet, the stored map is null and there is nothing to remove.
        if (params != null) {
            params.remove(notificationId);
            Hawk.put("localNotificationKey", params);
            Logger.d("deleteLocallySavedNotification updated params ");
        } else {
            Logger.d("deleteLocallySavedNotification params null");
        }

    }

    /**
     * A null request is only logged.
     */
    public static void rescheduleNotification(final Context context,
                                              ConsumerServiceRequest consumerServiceRequest) {

        Logger.d("LocalNotificationUtils reScheduleLocalNotification consumerServiceRequest " + new Gson().toJson(consumerServiceRequest));

        if (consumerServiceRequest != null) {
            // Cancelling first drops the earlier alarm or work and its saved entry, so a changed
            // slot replaces the old reminder instead of adding a second one.
            cancelNotification(context, consumerServiceRequest.getConsumerServiceRequestID());
            onRescheduled(context, consumerServiceRequest);
        }
    }

    /**
     * Saves the request's reminder under its request ID and schedules its delivery for the start of
     * the booked slot (the day of ScheduledDateTime at ScheduledFromTime): below O as an alarm
     * broadcast to LocalNotificationReceiver, from O on as LocalNotificationWorker, both with the ID
     * under "KEY". A request without a slot date, or whose slot doesn't parse, schedules nothing.
     */
    public static void onRescheduled(final Context context, final ConsumerServiceRequest consumerServiceRequest) {
        int notificationId = consumerServiceRequest.getConsumerServiceRequestID();
        long fireTime;
        try {
            // The first ten characters of ScheduledDateTime are taken as the date and joined with
            // ScheduledFromTime, which must be in HH:mm:ss form; a from time of 09:30:00 gives
            // 09:30 on that day in the device's default time zone.
            fireTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(
                    consumerServiceRequest.getScheduledDateTime().substring(0, 10) + " "
                            + consumerServiceRequest.getScheduledFromTime()).getTime();
        } catch (ParseException | NullPointerException e) {
            Logger.d("LocalNotificationUtils onRescheduled no slot for ID " + notificationId);
            return;
        }
        LocalNotificationForService notification = new LocalNotificationForService();
        notification.setNotificationID(notificationId);
        notification.setTitle(context.getString(R.string.set_appointment));
        notification.setDisplayText(context.getString(R.string.visit_service_center_between,
                consumerServiceRequest.getScheduledFromTime(), consumerServiceRequest.getScheduledToTime()));
        notification.setClickIntent(TrackRequestActivity.class.getName());
        notification.setFireTime(fireTime);
        notification.setScheduleFromTime(consumerServiceRequest.getScheduledFromTime());
        notification.setScheduleToTime(consumerServiceRequest.getScheduledToTime());
        notification.setConsumerProductID(consumerServiceRequest.getConsumerProductID());
        // Unlike the other readers, this supplies an empty map when nothing is stored, so the
        // first reminder creates the map; an existing entry with the same ID is overwritten.
        HashMap<Integer, LocalNotificationForService> params = Hawk.get("localNotificationKey", new HashMap<>());
        params.put(notificationId, notification);
        Hawk.put("localNotificationKey", params);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Request code and target class equal those in cancelNotificationAlarm, which is how
            // that method finds this alarm, since extras take no part in matching pending intents.
            // FLAG_UPDATE_CURRENT puts the ID extra into any existing match.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId,
                    new Intent(context, LocalNotificationReceiver.class).putExtra("KEY", notificationId),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, fireTime, pendingIntent);
        } else {
            // The delay is clamped at zero: a slot that began five minutes ago runs the worker at
            // once, and one two hours ahead waits 7,200,000 ms. The tag built here must match the
            // one cancelled in cancelNotificationJob.
            WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(LocalNotificationWorker.class)
                    .setInitialDelay(Math.max(0, fireTime - System.currentTimeMillis()), TimeUnit.MILLISECONDS)
                    .setInputData(new Data.Builder().putInt("KEY", notificationId).build())
                    .addTag("localNotification_" + notificationId)
                    .build());
        }
    }

    /**
     * Used from O on; it clears both a JobScheduler job and WorkManager work keyed by the same ID.
     */
    private static void cancelNotificationJob(Context context, int notificationId) {

        Logger.d("LocalNotificationUtils cancelNotificationJob ID " + notificationId);

        //Handle For Oreo
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            // Cancels any JobScheduler job whose job ID equals the notification ID.
            jobScheduler.cancel(notificationId);
        }
        WorkManager.getInstance().cancelAllWorkByTag("localNotification_" + notificationId);

    }


    private static void cancelNotificationAlarm(Context context, int notificationId) {

        Logger.d("LocalNotificationUtils cancelNotificationAlarm ID " + notificationId);

        //Handler for pre oreo
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                notificationId,
                new Intent(context, LocalNotificationReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (pendingIntent != null && alarmManager != null) {
            // A pending intent with the same request code and target matches the scheduled one, so
            // no extra is needed here.
            alarmManager.cancel(pendingIntent);
        }
    }


    /**
     * Returns null when no map is saved or it has no entry for the key; the receiver then shows
     * nothing and the worker reports failure.
     */
    public static Notification buildNotification(Context context, int key) {

        Logger.d(" LocalNotificationUtils buildNotification for key " + key);

        HashMap<Integer, LocalNotificationForService> params = Hawk.get("localNotificationKey");

        if (params != null) {
            LocalNotificationForService lNotification = params.get(key);

            Logger.d(" LocalNotificationUtils buildNotification lNotification object " + new Gson().toJson(lNotification));

            if (lNotification != null) {

                // From O on, a notification posted to the "alrelio_general" channel is not shown
                // unless that channel exists.
                final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "alrelio_general");
                notificationBuilder.setContentTitle(lNotification.getTitle());
                notificationBuilder.setContentText(lNotification.getDisplayText());

                notificationBuilder.setSmallIcon(R.drawable.ic_small_icon);
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                notificationBuilder.setAutoCancel(true);

                if (lNotification.getClickIntent() != null) {
                    // Only whether a click intent was saved matters; its value is not read. Using
                    // the key as request code gives each reminder its own tap intent, built by
                    // TrackRequestActivity.createIntent from the saved request and product IDs
                    // with new-task and clear-task flags.
                    notificationBuilder.setContentIntent(PendingIntent.getActivity(context, key, TrackRequestActivity.createIntent(context, lNotification.getNotificationID(), lNotification.getConsumerProductID(), "", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, "Read Notification"), PendingIntent.FLAG_UPDATE_CURRENT));
                }
                // Entries saved by onRescheduled have no delete intent, so they skip this branch.
                // Every delete intent here uses the same request code, so with FLAG_UPDATE_CURRENT
                // they all resolve to one pending intent.
                if (lNotification.getDeleteIntent() != null) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    notificationBuilder.setDeleteIntent(PendingIntent.getActivity(context, 1001, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                }
                return notificationBuilder.build();
            }
        } else {
            Logger.d(" LocalNotificationUtils buildNotification lNotification null");
        }
        return null;
    }

}
