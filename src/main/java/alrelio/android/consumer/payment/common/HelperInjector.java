/*
 * Dagger members injector that sets PaymentFlowController's presenter field. Each injectMembers
 * call takes a value from the provider, while injectHelper lets a caller assign an existing
 * presenter directly without a provider.
 */
package alrelio.android.consumer.payment.common;

import dagger.MembersInjector;

public final class HelperInjector implements MembersInjector<PaymentFlowController> {
    private final javax.inject.Provider<CommonPaymentPresenter> paymentPresenterProvider;

    public HelperInjector(javax.inject.Provider<CommonPaymentPresenter> paymentPresenterProvider) {
        this.paymentPresenterProvider = paymentPresenterProvider;
    }

    public static MembersInjector<PaymentFlowController> create(javax.inject.Provider<CommonPaymentPresenter> paymentPresenterProvider) {
        return new HelperInjector(paymentPresenterProvider);
    }

    @Override
    public void injectMembers(PaymentFlowController instance) {
        injectHelper(instance, paymentPresenterProvider.get());
    }

    public static void injectHelper(PaymentFlowController controller, CommonPaymentPresenter paymentPresenter) {
       // Writes the package-visible field directly, so the field must not be private.
       controller.presenter = paymentPresenter;
    }
}
