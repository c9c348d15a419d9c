/*
 * Dagger members injector that fills the presenter field of a WebFragment. injectMembers asks the
 * provider for a presenter on each call and passes it to injectPresenter, which assigns the field
 * directly.
 */
package alrelio.android.consumer.common.webView;

/**
 * Members injector for {@link WebFragment}.
 */
public final class WebFragmentMembersInjector implements dagger.MembersInjector<WebFragment> {
  private final javax.inject.Provider<WebViewPresenter> presenterProvider;

  public WebFragmentMembersInjector(javax.inject.Provider<WebViewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<WebFragment> create(javax.inject.Provider<WebViewPresenter> presenterProvider) {
    return new WebFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WebFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WebFragment instance, WebViewPresenter presenter) {
    instance.presenter = presenter;
  }
}
