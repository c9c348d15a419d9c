/*
 * Defines the contract between the invoice screen and its presenter. The view interface lists the
 * callbacks a presenter uses to push payable amounts, invoices, email results, progress and
 * estimation updates. The abstract presenter base ties that contract to BasePresenter.
 */
package alrelio.android.consumer.payment.invoice;

import android.content.Context;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.models.Invoice;

public interface InvoiceContract {

  interface InvoiceView extends BaseView2 {
    void showPayableAmount(ConsumerPayableAmount consumerPayableAmount);

    void showInvoice(Invoice invoice);

    void showEmailResult(boolean isSuccess , String message);

    void showProgress(String message);

    void showInvoiceItems();

    void onEstimationUpdated();
  }

  /**
   * Adds no members of its own. Its constructor is package-private, so any concrete subclass must
   * live in this package, and it passes all five collaborators unchanged to BasePresenter.
   */
  public abstract class BaseInvoicePresenter extends BasePresenter {

    BaseInvoicePresenter(ConsumerDataSource consumerDataSource, SchedulerProvider2 schedulerProvider,
                         BaseView2 baseView, Context context, AnalyticsTracker commonHelper) {
      super(consumerDataSource, schedulerProvider, baseView, context, commonHelper);
    }
  }
}
