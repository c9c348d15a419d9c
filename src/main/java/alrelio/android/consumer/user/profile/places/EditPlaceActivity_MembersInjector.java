package alrelio.android.consumer.user.profile.places;

import a.MembersInjector;

public final class EditPlaceActivity_MembersInjector implements MembersInjector<EditPlaceActivity> {
  /**
   * Writes the presenter field directly, so that field must not be private.
   */
  public static void injectPresenter(EditPlaceActivity instance, EditPlacePresenter presenter) {
    instance.presenter = presenter;
  }
}
