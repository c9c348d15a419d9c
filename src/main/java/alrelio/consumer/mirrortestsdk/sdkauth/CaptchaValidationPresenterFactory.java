package alrelio.consumer.mirrortestsdk.sdkauth;

import android.content.Context;

import alrelio.consumer.mirrortestsdk.base.contract.BaseView;
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.data.remote.RemoteApi;

/**
 * Each get() builds a fresh CaptchaPresenter. Every provider is asked for its value at that moment
 * rather than when the factory is constructed.
 */
public final class CaptchaValidationPresenterFactory implements a.a.b_2<CaptchaPresenter> {
  private final javax.a.a_2<RemoteApi> dataSourceProvider;

  private final javax.a.a_2<SchedulerProvider> schedulerProvider;

  private final javax.a.a_2<BaseView> viewProvider;

  private final javax.a.a_2<AlrelioPref> prefProvider;

  private final javax.a.a_2<Context> contextProvider;

  public CaptchaValidationPresenterFactory(
      javax.a.a_2<RemoteApi> dataSourceProvider,
      javax.a.a_2<SchedulerProvider> schedulerProvider,
      javax.a.a_2<BaseView> viewProvider,
      javax.a.a_2<AlrelioPref> prefProvider,
      javax.a.a_2<Context> contextProvider) {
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
   * Arguments are passed in the order the CaptchaPresenter constructor declares them.
   */
  public CaptchaPresenter createPresenter() {
    return newPresenter(
        dataSourceProvider.get(),
        schedulerProvider.get(),
        viewProvider.get(),
        prefProvider.get(),
        contextProvider.get());
  }

  public static CaptchaValidationPresenterFactory newFactory(
      javax.a.a_2<RemoteApi> dataSourceProvider,
      javax.a.a_2<SchedulerProvider> schedulerProvider,
      javax.a.a_2<BaseView> viewProvider,
      javax.a.a_2<AlrelioPref> prefProvider,
      javax.a.a_2<Context> contextProvider) {
    return new CaptchaValidationPresenterFactory(
        dataSourceProvider, schedulerProvider, viewProvider, prefProvider, contextProvider);
  }

  /**
   * Lets callers that already hold the dependencies build a presenter without going through
   * providers.
   */
  public static CaptchaPresenter newPresenter(RemoteApi dataSource, SchedulerProvider schedulerProvider, BaseView view, AlrelioPref pref, Context context) {
    return new CaptchaPresenter(dataSource, schedulerProvider, view, pref, context);
  }
}
