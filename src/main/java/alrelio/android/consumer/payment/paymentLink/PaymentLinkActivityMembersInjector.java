/*
 * Dagger member injector that sets PaymentLinkActivity's presenter field through its static
 * method; injectMembers itself does nothing.
 */
package alrelio.android.consumer.payment.paymentLink;

import dagger.MembersInjector;

public final class PaymentLinkActivityMembersInjector implements MembersInjector<PaymentLinkActivity> {
  public static void injectPresenter(PaymentLinkActivity instance, PaymentLinkPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(PaymentLinkActivity instance) {
    // Fields are set through the static inject methods.
  }
}
