package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Builds EligiblePlansPresenter from five providers held for the life of the factory.
 */
public final class EligiblePlansPresenterFactory implements a.a.b_2<EligiblePlansPresenter> {
  private final javax.a.a_2<ConsumerDataSource> dataSourceProvider;

  private final javax.a.a_2<SchedulerProvider2> helperProvider;

  private final javax.a.a_2<BaseView2> viewProvider;

  private final javax.a.a_2<Context> contextProvider;

  private final javax.a.a_2<AnalyticsTracker> commonProvider;

  public EligiblePlansPresenterFactory(
      javax.a.a_2<ConsumerDataSource> dataSourceProvider,
      javax.a.a_2<SchedulerProvider2> helperProvider,
      javax.a.a_2<BaseView2> viewProvider,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<AnalyticsTracker> commonProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.helperProvider = helperProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.commonProvider = commonProvider;
  }

  @Override
  public EligiblePlansPresenter get() {
    return provideInstance(
        dataSourceProvider.get(),
        helperProvider.get(),
        viewProvider.get(),
        contextProvider.get(),
        commonProvider.get());
  }

  public static EligiblePlansPresenterFactory newInstance(
      javax.a.a_2<ConsumerDataSource> dataSourceProvider,
      javax.a.a_2<SchedulerProvider2> helperProvider,
      javax.a.a_2<BaseView2> viewProvider,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<AnalyticsTracker> commonProvider) {
    return new EligiblePlansPresenterFactory(dataSourceProvider, helperProvider, viewProvider, contextProvider, commonProvider);
  }

  /**
   * Static path for building without providers. The view argument must implement
   * PlanListContract.PlanListView, because the presenter constructor casts it.
   */
  public static EligiblePlansPresenter provideInstance(
      ConsumerDataSource dataSource, SchedulerProvider2 helper, BaseView2 view, Context context, AnalyticsTracker commonAnalytics) {
    return new EligiblePlansPresenter(dataSource, helper, view, context, commonAnalytics);
  }
}
