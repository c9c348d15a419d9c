/*
 * Builds AddIssuePresenter instances for dependency injection. The factory keeps one Provider per
 * constructor argument, and on each get call it asks every provider for a value and passes them to
 * newInstance, so each call yields a new presenter. The static create method only wraps the
 * constructor, and newInstance lets callers build a presenter from ready values without any
 * providers.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class AddIssuePresenterFactory implements Factory<AddIssuePresenter> {
  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<SchedulerProvider2> schedulerProvider;

  /**
   * Whatever this yields is cast to AddIssueView by the presenter constructor, so it must
   * implement that interface.
   */
  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsTracker> helperProvider;

  public AddIssuePresenterFactory(Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> schedulerProvider, Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider, Provider<AnalyticsTracker> helperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public AddIssuePresenter get() {
    return createPresenter();
  }

  public AddIssuePresenter createPresenter() {
    // Providers are read in constructor-argument order; a provider that returns a new object per
    // call gives each presenter its own instance.
    return newInstance(dataSourceProvider.get(),
        schedulerProvider.get(),
        viewProvider.get(),
        contextProvider.get(),
        helperProvider.get());
  }

  public static AddIssuePresenterFactory create(Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> schedulerProvider, Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider, Provider<AnalyticsTracker> helperProvider) {
    return new AddIssuePresenterFactory(dataSourceProvider, schedulerProvider, viewProvider, contextProvider, helperProvider);
  }

  /** Proxies to {@link AddIssuePresenter#AddIssuePresenter} */
  public static AddIssuePresenter newInstance(ConsumerDataSource dataSource,
      SchedulerProvider2 schedulerProvider, BaseView2 view, Context context,
      AnalyticsTracker helper) {
    return new AddIssuePresenter(dataSource, schedulerProvider, view, context, helper);
  }
}
