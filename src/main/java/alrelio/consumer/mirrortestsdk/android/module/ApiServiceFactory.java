/*
 * Builds an ApiService for the component: get() fetches the RetrofitClient from its provider and
 * passes it to NetworkModule.provideApiService.
 */
package alrelio.consumer.mirrortestsdk.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import alrelio.consumer.mirrortestsdk.webservice.consumer.ApiService;
import alrelio.consumer.mirrortestsdk.webservice.consumer.RetrofitClient;

public final class ApiServiceFactory implements Factory<ApiService> {
    private final NetworkModule module;

    private final Provider<RetrofitClient> retrofitProvider;

    /**
     * Creates anew on each call; caching happens only where the component wraps this factory in
     * DoubleCheck.
     */
    @Override
    public ApiService get() {
        return createInstance();
    }

    public ApiServiceFactory(final NetworkModule module, final Provider<RetrofitClient> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public final ApiService createInstance() {
        return provideApiService(module, retrofitProvider.get());
    }

    public static ApiServiceFactory create(final NetworkModule module,
                                           final Provider<RetrofitClient> retrofitProvider) {
        return new ApiServiceFactory(module, retrofitProvider);
    }

    /**
     * Usable without a factory instance; a null ApiService fails here with NullPointerException
     * and the quoted message instead of flowing into RemoteApi.
     */
    public static ApiService provideApiService(final NetworkModule instance,
                                               final RetrofitClient retrofitClient) {
        return Preconditions.checkNotNull(instance.provideApiService(retrofitClient), "Cannot return null from a non-@Nullable @Provides "
                + "method");
    }
}
