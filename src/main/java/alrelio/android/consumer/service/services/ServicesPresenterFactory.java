/*
 * Builds a new ServicesPresenter each time get is called, taking a data source, scheduler
 * provider, view and context from their providers at that moment. Nothing is cached here, so two
 * get calls yield two presenters. newInstance is the static path that takes the four dependencies
 * directly, without providers.
 */
package alrelio.android.consumer.service.services;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class ServicesPresenterFactory implements Factory<ServicesPresenter> {
  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<SchedulerProvider2> schedulerProvider;

  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  public ServicesPresenterFactory(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> schedulerProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ServicesPresenter get() {
    return createPresenter();
  }

  public ServicesPresenter createPresenter() {
    // The providers are asked in constructor-argument order: data source, scheduler, view,
    // context. The view provider must supply an object implementing ServicesView, or the presenter
    // constructor throws.
    return newInstance(
        dataSourceProvider.get(), schedulerProvider.get(), viewProvider.get(), contextProvider.get());
  }

  public static ServicesPresenter newInstance(
      ConsumerDataSource dataSource,
      SchedulerProvider2 schedulerProvider,
      BaseView2 view,
      Context context) {
    return new ServicesPresenter(dataSource, schedulerProvider, view, context);
  }
}
