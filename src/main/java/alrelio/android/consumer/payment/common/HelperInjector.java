package alrelio.android.consumer.payment.common;

import a.a_2;

public final class HelperInjector implements a_2<PaymentFlowController> {
    public static void injectHelper(PaymentFlowController controller, CommonPaymentPresenter paymentPresenter) {
       controller.presenter = paymentPresenter;
    }
}
