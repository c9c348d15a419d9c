/*
 * Dagger factory that produces DiagnosisPresenter from five Providers. Each get() resolves every
 * provider again and passes the values through newInstance to the presenter constructor in the
 * order network, schedulers, view, preferences, context.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import alrelio.consumer.diagnosissdk.network.DiagnosisServiceWrapper;
import alrelio.consumer.mirrortestsdk.base.contract.BaseView;
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

public final class DiagnosisPresenterFactory implements Factory<DiagnosisPresenter> {
  private final Provider<DiagnosisServiceWrapper> networkProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<AlrelioPref> prefProvider;

  private final Provider<Context> contextProvider;

  public DiagnosisPresenterFactory(
      Provider<DiagnosisServiceWrapper> networkProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<AlrelioPref> prefProvider,
      Provider<Context> contextProvider) {
    this.networkProvider = networkProvider;
    this.schedulerProvider = schedulerProvider;
    this.viewProvider = viewProvider;
    this.prefProvider = prefProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Creates a fresh presenter per call; whether its arguments are shared depends on the providers'
   * scopes.
   */
  @Override
  public DiagnosisPresenter get() {
    return newInstance(
        networkProvider.get(),
        schedulerProvider.get(),
        viewProvider.get(),
        prefProvider.get(),
        contextProvider.get());
  }

  /**
   * Only wraps the providers in a factory; no provider is queried here.
   */
  public static DiagnosisPresenterFactory create(
      Provider<DiagnosisServiceWrapper> networkProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<AlrelioPref> prefProvider,
      Provider<Context> contextProvider) {
    return new DiagnosisPresenterFactory(
        networkProvider, schedulerProvider, viewProvider, prefProvider, contextProvider);
  }

  /**
   * Parameter order mirrors the DiagnosisPresenter constructor and must stay in step with it.
   */
  public static DiagnosisPresenter newInstance(
      DiagnosisServiceWrapper network,
      SchedulerProvider schedulerProvider,
      BaseView view,
      AlrelioPref pref,
      Context context) {
    return new DiagnosisPresenter(network, schedulerProvider, view, pref, context);
  }
}
