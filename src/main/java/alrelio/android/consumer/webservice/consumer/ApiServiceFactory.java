package alrelio.android.consumer.webservice.consumer;

import android.content.Context;

import alrelio.android.consumer.data.AlrelioPreferences;

/**
 * Provider-based factory. Every get() builds a new ApiClientConfig from the current context and
 * preferences, and nothing is cached here.
 */
public final class ApiServiceFactory implements a.a.b_2<ApiClientConfig> {
    private final javax.a.a_2<Context> contextProvider;

    private final javax.a.a_2<AlrelioPreferences> dataStoreProvider;

    public ApiServiceFactory(javax.a.a_2<Context> contextProvider, javax.a.a_2<AlrelioPreferences> dataStoreProvider) {
        this.contextProvider = contextProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public ApiClientConfig get() {
        return provide();
    }

    public ApiClientConfig provide() {
        return newInstance(contextProvider.get(), dataStoreProvider.get());
    }

    public static ApiServiceFactory create(javax.a.a_2<Context> contextProvider, javax.a.a_2<AlrelioPreferences> dataStoreProvider) {
        return new ApiServiceFactory(contextProvider, dataStoreProvider);
    }

    /**
     * Static entry point for callers that already hold both dependencies and need no providers.
     */
    public static ApiClientConfig newInstance(Context context, AlrelioPreferences dataStore) {
        return new ApiClientConfig(context, dataStore);
    }
}
