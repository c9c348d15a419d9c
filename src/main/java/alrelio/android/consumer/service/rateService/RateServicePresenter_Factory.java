/*
 * Builds RatePresenter objects for Dagger from five providers kept at construction. Each get()
 * goes through createInstance, which takes one value from every provider and passes them, in
 * constructor order, to newInstance, which calls the RatePresenter constructor. Nothing is cached,
 * so every get() returns a separate presenter; any sharing depends on how the component binds this
 * factory.
 */
package alrelio.android.consumer.service.rateService;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class RateServicePresenter_Factory implements Factory<RatePresenter> {
  /**
   * Providers are only queried inside createInstance and never in the constructor, so building the
   * factory fetches no dependency.
   */
  private final Provider<ConsumerDataSource> repositoryProvider;

  private final Provider<SchedulerProvider2> schedulerProvider;

  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public RateServicePresenter_Factory(
      Provider<ConsumerDataSource> repositoryProvider,
      Provider<SchedulerProvider2> schedulerProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public RatePresenter get() {
    return createInstance();
  }

  public RatePresenter createInstance() {
    // Every call reads all five providers from left to right; whether the values are shared
    // objects depends on how each provider is bound.
    return newInstance(repositoryProvider.get(), schedulerProvider.get(), viewProvider.get(), contextProvider.get(), analyticsTrackerProvider.get());
  }

  public static RateServicePresenter_Factory create(Provider<ConsumerDataSource> repositoryProvider,
      Provider<SchedulerProvider2> schedulerProvider, Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new RateServicePresenter_Factory(repositoryProvider, schedulerProvider, viewProvider, contextProvider, analyticsTrackerProvider);
  }

  /**
   * Builds a presenter straight from ready dependencies without touching any provider;
   * createInstance routes through here, so argument order must match the RatePresenter
   * constructor.
   */
  public static RatePresenter newInstance(ConsumerDataSource repository,
      SchedulerProvider2 scheduler, BaseView2 view, Context context,
      AnalyticsTracker analyticsTracker) {
    return new RatePresenter(repository, scheduler, view, context, analyticsTracker);
  }
}
