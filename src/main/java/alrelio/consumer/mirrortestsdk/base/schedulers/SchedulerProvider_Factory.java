package alrelio.consumer.mirrortestsdk.base.schedulers;

import dagger.internal.Factory;

/**
 * Builds a new SchedulerProvider on each get(). It has no dependencies.
 */
public final class SchedulerProvider_Factory implements Factory<SchedulerProvider> {
  @Override
  public SchedulerProvider get() {
    return newInstance();
  }

  public static SchedulerProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SchedulerProvider newInstance() {
    return new SchedulerProvider();
  }

  private static final class InstanceHolder {
    private static final SchedulerProvider_Factory INSTANCE = new SchedulerProvider_Factory();
  }
}
