/*
 * Fills SelectPayoutModeFragment's presenter field by fetching one SelectPayoutModePresenter per
 * injectMembers call and assigning it in injectPresenter; the field must stay visible within the
 * package for this direct write.
 */
package alrelio.android.consumer.service.reimbursement;

public final class SelectPayoutModeFragment_MembersInjector implements dagger.MembersInjector<SelectPayoutModeFragment> {
  private final javax.inject.Provider<SelectPayoutModePresenter> presenterProvider;

  public SelectPayoutModeFragment_MembersInjector(javax.inject.Provider<SelectPayoutModePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<SelectPayoutModeFragment> create(javax.inject.Provider<SelectPayoutModePresenter> presenterProvider) {
    return new SelectPayoutModeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectPayoutModeFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static entry so the assignment can also be made with a presenter obtained outside the
   * provider.
   */
  public static void injectPresenter(
      SelectPayoutModeFragment instance, SelectPayoutModePresenter presenter) {
    instance.presenter = presenter;
  }
}
