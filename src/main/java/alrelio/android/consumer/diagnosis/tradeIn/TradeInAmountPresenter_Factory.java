/*
 * Dagger factory that builds a trade-in amount presenter from four providers, one for each
 * constructor argument.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class TradeInAmountPresenter_Factory implements Factory<TradeInAmountPresenter> {
  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<SchedulerProvider2> schedulerProvider;

  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  public TradeInAmountPresenter_Factory(Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> schedulerProvider, Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TradeInAmountPresenter get() {
    // Each call asks every provider again and returns a new presenter; this factory caches
    // nothing.
    return newInstance(dataSourceProvider.get(), schedulerProvider.get(), viewProvider.get(), contextProvider.get());
  }

  /**
   * Only stores the providers, so no dependency is resolved until get is called.
   */
  public static TradeInAmountPresenter_Factory create(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> schedulerProvider, Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider) {
    return new TradeInAmountPresenter_Factory(dataSourceProvider, schedulerProvider, viewProvider, contextProvider);
  }

  /**
   * Lets injection code build the presenter directly. The constructor is package-private, and this
   * static method lives in the same package.
   */
  public static TradeInAmountPresenter newInstance(ConsumerDataSource dataSource,
      SchedulerProvider2 scheduler, BaseView2 view, Context context) {
    return new TradeInAmountPresenter(dataSource, scheduler, view, context);
  }
}
