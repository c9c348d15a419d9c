package alrelio.android.consumer.payment.stripe;

import dagger.MembersInjector;

public final class StripeActivityMembersInjector implements MembersInjector<StripeActivity> {
  /**
   * Assigns the field directly, so presenter cannot be private.
   */
  public static void injectPresenter(StripeActivity instance, StripePresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(StripeActivity instance) {
    // Fields are set through the static inject methods.
  }
}
