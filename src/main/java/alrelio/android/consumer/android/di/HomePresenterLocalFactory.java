/*
 * Builds a HomePresenter whose view is treated as HomeContract.HomeView, pulling six dependencies
 * from providers on every get() and forwarding them to HomeModule.provideHomePresenter. Nothing is
 * cached, so each call yields a new presenter built from whatever the providers return at that
 * time. The static provideHomePresenterLocal can be called with ready-made dependencies and still
 * applies the null check, throwing NullPointerException if the module returns null.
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
 * Produces the same type as HomePresenterFactory, but passes AlrelioPreferences before
 * AnalyticsTracker. That resolves to the overload that casts the view to HomeView instead of
 * ItemClickListener.
 */
public final class HomePresenterLocalFactory implements Factory<HomePresenter> {
  /**
   * Must be built with a view that implements HomeContract.HomeView, or every get() fails with
   * ClassCastException inside the module.
   */
  private HomeModule module;

  private Provider<ConsumerDataSource> dataSourceProvider;

  private Provider<AlrelioLocalDataSource> localDataSourceProvider;

  private Provider<SchedulerProvider2> schedulersProvider;

  private Provider<Context> contextProvider;

  private Provider<AlrelioPreferences> preferencesProvider;

  /**
   * Read last, after preferencesProvider; its value becomes the sixth argument to the module.
   */
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  public HomePresenterLocalFactory(
      HomeModule module,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<AlrelioLocalDataSource> localDataSourceProvider,
      Provider<SchedulerProvider2> schedulersProvider,
      Provider<Context> contextProvider,
      Provider<AlrelioPreferences> preferencesProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.schedulersProvider = schedulersProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public HomePresenter get() {
    return newHomePresenterLocal();
  }

  public HomePresenter newHomePresenterLocal() {
    // Arguments are evaluated in order, so preferencesProvider is queried before
    // analyticsTrackerProvider, the reverse of HomePresenterFactory.
    return provideHomePresenterLocal(
        module,
        dataSourceProvider.get(),
        localDataSourceProvider.get(),
        schedulersProvider.get(),
        contextProvider.get(),
        preferencesProvider.get(),
        analyticsTrackerProvider.get());
  }

  /**
   * The parameter list keeps preferences ahead of analyticsTracker so the values line up with the
   * module call below without reordering.
   */
  public static HomePresenter provideHomePresenterLocal(
      HomeModule module,
      ConsumerDataSource dataSource,
      AlrelioLocalDataSource localDataSource,
      SchedulerProvider2 schedulerProvider,
      Context context,
      AlrelioPreferences preferences,
      AnalyticsTracker analyticsTracker) {
    // Swapping preferences and analyticsTracker in this call would silently switch to the other
    // overload and change which interface the view is cast to.
    return Preconditions.checkNotNull(
        module.provideHomePresenter(
            dataSource, localDataSource, schedulerProvider, context, preferences, analyticsTracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
