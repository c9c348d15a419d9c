package alrelio.android.consumer.payment.stripe;

import dagger.MembersInjector;

public final class StripeActivityMembersInjector implements MembersInjector<StripeActivity> {
  /**
   * Assigns the field directly, so presenter cannot be private.
   */
  public static void injectPresenter(StripeActivity instance, StripePresenter presenter) {
    instance.presenter = presenter;
  }
}
