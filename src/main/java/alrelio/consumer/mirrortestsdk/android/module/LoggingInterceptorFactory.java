/*
 * Supplies the HttpLoggingInterceptor: get() takes the level from its provider and has
 * NetworkModule build an interceptor set to that level. The component passes the
 * DoubleCheck-wrapped level provider, so the level is computed once and shared.
 */
package alrelio.consumer.mirrortestsdk.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
    private final NetworkModule module;

    private final Provider<HttpLoggingInterceptor.Level> levelProvider;

    @Override
    public HttpLoggingInterceptor get() {
        return createInstance();
    }

    public LoggingInterceptorFactory(final NetworkModule module,
                                     final Provider<HttpLoggingInterceptor.Level> levelProvider) {
        this.module = module;
        this.levelProvider = levelProvider;
    }

    /**
     * The level is applied once here, when the interceptor is created.
     */
    public final HttpLoggingInterceptor createInstance() {
        return provideLoggingInterceptor(module, levelProvider.get());
    }

    public static LoggingInterceptorFactory create(final NetworkModule module,
                                                   final Provider<HttpLoggingInterceptor.Level> levelProvider) {
        return new LoggingInterceptorFactory(module, levelProvider);
    }

    /**
     * A null interceptor from the module throws NullPointerException with the quoted message.
     */
    public static HttpLoggingInterceptor provideLoggingInterceptor(final NetworkModule instance,
                                                                   final HttpLoggingInterceptor.Level logLevel) {
        return Preconditions.checkNotNull(instance.provideLoggingInterceptor(logLevel), "Cannot return null from a non-@Nullable @Provides "
                + "method");
    }
}
