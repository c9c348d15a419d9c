/*
 * Builds ServiceModesPresenter instances from five injected Providers. Each get() call resolves
 * every Provider at that moment and constructs a new presenter, so nothing is cached between
 * calls. create wraps the Providers in a factory, and newInstance builds one presenter directly
 * from ready values.
 */
package alrelio.android.consumer.service.servicemodes;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class ServiceModesPresenter_Factory implements Factory<ServiceModesPresenter> {
  private final Provider<ConsumerDataSource> dataSourceProvider;
  private final Provider<SchedulerProvider2> helperProvider;
  private final Provider<BaseView2> viewProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AnalyticsTracker> commonProvider;

  public ServiceModesPresenter_Factory(Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> helperProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider,
      Provider<AnalyticsTracker> commonProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.helperProvider = helperProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.commonProvider = commonProvider;
  }

  @Override
  public ServiceModesPresenter get() {
    return provide();
  }

  public ServiceModesPresenter provide() {
    // Arguments follow constructor order: data source, scheduler provider, view, context,
    // analytics tracker. The view supplied must implement ServiceModesView because the presenter
    // casts it.
    return newInstance(dataSourceProvider.get(), helperProvider.get(), viewProvider.get(), contextProvider.get(), commonProvider.get());
  }

  /**
   * This static entry point keeps the Providers unresolved until get is called.
   */
  public static ServiceModesPresenter_Factory create(Provider<ConsumerDataSource> dataSourceProvider, Provider<SchedulerProvider2> helperProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider, Provider<AnalyticsTracker> commonProvider) {
    return new ServiceModesPresenter_Factory(dataSourceProvider, helperProvider, viewProvider, contextProvider, commonProvider);
  }

  public static ServiceModesPresenter newInstance(ConsumerDataSource dataSource, SchedulerProvider2 helper, BaseView2 view, Context context, AnalyticsTracker common) {
    return new ServiceModesPresenter(dataSource, helper, view, context, common);
  }
}
