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
  private HomeModule module;

  private Provider<ConsumerDataSource> dataSourceProvider;

  private Provider<AlrelioLocalDataSource> localDataSourceProvider;

  private Provider<SchedulerProvider2> configProvider;

  private Provider<Context> contextProvider;

  private Provider<AlrelioPreferences> preferencesProvider;

  private Provider<AnalyticsTracker> commonConfigProvider;

  public HomePresenterLocalFactory(
      HomeModule module,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<AlrelioLocalDataSource> localDataSourceProvider,
      Provider<SchedulerProvider2> configProvider,
      Provider<Context> contextProvider,
      Provider<AlrelioPreferences> preferencesProvider,
      Provider<AnalyticsTracker> commonConfigProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.commonConfigProvider = commonConfigProvider;
  }

  @Override
  public HomePresenter get() {
    return newHomePresenterLocal();
  }

  public HomePresenter newHomePresenterLocal() {
    return provideHomePresenterLocal(
        module,
        dataSourceProvider.get(),
        localDataSourceProvider.get(),
        configProvider.get(),
        contextProvider.get(),
        preferencesProvider.get(),
        commonConfigProvider.get());
  }

  public static HomePresenter provideHomePresenterLocal(
      HomeModule module,
      ConsumerDataSource dataSource,
      AlrelioLocalDataSource localDataSource,
      SchedulerProvider2 config,
      Context context,
      AlrelioPreferences preferences,
      AnalyticsTracker commonConfig) {
    // Swapping preferences and commonConfig in this call would silently switch to the other
    // overload and change which interface the view is cast to.
    return Preconditions.checkNotNull(
        module.provideHomePresenter(
            dataSource, localDataSource, config, context, preferences, commonConfig),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
