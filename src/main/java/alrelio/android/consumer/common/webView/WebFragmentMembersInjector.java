package alrelio.android.consumer.common.webView;

/**
 * Members injector for {@link WebFragment}.
 */
public final class WebFragmentMembersInjector implements a.a_2<WebFragment> {
  /**
   * Writes the field directly, so WebFragment.presenter must stay visible to this package.
   */
  public static void injectPresenter(WebFragment instance, WebViewPresenter presenter) {
    instance.presenter = presenter;
  }
}
