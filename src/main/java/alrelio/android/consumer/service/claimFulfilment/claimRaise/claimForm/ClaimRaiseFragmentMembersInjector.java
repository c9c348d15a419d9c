package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

public final class ClaimRaiseFragmentMembersInjector implements a.a_2<ClaimRaiseFragment> {

  /**
   * Sets the fragment's presenter field directly, so that field cannot be private.
   */
  public static void injectPresenter(ClaimRaiseFragment instance, ClaimRaisePresenter presenter) {
    instance.presenter = presenter;
  }
}
