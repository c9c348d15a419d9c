/*
 * Dagger members injector for PurchaseSuccessfulActivity that sets an EligiblePlansPresenter,
 * Picasso and a DeviceIdentifier on it, in that order, pulling a fresh value from each provider on
 * each injectMembers call.
 */
package alrelio.android.consumer.insurance.planPurchase;

import dagger.MembersInjector;
import com.squareup.picasso.Picasso;
import alrelio.android.consumer.util.DeviceIdentifier;

public final class PurchaseSuccessfulActivityInjector implements MembersInjector<PurchaseSuccessfulActivity> {
  private final javax.inject.Provider<EligiblePlansPresenter> presenterProvider;

  private final javax.inject.Provider<Picasso> picassoProvider;

  /**
   * Supplies the DeviceIdentifier that injectDeviceInfo writes into the activity's field named
   * preferences.
   */
  private final javax.inject.Provider<DeviceIdentifier> deviceInfoProvider;

  public PurchaseSuccessfulActivityInjector(javax.inject.Provider<EligiblePlansPresenter> presenterProvider, javax.inject.Provider<Picasso> picassoProvider, javax.inject.Provider<DeviceIdentifier> deviceInfoProvider) {
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static MembersInjector<PurchaseSuccessfulActivity> create(javax.inject.Provider<EligiblePlansPresenter> presenterProvider, javax.inject.Provider<Picasso> picassoProvider, javax.inject.Provider<DeviceIdentifier> deviceInfoProvider) {
    return new PurchaseSuccessfulActivityInjector(presenterProvider, picassoProvider, deviceInfoProvider);
  }

  @Override
  public void injectMembers(PurchaseSuccessfulActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectDeviceInfo(instance, deviceInfoProvider.get());
  }

  /**
   * The field receives an EligiblePlansPresenter, not the PlansEligibilityPresenter given to the
   * eligibility activity.
   */
  public static void injectPresenter(PurchaseSuccessfulActivity instance, EligiblePlansPresenter presenter) {  
    instance.presenter = presenter;
  }

  public static void injectPicasso(PurchaseSuccessfulActivity instance, Picasso picasso) {  
    instance.picasso = picasso;
  }

  /**
   * Stores the DeviceIdentifier in preferences, not in a field named deviceInfo, so that field of
   * the activity must accept a DeviceIdentifier.
   */
  public static void injectDeviceInfo(PurchaseSuccessfulActivity instance, DeviceIdentifier deviceInfo) {  
    instance.preferences = deviceInfo;
  }
}
