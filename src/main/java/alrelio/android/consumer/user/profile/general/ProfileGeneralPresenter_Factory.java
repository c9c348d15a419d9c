/*
 * Builds ProfileGeneralPresenter instances for Dagger from six providers. create and the
 * constructor only store the providers; get delegates to createPresenter, which pulls a value from
 * every provider on each call and hands them to newInstance. newInstance is the one place in this
 * class that calls the package-private presenter constructor, so the argument order lives in one
 * spot.
 */
package alrelio.android.consumer.user.profile.general;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class ProfileGeneralPresenter_Factory implements Factory<ProfileGeneralPresenter> {
  /**
   * Providers are held until get is called; nothing is fetched when the factory is built.
   */
  private Provider<ConsumerDataSource> dataSourceProvider;

  private Provider<BaseView2> viewProvider;

  private Provider<SchedulerProvider2> schedulerProviderProvider;

  private Provider<Context> contextProvider;

  private Provider<AnalyticsTracker> analyticsProvider;

  private Provider<AlrelioPreferences> preferencesProvider;

  public ProfileGeneralPresenter_Factory(Provider<ConsumerDataSource> dataSourceProvider, Provider<BaseView2> viewProvider, Provider<SchedulerProvider2> schedulerProviderProvider, Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<AlrelioPreferences> preferencesProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.viewProvider = viewProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Static entry point equivalent to the constructor, with the same argument order.
   */
  public static ProfileGeneralPresenter_Factory create(Provider<ConsumerDataSource> dataSourceProvider, Provider<BaseView2> viewProvider, Provider<SchedulerProvider2> schedulerProviderProvider, Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<AlrelioPreferences> preferencesProvider) {
    return new ProfileGeneralPresenter_Factory(dataSourceProvider, viewProvider, schedulerProviderProvider, contextProvider, analyticsProvider, preferencesProvider);
  }

  @Override
  public ProfileGeneralPresenter get() {
    return createPresenter();
  }
  public ProfileGeneralPresenter createPresenter() {
    // Each call asks every provider again, so two get calls share dependencies only when a
    // provider returns the same instance; the order must match the presenter constructor: data
    // source, view, scheduler, context, analytics, preferences.
    return newInstance(dataSourceProvider.get(), viewProvider.get(), schedulerProviderProvider.get(), contextProvider.get(), analyticsProvider.get(), preferencesProvider.get());
  }

  /**
   * Static so a caller that already holds the six values can build a presenter without providers.
   */
  public static ProfileGeneralPresenter newInstance(ConsumerDataSource consumerDataSource, BaseView2 view, SchedulerProvider2 schedulerProvider, Context context, AnalyticsTracker analyticsTracker, AlrelioPreferences preferences) {
    return new ProfileGeneralPresenter(consumerDataSource, view, schedulerProvider, context, analyticsTracker, preferences);
  }
}
