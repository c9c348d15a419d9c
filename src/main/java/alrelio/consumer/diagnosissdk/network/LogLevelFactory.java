/*
 * Dagger-style factory that supplies the HTTP logging level by asking the NetworkModule for it.
 */
package alrelio.consumer.diagnosissdk.network;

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
    return provideLogLevel(module);
  }

  public static LogLevelFactory create(NetworkModule module) {
    return new LogLevelFactory(module);
  }

  /**
   * Rejects a null level with a NullPointerException that carries this message.
   */
  public static Level provideLogLevel(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideLogLevel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
