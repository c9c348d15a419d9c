/*
 * Dagger factory for ImageUtilityPresenter, built from four providers: data source, scheduler
 * provider, view and context, with no analytics tracker, unlike the document presenter factory.
 * get and provide both pull a fresh value from every provider and return a new presenter each
 * time. The static create and newImageUtilityPresenter helpers build the factory or a presenter
 * without going through providers.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class ImageUtilityPresenterFactory implements Factory<ImageUtilityPresenter> {
  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<SchedulerProvider2> baseDataSourceProvider;

  private final Provider<BaseView2> baseViewProvider;

  private final Provider<Context> contextProvider;

  public ImageUtilityPresenterFactory(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> baseDataSourceProvider,
      Provider<BaseView2> baseViewProvider,
      Provider<Context> contextProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.baseDataSourceProvider = baseDataSourceProvider;
    this.baseViewProvider = baseViewProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageUtilityPresenter get() {
    // get delegates to provide, so both paths behave the same.
    return provide();
  }

  public static ImageUtilityPresenterFactory create(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> baseDataSourceProvider,
      Provider<BaseView2> baseViewProvider,
      Provider<Context> contextProvider) {
    return new ImageUtilityPresenterFactory(dataSourceProvider, baseDataSourceProvider, baseViewProvider, contextProvider);
  }

  public ImageUtilityPresenter provide() {
    // Nothing is cached: two calls give two presenters, each built from whatever the providers
    // hand out at that moment.
    return newImageUtilityPresenter(dataSourceProvider.get(), baseDataSourceProvider.get(), baseViewProvider.get(), contextProvider.get());
  }

  public static ImageUtilityPresenter newImageUtilityPresenter(ConsumerDataSource dataSource, SchedulerProvider2 baseDataSource, BaseView2 baseView, Context context) {
    // Arguments must follow the constructor's parameter order.
    return new ImageUtilityPresenter(dataSource, baseDataSource, baseView, context);
  }
}
