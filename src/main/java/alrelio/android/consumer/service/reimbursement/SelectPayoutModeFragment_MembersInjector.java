package alrelio.android.consumer.service.reimbursement;

public final class SelectPayoutModeFragment_MembersInjector implements a.a_2<SelectPayoutModeFragment> {
  /**
   * Assigns the package-visible presenter field directly.
   */
  public static void injectPresenter(
      SelectPayoutModeFragment instance, SelectPayoutModePresenter presenter) {
    instance.presenter = presenter;
  }
}
