/*
 * Dagger-style factory that builds a new ApiServiceClient each time it is asked. get delegates to
 * provide, which pulls the OkHttp client, Gson converter, RxJava2 adapter and base URL from its
 * four providers and passes them to newInstance. Nothing is cached here, so every get returns a
 * fresh client and a fresh Retrofit instance.
 */
package alrelio.android.consumer.webservice.consumer;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiServiceClientFactory implements dagger.internal.Factory<ApiServiceClient> {
    private final javax.inject.Provider<OkHttpClient> clientProvider;

    private final javax.inject.Provider<GsonConverterFactory> gsonFactoryProvider;

    private final javax.inject.Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider;

    private final javax.inject.Provider<String> baseUrlProvider;

    public ApiServiceClientFactory(javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<GsonConverterFactory> gsonFactoryProvider, javax.inject.Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider, javax.inject.Provider<String> baseUrlProvider) {
        this.clientProvider = clientProvider;
        this.gsonFactoryProvider = gsonFactoryProvider;
        this.callAdapterFactoryProvider = callAdapterFactoryProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    @Override
    public ApiServiceClient get() {
        return provide();
    }

    public ApiServiceClient provide() {
        // The providers are read on every call. The base URL may be null or empty, in which case
        // ApiServiceClient substitutes its default address.
        return newInstance(clientProvider.get(), gsonFactoryProvider.get(), callAdapterFactoryProvider.get(), baseUrlProvider.get());
    }

    public static ApiServiceClientFactory create(javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<GsonConverterFactory> gsonFactoryProvider, javax.inject.Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider, javax.inject.Provider<String> baseUrlProvider) {
        return new ApiServiceClientFactory(clientProvider, gsonFactoryProvider, callAdapterFactoryProvider, baseUrlProvider);
    }

    /**
     * Static entry point that bypasses the providers; it can reach the package-private
     * ApiServiceClient constructor because both classes share a package.
     */
    public static ApiServiceClient newInstance(OkHttpClient client, GsonConverterFactory gsonFactory, RxJava2CallAdapterFactory callAdapterFactory, String baseUrl) {
        return new ApiServiceClient(client, gsonFactory, callAdapterFactory, baseUrl);
    }
}
