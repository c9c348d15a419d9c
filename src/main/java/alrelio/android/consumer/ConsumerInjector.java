/*
 * Declares three inject overloads, one for each of two worker classes and the Firebase messaging
 * service, so one implementation can supply dependencies to instances that already exist.
 */
package alrelio.android.consumer;

import alrelio.android.consumer.android.fcm.MyFirebaseMessagingService;
import alrelio.android.consumer.localNotification.LocalNotificationWorker;
import alrelio.android.consumer.warrantyregistration.boot.FirstBootWorker;

public interface ConsumerInjector {

    void inject(FirstBootWorker worker);
    void inject(MyFirebaseMessagingService service);
    void inject(LocalNotificationWorker worker);
}
