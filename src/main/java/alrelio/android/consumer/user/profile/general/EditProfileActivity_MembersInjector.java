package alrelio.android.consumer.user.profile.general;

import com.squareup.picasso.u;

/**
 * Assigns both fields directly, so they must not be private in EditProfileActivity.
 */
public final class EditProfileActivity_MembersInjector implements a.a_2<EditProfileActivity> {
  public static void injectPresenter(EditProfileActivity instance, ProfilePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(EditProfileActivity instance, u picasso) {
    instance.picasso = picasso;
  }
}
