/*
 * Builds InvoicePresenter instances for dependency injection. The factory keeps one provider per
 * constructor argument. get pulls a value from each provider in constructor order and passes them
 * to newInstance, which calls the presenter's package-private constructor. create is a static
 * wrapper around this factory's constructor, and newInstance can be called directly when the
 * arguments are already at hand.
 */
package alrelio.android.consumer.payment.invoice;

import android.content.Context;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class InvoicePresenterFactory implements dagger.internal.Factory<InvoicePresenter> {
  /**
   * Each provider is queried again on every get call. Whether the collaborators are shared or
   * fresh therefore depends on the providers, but the presenter itself is new on each call.
   */
  private final javax.inject.Provider<ConsumerDataSource> dataSourceProvider;
  private final javax.inject.Provider<SchedulerProvider2> schedulerProvider;
  private final javax.inject.Provider<BaseView2> viewProvider;
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<AnalyticsTracker> commonProvider;

  public InvoicePresenterFactory(javax.inject.Provider<ConsumerDataSource> dataSourceProvider,
      javax.inject.Provider<SchedulerProvider2> schedulerProvider, javax.inject.Provider<BaseView2> viewProvider,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AnalyticsTracker> commonProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.commonProvider = commonProvider;
  }

  @Override
  public InvoicePresenter get() {
    return newInstance(
        dataSourceProvider.get(),
        schedulerProvider.get(),
        viewProvider.get(),
        contextProvider.get(),
        commonProvider.get());
  }

  public static InvoicePresenterFactory create(
      javax.inject.Provider<ConsumerDataSource> dataSourceProvider,
      javax.inject.Provider<SchedulerProvider2> schedulerProvider,
      javax.inject.Provider<BaseView2> viewProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AnalyticsTracker> commonProvider) {
    return new InvoicePresenterFactory(dataSourceProvider, schedulerProvider, viewProvider, contextProvider, commonProvider);
  }

  /**
   * Reaches the presenter's constructor only because it sits in the same package, since that
   * constructor is not public.
   */
  public static InvoicePresenter newInstance(ConsumerDataSource dataSource,
      SchedulerProvider2 schedulerProvider, BaseView2 baseView,
      Context context, AnalyticsTracker commonHelper) {
    return new InvoicePresenter(dataSource, schedulerProvider, baseView, context, commonHelper);
  }
}
