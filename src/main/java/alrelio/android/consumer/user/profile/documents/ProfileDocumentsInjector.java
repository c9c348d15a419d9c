/*
 * Hands a ProfileFragmentDocuments its documents presenter and Picasso loader by writing its
 * fields directly. The interface method refuses to run, so each dependency must be set through its
 * own static call.
 */
package alrelio.android.consumer.user.profile.documents;

import com.squareup.picasso.Picasso;

public final class ProfileDocumentsInjector implements dagger.MembersInjector<ProfileFragmentDocuments> {
  // Members are injected only through the static methods below.
  @Override
  public void injectMembers(ProfileFragmentDocuments instance) {
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(final ProfileFragmentDocuments instance, final DocumentsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(final ProfileFragmentDocuments instance, final Picasso picasso) {
    instance.picasso = picasso;
  }
}
