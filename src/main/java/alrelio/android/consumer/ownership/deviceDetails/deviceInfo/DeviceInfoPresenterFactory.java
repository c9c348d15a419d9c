/*
 * Dagger factory that builds a DeviceInfoPresenter from four providers. get and provide pull a
 * value from each provider on every call and pass them to newInstance, so each call constructs a
 * new presenter. create and newInstance are static entry points that need no factory instance.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class DeviceInfoPresenterFactory implements Factory<DeviceInfoPresenter> {
  private final Provider<ConsumerDataSource> dataSourceProvider;

  /**
   * Supplies the SchedulerProvider2 that the presenter receives as its scheduler provider.
   */
  private final Provider<SchedulerProvider2> interactorProvider;

  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  public DeviceInfoPresenterFactory(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> interactorProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.interactorProvider = interactorProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceInfoPresenter get() {
    return provide();
  }

  public DeviceInfoPresenter provide() {
    return newInstance(
        dataSourceProvider.get(), interactorProvider.get(), viewProvider.get(), contextProvider.get());
  }

  public static DeviceInfoPresenterFactory create(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> interactorProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider) {
    return new DeviceInfoPresenterFactory(dataSourceProvider, interactorProvider, viewProvider, contextProvider);
  }

  public static DeviceInfoPresenter newInstance(
      ConsumerDataSource dataSource, SchedulerProvider2 interactor, BaseView2 view, Context context) {
    return new DeviceInfoPresenter(dataSource, interactor, view, context);
  }
}
