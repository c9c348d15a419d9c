/*
 * Supplies the RemoteApi: get() fetches ApiService from its provider and has NetworkModule wrap it
 * in a RemoteApiImpl. This is the last link of the chain OkHttp client, RetrofitClient,
 * ApiService, so its first use in the component builds that whole chain.
 */
package alrelio.consumer.mirrortestsdk.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import alrelio.consumer.mirrortestsdk.data.remote.RemoteApi;
import alrelio.consumer.mirrortestsdk.webservice.consumer.ApiService;

public final class RemoteDataSourceFactory implements Factory<RemoteApi> {
    private final NetworkModule module;

    private final Provider<ApiService> apiServiceProvider;

    /**
     * Each call makes a new RemoteApiImpl around the provider's ApiService; the component caches
     * one.
     */
    @Override
    public RemoteApi get() {
        return createInstance();
    }

    public RemoteDataSourceFactory(final NetworkModule module,
                                   final Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    public final RemoteApi createInstance() {
        return provideRemoteDataSource(module, apiServiceProvider.get());
    }

    public static RemoteDataSourceFactory create(final NetworkModule module,
                                                 final Provider<ApiService> apiServiceProvider) {
        return new RemoteDataSourceFactory(module, apiServiceProvider);
    }

    /**
     * A null from the module throws NullPointerException with the quoted message.
     */
    public static RemoteApi provideRemoteDataSource(final NetworkModule instance,
                                                    final ApiService apiService) {
        return Preconditions.checkNotNull(instance.provideRemoteDataSource(apiService), "Cannot return null from a non-@Nullable @Provides "
                + "method");
    }
}
