/*
 * Builds MyDevicesPresenter instances for dependency injection from seven providers. get delegates
 * to getPresenter, which calls every provider's get and passes the results to newPresenter, so
 * each call makes a new presenter. newInstance wraps a set of providers in a factory, and
 * newPresenter lets callers that already hold the dependencies build one directly.
 */
package alrelio.android.consumer.ownership.mydevices;

import android.content.Context;

import alrelio.android.consumer.util.DeviceIdentifier;

public final class MyDevicesPresenter_Factory implements dagger.internal.Factory<MyDevicesPresenter> {
  /**
   * Providers are only stored here; nothing is fetched from them until get or getPresenter is
   * called.
   */
  private final javax.inject.Provider<alrelio.android.consumer.data.source.ConsumerDataSource> dataSourceProvider;

  private final javax.inject.Provider<alrelio.android.consumer.base.network.SchedulerProvider2> schedulerProvider;

  /**
   * Whatever this supplies must also implement MyDevicesView, because the presenter constructor
   * casts it to that type.
   */
  private final javax.inject.Provider<alrelio.android.consumer.base.presenter.BaseView2> baseViewProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<alrelio.android.consumer.common.analytics.AnalyticsTracker> errorHandlerProvider;

  private final javax.inject.Provider<DeviceIdentifier> deviceUtilProvider;

  private final javax.inject.Provider<alrelio.android.consumer.data.AlrelioPreferences> sessionProvider;

  /**
   * deviceUtilProvider feeds the presenter's deviceInfo, and sessionProvider feeds its
   * sessionData.
   */
  public MyDevicesPresenter_Factory(
      javax.inject.Provider<alrelio.android.consumer.data.source.ConsumerDataSource> dataSourceProvider,
      javax.inject.Provider<alrelio.android.consumer.base.network.SchedulerProvider2> schedulerProvider,
      javax.inject.Provider<alrelio.android.consumer.base.presenter.BaseView2> baseViewProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<alrelio.android.consumer.common.analytics.AnalyticsTracker> errorHandlerProvider,
      javax.inject.Provider<DeviceIdentifier> deviceUtilProvider,
      javax.inject.Provider<alrelio.android.consumer.data.AlrelioPreferences> sessionProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.baseViewProvider = baseViewProvider;
    this.contextProvider = contextProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.deviceUtilProvider = deviceUtilProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public MyDevicesPresenter get() {
    return getPresenter();
  }

  public MyDevicesPresenter getPresenter() {
    // The argument order must match the presenter constructor: the view goes third, and the device
    // identifier and preferences go last.
    return newPresenter(dataSourceProvider.get(), schedulerProvider.get(), baseViewProvider.get(), contextProvider.get(), errorHandlerProvider.get(), deviceUtilProvider.get(), sessionProvider.get());
  }

  /**
   * Same as calling the constructor; no provider is resolved until the factory's get runs.
   */
  public static MyDevicesPresenter_Factory newInstance(
      javax.inject.Provider<alrelio.android.consumer.data.source.ConsumerDataSource> dataSourceProvider,
      javax.inject.Provider<alrelio.android.consumer.base.network.SchedulerProvider2> schedulerProvider,
      javax.inject.Provider<alrelio.android.consumer.base.presenter.BaseView2> baseViewProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<alrelio.android.consumer.common.analytics.AnalyticsTracker> errorHandlerProvider,
      javax.inject.Provider<DeviceIdentifier> deviceUtilProvider,
      javax.inject.Provider<alrelio.android.consumer.data.AlrelioPreferences> sessionProvider) {
    return new MyDevicesPresenter_Factory(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, errorHandlerProvider, deviceUtilProvider, sessionProvider);
  }

  /**
   * Skips the providers entirely; the caller must pass a view that implements MyDevicesView, or
   * the presenter constructor's cast throws.
   */
  public static MyDevicesPresenter newPresenter(alrelio.android.consumer.data.source.ConsumerDataSource dataSource, alrelio.android.consumer.base.network.SchedulerProvider2 schedulerProvider, alrelio.android.consumer.base.presenter.BaseView2 view, Context context, alrelio.android.consumer.common.analytics.AnalyticsTracker errorHandler, DeviceIdentifier deviceInfo, alrelio.android.consumer.data.AlrelioPreferences sessionData) {
    return new MyDevicesPresenter(dataSource, schedulerProvider, view, context, errorHandler, deviceInfo, sessionData);
  }
}
