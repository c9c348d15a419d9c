/*
 * Builds AddressPresenter instances from five providers, one for each constructor argument. get
 * asks every provider for a value on each call and passes the values in constructor order, so each
 * call constructs a new presenter. create only wraps the providers in a factory.
 * newAddressPresenter skips providers and takes values that are already available.
 */
package alrelio.android.consumer.service.schedule.address;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class AddressPresenter_Factory implements Factory<AddressPresenter> {
  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<SchedulerProvider2> schedulerProvider;

  /**
   * Supplies the view as the base type. The presenter casts it to the address view, so the bound
   * object must implement that interface.
   */
  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsTracker> commonCallbacksProvider;

  public AddressPresenter_Factory(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> schedulerProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsTracker> commonCallbacksProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.commonCallbacksProvider = commonCallbacksProvider;
  }

  @Override
  public AddressPresenter get() {
    // Provider order must match the constructor: data source, scheduler, view, context, then
    // analytics tracker.
    return new AddressPresenter(
        dataSourceProvider.get(), schedulerProvider.get(), viewProvider.get(), contextProvider.get(), commonCallbacksProvider.get());
  }

  public static AddressPresenter_Factory create(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> schedulerProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsTracker> commonCallbacksProvider) {
    return new AddressPresenter_Factory(
        dataSourceProvider, schedulerProvider, viewProvider, contextProvider, commonCallbacksProvider);
  }

  public static AddressPresenter newAddressPresenter(
      ConsumerDataSource dataSource,
      SchedulerProvider2 schedulerProvider,
      BaseView2 view,
      Context context,
      AnalyticsTracker commonCallbacks) {
    return new AddressPresenter(
        dataSource, schedulerProvider, view, context, commonCallbacks);
  }
}
