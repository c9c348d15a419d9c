/*
 * Fills PayoutInputDetailsFragment's presenter field: injectMembers pulls one presenter from the
 * provider and assigns it through injectPresenter, which writes the package-visible field
 * directly, so that field must not become private.
 */
package alrelio.android.consumer.service.reimbursement;

public final class PayoutInputDetailsFragment_MembersInjector implements dagger.MembersInjector<PayoutInputDetailsFragment> {
  private final javax.inject.Provider<PayoutInputDetailsPresenter> presenterProvider;

  public PayoutInputDetailsFragment_MembersInjector(javax.inject.Provider<PayoutInputDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<PayoutInputDetailsFragment> create(javax.inject.Provider<PayoutInputDetailsPresenter> presenterProvider) {
    return new PayoutInputDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PayoutInputDetailsFragment instance) {
    // A provider lookup happens on every injection; the fragment gets whatever instance the
    // binding supplies.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PayoutInputDetailsFragment instance,
      PayoutInputDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
