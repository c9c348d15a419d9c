/*
 * Produces HomePresenter instances by fetching a data source, a local data source, schedulers, a
 * Context, an AnalyticsTracker and AlrelioPreferences from providers and handing them to
 * HomeModule.provideHomePresenter. Each get() fetches every provider again and builds a new
 * presenter, so the factory holds no presenter state of its own. The module result goes through
 * Dagger's null check, which throws NullPointerException instead of returning null.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.home.HomePresenter;

/**
 * Passes AnalyticsTracker before AlrelioPreferences, which selects the HomeModule overload that
 * casts the view to ItemClickListener.
 */
public final class HomePresenterFactory implements Factory<HomePresenter> {
  private HomeModule module;

  private Provider<ConsumerDataSource> dataSourceProvider;

  private Provider<AlrelioLocalDataSource> localDataSourceProvider;

  private Provider<SchedulerProvider2> schedulersProvider;

  private Provider<Context> contextProvider;

  /**
   * Declared and assigned before preferencesProvider, matching the constructor and call order that
   * keeps the ItemClickListener overload in use.
   */
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<AlrelioPreferences> preferencesProvider;

  public HomePresenterFactory(
      HomeModule module,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<AlrelioLocalDataSource> localDataSourceProvider,
      Provider<SchedulerProvider2> schedulersProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AlrelioPreferences> preferencesProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.schedulersProvider = schedulersProvider;
    this.contextProvider = contextProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public HomePresenter get() {
    return newHomePresenter();
  }

  public HomePresenter newHomePresenter() {
    // Providers are read left to right in this argument list, data source first and preferences
    // last, so a provider that throws stops the chain before later providers are touched.
    return provideHomePresenter(
        module,
        dataSourceProvider.get(),
        localDataSourceProvider.get(),
        schedulersProvider.get(),
        contextProvider.get(),
        analyticsTrackerProvider.get(),
        preferencesProvider.get());
  }

  public static HomePresenter provideHomePresenter(
      HomeModule module,
      ConsumerDataSource dataSource,
      AlrelioLocalDataSource localDataSource,
      SchedulerProvider2 schedulerProvider,
      Context context,
      AnalyticsTracker analyticsTracker,
      AlrelioPreferences preferences) {
    // A view that is not an ItemClickListener makes this call throw ClassCastException from inside
    // the module, before the null check runs.
    return Preconditions.checkNotNull(
        module.provideHomePresenter(
            dataSource, localDataSource, schedulerProvider, context, analyticsTracker, preferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
