/*
 * Routes link clicks inside a WebView. Mail and phone links go to the system apps, and URLs with
 * the custom scheme call resetAfterPayment when the activity supports it. Other URLs open in an
 * outside app, on a new in-app web view screen, or in the same WebView, depending on the
 * constructor flags. Page start, finish and error events also show and hide the BaseView2
 * listener's loading indicator.
 */
package alrelio.android.consumer.common.customViews;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.payment.stripe.StripeActivity;

public class UrlOpeningWebViewClient extends WebViewClient {
    private final BaseView2 listener;
    private final Activity activity;
    private final boolean openInWebView;
    private final boolean openExternally;
    private final boolean fullScreen;

    public UrlOpeningWebViewClient(Activity activity, BaseView2 listener, boolean openInWebView, boolean openExternally, boolean fullScreen) {
        this.listener = listener;
        this.activity = activity;
        this.openInWebView = openInWebView;
        this.openExternally = openExternally;
        this.fullScreen = fullScreen;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (listener != null) {
            listener.showLoading();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            // The indicator is hidden only when the page reports a content height above 10. A
            // nearly empty page keeps it visible until an error or a later finish.
            if (view.getContentHeight() > 10) {
                listener.hideLoading();
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (listener != null) {
            listener.hideLoading();
        }
    }

    /**
     * This is the string-based overload that older platforms call; it applies the same routing as
     * the request-based overload below.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // With no activity nothing is launched, but true is still returned, so the WebView loads
        // nothing.
        if (activity != null) {
            if (url.startsWith("mailto:")) {
                activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
            } else if (url.startsWith("tel:")) {
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            } else if (url.startsWith("alrelio://")) {
                if (activity instanceof StripeActivity) {
                    ((StripeActivity) activity).resetAfterPayment();
                }
            } else if (openExternally) {
                // openExternally is checked before openInWebView, so when both flags are set the
                // URL goes to an outside app.
                parseAndOpen(url);
            } else if (openInWebView) {
                activity.startActivity(WebViewActivity.newIntent(activity,
                    url, "", "", true, false, false, false, fullScreen));
                activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
            } else {
                // Loading the URL here is required because returning true cancels the WebView's
                // own navigation.
                view.loadUrl(url);
            }
        }
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        if (activity != null) {
            Uri uri = request.getUrl();
            if (uri.toString().startsWith("mailto:")) {
                activity.startActivity(new Intent(Intent.ACTION_SENDTO, uri));
            } else if (uri.toString().startsWith("tel:")) {
                activity.startActivity(new Intent(Intent.ACTION_DIAL, uri));
            } else if (uri.toString().startsWith("alrelio://")) {
                if (activity instanceof StripeActivity) {
                    ((StripeActivity) activity).resetAfterPayment();
                }
            } else if (openExternally) {
                openWithViewIntent(uri);
            } else if (openInWebView) {
                activity.startActivity(WebViewActivity.newIntent(activity,
                    uri.toString(), "", "", true, false, false, false, fullScreen));
                activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
            } else {
                view.loadUrl(uri.toString());
            }
        }
        return true;
    }

    /**
     * An ACTION_VIEW intent with the URI as its data lets the system pick a handler. Failures,
     * such as no matching app, are caught and only logged.
     */
    private void openWithViewIntent(final Uri uri) {
        if (activity != null) {
            try {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                activity.startActivity(intent);
            } catch (Exception ex) {
                Logger.d("Exception");
            }
        }
    }

    private void parseAndOpen(final String url) {
        try {
            openWithViewIntent(Uri.parse(url));
        } catch (Exception ex) {
            Logger.d("Exception");
        }
    }
}
