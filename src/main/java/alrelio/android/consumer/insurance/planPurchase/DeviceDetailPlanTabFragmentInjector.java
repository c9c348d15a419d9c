/*
 * Dagger members injector that sets the Picasso field on a DeviceDetailPlanTabFragment, taking a
 * fresh value from its provider on each injectMembers call.
 */
package alrelio.android.consumer.insurance.planPurchase;

import dagger.MembersInjector;
import com.squareup.picasso.Picasso;

public final class DeviceDetailPlanTabFragmentInjector implements MembersInjector<DeviceDetailPlanTabFragment> {
  private final javax.inject.Provider<Picasso> picassoProvider;

  public DeviceDetailPlanTabFragmentInjector(javax.inject.Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<DeviceDetailPlanTabFragment> create(javax.inject.Provider<Picasso> picassoProvider) {
    return new DeviceDetailPlanTabFragmentInjector(picassoProvider);
  }

  @Override
  public void injectMembers(DeviceDetailPlanTabFragment instance) {
    injectPicasso(instance, picassoProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance; it writes the fragment's picasso
   * field as given, with no null check.
   */
  public static void injectPicasso(DeviceDetailPlanTabFragment instance, Picasso picasso) {  
    instance.picasso = picasso;
  }
}
