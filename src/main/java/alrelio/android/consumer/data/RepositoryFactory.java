package alrelio.android.consumer.data;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Provides the app's preferences store (AlrelioPreferences) for the app context. Each get() makes a
 * new store over the same SharedPreferences; the component keeps one.
 */
public final class RepositoryFactory implements Factory<AlrelioPreferences> {
    private final Provider<Context> contextProvider;

    public RepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AlrelioPreferences get() {
        return newInstance(contextProvider.get());
    }

    public static RepositoryFactory create(Provider<Context> contextProvider) {
        return new RepositoryFactory(contextProvider);
    }

    public static AlrelioPreferences newInstance(Context context) {
        return new AlrelioPreferences(context);
    }
}
