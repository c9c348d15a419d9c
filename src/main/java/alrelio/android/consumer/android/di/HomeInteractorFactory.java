/*
 * Builds the HomeDataPresenter for the home screen by pulling six dependencies from their
 * providers and passing them, with the HomeModule, to HomeModule.provideHomeInteractor. That
 * module method casts its stored view to HomeContract.BannerView, so the view given to HomeModule
 * must implement that interface or get() fails with ClassCastException. Each get() builds a new
 * presenter from fresh provider values, and a null result from the module throws
 * NullPointerException.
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
import alrelio.android.consumer.home.HomeDataPresenter;

public final class HomeInteractorFactory implements Factory<HomeDataPresenter> {
  private HomeModule module;

  private Provider<ConsumerDataSource> dataSourceProvider;

  private Provider<AlrelioLocalDataSource> localDataSourceProvider;

  private Provider<SchedulerProvider2> schedulersProvider;

  private Provider<Context> contextProvider;

  private Provider<AlrelioPreferences> preferencesProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  public HomeInteractorFactory(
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
  public HomeDataPresenter get() {
    // Delegates so that get() and newHomeInteractor share one path; no presenter is kept between
    // calls.
    return newHomeInteractor();
  }

  public HomeDataPresenter newHomeInteractor() {
    // The argument order must match provideHomeInteractor. Here preferences comes before
    // analyticsTracker, unlike in HomePresenterFactory.
    return provideHomeInteractor(
        module,
        dataSourceProvider.get(),
        localDataSourceProvider.get(),
        schedulersProvider.get(),
        contextProvider.get(),
        preferencesProvider.get(),
        analyticsTrackerProvider.get());
  }

  /**
   * The parameter order mirrors HomeModule.provideHomeInteractor, with preferences before
   * analyticsTracker; the module method then hands analyticsTracker before preferences to the
   * HomeDataPresenter constructor.
   */
  public static HomeDataPresenter provideHomeInteractor(
      HomeModule module,
      ConsumerDataSource dataSource,
      AlrelioLocalDataSource localDataSource,
      SchedulerProvider2 schedulerProvider,
      Context context,
      AlrelioPreferences preferences,
      AnalyticsTracker analyticsTracker) {
    // HomeModule has only one method named provideHomeInteractor, so unlike provideHomePresenter
    // this call has no overload choice riding on argument order.
    return Preconditions.checkNotNull(
        module.provideHomeInteractor(
            dataSource, localDataSource, schedulerProvider, context, preferences, analyticsTracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
