package alrelio.consumer.diagnosissdk.diagnosis.check;

import android.content.Context;

import a.a.b_2;
import javax.a.a_2;
import alrelio.consumer.diagnosissdk.network.DiagnosisServiceWrapper;
import alrelio.consumer.mirrortestsdk.base.contract.BaseView;
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

/**
 * Builds TempConsumerPresenter instances from five providers, given in the presenter constructor's
 * argument order.
 */
public final class TempConsumerPresenterFactory implements b_2<TempConsumerPresenter> {
  private final a_2<DiagnosisServiceWrapper> networkProvider;

  private final a_2<SchedulerProvider> schedulerProvider;

  private final a_2<BaseView> viewProvider;

  private final a_2<AlrelioPref> prefProvider;

  private final a_2<Context> contextProvider;

  public TempConsumerPresenterFactory(
      a_2<DiagnosisServiceWrapper> networkProvider,
      a_2<SchedulerProvider> schedulerProvider,
      a_2<BaseView> viewProvider,
      a_2<AlrelioPref> prefProvider,
      a_2<Context> contextProvider) {
    this.networkProvider = networkProvider;
    this.schedulerProvider = schedulerProvider;
    this.viewProvider = viewProvider;
    this.prefProvider = prefProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TempConsumerPresenter get() {
    // Asks each provider for a value on every call and constructs a new presenter each time. No
    // instance is cached here.
    return newInstance(
        networkProvider.get(),
        schedulerProvider.get(),
        viewProvider.get(),
        prefProvider.get(),
        contextProvider.get());
  }

  /**
   * Static equivalent of the constructor. The providers are stored and are not queried until
   * get().
   */
  public static TempConsumerPresenterFactory create(
      a_2<DiagnosisServiceWrapper> networkProvider,
      a_2<SchedulerProvider> schedulerProvider,
      a_2<BaseView> viewProvider,
      a_2<AlrelioPref> prefProvider,
      a_2<Context> contextProvider) {
    return new TempConsumerPresenterFactory(
        networkProvider, schedulerProvider, viewProvider, prefProvider, contextProvider);
  }

  /**
   * Builds a presenter directly from resolved values. The argument order must match
   * TempConsumerPresenter's constructor: network, scheduler, view, pref, context.
   */
  public static TempConsumerPresenter newInstance(
      DiagnosisServiceWrapper network,
      SchedulerProvider schedulerProvider,
      BaseView view,
      AlrelioPref pref,
      Context context) {
    return new TempConsumerPresenter(network, schedulerProvider, view, pref, context);
  }
}
