/*
 * Dagger members injector for AlrelioApp: injectMembers takes a value from the provider and stores
 * it in the app's package-private dataManager field. The static injectDataManager is also called
 * directly by DaggerAppComponent.
 */
package alrelio.android.consumer.android;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.data.AlrelioPreferences;

public final class AlrelioAppMembersInjector implements MembersInjector<AlrelioApp> {
    private final Provider<AlrelioPreferences> dataManagerProvider;

    public AlrelioAppMembersInjector(Provider<AlrelioPreferences> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public void injectMembers(AlrelioApp instance) {
        injectDataManager(instance, dataManagerProvider.get());
    }

    public static void injectDataManager(AlrelioApp instance, AlrelioPreferences dataManager) {
        // Works because the field is package-private and this class is in the same package.
        instance.dataManager = dataManager;
    }
}
