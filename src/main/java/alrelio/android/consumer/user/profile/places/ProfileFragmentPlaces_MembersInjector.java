/*
 * Sets the presenter field of a ProfileFragmentPlaces through a static method, while the
 * instance-wide injection method throws.
 */
package alrelio.android.consumer.user.profile.places;

import dagger.MembersInjector;

public final class ProfileFragmentPlaces_MembersInjector implements MembersInjector<ProfileFragmentPlaces> {
  // Members are injected only through the static methods below.
  @Override
  public void injectMembers(ProfileFragmentPlaces instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * Assigns the field directly, so the fragment's presenter field must stay visible within this
   * package.
   */
  public static void injectPresenter(ProfileFragmentPlaces instance, ProfilePlacesPresenter presenter) {
    instance.presenter = presenter;
  }
}
