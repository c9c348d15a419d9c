/*
 * Dagger factory that creates a new PlanActivationPresenter on every get by resolving the data
 * source, scheduler provider, view, context and analytics tracker providers in constructor order.
 * provide and newPlanActivationPresenter are package-private, so only code in this package can
 * call them directly, while the constructor, get and the static create are public.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class PlanActivationPresenterFactory implements Factory<PlanActivationPresenter> {
  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<SchedulerProvider2> requestManagerProvider;

  /**
   * The presenter constructor casts this view to PlanActivationContract2.PlanActivationView, so
   * the bound view must implement it or get throws ClassCastException.
   */
  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  /**
   * Becomes the presenter's commonHelper, which the analytics tracking methods use.
   */
  private final Provider<AnalyticsTracker> trackerProvider;

  public PlanActivationPresenterFactory(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> requestManagerProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsTracker> trackerProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.requestManagerProvider = requestManagerProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public PlanActivationPresenter get() {
    // Nothing is cached or scoped here; each call returns a separate presenter.
    return provide();
  }

  PlanActivationPresenter provide() {
    // Each of the five providers' get is called once per presenter, in the order the constructor
    // takes its arguments.
    return newPlanActivationPresenter(
        dataSourceProvider.get(),
        requestManagerProvider.get(),
        viewProvider.get(),
        contextProvider.get(),
        trackerProvider.get());
  }

  public static PlanActivationPresenterFactory create(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> requestManagerProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsTracker> trackerProvider) {
    return new PlanActivationPresenterFactory(dataSourceProvider, requestManagerProvider, viewProvider, contextProvider, trackerProvider);
  }

  /** Proxies {@link PlanActivationPresenter#PlanActivationPresenter} */
  static PlanActivationPresenter newPlanActivationPresenter(
      ConsumerDataSource dataSource,
      SchedulerProvider2 schedulerProvider,
      BaseView2 view,
      Context context,
      AnalyticsTracker commonHelper) {
    return new PlanActivationPresenter(dataSource, schedulerProvider, view, context, commonHelper);
  }
}
