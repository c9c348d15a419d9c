/*
 * Fills ClaimRaiseFragment's presenter field from a Provider. create wraps the provider, and
 * injectMembers asks it for a presenter on each call and assigns it through injectPresenter.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

public final class ClaimRaiseFragmentMembersInjector implements dagger.MembersInjector<ClaimRaiseFragment> {
  private final javax.inject.Provider<ClaimRaisePresenter> presenterProvider;

  public ClaimRaiseFragmentMembersInjector(javax.inject.Provider<ClaimRaisePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<ClaimRaiseFragment> create(javax.inject.Provider<ClaimRaisePresenter> presenterProvider) {
    return new ClaimRaiseFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ClaimRaiseFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ClaimRaiseFragment instance, ClaimRaisePresenter presenter) {
    // The field is assigned directly, so presenter must remain a non-private field of the fragment
    // in this package.
    instance.presenter = presenter;
  }
}
