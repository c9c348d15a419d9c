/*
 * Builds DiagnosisDataPresenter instances for dependency injection from five injected providers:
 * network wrapper, scheduler provider, view, preferences and context. get() delegates to
 * createCheck(), which resolves each provider and passes the values to the static newCheck(), so
 * every call yields a new presenter.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import alrelio.consumer.diagnosissdk.network.DiagnosisServiceWrapper;
import alrelio.consumer.mirrortestsdk.base.contract.BaseView;
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

/**
 * Produces DiagnosisDataPresenter, not a check object; the five providers are held here and
 * resolved only when a presenter is requested.
 */
public final class CheckFactory implements Factory<DiagnosisDataPresenter> {
  private final Provider<DiagnosisServiceWrapper> networkProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<AlrelioPref> prefProvider;

  private final Provider<Context> contextProvider;

  @Override
  public DiagnosisDataPresenter get() {
    return createCheck();
  }

  public CheckFactory(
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
   * Calls get() on each provider at request time, so the presenter receives whatever each provider
   * returns then, in constructor order: network, schedulers, view, preferences, context.
   */
  public DiagnosisDataPresenter createCheck() {
    return newCheck(
        networkProvider.get(),
        schedulerProvider.get(),
        viewProvider.get(),
        prefProvider.get(),
        contextProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called on the returned factory.
   */
  public static CheckFactory create(
      Provider<DiagnosisServiceWrapper> networkProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<AlrelioPref> prefProvider,
      Provider<Context> contextProvider) {
    return new CheckFactory(
        networkProvider, schedulerProvider, viewProvider, prefProvider, contextProvider);
  }

  /**
   * Builds the presenter directly from already resolved dependencies, bypassing the providers.
   */
  public static DiagnosisDataPresenter newCheck(
      DiagnosisServiceWrapper network,
      SchedulerProvider schedulerProvider,
      BaseView view,
      AlrelioPref pref,
      Context context) {
    return new DiagnosisDataPresenter(network, schedulerProvider, view, pref, context);
  }
}
