/*
 * Builds AddDeviceDetailsPresenter instances for Dagger from six providers. The constructor and
 * create only store the providers; each get call asks every provider for a value and passes them
 * to newInstance in constructor order, so every get returns a new presenter. newInstance is the
 * plain constructor call, usable without providers.
 */
package alrelio.android.consumer.addDevice.addDeviceDetails;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class AddDeviceDetailsPresenter_Factory implements Factory<AddDeviceDetailsPresenter> {
  /**
   * Provider fields are read only inside get, never at construction, so a provider whose value is
   * not yet available does not fail until the first get.
   */
  private final Provider<ConsumerDataSource> apiServiceProvider;

  private final Provider<SchedulerProvider2> schedulersProvider;

  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsTracker> eventTrackerProvider;

  private final Provider<AlrelioPreferences> productRepositoryProvider;

  public AddDeviceDetailsPresenter_Factory(Provider<ConsumerDataSource> apiServiceProvider,
                                           Provider<SchedulerProvider2> schedulersProvider,
                                           Provider<BaseView2> viewProvider,
                                           Provider<Context> contextProvider,
                                           Provider<AnalyticsTracker> eventTrackerProvider,
                                           Provider<AlrelioPreferences> productRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.schedulersProvider = schedulersProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public AddDeviceDetailsPresenter get() {
    // Resolves all six providers on each call; nothing is cached in this factory.
    return newInstance(
        apiServiceProvider.get(),
        schedulersProvider.get(),
        viewProvider.get(),
        contextProvider.get(),
        eventTrackerProvider.get(),
        productRepositoryProvider.get());
  }

  /**
   * Static creation path equivalent to calling the constructor.
   */
  public static AddDeviceDetailsPresenter_Factory create(
      Provider<ConsumerDataSource> apiServiceProvider,
      Provider<SchedulerProvider2> schedulersProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsTracker> eventTrackerProvider,
      Provider<AlrelioPreferences> productRepositoryProvider) {
    return new AddDeviceDetailsPresenter_Factory(
        apiServiceProvider,
        schedulersProvider,
        viewProvider,
        contextProvider,
        eventTrackerProvider,
        productRepositoryProvider);
  }

  /** Proxies {@link AddDeviceDetailsPresenter#AddDeviceDetailsPresenter}. */
  public static AddDeviceDetailsPresenter newInstance(
      ConsumerDataSource apiService,
      SchedulerProvider2 schedulers,
      BaseView2 view,
      Context context,
      AnalyticsTracker eventTracker,
      AlrelioPreferences productRepository) {
    // The view passed must implement View2, since the presenter constructor casts it.
    return new AddDeviceDetailsPresenter(
        apiService, schedulers, view, context, eventTracker, productRepository);
  }
}
