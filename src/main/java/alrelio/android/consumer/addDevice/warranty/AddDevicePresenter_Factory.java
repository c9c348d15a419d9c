/*
 * Builds AddDevicePresenter instances for Dagger from six providers, one for each constructor
 * argument. get() asks every provider for a value on each call, so each call yields a new
 * presenter whose dependencies follow the providers' own scoping. create wraps the providers in a
 * factory. newInstance calls the package-private constructor directly, which works because this
 * class is in the same package.
 */
package alrelio.android.consumer.addDevice.warranty;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class AddDevicePresenter_Factory implements Factory<AddDevicePresenter> {
  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<SchedulerProvider2> baseProvider;

  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsTracker> commonProvider;

  private final Provider<AlrelioPreferences> consumerDataProvider;

  /**
   * Only stores the providers, and nothing is fetched from them until get() is called.
   */
  public AddDevicePresenter_Factory(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> baseProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsTracker> commonProvider,
      Provider<AlrelioPreferences> consumerDataProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.baseProvider = baseProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.commonProvider = commonProvider;
    this.consumerDataProvider = consumerDataProvider;
  }

  @Override
  public AddDevicePresenter get() {
    // Values are passed in the constructor's order: data source, schedulers, view, context,
    // analytics, preferences.
    return newInstance(
        dataSourceProvider.get(),
        baseProvider.get(),
        viewProvider.get(),
        contextProvider.get(),
        commonProvider.get(),
        consumerDataProvider.get());
  }

  public static AddDevicePresenter_Factory create(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> baseProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsTracker> commonProvider,
      Provider<AlrelioPreferences> consumerDataProvider) {
    return new AddDevicePresenter_Factory(
        dataSourceProvider,
        baseProvider,
        viewProvider,
        contextProvider,
        commonProvider,
        consumerDataProvider);
  }

  /**
   * Lets a caller that already holds all six values build a presenter without any providers.
   */
  public static AddDevicePresenter newInstance(
      ConsumerDataSource dataSource,
      SchedulerProvider2 schedulerProvider,
      BaseView2 view,
      Context context,
      AnalyticsTracker analyticsTracker,
      AlrelioPreferences consumerData) {
    return new AddDevicePresenter(
        dataSource,
        schedulerProvider,
        view,
        context,
        analyticsTracker,
        consumerData);
  }
}
