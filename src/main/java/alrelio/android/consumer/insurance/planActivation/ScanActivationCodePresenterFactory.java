/*
 * Dagger factory that creates a new PlanActivationPresenter2 on every get from five providers:
 * data source, scheduler provider, view, context and preferences. Its product type is
 * PlanActivationPresenter2, the same type that ScanActivationCodeActivityMembersInjector asks for,
 * even though the factory is named after the scan screen. create and newPlanActivationPresenter2
 * are public static helpers that build the factory, or a presenter from already resolved values.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class ScanActivationCodePresenterFactory implements Factory<PlanActivationPresenter2> {
  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<SchedulerProvider2> requestManagerProvider;

  /**
   * Passed unchanged to the PlanActivationPresenter2 constructor as its BaseView2, resolved again
   * on every get.
   */
  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  /**
   * Unlike the PlanActivationPresenter and PlanDetailsPresenter factories, no AnalyticsTracker is
   * provided; preferences fill the last constructor argument instead.
   */
  private final Provider<AlrelioPreferences> productRepositoryProvider;

  public ScanActivationCodePresenterFactory(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> requestManagerProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider,
      Provider<AlrelioPreferences> productRepositoryProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.requestManagerProvider = requestManagerProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public PlanActivationPresenter2 get() {
    // Because each get delegates to provide, no presenter is reused between calls.
    return provide();
  }

  /**
   * Resolves all five providers on each call, in constructor order, with AlrelioPreferences last.
   */
  public PlanActivationPresenter2 provide() {
    return newPlanActivationPresenter2(
        dataSourceProvider.get(),
        requestManagerProvider.get(),
        viewProvider.get(),
        contextProvider.get(),
        productRepositoryProvider.get());
  }

  public static ScanActivationCodePresenterFactory create(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> requestManagerProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider,
      Provider<AlrelioPreferences> productRepositoryProvider) {
    return new ScanActivationCodePresenterFactory(dataSourceProvider, requestManagerProvider, viewProvider, contextProvider, productRepositoryProvider);
  }

  /** Proxies {@link PlanActivationPresenter2#PlanActivationPresenter2} */
  public static PlanActivationPresenter2 newPlanActivationPresenter2(
      ConsumerDataSource dataSource,
      SchedulerProvider2 schedulerProvider,
      BaseView2 view,
      Context context,
      AlrelioPreferences productRepository) {
    // Forwards the arguments in the same order; the callers must supply values that are already
    // resolved.
    return new PlanActivationPresenter2(dataSource, schedulerProvider, view, context, productRepository);
  }
}
