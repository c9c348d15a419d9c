/*
 * Injects a DiagnosisStartActivity with a DiagnosisConfigPresenter and a ReadDeviceUtils. The
 * providers are only stored at construction. injectMembers resolves each once per call, presenter
 * first, and writes the results into the activity's non-private fields through the static helpers,
 * which callers may also use directly to set a single field.
 */
package alrelio.consumer.diagnosissdk.diagnosis.activity;

import alrelio.consumer.diagnosissdk.diagnosis.check.DiagnosisConfigPresenter;
import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils;

public final class DiagnosisStartActivityInjector implements dagger.MembersInjector<DiagnosisStartActivity> {
    private final javax.inject.Provider<DiagnosisConfigPresenter> presenterProvider;

    private final javax.inject.Provider<ReadDeviceUtils> readDeviceUtilsProvider;

    public DiagnosisStartActivityInjector(javax.inject.Provider<DiagnosisConfigPresenter> presenterProvider, javax.inject.Provider<ReadDeviceUtils> readDeviceUtilsProvider) {
        this.presenterProvider = presenterProvider;
        this.readDeviceUtilsProvider = readDeviceUtilsProvider;
    }

    public static dagger.MembersInjector<DiagnosisStartActivity> create(javax.inject.Provider<DiagnosisConfigPresenter> presenterProvider, javax.inject.Provider<ReadDeviceUtils> readDeviceUtilsProvider) {
        return new DiagnosisStartActivityInjector(presenterProvider, readDeviceUtilsProvider);
    }

    @Override
    public void injectMembers(DiagnosisStartActivity instance) {
        // A fresh get() per call means two activities share an object only if the provider returns
        // the same one, for example through a scoped binding.
        injectPresenter(instance, presenterProvider.get());
        injectReadDeviceUtils(instance, readDeviceUtilsProvider.get());
    }

    public static void injectPresenter(DiagnosisStartActivity instance, DiagnosisConfigPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectReadDeviceUtils(DiagnosisStartActivity instance, ReadDeviceUtils readDeviceUtils) {
        instance.readDeviceUtils = readDeviceUtils;
    }
}
