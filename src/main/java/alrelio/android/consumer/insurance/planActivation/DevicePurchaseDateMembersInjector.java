/*
 * Dagger members injector that fills three fields of a DevicePurchaseDateActivity with a Picasso,
 * a PlanDetailsPresenter and a DeviceIdentifier, each taken from its own Provider. injectMembers
 * calls get() on every provider once per injection and passes each value to a public static
 * setter. Those setters assign the activity's fields directly, so the fields must be visible from
 * this package, and the setters can also be called with a ready value and no provider.
 */
package alrelio.android.consumer.insurance.planActivation;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.util.DeviceIdentifier;

public final class DevicePurchaseDateMembersInjector implements dagger.MembersInjector<DevicePurchaseDateActivity> {
  private final javax.inject.Provider<Picasso> picassoProvider;

  /**
   * Supplies the PlanDetailsPresenter that ends up in the activity's eligibilityChecker field.
   */
  private final javax.inject.Provider<PlanDetailsPresenter> eligibilityCheckerProvider;

  /**
   * Supplies the DeviceIdentifier that ends up in the activity's preferences field.
   */
  private final javax.inject.Provider<DeviceIdentifier> preferencesProvider;

  public DevicePurchaseDateMembersInjector(javax.inject.Provider<Picasso> picassoProvider, javax.inject.Provider<PlanDetailsPresenter> eligibilityCheckerProvider, javax.inject.Provider<DeviceIdentifier> preferencesProvider) {
    this.picassoProvider = picassoProvider;
    this.eligibilityCheckerProvider = eligibilityCheckerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static dagger.MembersInjector<DevicePurchaseDateActivity> create(javax.inject.Provider<Picasso> picassoProvider, javax.inject.Provider<PlanDetailsPresenter> eligibilityCheckerProvider, javax.inject.Provider<DeviceIdentifier> preferencesProvider) {
    return new DevicePurchaseDateMembersInjector(picassoProvider, eligibilityCheckerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(DevicePurchaseDateActivity instance) {
    // Each get() runs on every injection, so whether instances are shared depends on how the
    // providers are scoped.
    injectPicasso(instance, picassoProvider.get());
    injectEligibilityChecker(instance, eligibilityCheckerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPicasso(DevicePurchaseDateActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectEligibilityChecker(DevicePurchaseDateActivity instance, PlanDetailsPresenter eligibilityChecker) {
    instance.eligibilityChecker = eligibilityChecker;
  }

  public static void injectPreferences(DevicePurchaseDateActivity instance, DeviceIdentifier preferences) {
    instance.preferences = preferences;
  }
}
