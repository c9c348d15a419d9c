package alrelio.android.consumer.service.reimbursement;

public final class PayoutInputDetailsFragment_MembersInjector implements a.a_2<PayoutInputDetailsFragment> {
  /**
   * Assigns the package-visible presenter field directly.
   */
  public static void injectPresenter(PayoutInputDetailsFragment instance,
      PayoutInputDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
