/*
 * Sets LocalNotificationWorker's context field through the static injectContext; the
 * instance-level injectMembers is not supported.
 */
package alrelio.android.consumer.localNotification;

import android.content.Context;

public final class LocalNotificationWorkerMembersInjector
    implements dagger.MembersInjector<LocalNotificationWorker> {
  // Members are injected only through the static methods below.
  @Override
  public void injectMembers(LocalNotificationWorker instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * Writes straight to the worker's package-private field, which only works while both classes
   * share this package.
   */
  public static void injectContext(LocalNotificationWorker instance, Context context) {
    instance.context = context;
  }
}
