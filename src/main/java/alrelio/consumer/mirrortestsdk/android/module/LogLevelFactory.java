/*
 * Supplies the HTTP logging level from NetworkModule.provideLogLevel, feeding
 * LoggingInterceptorFactory in the component.
 */
package alrelio.consumer.mirrortestsdk.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LogLevelFactory implements Factory<HttpLoggingInterceptor.Level> {
    private final NetworkModule module;

    /**
     * No caching here; the component wraps it in DoubleCheck.
     */
    @Override
    public HttpLoggingInterceptor.Level get() {
        return createInstance();
    }

    public LogLevelFactory(final NetworkModule module) {
        this.module = module;
    }

    public final HttpLoggingInterceptor.Level createInstance() {
        return provideLogLevel(module);
    }

    public static LogLevelFactory create(final NetworkModule module) {
        return new LogLevelFactory(module);
    }

    /**
     * The module returns Level.NONE, so the interceptor built from this level logs nothing;
     * changing the module's return value changes what every request logs.
     */
    public static HttpLoggingInterceptor.Level provideLogLevel(final NetworkModule instance) {
        return Preconditions.checkNotNull(instance.provideLogLevel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
