/*
 * Supplies the OkHttp client: get() pulls the application context, the header interceptor and the
 * logging interceptor from their providers and passes them to NetworkModule.provideOkHttpClient.
 * In the component these providers and this factory are wrapped in DoubleCheck, so the first get()
 * creates the interceptors and the client once and later calls reuse them.
 */
package alrelio.consumer.mirrortestsdk.android.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import alrelio.consumer.mirrortestsdk.webservice.consumer.HeaderInterceptor;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    private final Provider<Context> contextProvider;

    private final Provider<HeaderInterceptor> interceptorProvider;

    private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    /**
     * Builds a new client on each call; only the component's wrapper makes it shared.
     */
    @Override
    public OkHttpClient get() {
        return createInstance();
    }

    public OkHttpClientFactory(final NetworkModule module,
                               final Provider<Context> contextProvider,
                               final Provider<HeaderInterceptor> interceptorProvider,
                               final Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.interceptorProvider = interceptorProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    /**
     * The three dependencies are fetched in argument order, so the context comes first, then the
     * header interceptor (which itself needs AlrelioPref), then the logging interceptor.
     */
    public final OkHttpClient createInstance() {
        return provideOkHttpClient(module, contextProvider.get(), interceptorProvider.get(), loggingInterceptorProvider.get());
    }

    public static OkHttpClientFactory create(final NetworkModule module,
                                             final Provider<Context> contextProvider,
                                             final Provider<HeaderInterceptor> interceptorProvider,
                                             final Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
        return new OkHttpClientFactory(module, contextProvider, interceptorProvider, loggingInterceptorProvider);
    }

    /**
     * Static and usable without a factory instance; a null client from the module throws
     * NullPointerException with the quoted message.
     */
    public static OkHttpClient provideOkHttpClient(final NetworkModule instance,
                                                   final Context applicationContext,
                                                   final HeaderInterceptor headerInterceptor,
                                                   final HttpLoggingInterceptor loggingInterceptor) {
        return Preconditions.checkNotNull(instance.provideOkHttpClient(applicationContext, headerInterceptor, loggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
