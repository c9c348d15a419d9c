/*
 * Dagger factory that builds ServiceCenterPresenter from five providers. get() asks each provider
 * for a value and passes them through newInstance, which calls the presenter constructor, so every
 * get() returns a new presenter.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class ServiceCenterPresenter_Factory implements Factory<ServiceCenterPresenter> {
  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<SchedulerProvider2> schedulerProviderProvider;

  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AlrelioPreferences> repositoryProvider;

  /**
   * The providers are only stored here; no dependency is resolved until get() is called.
   */
  public ServiceCenterPresenter_Factory(Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> schedulerProviderProvider, Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider, Provider<AlrelioPreferences> repositoryProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ServiceCenterPresenter get() {
    // The arguments follow the presenter constructor's order: data source, scheduler, view,
    // context, repository.
    return newInstance(dataSourceProvider.get(), schedulerProviderProvider.get(), viewProvider.get(), contextProvider.get(), repositoryProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, for generated wiring code.
   */
  public static ServiceCenterPresenter_Factory create(Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> schedulerProviderProvider, Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider, Provider<AlrelioPreferences> repositoryProvider) {
    return new ServiceCenterPresenter_Factory(dataSourceProvider, schedulerProviderProvider, viewProvider, contextProvider, repositoryProvider);
  }

  /**
   * Builds a presenter from values that are already resolved, with no providers involved.
   */
  public static ServiceCenterPresenter newInstance(ConsumerDataSource dataSource,
      SchedulerProvider2 scheduler, BaseView2 view, Context context,
      AlrelioPreferences repository) {
    return new ServiceCenterPresenter(dataSource, scheduler, view, context, repository);
  }
}
