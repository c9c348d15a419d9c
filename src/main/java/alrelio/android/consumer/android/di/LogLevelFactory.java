/*
 * Supplies the HttpLoggingInterceptor level from NetworkModule.provideLogLevel, which always
 * returns NONE, so an interceptor built with it logs nothing. With no Provider inputs, get()
 * depends on the module alone.
 */
package alrelio.android.consumer.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor.Level;

public final class LogLevelFactory implements Factory<Level> {
  private final NetworkModule module;

  public LogLevelFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Level get() {
    return newLogLevel();
  }

  public Level newLogLevel() {
    return provideLogLevel(module);
  }

  public static LogLevelFactory create(NetworkModule module) {
    return new LogLevelFactory(module);
  }

  public static Level provideLogLevel(NetworkModule module) {
    return Preconditions.checkNotNull(
        module.provideLogLevel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
