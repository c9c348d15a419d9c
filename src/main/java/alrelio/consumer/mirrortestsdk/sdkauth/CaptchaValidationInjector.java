/*
 * Dagger members injector for CaptchaValidationActivity. injectMembers takes one fresh instance
 * from each of its two providers and assigns them to the activity's package-private presenter and
 * deviceUtils fields.
 */
package alrelio.consumer.mirrortestsdk.sdkauth;

import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils;

public final class CaptchaValidationInjector implements dagger.MembersInjector<CaptchaValidationActivity> {
  private final javax.inject.Provider<CaptchaPresenter> presenterProvider;

  private final javax.inject.Provider<ReadDeviceUtils> deviceUtilsProvider;

  public CaptchaValidationInjector(javax.inject.Provider<CaptchaPresenter> presenterProvider, javax.inject.Provider<ReadDeviceUtils> deviceUtilsProvider) {
    this.presenterProvider = presenterProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  public static dagger.MembersInjector<CaptchaValidationActivity> create(javax.inject.Provider<CaptchaPresenter> presenterProvider, javax.inject.Provider<ReadDeviceUtils> deviceUtilsProvider) {
    return new CaptchaValidationInjector(presenterProvider, deviceUtilsProvider);
  }

  @Override
  public void injectMembers(CaptchaValidationActivity instance) {
    // Each call asks the providers again, so whether the activity shares a presenter depends on
    // how the providers are scoped.
    injectPresenter(instance, presenterProvider.get());
    injectDeviceUtils(instance, deviceUtilsProvider.get());
  }

  /**
   * Static setters let the fields be assigned directly without going through a provider.
   */
  public static void injectPresenter(CaptchaValidationActivity instance, CaptchaPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDeviceUtils(CaptchaValidationActivity instance, ReadDeviceUtils deviceUtils) {
    instance.deviceUtils = deviceUtils;
  }
}
