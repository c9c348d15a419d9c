/*
 * Builds SelectCountryPresenter instances for Dagger from five providers held in final fields.
 * Each get() goes through provideInstance, which reads every provider again and hands the values
 * to newInstance, so each call yields a new presenter. create wraps a set of providers in a new
 * factory, and newInstance builds from ready values.
 */
package alrelio.android.consumer.user.login;

import android.content.Context;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class SelectCountryPresenter_Factory implements dagger.internal.Factory<SelectCountryPresenter> {

  private final Provider<ConsumerDataSource> dataSource;

  private final Provider<SchedulerProvider2> schedulerProvider;

  private final Provider<BaseView2> view;

  private final Provider<Context> context;

  private final Provider<AnalyticsTracker> analyticsTracker;

  @Override
  public SelectCountryPresenter get() {
    return provideInstance();
  }

  /**
   * Stores the providers unresolved. Nothing is read from them until an instance is requested.
   */
  public SelectCountryPresenter_Factory(Provider<ConsumerDataSource> dataSource, Provider<SchedulerProvider2> schedulerProvider, Provider<BaseView2> view, Provider<Context> context, Provider<AnalyticsTracker> analyticsTracker) {
    this.dataSource = dataSource;
    this.schedulerProvider = schedulerProvider;
    this.view = view;
    this.context = context;
    this.analyticsTracker = analyticsTracker;
  }

  public SelectCountryPresenter provideInstance() {
    // The argument order matches the presenter constructor: dataSource, schedulerProvider, view,
    // context, analyticsTracker.
    return newInstance(dataSource.get(), schedulerProvider.get(), view.get(), context.get(), analyticsTracker.get());
  }

  /**
   * Each call returns a separate factory over the given providers.
   */
  public static SelectCountryPresenter_Factory create(Provider<ConsumerDataSource> dataSource, Provider<SchedulerProvider2> schedulerProvider, Provider<BaseView2> view, Provider<Context> context, Provider<AnalyticsTracker> analyticsTracker) {
    return new SelectCountryPresenter_Factory(dataSource, schedulerProvider, view, context, analyticsTracker);
  }

  /**
   * Callers that already hold the dependencies can use this to build a presenter with no
   * providers.
   */
  public static SelectCountryPresenter newInstance(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context, AnalyticsTracker analyticsTracker
      ) {
    return new SelectCountryPresenter(dataSource, schedulerProvider, view, context, analyticsTracker
        );
  }

}
