/*
 * Dagger factory that builds a PaymentLinkPresenter from four providers. Each get() call pulls a
 * value from every provider and passes it to the presenter's package-private constructor through
 * newPaymentLinkPresenter. Whether those values are new objects or shared ones depends on the
 * providers.
 */
package alrelio.android.consumer.payment.paymentLink;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class PaymentLinkPresenterFactory implements Factory<PaymentLinkPresenter> {
  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<SchedulerProvider2> schedulerProvider;

  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  public PaymentLinkPresenterFactory(Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> schedulerProvider, Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PaymentLinkPresenter get() {
    // The provider values are fetched in the same order as the constructor's parameters.
    return newPaymentLinkPresenter(dataSourceProvider.get(), schedulerProvider.get(), viewProvider.get(), contextProvider.get());
  }

  /**
   * A static creator that is the same as calling the constructor.
   */
  public static PaymentLinkPresenterFactory create(Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> schedulerProvider, Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider) {
    return new PaymentLinkPresenterFactory(dataSourceProvider, schedulerProvider, viewProvider, contextProvider);
  }

  /** Proxies {@link PaymentLinkPresenter#PaymentLinkPresenter(ConsumerDataSource,SchedulerProvider2,BaseView2,Context)}. */
  public static PaymentLinkPresenter newPaymentLinkPresenter(ConsumerDataSource dataSource,
      SchedulerProvider2 schedulerProvider, BaseView2 view, Context context) {
    return new PaymentLinkPresenter(dataSource, schedulerProvider, view, context);
  }
}
