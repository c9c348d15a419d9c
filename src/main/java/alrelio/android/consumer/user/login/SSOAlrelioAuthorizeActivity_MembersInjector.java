/*
 * Dagger members injector for SSOAlrelioAuthorizeActivity. Its static injectPresenter sets the
 * activity's presenter field directly, while injectMembers always throws
 * UnsupportedOperationException.
 */
package alrelio.android.consumer.user.login;

public final class SSOAlrelioAuthorizeActivity_MembersInjector implements dagger.MembersInjector<SSOAlrelioAuthorizeActivity> {
  // Members are injected only through the static methods below.
  @Override
  public void injectMembers(SSOAlrelioAuthorizeActivity instance) {
    throw new UnsupportedOperationException();
  }


  public static void injectPresenter(SSOAlrelioAuthorizeActivity instance, SSOAlrelioAuthorizePresenter presenter){
    instance.presenter = presenter;
  }

}
