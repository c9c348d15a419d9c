package alrelio.android.consumer.user.profile.places;

import a.MembersInjector;

public final class ProfileFragmentPlaces_MembersInjector implements MembersInjector<ProfileFragmentPlaces> {
  /**
   * Writes the presenter field directly, so it must stay package-visible.
   */
  public static void injectPresenter(ProfileFragmentPlaces instance, ProfilePlacesPresenter presenter) {
    instance.presenter = presenter;
  }
}
