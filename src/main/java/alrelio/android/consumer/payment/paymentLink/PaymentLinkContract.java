/*
 * Sets the contract between the payment link screen and its presenter. The view adds two outcome
 * callbacks to BaseView2, and the abstract presenter passes its dependencies straight on to
 * BasePresenter.
 */
package alrelio.android.consumer.payment.paymentLink;

import android.content.Context;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public interface PaymentLinkContract {

    interface PaymentLinkView extends BaseView2 {
        void onPaymentSuccessful();
        void onPaymentFailed();
    }

    abstract class PaymentLinkBasePresenter extends BasePresenter {
        /**
         * The constructor is package-private, so only presenters in this package can extend this
         * class.
         */
        PaymentLinkBasePresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 mvpView, Context context) {
            super(dataSource, schedulerProvider, mvpView, context);
        }
    }

}
