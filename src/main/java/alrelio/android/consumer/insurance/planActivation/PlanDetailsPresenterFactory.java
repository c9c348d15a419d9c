/*
 * Dagger factory that creates a new PlanDetailsPresenter on every get from six providers: data
 * source, scheduler provider, view, context, analytics tracker and preferences. The public static
 * create builds the factory, and newPlanDetailsPresenter builds a presenter from already resolved
 * values by calling the package-private constructor, so code outside the package can use it.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class PlanDetailsPresenterFactory implements Factory<PlanDetailsPresenter> {
  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<SchedulerProvider2> requestManagerProvider;

  /**
   * Must yield a view that implements PlanActivationContract.ActivationView; the presenter casts
   * it in its constructor, so any other view makes get throw ClassCastException.
   */
  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  /**
   * Passed on as the presenter's commonHelper.
   */
  private final Provider<AnalyticsTracker> trackerProvider;

  /**
   * Resolved on every get and handed to the presenter constructor as productRepository.
   */
  private final Provider<AlrelioPreferences> productRepositoryProvider;

  public PlanDetailsPresenterFactory(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> requestManagerProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsTracker> trackerProvider,
      Provider<AlrelioPreferences> productRepositoryProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.requestManagerProvider = requestManagerProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.trackerProvider = trackerProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public PlanDetailsPresenter get() {
    // Because this delegates to provide, each get resolves all six providers again and returns a
    // separate presenter.
    return provide();
  }

  /**
   * Providers are resolved in the constructor's argument order, including AlrelioPreferences as
   * the last argument.
   */
  public PlanDetailsPresenter provide() {
    return newPlanDetailsPresenter(
        dataSourceProvider.get(),
        requestManagerProvider.get(),
        viewProvider.get(),
        contextProvider.get(),
        trackerProvider.get(),
        productRepositoryProvider.get());
  }

  public static PlanDetailsPresenterFactory create(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> requestManagerProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsTracker> trackerProvider,
      Provider<AlrelioPreferences> productRepositoryProvider) {
    return new PlanDetailsPresenterFactory(dataSourceProvider, requestManagerProvider, viewProvider, contextProvider, trackerProvider, productRepositoryProvider);
  }

  /** Proxies {@link PlanDetailsPresenter#PlanDetailsPresenter} */
  public static PlanDetailsPresenter newPlanDetailsPresenter(
      ConsumerDataSource dataSource,
      SchedulerProvider2 schedulerProvider,
      BaseView2 view,
      Context context,
      AnalyticsTracker commonHelper,
      AlrelioPreferences productRepository) {
    return new PlanDetailsPresenter(dataSource, schedulerProvider, view, context, commonHelper, productRepository);
  }
}
