/*
 * Writes dependencies straight into an EditProfileActivity: each static method assigns one field,
 * presenter or picasso, with no checks, while the interface method injectMembers throws
 * UnsupportedOperationException on every call.
 */
package alrelio.android.consumer.user.profile.general;

import com.squareup.picasso.Picasso;

public final class EditProfileActivity_MembersInjector implements dagger.MembersInjector<EditProfileActivity> {
  // Members are injected only through the static methods below.
  @Override
  public void injectMembers(EditProfileActivity instance) {
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(EditProfileActivity instance, ProfilePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(EditProfileActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
