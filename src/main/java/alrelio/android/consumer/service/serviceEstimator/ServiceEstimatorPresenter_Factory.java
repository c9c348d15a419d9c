/*
 * Builds a new ServiceEstimatorPresenter on each get() call, pulling the data source, scheduler
 * provider, view callback, context and tracker from their providers. create wraps the providers in
 * a factory. newInstance calls the package-private constructor directly, which works because it
 * lives in the same package.
 */
package alrelio.android.consumer.service.serviceEstimator;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class ServiceEstimatorPresenter_Factory implements Factory<ServiceEstimatorPresenter> {
  private final Provider<ConsumerDataSource> dataSourceProvider;

  /**
   * repositoryProvider supplies the SchedulerProvider2 that is passed as schedulerProvider.
   */
  private final Provider<SchedulerProvider2> repositoryProvider;

  /**
   * The BaseView2 from this provider becomes the presenter's view through a cast in its
   * constructor.
   */
  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsTracker> eventTrackerProvider;

  public ServiceEstimatorPresenter_Factory(Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> repositoryProvider, Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider, Provider<AnalyticsTracker> eventTrackerProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public ServiceEstimatorPresenter get() {
    return newInstance(dataSourceProvider.get(), repositoryProvider.get(), viewProvider.get(), contextProvider.get(), eventTrackerProvider.get());
  }

  public static ServiceEstimatorPresenter_Factory create(Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> repositoryProvider, Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider, Provider<AnalyticsTracker> eventTrackerProvider) {
    return new ServiceEstimatorPresenter_Factory(dataSourceProvider, repositoryProvider, viewProvider, contextProvider, eventTrackerProvider);
  }

  public static ServiceEstimatorPresenter newInstance(ConsumerDataSource dataSource,
      SchedulerProvider2 schedulerProvider, BaseView2 viewCallback, Context context,
      AnalyticsTracker eventTracker) {
    return new ServiceEstimatorPresenter(dataSource, schedulerProvider, viewCallback, context, eventTracker);
  }
}
