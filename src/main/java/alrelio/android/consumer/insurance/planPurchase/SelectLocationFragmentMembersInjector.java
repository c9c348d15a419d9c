/*
 * Fills SelectLocationFragment's injected fields from four providers. injectMembers reads each
 * provider once and hands the value to a static setter, in the order image loader, zipcode
 * presenter, preferences, analytics tracker. The static setters can also be called one at a time.
 * Parameter names differ from the fields they fill: dataManager goes to alrelioPreferences and
 * apiManager to analyticsTracker.
 */
package alrelio.android.consumer.insurance.planPurchase;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;

public final class SelectLocationFragmentMembersInjector implements dagger.MembersInjector<SelectLocationFragment> {
  private final javax.inject.Provider<Picasso> picassoProvider;

  private final javax.inject.Provider<ZipcodePresenter> locationPresenterProvider;

  private final javax.inject.Provider<AlrelioPreferences> dataManagerProvider;

  private final javax.inject.Provider<AnalyticsTracker> apiManagerProvider;

  public SelectLocationFragmentMembersInjector(javax.inject.Provider<Picasso> picassoProvider, javax.inject.Provider<ZipcodePresenter> locationPresenterProvider, javax.inject.Provider<AlrelioPreferences> dataManagerProvider, javax.inject.Provider<AnalyticsTracker> apiManagerProvider) {
    this.picassoProvider = picassoProvider;
    this.locationPresenterProvider = locationPresenterProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  public static dagger.MembersInjector<SelectLocationFragment> create(javax.inject.Provider<Picasso> picassoProvider, javax.inject.Provider<ZipcodePresenter> locationPresenterProvider, javax.inject.Provider<AlrelioPreferences> dataManagerProvider, javax.inject.Provider<AnalyticsTracker> apiManagerProvider) {
    return new SelectLocationFragmentMembersInjector(picassoProvider, locationPresenterProvider, dataManagerProvider, apiManagerProvider);
  }

  /**
   * Each call reads the providers again, so injecting the same fragment twice can replace its
   * presenter with another instance, depending on the provider.
   */
  @Override
  public void injectMembers(SelectLocationFragment instance) {
    injectPicasso(instance, picassoProvider.get());
    injectLocationPresenter(instance, locationPresenterProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectApiManager(instance, apiManagerProvider.get());
  }

  /**
   * These direct assignments need the fragment fields to be non-private and the fragment to stay
   * in this package.
   */
  public static void injectPicasso(SelectLocationFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectLocationPresenter(SelectLocationFragment instance,
      ZipcodePresenter locationPresenter) {
    instance.locationPresenter = locationPresenter;
  }

  public static void injectDataManager(SelectLocationFragment instance,
      AlrelioPreferences dataManager) {
    instance.alrelioPreferences = dataManager;
  }

  public static void injectApiManager(SelectLocationFragment instance,
      AnalyticsTracker apiManager) {
    instance.analyticsTracker = apiManager;
  }
}
