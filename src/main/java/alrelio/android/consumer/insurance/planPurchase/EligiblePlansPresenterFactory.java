/*
 * Builds EligiblePlansPresenter for dependency injection. Each of the five providers is held and
 * read once per get() call, so every get() yields a new presenter with freshly obtained
 * dependencies passed in constructor order. newInstance wraps providers in a factory, while
 * provideInstance builds a presenter straight from ready values, so get() and outside callers
 * share one construction path.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class EligiblePlansPresenterFactory implements dagger.internal.Factory<EligiblePlansPresenter> {
  private final javax.inject.Provider<ConsumerDataSource> dataSourceProvider;

  private final javax.inject.Provider<SchedulerProvider2> helperProvider;

  private final javax.inject.Provider<BaseView2> viewProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<AnalyticsTracker> commonProvider;

  /**
   * Providers are stored, not read, here; nothing is resolved until get() is called.
   */
  public EligiblePlansPresenterFactory(
      javax.inject.Provider<ConsumerDataSource> dataSourceProvider,
      javax.inject.Provider<SchedulerProvider2> helperProvider,
      javax.inject.Provider<BaseView2> viewProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AnalyticsTracker> commonProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.helperProvider = helperProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.commonProvider = commonProvider;
  }

  @Override
  public EligiblePlansPresenter get() {
    // Argument order must match the presenter constructor: data source, scheduler helper, view,
    // context, analytics tracker.
    return provideInstance(
        dataSourceProvider.get(),
        helperProvider.get(),
        viewProvider.get(),
        contextProvider.get(),
        commonProvider.get());
  }

  public static EligiblePlansPresenterFactory newInstance(
      javax.inject.Provider<ConsumerDataSource> dataSourceProvider,
      javax.inject.Provider<SchedulerProvider2> helperProvider,
      javax.inject.Provider<BaseView2> viewProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AnalyticsTracker> commonProvider) {
    return new EligiblePlansPresenterFactory(dataSourceProvider, helperProvider, viewProvider, contextProvider, commonProvider);
  }

  /**
   * The presenter constructor is package-private, so this public static method is the way to
   * create one from another package; the view passed in must implement PlanListView.
   */
  public static EligiblePlansPresenter provideInstance(
      ConsumerDataSource dataSource, SchedulerProvider2 helper, BaseView2 view, Context context, AnalyticsTracker commonAnalytics) {
    return new EligiblePlansPresenter(dataSource, helper, view, context, commonAnalytics);
  }
}
