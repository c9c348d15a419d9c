/*
 * Builds an OkHttp logging interceptor: each get() reads a level from its provider and passes it
 * to NetworkModule.provideLoggingInterceptor, which creates a new HttpLoggingInterceptor and sets
 * that level. The level applied is whatever the provider returns at that call, not a value fixed
 * when the factory was built.
 */
package alrelio.android.consumer.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.logging.HttpLoggingInterceptor.Level;

public final class LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  private final Provider<Level> logLevelProvider;

  public LoggingInterceptorFactory(
      NetworkModule module, Provider<Level> logLevelProvider) {
    this.module = module;
    this.logLevelProvider = logLevelProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return newLoggingInterceptor();
  }

  public HttpLoggingInterceptor newLoggingInterceptor() {
    return provideLoggingInterceptor(module, logLevelProvider.get());
  }

  public static LoggingInterceptorFactory create(
      NetworkModule module, Provider<Level> logLevelProvider) {
    return new LoggingInterceptorFactory(module, logLevelProvider);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(
      NetworkModule module, Level logLevel) {
    return Preconditions.checkNotNull(
        module.provideLoggingInterceptor(logLevel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
