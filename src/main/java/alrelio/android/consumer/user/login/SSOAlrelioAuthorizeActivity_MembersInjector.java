package alrelio.android.consumer.user.login;

/**
 * Puts the presenter straight into the activity's field. It only assigns.
 */
public final class SSOAlrelioAuthorizeActivity_MembersInjector implements a.a_2<SSOAlrelioAuthorizeActivity> {

  public static void injectPresenter(SSOAlrelioAuthorizeActivity instance, SSOAlrelioAuthorizePresenter presenter){
    instance.presenter = presenter;
  }

}
