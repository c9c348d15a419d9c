/*
 * Writes a ProfileSettingsPresenter into a settings fragment. injectMembers takes one presenter
 * from the stored provider, and the static injectPresenter assigns it to the fragment's
 * package-visible presenter field.
 */
package alrelio.android.consumer.user.profile.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragmentSettingsMembersInjector implements MembersInjector<ProfileFragmentSettings> {
  @Override
  public void injectMembers(ProfileFragmentSettings instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  private Provider<ProfileSettingsPresenter> presenterProvider;

  public ProfileFragmentSettingsMembersInjector(Provider<ProfileSettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static void injectPresenter(ProfileFragmentSettings instance,
      ProfileSettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
