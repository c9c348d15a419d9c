/*
 * Builds EnrollmentPlansPresenter instances from five providers: data source, scheduler provider,
 * view, context and analytics tracker. get asks every provider for its value on each call and
 * passes the values to createPresenter. createPresenter always constructs a new presenter, so each
 * get returns a distinct instance. create wraps the providers in a factory, and createPresenter
 * builds a presenter from ready values with no providers.
 */
package alrelio.android.consumer.enrollmentplans.plans;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class EnrollmentPlanPresenter_Factory
  implements Factory<EnrollmentPlansPresenter> {
  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<SchedulerProvider2> schedulerProvider;

  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public EnrollmentPlanPresenter_Factory(
    Provider<ConsumerDataSource> dataSourceProvider,
    Provider<SchedulerProvider2> schedulerProvider,
    Provider<BaseView2> viewProvider,
    Provider<Context> contextProvider,
    Provider<AnalyticsTracker> analyticsTrackerProvider
  ) {

    // The constructor only stores the providers and reads none of them; values are fetched later
    // in get.
    this.dataSourceProvider = dataSourceProvider;

    this.schedulerProvider = schedulerProvider;

    this.viewProvider = viewProvider;

    this.contextProvider = contextProvider;

    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public EnrollmentPlansPresenter get() {
    // Providers are read here rather than in the constructor, so each presenter gets whatever the
    // providers supply at the time of the call.
    return createPresenter(dataSourceProvider.get(),
      schedulerProvider.get(),
      viewProvider.get(),
      contextProvider.get(),
      analyticsTrackerProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order.
   */
  public static EnrollmentPlanPresenter_Factory create(
    Provider<ConsumerDataSource> dataSourceProvider,
    Provider<SchedulerProvider2> schedulerProvider,
    Provider<BaseView2> viewProvider,
    Provider<Context> contextProvider,
    Provider<AnalyticsTracker> analyticsTrackerProvider
  ) {
    return new EnrollmentPlanPresenter_Factory(
      dataSourceProvider,
      schedulerProvider,
      viewProvider,
      contextProvider,
      analyticsTrackerProvider
    );
  }

  /**
   * The view argument is a BaseView2, the type EnrollmentPlanActivity returns from getView.
   */
  public static EnrollmentPlansPresenter createPresenter(ConsumerDataSource dataSource,
                                                         SchedulerProvider2 schedulerProvider,
                                                         BaseView2 view, Context context,
                                                         AnalyticsTracker analyticsTracker) {
    return new EnrollmentPlansPresenter(dataSource,
      schedulerProvider, view, context,
      analyticsTracker);
  }
}
