/*
 * Dagger members injector for LoginActivity. Its static setters put the presenter, the preferences
 * store and the Picasso instance straight into the activity's fields, and the interface method
 * injectMembers always throws UnsupportedOperationException.
 */
package alrelio.android.consumer.user.login;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.data.AlrelioPreferences;

public final class LoginActivity_MembersInjector implements dagger.MembersInjector<LoginActivity> {
  // Members are injected only through the static methods below.
  @Override
  public void injectMembers(LoginActivity instance) {
    throw new UnsupportedOperationException();
  }


  public static void injectPresenter(LoginActivity instance, LoginPresenter presenter){
    // Each setter writes the field directly, so the target fields must stay non-private and the
    // activity must stay in this package.
    instance.presenter = presenter;
  }

  public static void injectPrefsStore(LoginActivity instance, AlrelioPreferences prefsStore){
    instance.prefsStore = prefsStore;
  }

  public static void injectPicasso(LoginActivity instance, Picasso picasso){
    instance.picasso = picasso;
  }

}
