/*
 * Dagger factory that builds ImageDocumentPresenter instances from five providers. Each get or
 * provide call pulls a fresh value from every provider and passes them, in constructor order, to a
 * new presenter, so nothing is cached here. The static helpers let callers create the factory or a
 * presenter directly. This works because the factory shares the presenter's package and can reach
 * its package-private constructor.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class ImageDocumentPresenterFactory implements Factory<ImageDocumentPresenter> {
  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<SchedulerProvider2> baseDataSourceProvider;

  /**
   * The view this yields must also implement ImageUtilityView, or the presenter's constructor
   * fails on its cast.
   */
  private final Provider<BaseView2> baseViewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public ImageDocumentPresenterFactory(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> baseDataSourceProvider,
      Provider<BaseView2> baseViewProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.baseDataSourceProvider = baseDataSourceProvider;
    this.baseViewProvider = baseViewProvider;
    this.contextProvider = contextProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public ImageDocumentPresenter get() {
    return provide();
  }

  public static ImageDocumentPresenterFactory create(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> baseDataSourceProvider,
      Provider<BaseView2> baseViewProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new ImageDocumentPresenterFactory(dataSourceProvider, baseDataSourceProvider, baseViewProvider, contextProvider, analyticsTrackerProvider);
  }

  public ImageDocumentPresenter provide() {
    // Provider get calls run in parameter order: data source, scheduler provider, view, context,
    // tracker.
    return newImageDocumentPresenter(dataSourceProvider.get(), baseDataSourceProvider.get(), baseViewProvider.get(), contextProvider.get(), analyticsTrackerProvider.get());
  }

  public static ImageDocumentPresenter newImageDocumentPresenter(ConsumerDataSource dataSource, SchedulerProvider2 baseDataSource, BaseView2 baseView, Context context, AnalyticsTracker analyticsTracker) {
    // Calls the package-private constructor directly, without going through any provider.
    return new ImageDocumentPresenter(dataSource, baseDataSource, baseView, context, analyticsTracker);
  }
}
