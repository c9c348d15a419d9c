/*
 * Hands a Picasso instance and a ConfirmRequestPresenter to a ConfirmRequestFragment by writing
 * its fields directly; injectMembers itself sets nothing, so callers must use the static methods.
 */
package alrelio.android.consumer.service.schedule.confirm;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

public final class ConfirmRequestFragmentInjector implements MembersInjector<ConfirmRequestFragment> {
    public static void injectPicasso(ConfirmRequestFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectPresenter(ConfirmRequestFragment instance, ConfirmRequestPresenter presenter) {
        instance.presenter = presenter;
    }

  @Override
  public void injectMembers(ConfirmRequestFragment instance) {
    // Fields are set through the static inject methods.
  }
}
