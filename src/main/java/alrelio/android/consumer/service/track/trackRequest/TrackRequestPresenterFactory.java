/*
 * Creates TrackRequestPresenter instances for Dagger. The five providers are stored at
 * construction. Each get() takes a value from every provider and passes them through newPresenter
 * to the presenter's package-private constructor.
 */
package alrelio.android.consumer.service.track.trackRequest;

import android.content.Context;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class TrackRequestPresenterFactory implements dagger.internal.Factory<TrackRequestPresenter> {
  /**
   * Each provider feeds the constructor argument in the same position: data source, scheduler
   * provider, view, context and analytics tracker.
   */
  private final javax.inject.Provider<ConsumerDataSource> dataSourceProvider;
  private final javax.inject.Provider<SchedulerProvider2> coreProvider;
  private final javax.inject.Provider<BaseView2> baseServiceProvider;
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<AnalyticsTracker> commonUtilsProvider;

  public TrackRequestPresenterFactory(
      javax.inject.Provider<ConsumerDataSource> dataSourceProvider,
      javax.inject.Provider<SchedulerProvider2> coreProvider,
      javax.inject.Provider<BaseView2> baseServiceProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AnalyticsTracker> commonUtilsProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.coreProvider = coreProvider;
    this.baseServiceProvider = baseServiceProvider;
    this.contextProvider = contextProvider;
    this.commonUtilsProvider = commonUtilsProvider;
  }

  /**
   * Builds a new presenter on every call; nothing is cached here.
   */
  @Override
  public TrackRequestPresenter get() {
    return newPresenter(dataSourceProvider.get(), coreProvider.get(), baseServiceProvider.get(), contextProvider.get(), commonUtilsProvider.get());
  }

  /**
   * Static equivalent of the constructor, storing the same five providers.
   */
  public static TrackRequestPresenterFactory newFactory(
      javax.inject.Provider<ConsumerDataSource> dataSourceProvider,
      javax.inject.Provider<SchedulerProvider2> coreProvider,
      javax.inject.Provider<BaseView2> baseServiceProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AnalyticsTracker> commonUtilsProvider) {
    return new TrackRequestPresenterFactory(dataSourceProvider, coreProvider, baseServiceProvider, contextProvider, commonUtilsProvider);
  }

  /**
   * Builds a presenter directly from ready values without providers. Because it is public, code
   * outside this package can construct the presenter, whose constructor has package access only.
   */
  public static TrackRequestPresenter newPresenter(
      ConsumerDataSource dataSource,
      SchedulerProvider2 core,
      BaseView2 baseService,
      Context context,
      AnalyticsTracker commonUtils) {
    return new TrackRequestPresenter(dataSource, core, baseService, context, commonUtils);
  }
}
