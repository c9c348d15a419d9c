/*
 * Dagger-style factory that produces a new ApiClientConfig from a Context and AlrelioPreferences
 * each time get or provide runs. create wraps the two providers, and newInstance builds the object
 * directly without them.
 */
package alrelio.android.consumer.webservice.consumer;

import android.content.Context;

import alrelio.android.consumer.data.AlrelioPreferences;

public final class ApiServiceFactory implements dagger.internal.Factory<ApiClientConfig> {
    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<AlrelioPreferences> dataStoreProvider;

    public ApiServiceFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AlrelioPreferences> dataStoreProvider) {
        this.contextProvider = contextProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public ApiClientConfig get() {
        return provide();
    }

    public ApiClientConfig provide() {
        // Both providers are queried on every call, so no ApiClientConfig instance is shared
        // between calls made through this factory.
        return newInstance(contextProvider.get(), dataStoreProvider.get());
    }

    public static ApiServiceFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AlrelioPreferences> dataStoreProvider) {
        return new ApiServiceFactory(contextProvider, dataStoreProvider);
    }

    public static ApiClientConfig newInstance(Context context, AlrelioPreferences dataStore) {
        return new ApiClientConfig(context, dataStore);
    }
}
