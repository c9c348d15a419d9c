package alrelio.android.consumer.payment.common;

import a.a_2;

public final class PresenterInjector implements a_2<CommonPaymentActivity> {
    public static void injectPresenter(CommonPaymentActivity activity, PaymentPresenter presenter) {
        activity.presenter = presenter;
    }
}
