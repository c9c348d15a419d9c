/*
 * Shows either a remote page or a block of local HTML in one of two WebViews, chosen by a
 * font-override flag. Factory methods pack the options into arguments. onViewCreated unpacks them,
 * picks the active WebView, sets its margins and settings, and starts a load. A font-overridden
 * page is fetched with Jsoup in a background task, gets an injected stylesheet, and is then loaded
 * as a string. A PDF URL is wrapped in the Google Docs viewer. When file upload is enabled, the
 * page's file input opens an image capture screen, and the picture comes back through
 * onActivityResult into a single pending chooser callback. Like and dislike taps send feedback
 * through the presenter, and the result is shown in a bottom sheet.
 */
package alrelio.android.consumer.common.webView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.config.AppConfig;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.common.customViews.ForwardingWebViewClient;
import alrelio.android.consumer.common.customViews.UrlOpeningWebViewClient;
import alrelio.android.consumer.faqs.models.GuidePost;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.PermissionUtils2;
import alrelio.android.consumer.util.RxBus2;

/**
 * The fragment is also its own BaseView2, as createPresenter returns this.
 */
public class WebFragment extends BaseFragment2 implements WebViewContract.View2 {

    @BindView(R.id.wvBrowse)
    WebView wvBrowseFont;
    @BindView(R.id.wvBrowseUrl)
    WebView wvBrowseUrl;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.rlHelpfulContent)
    RelativeLayout rlHelpfulContent;
    @BindView(R.id.loader)
    AVLoadingIndicatorView loader;
    /**
     * Used only by the like and dislike handlers to send feedback.
     */
    WebViewPresenter presenter;

    /**
     * Points at wvBrowseFont or wvBrowseUrl once loadArguments has run; before that, and when
     * there are no arguments, it stays null.
     */
    private WebView webView;
    private boolean showDivider, showMargin;
    private boolean showHelpfulContent;
    private GuidePost guidePost;
    private boolean isPdf;

    private final int stateIdle =1;
    private final int stateLoading = 2;
    /**
     * The WebView's pending file chooser callback. At most one is held at a time, and each one
     * must be answered exactly once, with URIs or with null.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * This factory never writes ShouldShowHelpfulContent or guidePost, so the helpful-content
     * panel stays hidden because guidePost is null.
     */
    public static WebFragment newInstance(String url, String htmlContent,boolean shouldRedirectUrl,boolean showMargin, boolean showDivider,
                                          boolean shouldOpenInBrowser, boolean shouldOverrideFont) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("URL", url);
        args.putString("HtmlContent", htmlContent);
        args.putBoolean("Divider", showDivider);
        args.putBoolean("ShouldShowMargin", showMargin);
        args.putBoolean("ShouldOverrideFont", shouldOverrideFont);
        args.putBoolean("ShouldRedirectUrl", shouldRedirectUrl);
        args.putBoolean("shouldOpenInBrowser", shouldOpenInBrowser);
        fragment.setArguments(args);
        return fragment;
    }

    public static WebFragment newInstanceWithGuidePost(String url, String htmlContent,
                                                       boolean shouldRedirectUrl,boolean showMargin,
                                                       boolean showDivider, boolean shouldOpenInBrowser,
                                                       boolean shouldOverrideFont, boolean showHelpfulContent, GuidePost guidePost,boolean isPdf) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("URL", url);
        args.putString("HtmlContent", htmlContent);
        args.putBoolean("Divider", showDivider);
        args.putBoolean("ShouldShowMargin", showMargin);
        args.putBoolean("ShouldOverrideFont", shouldOverrideFont);
        args.putBoolean("ShouldRedirectUrl", shouldRedirectUrl);
        args.putBoolean("shouldOpenInBrowser", shouldOpenInBrowser);
        args.putBoolean("ShouldShowHelpfulContent", showHelpfulContent);
        args.putParcelable("guidePost", guidePost);
        // The is_pdf flag only changes how a PDF URL is loaded; a PDF URL without this flag is
        // still wrapped by loadDocument.
        args.putBoolean("is_pdf",isPdf);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    @Override
    protected void inject(ScreenInjector injector) {
        injector.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, because loadArguments reads the bound WebViews and layout
        // fields.
        loadArguments();
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            String url = args.getString("URL");
            String htmlContent = args.getString("HtmlContent");
            boolean shouldRedirectUrl = args.getBoolean("ShouldRedirectUrl", false);
            boolean shouldOpenInBrowser = args.getBoolean("shouldOpenInBrowser", false);
            boolean shouldOverrideFont = args.getBoolean("ShouldOverrideFont", false);
            // Divider, margin and helpful-content flags default to true when a key is absent,
            // while is_pdf defaults to false.
            showDivider = args.getBoolean("Divider", true);
            showMargin = args.getBoolean("ShouldShowMargin", true);
            showHelpfulContent = args.getBoolean("ShouldShowHelpfulContent", true);
            guidePost = args.getParcelable("guidePost");
            isPdf = args.getBoolean("is_pdf");
            // Exactly one WebView is visible; the other is set to GONE so it takes no space.
            webView = shouldOverrideFont ? wvBrowseFont : wvBrowseUrl;
            wvBrowseFont.setVisibility(shouldOverrideFont ? View.VISIBLE : View.GONE);
            wvBrowseUrl.setVisibility(shouldOverrideFont ? View.GONE : View.VISIBLE);
            // updateLayout must run after webView is assigned, since it reads that view's layout
            // params.
            updateLayout();
            configureWebView(url, htmlContent, shouldRedirectUrl, shouldOpenInBrowser,shouldOverrideFont);
        } else {
            // Without arguments, nothing is loaded and webView stays null, so later calls that use
            // it would fail.
            showMessage(getString(R.string.something_went_wrong), true);
        }
    }

    public void updateLayout() {
        divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);

        if (showMargin) {
            // Margins are changed only when the current params already support them; the result is
            // margin_left on the left, top and right, and 0 at the bottom.
            if (webView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
                layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_left), getResources().getDimensionPixelSize(R.dimen.margin_left),
                        getResources().getDimensionPixelSize(R.dimen.margin_left), 0);
                webView.requestLayout();
            }
        } else {
            // Replaces the params completely with match-parent RelativeLayout params, so any
            // layout rules the old params carried are dropped.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.setMargins(0, 0, 0, 0);
            webView.setLayoutParams(lp);
        }
    }

    private void configureWebView(String url, String htmlContent, boolean shouldRedirectUrl,
                                  boolean shouldOpenInBrowser, boolean shouldOverrideFont) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // No-cache mode together with clearCache(true) makes each load fetch fresh content instead
        // of a stored copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(false);
        webView.clearCache(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // A PDF view is made non-clickable; other pages stay clickable.
        webView.setClickable(!isPdf);

        if (!FeatureFlags.fileUploadEnabled) {
            webView.setWebChromeClient(new WebChromeClient());
        } else {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    // An older chooser callback is answered with null before it is replaced, so
                    // the WebView is not left waiting on a request that will never finish.
                    if (WebFragment.this.filePathCallback != null) {
                        WebFragment.this.filePathCallback.onReceiveValue(null);
                        WebFragment.this.filePathCallback = null;
                    }
                    WebFragment.this.filePathCallback = filePathCallback;

                    PermissionUtils2.requestPermissions(getActivity(), AppConfig.cameraAndStoragePermissions, new PermissionUtils2.PermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                            // Request code 3 is the code that onActivityResult handles for the
                            // captured image.
                            startActivityForResult(ImageUtilityActivity.createIntent(context), 3);
                        }

                        // A denial answers the pending callback with null, so the page's file
                        // input can open again.
                        @Override
                        public void onPermissionDenied() {
                            if (WebFragment.this.filePathCallback != null) {
                                WebFragment.this.filePathCallback.onReceiveValue(null);
                                WebFragment.this.filePathCallback = null;
                            }
                        }

                        // Nothing is done here, so the callback stays pending until a later
                        // chooser call or activity result answers it.
                        @Override
                        public void onPermissionRationale() {
                        }
                    });

                    // Returning true tells the WebView the app will answer filePathCallback
                    // itself.
                    return true;
                }
            });
        }

        // PDF mode applies only when the flag is set and the URL is a PDF. The loader is shown
        // here, and the page client's finish handler takes care of hiding it.
        if (isPdf && AppUtils.isPdfUrl(url)) {
            showLoading("", false);
            webView.setWebViewClient(createPageClient(url));
        } else {
            // The last flag is true only when there is a non-blank URL and the font is overridden,
            // that is, when the page is loaded as a string by HtmlLoadTask.
            this.webView.setWebViewClient(new UrlOpeningWebViewClient(getActivity(), this, shouldRedirectUrl, shouldOpenInBrowser, url != null && !url.trim().isEmpty() && shouldOverrideFont));
        }

        // A null or blank URL falls back to the HTML content, wrapped by buildHtmlPage and loaded
        // with no base URL.
        if (url == null || url.trim().isEmpty()) {
            webView.loadDataWithBaseURL(null, AppUtils.buildHtmlPage(context, htmlContent), "text/html", "UTF-8", null);

        } else {
            if (shouldOverrideFont) {
                // The font-override path downloads the page off the main thread, because
                // Jsoup.connect does network I/O.
                new HtmlLoadTask(this, url).execute();
            } else {
                loadDocument(url);
            }
        }
    }
    /**
     * Holds the fragment only weakly, so a slow download does not keep a closed fragment alive;
     * each step checks whether the fragment is still there.
     */
    private static class HtmlLoadTask extends AsyncTask<Void, Void, Document> {
        private final WeakReference<WebFragment> fragmentRef;
        private final String url;
        private final Context appContext;

        HtmlLoadTask(WebFragment fragment, String url) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.url = url;
            // The context is captured once, when the task is built; a null context makes
            // doInBackground return null.
            appContext = fragment.getContext();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            WebFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.showLoading();
        }

        @Override
        protected Document doInBackground(Void... voids) {
            try {
                // Any exception, whether network or parsing, is logged and turned into a null
                // result instead of crashing the task.
                Document doc = Jsoup.connect(this.url).get();
                Element bodyLement = doc.body();
                if(appContext == null) return null;
                // Adds a style block at the start of body that declares a font from
                // getFontFamilyUrl and a class1 rule with that font and the fontSize string
                // resource.
                bodyLement.prepend("<style type=\"text/css\">\n" + "@font-face {\n" + "    font-family: MyFont;\n" +
                        "    src: url(\"" + AppUtils.getFontFamilyUrl(91,appContext)+ "\")\n" + "}\n" + "*{\n"+
                        "font-family: inherit;\n" +
                        "}\n .class1 {\n" + "    font-family: MyFont;\n" + "    font-size: "+ appContext.getString(R.string.fontSize) +";\n" + "}</style>");
                // Adds class1 to every direct child of body, including the style element that was
                // just prepended, so top-level blocks pick up the custom font and size.
                doc.body().children().addClass("class1");
                return doc;
            } catch (Exception ex) {
                Logger.d(ex.getLocalizedMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Document document) {
            // Runs on the main thread, so showDocument can safely touch the WebView.
            showDocument(document);
        }

        protected void showDocument(Document document) {
            WebFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // A failed fetch only hides the loader; the WebView keeps whatever it showed before.
            if (document == null) {
                fragment.hideLoading();
                return;
            }
            Logger.i(document.outerHtml());
            // Passing the page URL as the base lets relative links, images and scripts in the
            // fetched HTML resolve against the original site.
            fragment.webView.loadDataWithBaseURL(url, document.outerHtml(), "text/html", "UTF-8", null);
            fragment.hideLoading();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3: {
                    // The image is read from a static field on ImageUtilityActivity, not from the
                    // result Intent.
                    if (ImageUtilityActivity.capturedBitmap != null) {
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
                        // Saves into the app's own external DCIM folder under Camera, creating it
                        // if needed.
                        File sdCard = new File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM), "Camera");
                        String imageFileName = "JPEG_" + timeStamp;
                        if (!sdCard.exists()) sdCard.mkdirs();
                        File image;
                        try {
                            // createTempFile adds random characters between the prefix and the
                            // suffix, so two captures within the same second still get different
                            // files.
                            image = File.createTempFile(
                                    imageFileName,  /* prefix */
                                    ".jpeg",         /* suffix */
                                    sdCard      /* directory */
                            );
                            dataStore.saveBitmap(image.getAbsolutePath(), ImageUtilityActivity.capturedBitmap);
                            Uri uri = Uri.fromFile(image);
                            Uri[] uris = new Uri[1];
                            uris[0] = uri;
                            // On success, the chooser gets a single file URI and the callback is
                            // cleared, so the null answer below is skipped.
                            if (filePathCallback != null) {
                                filePathCallback.onReceiveValue(uris);
                                filePathCallback = null;
                            }
                        } catch (IOException e) {
                            showMessage(context.getString(R.string.unable_to_get_image),true);
                        }
                    } else {
                        showMessage(context.getString(R.string.unable_to_get_image),true);
                    }
                }
            }
        } else {
            Logger.d("Unable to get an image");
        }
        // Answers the chooser with null on every request-3 path that did not deliver a file, such
        // as a cancel, a missing bitmap or a save error, so the page's file input does not stay
        // locked.
        if (requestCode == 3 && filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * Builds the client used only in PDF mode; it lets the WebView follow every URL and handles
     * the loader when a page finishes.
     */
    private ForwardingWebViewClient createPageClient(String uri) {
        final String url = uri;
        return new ForwardingWebViewClient(new ForwardingWebViewClient.PageCallback() {

            @Override
            public boolean shouldOverrideUrl(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load every navigation itself.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String finishedUrl) {
                Logger.i("url : " + finishedUrl + " onPageFinished");
                // The check uses the originally requested url, not finishedUrl, because the finished page
                // is the viewer's own address.
                if (AppUtils.isPdfUrl(url)) {
                    // Runs a script that hides the first element matching a fixed class list in
                    // the viewer page; if no element matches, the script throws inside the page
                    // and the steps below still run.
                    webView.loadUrl("javascript:(function() { " +
                            "document.getElementsByClassName('ndfHFb-c4YZDc-GSQQnc-LgbsSe ndfHFb-c4YZDc-to915-LgbsSe VIpgJd-TzA9Ye-eEGnhe ndfHFb-c4YZDc-LgbsSe')[0].style.display='none'; })()");
                    // A finished viewer page with an empty title triggers a new load through
                    // loadDocument; any other title ends the wait.
                    if (view.getTitle().equals("")) {
                        loadDocument(url);
                    } else {
                        hideLoading2();
                    }
                } else {
                    hideLoading2();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }
        });
    }

    /**
     * PDF URLs are opened inside the Google Docs viewer with the URL encoded as a query value; for
     * example, "a/b c.pdf" becomes "a%2Fb+c.pdf". Any other URL loads directly.
     */
    private void loadDocument(String url) {
        if (AppUtils.isPdfUrl(url)) {
            try {
                String pdfUrl = "https://docs.google.com/gview?embedded=true&url=" + URLEncoder.encode(url, "UTF-8");
                webView.loadUrl(pdfUrl);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void showLoading() {
        loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loader.setVisibility(View.GONE);
        rlHelpfulContent.setVisibility(guidePost != null && showHelpfulContent ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(String message, boolean isError) {
        showToast(message, 0, isError);
    }

    /**
     * Hides the panel right away so the post cannot be rated twice, then sends status 1; a missing
     * guidePost is sent as id 0.
     */
    @OnClick
    public void likedPost(View v) {
        analytics.logClick(v, getScreenName(), this.screenName);
        rlHelpfulContent.setVisibility(View.GONE);
        presenter.likeDislikePost(dataStore.getConsumerId(), guidePost == null ? 0 : guidePost.getID(), 1);
    }

    @OnClick
    public void dislikedPost(View v) {
        analytics.logClick(v, getScreenName(), this.screenName);
        rlHelpfulContent.setVisibility(View.GONE);
        // Same as likedPost, but it sends status 2.
        presenter.likeDislikePost(dataStore.getConsumerId(), guidePost == null ? 0 : guidePost.getID(), 2);
    }

    //Creating the Bottom Sheet for the DIslike and Like
    @Override
    public void onLikeDislikeResult(int postStatus, HashMap<String, Object> params) {
        // The updated post is sent on the RxBus under "postLikeDislike", so other screens showing
        // it can refresh.
        guidePost.setPostStatusID(postStatus);
        RxBus2.post("postLikeDislike", guidePost);
        // Status 1 gets the positive default text; any other status gets the dislike text.
        String messageTitle = postStatus == 1 ? "Super!" : "Noted!";
        String messageDesc;
        if (postStatus == 1)
            messageDesc = "Thank you for your feedback.";
        else
            messageDesc = "We'll come up with more helpful solutions.";
        // A non-empty string under Title or Message in params replaces the matching default;
        // values that are missing, empty or not strings keep the default.
        if (params != null) {
            if (params.containsKey("Title")) {
                if (params.get("Title") != null && params.get("Title") instanceof String) {
                    String title = (String) params.get("Title");
                    if (!TextUtils.isEmpty(title)) {
                        messageTitle = title;
                    }
                }
            }
            if (params.containsKey("Message")) {
                if (params.get("Message") != null && params.get("Message") instanceof String) {
                    String desc = (String) params.get("Message");
                    if (!TextUtils.isEmpty(desc)) {
                        messageDesc = desc;
                    }
                }
            }
        }
        // If the fragment is detached, it stops here, after the post has been updated and sent on
        // the bus but before any view is built.
        if (getActivity() == null) return;
        View bottomSheetView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action, null, false);
        TextView tvBottomSheetTitle = bottomSheetView.findViewById(R.id.tvBottomSheetTitle);
        tvBottomSheetTitle.setText(messageTitle);
        TextView tvBottomSheetDescription = bottomSheetView.findViewById(R.id.tvBottomSheetDescription);
        tvBottomSheetDescription.setText(messageDesc);
        Button btnDone = bottomSheetView.findViewById(R.id.btnDone);
        btnDone.setText(getString(R.string.okay));
        btnDone.setOnClickListener(view -> dismissBottomSheet(view));
        // The shared alertDialog is given new content on each result, so only one sheet is shown
        // at a time.
        alertDialog.setContentView(bottomSheetView);
        alertDialog.show();
    }

    private void dismissBottomSheet(View view) {
        alertDialog.dismiss();
    }

    @Override
    protected String getScreenName() {
        // Passed to analytics.logClick in both feedback handlers.
        return "WebView";
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    protected BaseView2 createPresenter() {
        return this;
    }
}
