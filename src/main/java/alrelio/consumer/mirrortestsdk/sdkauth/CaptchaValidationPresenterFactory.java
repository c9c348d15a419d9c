/*
 * Dagger factory that builds CaptchaPresenter instances. It stores five providers for the remote
 * API, schedulers, the view, preferences and the Context. It resolves them only when get is
 * called, then passes them positionally to the presenter constructor. Nothing is cached, so each
 * get returns a new presenter with newly requested dependencies.
 */
package alrelio.consumer.mirrortestsdk.sdkauth;

import android.content.Context;

import alrelio.consumer.mirrortestsdk.base.contract.BaseView;
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.data.remote.RemoteApi;

public final class CaptchaValidationPresenterFactory implements dagger.internal.Factory<CaptchaPresenter> {
  private final javax.inject.Provider<RemoteApi> dataSourceProvider;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  private final javax.inject.Provider<BaseView> viewProvider;

  private final javax.inject.Provider<AlrelioPref> prefProvider;

  private final javax.inject.Provider<Context> contextProvider;

  public CaptchaValidationPresenterFactory(
      javax.inject.Provider<RemoteApi> dataSourceProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<BaseView> viewProvider,
      javax.inject.Provider<AlrelioPref> prefProvider,
      javax.inject.Provider<Context> contextProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.viewProvider = viewProvider;
    this.prefProvider = prefProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CaptchaPresenter get() {
    return createPresenter();
  }

  /**
   * Calls get once on each provider, in the same order as the constructor parameters of
   * CaptchaPresenter.
   */
  public CaptchaPresenter createPresenter() {
    return newPresenter(
        dataSourceProvider.get(),
        schedulerProvider.get(),
        viewProvider.get(),
        prefProvider.get(),
        contextProvider.get());
  }

  /**
   * Static creation hook. It is equivalent to calling the public constructor with the same five
   * providers.
   */
  public static CaptchaValidationPresenterFactory newFactory(
      javax.inject.Provider<RemoteApi> dataSourceProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<BaseView> viewProvider,
      javax.inject.Provider<AlrelioPref> prefProvider,
      javax.inject.Provider<Context> contextProvider) {
    return new CaptchaValidationPresenterFactory(
        dataSourceProvider, schedulerProvider, viewProvider, prefProvider, contextProvider);
  }

  /**
   * The argument order must match the CaptchaPresenter constructor: data source, schedulers, view,
   * preferences, then context.
   */
  public static CaptchaPresenter newPresenter(RemoteApi dataSource, SchedulerProvider schedulerProvider, BaseView view, AlrelioPref pref, Context context) {
    return new CaptchaPresenter(dataSource, schedulerProvider, view, pref, context);
  }
}
