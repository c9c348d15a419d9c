/*
 * Adapts WebViewClient callbacks to the small PageCallback interface, so a caller can react to
 * page start, page finish and link navigation without subclassing. The page callbacks first run
 * the default behaviour and then forward to the listener given in the constructor. With a null
 * listener they add nothing, and shouldOverrideUrlLoading returns false.
 */
package alrelio.android.consumer.common.customViews;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ForwardingWebViewClient extends WebViewClient {
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The handler is left untouched; the default cancel is not applied.
    }

    public interface PageCallback {
        void onPageStarted(final WebView webView, final String url, final Bitmap favicon);

        void onPageFinished(final WebView view, final String url);

        boolean shouldOverrideUrl(final WebView view, final WebResourceRequest request);
    }

    private PageCallback listener;

    public ForwardingWebViewClient(PageCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onPageStarted(final WebView webView, final String url, final Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        if (listener != null) {
            listener.onPageStarted(webView, url, favicon);
        }
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            listener.onPageFinished(view, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        // Returning false lets the WebView load the request itself. True means the listener has
        // taken over the navigation, and only the listener can return it.
        return listener != null && listener.shouldOverrideUrl(view, request);
    }
}
