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

/**
 * Builds HomeDataPresenter through provideHomeInteractor, which casts the module's view to
 * HomeContract.BannerView.
 */
public final class HomeInteractorFactory implements Factory<HomeDataPresenter> {
  private HomeModule module;

  private Provider<ConsumerDataSource> dataSourceProvider;

  private Provider<AlrelioLocalDataSource> localDataSourceProvider;

  private Provider<SchedulerProvider2> configProvider;

  private Provider<Context> contextProvider;

  private Provider<AlrelioPreferences> preferencesProvider;

  private Provider<AnalyticsTracker> commonConfigProvider;

  @Override
  public HomeDataPresenter get() {
    return newHomeInteractor();
  }

  public HomeDataPresenter newHomeInteractor() {
    // The argument order must match provideHomeInteractor. Here preferences comes before
    // commonConfig, unlike in HomePresenterFactory.
    return provideHomeInteractor(
        module,
        dataSourceProvider.get(),
        localDataSourceProvider.get(),
        configProvider.get(),
        contextProvider.get(),
        preferencesProvider.get(),
        commonConfigProvider.get());
  }

  public static HomeDataPresenter provideHomeInteractor(
      HomeModule module,
      ConsumerDataSource dataSource,
      AlrelioLocalDataSource localDataSource,
      SchedulerProvider2 config,
      Context context,
      AlrelioPreferences preferences,
      AnalyticsTracker commonConfig) {
    // Rejects a null result with NullPointerException, so injection never yields a null
    // HomeDataPresenter.
    return Preconditions.checkNotNull(
        module.provideHomeInteractor(
            dataSource, localDataSource, config, context, preferences, commonConfig),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
