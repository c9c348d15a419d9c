/*
 * Creates SelectPayoutModePresenter objects for Dagger. Six providers, for repository, scheduler
 * provider, view, context, analytics tracker and AlrelioPreferences, are kept from construction.
 * get() goes through createInstance, which takes one value from each and hands them to newInstance
 * for the constructor call. No instance is cached, so each get() yields a separate presenter.
 */
package alrelio.android.consumer.service.reimbursement;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class SelectPayoutModePresenter_Factory implements Factory<SelectPayoutModePresenter> {
  private final Provider<ConsumerDataSource> repositoryProvider;

  private final Provider<SchedulerProvider2> schedulerProvider;

  /**
   * Supplies the presenter's view as a BaseView2 rather than as the fragment's own view interface.
   */
  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Same preferences dependency as the payout-input factory; it is passed last to match the
   * presenter constructor.
   */
  private final Provider<AlrelioPreferences> alrelioPrefProvider;

  public SelectPayoutModePresenter_Factory(Provider<ConsumerDataSource> repositoryProvider,
      Provider<SchedulerProvider2> schedulerProvider, Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AlrelioPreferences> alrelioPrefProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.alrelioPrefProvider = alrelioPrefProvider;
  }

  @Override
  public SelectPayoutModePresenter get() {
    // Only delegates, so get() and createInstance always produce a fresh presenter in the same
    // way.
    return createInstance();
  }

  public SelectPayoutModePresenter createInstance() {
    // Each call reads all six providers in declaration order.
    return newInstance(repositoryProvider.get(), schedulerProvider.get(), viewProvider.get(), contextProvider.get(), analyticsTrackerProvider.get(), alrelioPrefProvider.get());
  }

  public static SelectPayoutModePresenter_Factory create(Provider<ConsumerDataSource> repositoryProvider,
      Provider<SchedulerProvider2> schedulerProvider, Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AlrelioPreferences> alrelioPrefProvider) {
    return new SelectPayoutModePresenter_Factory(repositoryProvider, schedulerProvider, viewProvider, contextProvider, analyticsTrackerProvider, alrelioPrefProvider);
  }

  /**
   * Skips the providers entirely and builds the presenter from dependencies already in hand.
   */
  public static SelectPayoutModePresenter newInstance(ConsumerDataSource repository,
      SchedulerProvider2 scheduler, BaseView2 view, Context context,
      AnalyticsTracker analyticsTracker, AlrelioPreferences alrelioPref) {
    return new SelectPayoutModePresenter(repository, scheduler, view, context, analyticsTracker, alrelioPref);
  }
}
