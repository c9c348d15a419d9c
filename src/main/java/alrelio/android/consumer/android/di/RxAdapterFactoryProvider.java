/*
 * Supplies the RxJava2 call adapter factory for Retrofit by calling
 * NetworkModule.provideRxJava2CallAdapterFactory, which returns
 * RxJava2CallAdapterFactory.create(). It takes only the module, so get() has no inputs to fetch.
 * The result goes through the same null check as the other factories and throws
 * NullPointerException if null.
 */
package alrelio.android.consumer.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class RxAdapterFactoryProvider implements Factory<RxJava2CallAdapterFactory> {
  private final NetworkModule module;

  public RxAdapterFactoryProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public RxJava2CallAdapterFactory get() {
    return newRxJava2CallAdapterFactory();
  }

  public RxJava2CallAdapterFactory newRxJava2CallAdapterFactory() {
    return provideRxJava2CallAdapterFactory(module);
  }

  public static RxAdapterFactoryProvider create(
      NetworkModule module) {
    return new RxAdapterFactoryProvider(module);
  }

  public static RxJava2CallAdapterFactory provideRxJava2CallAdapterFactory(NetworkModule module) {
    return Preconditions.checkNotNull(
        module.provideRxJava2CallAdapterFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
