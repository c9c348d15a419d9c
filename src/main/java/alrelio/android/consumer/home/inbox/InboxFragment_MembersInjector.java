/*
 * Fills InboxFragment's presenter field. injectMembers asks the provider for an InboxPresenter on
 * each call and assigns it through the static injectPresenter.
 */
package alrelio.android.consumer.home.inbox;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InboxFragment_MembersInjector implements MembersInjector<InboxFragment> {
  @Override
  public void injectMembers(InboxFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  private final Provider<InboxPresenter> presenterProvider;

  public InboxFragment_MembersInjector(Provider<InboxPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * This writes the field directly, so presenter must stay visible within this package.
   */
  public static void injectPresenter(InboxFragment instance, InboxPresenter presenter) {
    instance.presenter = presenter;
  }
}
