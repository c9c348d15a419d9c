/*
 * Builds FirstBootService instances for dependency injection by taking each constructor argument
 * from its Provider at call time. get and create both go through newInstance, so every call yields
 * a new service built from freshly provided values. newInstance can also be called directly with
 * ready-made arguments.
 */
package alrelio.android.consumer.warrantyregistration.boot;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;

@SuppressWarnings({"unchecked", "PMD"})
public final class FirstBootServiceFactory implements Factory<FirstBootService> {
  private Provider<AlrelioPreferences> preferencesProvider;

  private Provider<ConsumerDataSource> repositoryProvider;

  private Provider<SchedulerProvider2> schedulerProvider;

  // This provider must yield an object that implements BootCallback, because the service
  // constructor casts the view to that type.
  private Provider<BaseView2> callbackProvider;

  private Provider<Context> contextProvider;

  public FirstBootServiceFactory(
      Provider<AlrelioPreferences> preferencesProvider,
      Provider<ConsumerDataSource> repositoryProvider,
      Provider<SchedulerProvider2> schedulerProvider,
      Provider<BaseView2> callbackProvider,
      Provider<Context> contextProvider) {
    this.preferencesProvider = preferencesProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.callbackProvider = callbackProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirstBootService get() {
    return create();
  }

  // The providers are queried in constructor parameter order: preferences, data source, scheduler,
  // view, then context.
  public FirstBootService create() {
    return newInstance(
        preferencesProvider.get(),
        repositoryProvider.get(),
        schedulerProvider.get(),
        callbackProvider.get(),
        contextProvider.get());
  }

  public static FirstBootService newInstance(
      AlrelioPreferences preferences,
      ConsumerDataSource dataSource,
      SchedulerProvider2 schedulerProvider,
      BaseView2 view,
      Context context) {
    return new FirstBootService(preferences, dataSource, schedulerProvider, view, context);
  }
}
