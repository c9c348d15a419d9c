/*
 * Injects a presenter into a ProfileFragmentGeneral: injectMembers pulls one presenter from the
 * stored provider on each call and hands it to the static injectPresenter, which assigns the
 * fragment's presenter field directly.
 */
package alrelio.android.consumer.user.profile.general;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProfileFragmentGeneral_MembersInjector implements MembersInjector<ProfileFragmentGeneral> {
  @Override
  public void injectMembers(ProfileFragmentGeneral instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  private Provider<ProfileGeneralPresenter> presenterProvider;

  public ProfileFragmentGeneral_MembersInjector(Provider<ProfileGeneralPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static void injectPresenter(ProfileFragmentGeneral instance, ProfileGeneralPresenter val) {
    instance.presenter = val;
  }
}
