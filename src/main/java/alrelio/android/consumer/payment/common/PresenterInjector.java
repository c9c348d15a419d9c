/*
 * Dagger members injector that fills CommonPaymentActivity's presenter field from a provider. It
 * must run before any payment callback, since the success and error paths call the presenter;
 * injectPresenter assigns a given instance directly.
 */
package alrelio.android.consumer.payment.common;

import dagger.MembersInjector;

public final class PresenterInjector implements MembersInjector<CommonPaymentActivity> {
    private final javax.inject.Provider<PaymentPresenter> presenterProvider;

    public PresenterInjector(javax.inject.Provider<PaymentPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CommonPaymentActivity> create(javax.inject.Provider<PaymentPresenter> presenterProvider) {
        return new PresenterInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CommonPaymentActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(CommonPaymentActivity activity, PaymentPresenter presenter) {
        activity.presenter = presenter;
    }
}
