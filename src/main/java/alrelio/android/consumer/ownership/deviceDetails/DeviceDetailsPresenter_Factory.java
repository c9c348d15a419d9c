/*
 * Implements Dagger's Factory for DeviceDetailsPresenter. It keeps one Provider per constructor
 * parameter, and each get() asks every provider for a value and builds a new presenter through
 * newInstance. create is the static way to build the factory. newInstance calls the presenter's
 * package-private constructor, which is reachable because this class shares its package.
 */
package alrelio.android.consumer.ownership.deviceDetails;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class DeviceDetailsPresenter_Factory implements Factory<DeviceDetailsPresenter> {
  /**
   * One provider per presenter constructor parameter, stored in constructor order.
   */
  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<SchedulerProvider2> schedulerProviderProvider;

  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsTracker> commonHelperProvider;

  public DeviceDetailsPresenter_Factory(Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> schedulerProviderProvider, Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider, Provider<AnalyticsTracker> commonHelperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.commonHelperProvider = commonHelperProvider;
  }

  @Override
  public DeviceDetailsPresenter get() {
    // Providers are read at each get(), not when the factory is created, so every call can see the
    // current values they supply.
    return newInstance(dataSourceProvider.get(), schedulerProviderProvider.get(), viewProvider.get(), contextProvider.get(), commonHelperProvider.get());
  }

  public static DeviceDetailsPresenter_Factory create(Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> schedulerProviderProvider, Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider, Provider<AnalyticsTracker> commonHelperProvider) {
    return new DeviceDetailsPresenter_Factory(dataSourceProvider, schedulerProviderProvider, viewProvider, contextProvider, commonHelperProvider);
  }

  /**
   * Lets callers that already hold the five values build a presenter without going through
   * providers.
   */
  public static DeviceDetailsPresenter newInstance(ConsumerDataSource dataSource,
      SchedulerProvider2 schedulerProvider, BaseView2 view, Context context,
      AnalyticsTracker commonHelper) {
    return new DeviceDetailsPresenter(dataSource, schedulerProvider, view, context, commonHelper);
  }
}
