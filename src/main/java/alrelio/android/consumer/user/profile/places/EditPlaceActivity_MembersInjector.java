/*
 * Sets the presenter field of an EditPlaceActivity through a static method, while the
 * instance-wide injection method throws.
 */
package alrelio.android.consumer.user.profile.places;

import dagger.MembersInjector;

public final class EditPlaceActivity_MembersInjector implements MembersInjector<EditPlaceActivity> {
  // Members are injected only through the static methods below.
  @Override
  public void injectMembers(EditPlaceActivity instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * Assigns the field directly, so the activity's presenter field must stay visible within this
   * package.
   */
  public static void injectPresenter(EditPlaceActivity instance, EditPlacePresenter presenter) {
    instance.presenter = presenter;
  }
}
