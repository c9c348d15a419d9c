/*
 * Supplies the base URL string by fetching AlrelioPref from its provider and handing it to
 * NetworkModule.provideBaseUrl, which reads the stored URL.
 */
package alrelio.consumer.mirrortestsdk.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

public final class BaseUrlFactory implements Factory<String> {
    private final NetworkModule module;

    private final Provider<AlrelioPref> prefProvider;

    @Override
    public String get() {
        return createInstance();
    }

    public BaseUrlFactory(final NetworkModule module, final Provider<AlrelioPref> prefProvider) {
        this.module = module;
        this.prefProvider = prefProvider;
    }

    /**
     * Reads preferences at call time; the component calls this once, so the value it sees is
     * whatever AlrelioPref holds at first request.
     */
    public final String createInstance() {
        return provideBaseUrl(module, prefProvider.get());
    }

    public static BaseUrlFactory create(final NetworkModule module, final Provider<AlrelioPref> prefProvider) {
        return new BaseUrlFactory(module, prefProvider);
    }

    /**
     * A null stored URL throws NullPointerException here.
     */
    public static String provideBaseUrl(final NetworkModule instance, final AlrelioPref pref) {
        return Preconditions.checkNotNull(instance.provideBaseUrl(pref), "Cannot return null from a non-@Nullable @Provides method");
    }
}
