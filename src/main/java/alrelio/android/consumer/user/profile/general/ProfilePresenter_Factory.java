/*
 * Builds ProfilePresenter instances for dagger from six providers. Each get call pulls a fresh
 * value from every provider and constructs a new presenter, so no instance is cached here. The
 * static provideProfilePresenter does the construction and can be called directly with ready-made
 * dependencies.
 */
package alrelio.android.consumer.user.profile.general;

import android.content.Context;

import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class ProfilePresenter_Factory implements dagger.internal.Factory<ProfilePresenter> {
  private javax.inject.Provider<ConsumerDataSource> dataSourceProvider;

  private javax.inject.Provider<BaseView2> viewProvider;

  private javax.inject.Provider<SchedulerProvider2> schedulerProvider;

  private javax.inject.Provider<AlrelioPreferences> consumerRepoProvider;

  private javax.inject.Provider<Context> contextProvider;

  private javax.inject.Provider<AnalyticsTracker> appProvider;

  public ProfilePresenter_Factory(javax.inject.Provider<ConsumerDataSource> dataSourceProvider, javax.inject.Provider<BaseView2> viewProvider, javax.inject.Provider<SchedulerProvider2> schedulerProvider, javax.inject.Provider<AlrelioPreferences> consumerRepoProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AnalyticsTracker> appProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.viewProvider = viewProvider;
    this.schedulerProvider = schedulerProvider;
    this.consumerRepoProvider = consumerRepoProvider;
    this.contextProvider = contextProvider;
    this.appProvider = appProvider;
  }

  @Override
  public ProfilePresenter get() {
    return createPresenter();
  }

  /**
   * Behaves the same as get: every call returns a separate instance.
   */
  public ProfilePresenter createPresenter() {
    return provideProfilePresenter(dataSourceProvider.get(), viewProvider.get(), schedulerProvider.get(), consumerRepoProvider.get(), contextProvider.get(), appProvider.get());
  }

  /**
   * Arguments follow ProfilePresenter's constructor order, with the view before the scheduler,
   * which differs from the order the base Presenter takes them in.
   */
  public static ProfilePresenter provideProfilePresenter(ConsumerDataSource dataSource, BaseView2 view, SchedulerProvider2 scheduler, AlrelioPreferences consumerRepository, Context context, AnalyticsTracker app) {
    return new ProfilePresenter(dataSource, view, scheduler, consumerRepository, context, app);
  }
}
