/*
 * Dagger factory for WebViewPresenter. It holds providers for the data source, schedulers, view
 * and context, and get asks each provider for a value on every call before constructing a new
 * presenter. create and newInstance are static shortcuts: the first wraps providers in a factory,
 * and the second builds a presenter from plain values.
 */
package alrelio.android.consumer.common.webView;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebViewPresenter_Factory implements Factory<WebViewPresenter> {
  private final Provider<ConsumerDataSource> dataSourceProvider;

  // Supplies the SchedulerProvider2 that the presenter receives as its schedulerProvider.
  private final Provider<SchedulerProvider2> threadProvider;

  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  public WebViewPresenter_Factory(Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> threadProvider,
      Provider<BaseView2> viewProvider, Provider<Context> contextProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.threadProvider = threadProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WebViewPresenter get() {
    // Each call builds a separate presenter, with the arguments fetched in constructor order.
    return newInstance(dataSourceProvider.get(), threadProvider.get(), viewProvider.get(), contextProvider.get());
  }

  public static WebViewPresenter_Factory create(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> threadProvider,
      Provider<BaseView2> viewProvider, Provider<Context> contextProvider) {
    return new WebViewPresenter_Factory(dataSourceProvider, threadProvider, viewProvider, contextProvider);
  }

  public static WebViewPresenter newInstance(ConsumerDataSource dataSource,
      SchedulerProvider2 schedulerProvider, BaseView2 view, Context context) {
    return new WebViewPresenter(dataSource, schedulerProvider, view, context);
  }
}
