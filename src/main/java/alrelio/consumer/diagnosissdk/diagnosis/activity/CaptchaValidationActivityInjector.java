/*
 * Fills a CaptchaValidationActivity's presenter, a TempConsumerPresenter, and its readDeviceUtils
 * from two providers. injectMembers draws one value from each provider per call, presenter first,
 * and assigns them directly to the fields, which therefore cannot be private. The constructor and
 * create only store the providers; nothing is resolved until injection.
 */
package alrelio.consumer.diagnosissdk.diagnosis.activity;

import alrelio.consumer.diagnosissdk.diagnosis.check.TempConsumerPresenter;
import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils;

public final class CaptchaValidationActivityInjector implements dagger.MembersInjector<CaptchaValidationActivity> {
    private final javax.inject.Provider<TempConsumerPresenter> presenterProvider;

    private final javax.inject.Provider<ReadDeviceUtils> readDeviceUtilsProvider;

    public CaptchaValidationActivityInjector(javax.inject.Provider<TempConsumerPresenter> presenterProvider, javax.inject.Provider<ReadDeviceUtils> readDeviceUtilsProvider) {
        this.presenterProvider = presenterProvider;
        this.readDeviceUtilsProvider = readDeviceUtilsProvider;
    }

    public static dagger.MembersInjector<CaptchaValidationActivity> create(javax.inject.Provider<TempConsumerPresenter> presenterProvider, javax.inject.Provider<ReadDeviceUtils> readDeviceUtilsProvider) {
        return new CaptchaValidationActivityInjector(presenterProvider, readDeviceUtilsProvider);
    }

    @Override
    public void injectMembers(CaptchaValidationActivity instance) {
        injectPresenter(instance, presenterProvider.get());
        injectReadDeviceUtils(instance, readDeviceUtilsProvider.get());
    }

    /**
     * Usable without an injector instance, for example when a caller already holds the presenter
     * and wants to set just that field.
     */
    public static void injectPresenter(CaptchaValidationActivity instance, TempConsumerPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectReadDeviceUtils(CaptchaValidationActivity instance, ReadDeviceUtils readDeviceUtils) {
        instance.readDeviceUtils = readDeviceUtils;
    }
}
