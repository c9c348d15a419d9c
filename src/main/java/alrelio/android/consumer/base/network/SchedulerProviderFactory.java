/*
 * Supplies SchedulerProvider2 to Dagger through one lazily created factory instance; get and
 * provide both go through newProvider, so each call builds a new SchedulerProvider2 rather than
 * sharing one.
 */
package alrelio.android.consumer.base.network;

public final class SchedulerProviderFactory implements dagger.internal.Factory<SchedulerProvider2> {
  @Override
  public SchedulerProvider2 get() {
    return provide();
  }

  public SchedulerProvider2 provide() {
   return newProvider();
  }

  public static SchedulerProviderFactory getInstance() {
    return Holder.INSTANCE;
  }

  /**
   * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialization
   * ensures only one is ever created.
   */
  private static final class Holder {
    private static final SchedulerProviderFactory INSTANCE = new SchedulerProviderFactory();
  }

  public static SchedulerProvider2 newProvider() {
    return new SchedulerProvider2();
  }
}
