/*
 * Fills the presenter and readDeviceUtils fields of a BatteryHealthActivity from two providers.
 * injectMembers asks each provider for a value on every call, presenter first, and writes them
 * straight into the fields, so those fields cannot be private. The static inject methods let a
 * caller set one field alone with a value it already has.
 */
package alrelio.consumer.diagnosissdk.diagnosis.activity;

import alrelio.consumer.diagnosissdk.diagnosis.injection.PerformancePresenter;
import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils;

public final class BatteryHealthActivityInjector implements dagger.MembersInjector<BatteryHealthActivity> {
    private final javax.inject.Provider<PerformancePresenter> presenterProvider;

    private final javax.inject.Provider<ReadDeviceUtils> readDeviceUtilsProvider;

    public BatteryHealthActivityInjector(javax.inject.Provider<PerformancePresenter> presenterProvider, javax.inject.Provider<ReadDeviceUtils> readDeviceUtilsProvider) {
        this.presenterProvider = presenterProvider;
        this.readDeviceUtilsProvider = readDeviceUtilsProvider;
    }

    public static dagger.MembersInjector<BatteryHealthActivity> create(javax.inject.Provider<PerformancePresenter> presenterProvider, javax.inject.Provider<ReadDeviceUtils> readDeviceUtilsProvider) {
        return new BatteryHealthActivityInjector(presenterProvider, readDeviceUtilsProvider);
    }

    @Override
    public void injectMembers(BatteryHealthActivity instance) {
        // get() is called once per injection, so activities share an object only if the provider
        // is scoped to return the same one.
        injectPresenter(instance, presenterProvider.get());
        injectReadDeviceUtils(instance, readDeviceUtilsProvider.get());
    }

    public static void injectPresenter(BatteryHealthActivity instance, PerformancePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectReadDeviceUtils(BatteryHealthActivity instance, ReadDeviceUtils readDeviceUtils) {
        instance.readDeviceUtils = readDeviceUtils;
    }
}
