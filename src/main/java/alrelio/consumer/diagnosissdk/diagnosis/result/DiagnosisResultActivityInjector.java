/*
 * Dagger members injector that fills DiagnosisResultActivity's package-private readDeviceUtils
 * field from a Provider. create wraps the provider, and injectMembers asks the provider on each
 * call. It assigns the value through the static injectReadDeviceUtils, which can also be called
 * directly with a ready instance.
 */
package alrelio.consumer.diagnosissdk.diagnosis.result;

import dagger.MembersInjector;

import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils;

public final class DiagnosisResultActivityInjector implements MembersInjector<DiagnosisResultActivity> {
    private final javax.inject.Provider<ReadDeviceUtils> readDeviceUtilsProvider;

    public DiagnosisResultActivityInjector(javax.inject.Provider<ReadDeviceUtils> readDeviceUtilsProvider) {
        this.readDeviceUtilsProvider = readDeviceUtilsProvider;
    }

    public static MembersInjector<DiagnosisResultActivity> create(javax.inject.Provider<ReadDeviceUtils> readDeviceUtilsProvider) {
        return new DiagnosisResultActivityInjector(readDeviceUtilsProvider);
    }

    @Override
    public void injectMembers(DiagnosisResultActivity instance) {
        injectReadDeviceUtils(instance, readDeviceUtilsProvider.get());
    }

    public static void injectReadDeviceUtils(DiagnosisResultActivity instance, ReadDeviceUtils readDeviceUtils) {
        instance.readDeviceUtils = readDeviceUtils;
    }
}
