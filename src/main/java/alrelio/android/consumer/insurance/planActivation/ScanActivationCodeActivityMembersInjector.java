/*
 * Dagger members injector that fills three fields of a ScanActivationCodeActivity from providers
 * each time injectMembers runs: picasso first, then a PlanActivationPresenter2 presenter, then a
 * DeviceIdentifier. Each static inject helper sets one field, so a component can also inject the
 * fields one at a time.
 */
package alrelio.android.consumer.insurance.planActivation;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.util.DeviceIdentifier;

public final class ScanActivationCodeActivityMembersInjector
    implements dagger.MembersInjector<ScanActivationCodeActivity> {
  private final javax.inject.Provider<Picasso> picassoProvider;

  private final javax.inject.Provider<PlanActivationPresenter2> presenterProvider;

  /**
   * Its value is stored in the activity's session field, not in a field named after its type.
   */
  private final javax.inject.Provider<DeviceIdentifier> deviceIdentifierProvider;

  public ScanActivationCodeActivityMembersInjector(javax.inject.Provider<Picasso> picassoProvider, javax.inject.Provider<PlanActivationPresenter2> presenterProvider, javax.inject.Provider<DeviceIdentifier> deviceIdentifierProvider) {
    this.picassoProvider = picassoProvider;
    this.presenterProvider = presenterProvider;
    this.deviceIdentifierProvider = deviceIdentifierProvider;
  }

  public static dagger.MembersInjector<ScanActivationCodeActivity> create(javax.inject.Provider<Picasso> picassoProvider, javax.inject.Provider<PlanActivationPresenter2> presenterProvider, javax.inject.Provider<DeviceIdentifier> deviceIdentifierProvider) {
    return new ScanActivationCodeActivityMembersInjector(picassoProvider, presenterProvider, deviceIdentifierProvider);
  }

  @Override
  public void injectMembers(ScanActivationCodeActivity instance) {
    injectPicasso(instance, picassoProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // The order is fixed: picasso, then presenter, then the device identifier. If a provider
    // throws, the fields after it are left unset.
    injectDeviceUtils(instance, deviceIdentifierProvider.get());
  }

  public static void injectPicasso(ScanActivationCodeActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectPresenter(
      ScanActivationCodeActivity instance, PlanActivationPresenter2 presenter) {
    instance.presenter = presenter;
  }

  public static void injectDeviceUtils(ScanActivationCodeActivity instance, DeviceIdentifier deviceIdentifier) {
    instance.session = deviceIdentifier;
  }
}
