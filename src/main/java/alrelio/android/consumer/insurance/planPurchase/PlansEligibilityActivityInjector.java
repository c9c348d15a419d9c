/*
 * Dagger members injector for PlansEligibilityActivity that sets the presenter, Picasso and device
 * identifier fields, in that order, taking a fresh value from each provider on each injectMembers
 * call.
 */
package alrelio.android.consumer.insurance.planPurchase;

import dagger.MembersInjector;
import com.squareup.picasso.Picasso;
import alrelio.android.consumer.util.DeviceIdentifier;

public final class PlansEligibilityActivityInjector implements MembersInjector<PlansEligibilityActivity> {
  private final javax.inject.Provider<PlansEligibilityPresenter> presenterProvider;

  private final javax.inject.Provider<Picasso> picassoProvider;

  /**
   * Supplies the DeviceIdentifier that injectDeviceInfo stores in the activity's flowHelper field.
   */
  private final javax.inject.Provider<DeviceIdentifier> deviceInfoProvider;

  public PlansEligibilityActivityInjector(javax.inject.Provider<PlansEligibilityPresenter> presenterProvider, javax.inject.Provider<Picasso> picassoProvider, javax.inject.Provider<DeviceIdentifier> deviceInfoProvider) {
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static MembersInjector<PlansEligibilityActivity> create(javax.inject.Provider<PlansEligibilityPresenter> presenterProvider, javax.inject.Provider<Picasso> picassoProvider, javax.inject.Provider<DeviceIdentifier> deviceInfoProvider) {
    return new PlansEligibilityActivityInjector(presenterProvider, picassoProvider, deviceInfoProvider);
  }

  @Override
  public void injectMembers(PlansEligibilityActivity instance) {
    // The presenter provider runs first; the PlansEligibilityPresenter constructor casts its view
    // to BaseActivity, so the view it was given must be an activity.
    injectPresenter(instance, presenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectDeviceInfo(instance, deviceInfoProvider.get());
  }

  public static void injectPresenter(PlansEligibilityActivity instance, PlansEligibilityPresenter presenter) {  
    instance.presenter = presenter;
  }

  public static void injectPicasso(PlansEligibilityActivity instance, Picasso picasso) {  
    instance.picasso = picasso;
  }

  /**
   * Writes to flowHelper, not to a field named deviceInfo, so code in the activity that reads the
   * identifier must use flowHelper.
   */
  public static void injectDeviceInfo(PlansEligibilityActivity instance, DeviceIdentifier deviceInfo) {  
    instance.flowHelper = deviceInfo;
  }
}
