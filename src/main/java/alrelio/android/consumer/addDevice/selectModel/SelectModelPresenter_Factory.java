/*
 * Dagger factory that builds SelectModelPresenter from five providers. Each get call pulls a fresh
 * value from every provider and passes them on in the constructor's parameter order. The static
 * create and newInstance give the same two steps without first holding a factory instance.
 */
package alrelio.android.consumer.addDevice.selectModel;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * The provider fields map one-to-one to the presenter's constructor parameters.
 */
public final class SelectModelPresenter_Factory implements Factory<SelectModelPresenter> {
  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<SchedulerProvider2> schedulerProvider;

  private final Provider<BaseView2> basePresenterProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsTracker> commonProvider;

  public SelectModelPresenter_Factory(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> schedulerProvider,
      Provider<BaseView2> basePresenterProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsTracker> commonProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.basePresenterProvider = basePresenterProvider;
    this.contextProvider = contextProvider;
    this.commonProvider = commonProvider;
  }

  /**
   * Argument order must match newInstance and the constructor; swapping two would compile only
   * when their types match, and would pass the wrong values.
   */
  @Override
  public SelectModelPresenter get() {
    return newInstance(
        dataSourceProvider.get(),
        schedulerProvider.get(),
        basePresenterProvider.get(),
        contextProvider.get(),
        commonProvider.get());
  }

  public static SelectModelPresenter_Factory create(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> schedulerProvider,
      Provider<BaseView2> basePresenterProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsTracker> commonProvider) {
    return new SelectModelPresenter_Factory(
        dataSourceProvider,
        schedulerProvider,
        basePresenterProvider,
        contextProvider,
        commonProvider);
  }

  /**
   * Works because the presenter's constructor is package-private and this class is in the same
   * package.
   */
  public static SelectModelPresenter newInstance(
      ConsumerDataSource consumerDataSource,
      SchedulerProvider2 schedulerProvider,
      BaseView2 basePresenter,
      Context context,
      AnalyticsTracker analyticsTracker) {
    return new SelectModelPresenter(
        consumerDataSource, schedulerProvider, basePresenter, context, analyticsTracker);
  }
}
