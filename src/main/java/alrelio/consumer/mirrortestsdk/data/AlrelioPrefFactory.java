package alrelio.consumer.mirrortestsdk.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an AlrelioPref from the application context on each get(). Caching comes only from the
 * DoubleCheck wrapper in the component.
 */
public final class AlrelioPrefFactory implements Factory<AlrelioPref> {
    private final Provider<Context> contextProvider;

    public AlrelioPrefFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AlrelioPref get() {
        return newInstance(contextProvider.get());
    }

    public static AlrelioPrefFactory create(Provider<Context> contextProvider) {
        return new AlrelioPrefFactory(contextProvider);
    }

    public static AlrelioPref newInstance(Context context) {
        return new AlrelioPref(context);
    }
}
