package alrelio.android.consumer.localNotification;

import android.content.Context;

public final class LocalNotificationWorkerMembersInjector
    implements a.a_2<LocalNotificationWorker> {
  /**
   * Sets the worker's context field directly, so that field must stay non-private.
   */
  public static void injectContext(LocalNotificationWorker instance, Context context) {
    instance.context = context;
  }
}
