/*
 * Dagger-style factory for the HttpLoggingInterceptor. It resolves a Level from its provider and
 * hands it to NetworkModule.provideLoggingInterceptor.
 */
package alrelio.consumer.diagnosissdk.network;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.logging.HttpLoggingInterceptor.Level;

public final class LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  private final Provider<Level> levelProvider;

  public LoggingInterceptorFactory(NetworkModule module, Provider<Level> levelProvider) {
    this.module = module;
    this.levelProvider = levelProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // The level is looked up again on every get() call, so each interceptor gets whatever the
    // level provider returns at that moment.
    return provideLoggingInterceptor(module, levelProvider.get());
  }

  public static LoggingInterceptorFactory create(NetworkModule module,
      Provider<Level> levelProvider) {
    return new LoggingInterceptorFactory(module, levelProvider);
  }

  /**
   * A null interceptor from the module becomes a NullPointerException here rather than a null
   * dependency.
   */
  public static HttpLoggingInterceptor provideLoggingInterceptor(NetworkModule instance,
      Level level) {
    return Preconditions.checkNotNull(instance.provideLoggingInterceptor(level), "Cannot return null from a non-@Nullable @Provides method");
  }
}
