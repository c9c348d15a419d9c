/*
 * Dagger factory that creates a new PlanActivatedPresenter on every get by resolving the data
 * source, scheduler provider, view and context providers in constructor order. The static create
 * builds the factory, and the public static newPlanActivatedPresenter forwards already resolved
 * values to the package-private presenter constructor, so code outside the package can build a
 * presenter through it.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class PlanActivatedPresenterFactory implements Factory<PlanActivatedPresenter> {
  private final Provider<ConsumerDataSource> dataSourceProvider;

  /**
   * Despite its name, this supplies the SchedulerProvider2 that becomes the presenter's
   * schedulerProvider argument.
   */
  private final Provider<SchedulerProvider2> requestManagerProvider;

  /**
   * The presenter constructor casts this view to PlanActivatedView, so the bound view must
   * implement it or get throws ClassCastException.
   */
  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  public PlanActivatedPresenterFactory(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> requestManagerProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.requestManagerProvider = requestManagerProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlanActivatedPresenter get() {
    // Nothing is cached, so each get resolves all four providers again and returns a separate
    // presenter.
    return provide();
  }

  public PlanActivatedPresenter provide() {
    return newPlanActivatedPresenter(
        dataSourceProvider.get(), requestManagerProvider.get(), viewProvider.get(), contextProvider.get());
  }

  public static PlanActivatedPresenterFactory create(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> requestManagerProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider) {
    return new PlanActivatedPresenterFactory(dataSourceProvider, requestManagerProvider, viewProvider, contextProvider);
  }

  /** Proxies {@link PlanActivatedPresenter#PlanActivatedPresenter} */
  public static PlanActivatedPresenter newPlanActivatedPresenter(
      ConsumerDataSource dataSource,
      SchedulerProvider2 schedulerProvider,
      BaseView2 view,
      Context context) {
    return new PlanActivatedPresenter(dataSource, schedulerProvider, view, context);
  }
}
