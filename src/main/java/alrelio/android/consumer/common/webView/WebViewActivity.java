/*
 * Hosts a full-screen web page. The static newIntent overloads pack a URL or HTML, a title and
 * display flags into Intent extras, and onCreate reads them back to style the custom toolbar and
 * load a WebFragment into the fragment container. The extra keys written in newIntent and read in
 * loadIntentExtras must match exactly, including case. The optional GuidePost decides whether the
 * share button is visible and what text it shares. Back presses, from the system or the back icon,
 * step through the fragment's WebView history before the activity closes with an exit animation
 * chosen by isPushed.
 */
package alrelio.android.consumer.common.webView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.faqs.models.GuidePost;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.UiHelpersKt;

public class WebViewActivity extends BaseActivity2 implements BaseView2 {
    /**
     * Returned by getScreenName and passed to analytics when the share button is tapped.
     */
    private final String screenName = "Webview";

    @BindView(R.id.loader)
    AVLoadingIndicatorView loader;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.ivShare)
    ImageView ivShare;

    /**
     * Kept after showFragment so onBackPressed can query the fragment's WebView history; it is
     * null until then.
     */
    WebFragment webFragment;

    /**
     * Read from the intent in loadIntentExtras; null hides the share button and makes shareArticle
     * do nothing beyond tracking the click.
     */
    private GuidePost guidePost;
    /**
     * True selects a back arrow and a slide-right exit; false selects a cross icon and a
     * slide-down exit.
     */
    private boolean isPushed = false;

    /**
     * Base overload: it writes every extra except the margin, helpful-content, open-in-browser and
     * guide-post ones, so those fall back to the defaults in loadIntentExtras (true, true, false
     * and null).
     */
    public static Intent newIntent(Context context, String url, String html_content, String title,
                                   boolean showToolbar, boolean showDivider, boolean isPushed,
                                   boolean shouldRedirectUrl, boolean shouldOverrideFont) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("HtmlContent", html_content);
        intent.putExtra("Title", title);
        intent.putExtra("Toolbar", showToolbar);
        intent.putExtra("ShouldOverrideFont", shouldOverrideFont);
        intent.putExtra("Divider", showDivider);
        intent.putExtra("ShouldRedirectUrl", shouldRedirectUrl);
        intent.putExtra("isPushed", isPushed);
        return intent;
    }

    /**
     * Adds only the margin flag on top of the base overload.
     */
    public static Intent newIntent(Context context, String url, String html_content, String title,
                                   boolean showToolbar, boolean showDivider, boolean isPushed,
                                   boolean shouldRedirectUrl, boolean shouldOverrideFont, boolean shouldShowMargin) {
        Intent intent = newIntent(context, url, html_content, title, showToolbar, showDivider, isPushed,
                shouldRedirectUrl, shouldOverrideFont);
        intent.putExtra("ShouldShowMargin", shouldShowMargin);
        return intent;
    }

    /**
     * Widest overload. Its argument order differs from the others: shouldOpenInBrowser,
     * shouldShowMargin and shouldShowHelpfulContent come before shouldOverrideFont, so positional
     * calls must be matched with care. The GuidePost is read back with getParcelableExtra.
     */
    public static Intent newIntent(Context context, String url, String html_content, String title,
                                   boolean showToolbar, boolean showDivider, boolean isPushed,
                                   boolean shouldRedirectUrl,
                                   boolean shouldOpenInBrowser,
                                   boolean shouldShowMargin,
                                   boolean shouldShowHelpfulContent,
                                   boolean shouldOverrideFont,
                                   GuidePost guidePost) {
        Intent intent = newIntent(context, url, html_content, title, showToolbar, showDivider, isPushed,
                shouldRedirectUrl, shouldOverrideFont, shouldShowMargin);
        intent.putExtra("ShouldShowHelpfulContent", shouldShowHelpfulContent);
        intent.putExtra("shouldOpenInBrowser", shouldOpenInBrowser);
        intent.putExtra("guidePost", guidePost);
        return intent;
    }

    @Override
    protected String getScreenName() {
        return screenName;
    }

    @Override
    protected BaseView2 getBaseView() {
        return this;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.fragment_container;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initialize because setupToolbar styles the toolbar views
        // straight away.
        setContentView(R.layout.activity_webview);
        initialize();
    }

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    public void initialize() {
        loadIntentExtras();
    }

    private void loadIntentExtras() {
        final Intent intent = getIntent();
        final String url = intent.getStringExtra("URL");
        final String html_content = intent.getStringExtra("HtmlContent");
        final String title = intent.getStringExtra("Title");
        // isPushed here and guidePost below are stored before setupToolbar runs, since it reads
        // both to pick the back icon and the share button's visibility.
        isPushed = intent.getBooleanExtra("isPushed", false);
        final boolean showToolbar = intent.getBooleanExtra("Toolbar", false);
        final boolean showDivider = intent.getBooleanExtra("Divider", false);
        // The defaults of true for helpful content and margin apply whenever the intent came from
        // an overload that doesn't set these extras.
        final boolean shouldShowHelpfulContent = intent.getBooleanExtra("ShouldShowHelpfulContent", true);
        final boolean shouldRedirectUrl = intent.getBooleanExtra("ShouldRedirectUrl", false);
        final boolean shouldOverrideFont = intent.getBooleanExtra("ShouldOverrideFont", false);
        final boolean showMargin = intent.getBooleanExtra("ShouldShowMargin", true);
        final boolean shouldOpenInBrowser = intent.getBooleanExtra("shouldOpenInBrowser", false);
        // No newIntent overload writes is_pdf, so it is false unless the caller adds that extra
        // itself.
        final boolean isPdf = intent.getBooleanExtra("is_pdf", false);

        guidePost = intent.getParcelableExtra("guidePost");
        setupToolbar(showToolbar, showDivider, title);
        applyTitle(title);

        showFragment(url, html_content, showMargin, shouldShowHelpfulContent, shouldOpenInBrowser, showDivider,
                shouldRedirectUrl, shouldOverrideFont, guidePost, isPdf);
    }

    private void setupToolbar(boolean showToolbar, boolean showDivider, String title) {
        // The framework action bar is hidden because the layout's own toolbar is used instead.
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        if (isPushed) {
            ivBack.setImageResource(R.drawable.ic_back);
            ivBack.setColorFilter(ContextCompat.getColor(context, R.color.toolbar_back_2));
        } else {
            ivBack.setImageResource(R.drawable.ic_back_cross);
            ivBack.setColorFilter(ContextCompat.getColor(context, R.color.toolbar_cross_2));
        }

        // When showToolbar is false, the toolbar keeps whatever visibility the layout gives it.
        if (showToolbar) toolbar.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the button's space in the layout even when there is no
        // guide post to share.
        ivShare.setVisibility(guidePost == null ? View.INVISIBLE : View.VISIBLE);
        // A toolbar without a divider gets a left-aligned title. Passing 0 to addRule clears the
        // CENTER_VERTICAL rule on the back icon, and on the share icon when there is a guide post.
        // The title then loses its gravity and gains top and bottom padding and a larger text
        // size.
        if (showToolbar && !showDivider) {
            RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) ivBack.getLayoutParams());
            lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            ivBack.setLayoutParams(lp);
            if (guidePost != null) {
                lp = ((RelativeLayout.LayoutParams) ivShare.getLayoutParams());
                lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                ivShare.setLayoutParams(lp);
            }
            tvTitle.setGravity(Gravity.NO_GRAVITY);
            tvTitle.setPadding(0, getResources().getDimensionPixelSize(R.dimen.toolbar_button_padding), 0, getResources().getDimensionPixelSize(R.dimen._5dp));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_large));
        }

        // The status bar colour follows the feature flag: the toolbar colour when the flag is set,
        // otherwise white.
        int color = FeatureFlags.useToolbarColor ? ContextCompat.getColor(context, R.color.toolbar) : ContextCompat.getColor(context, R.color.white);
        UiHelpersKt.applyStatusBarColor(color, this);
    }

    private void applyTitle(final String title) {
        // Null and empty titles both become an empty string.
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }


    private void showFragment(final String url, final String html_content, boolean showMargin, boolean shouldShowHelpfulContent,
                              boolean shouldOpenInBrowser, boolean showDivider, boolean shouldRedirectUrl,
                              boolean shouldOverrideFont, GuidePost guidePost, boolean isPdf) {
        // The fragment receives every display flag plus the guide post, and the reference is kept
        // for back navigation.
        webFragment = WebFragment.newInstanceWithGuidePost(url, html_content, shouldRedirectUrl, showMargin, showDivider,
                shouldOpenInBrowser, shouldOverrideFont, shouldShowHelpfulContent, guidePost, isPdf);
        FragmentNavigator.loadFragment(getSupportFragmentManager(), getFragmentContainerId(), webFragment, true);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message, boolean isNegative) {
        // Messages are shown as short toasts, with isNegative passed through to showToast.
        showToast(message, Toast.LENGTH_SHORT, isNegative);
    }


    @OnClick(R.id.ivShare)
    public void shareArticle(View view) {

        // The click is tracked even when there is no guide post to share.
        analytics.trackClick(view, getScreenName(), eventTag);

        if (guidePost != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The shared text is a fixed prefix followed by the post's guid, or by a fallback site
            // address when the guid is null or empty; for example, a guid of abc gives the prefix
            // followed by abc.
            StringBuilder b = new StringBuilder("Acme Guide - ");
            if (TextUtils.isEmpty(guidePost.getGuid())) {
                b.append("https://guide.acme.example/");
            } else {
                b.append(guidePost.getGuid());
            }
            sendIntent.putExtra(Intent.EXTRA_TEXT, b.toString());
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Acme Guide");
            sendIntent.setType("text/plain");
            // createChooser makes the system show the app picker each time instead of a remembered
            // default.
            startActivity(Intent.createChooser(sendIntent, "Share"));
        }
    }

    @OnClick(R.id.ivBack)
    public void dismissActivity() {
        // The back icon goes through onBackPressed, so it also walks back through the WebView
        // history first.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // While the WebView has history, back moves one page back and keeps the activity open.
        // Both null checks cover a fragment that has not been created yet and a fragment whose
        // WebView does not exist.
        if (webFragment != null && webFragment.getWebView() != null &&
                webFragment.getWebView().canGoBack()) {
            webFragment.getWebView().goBack();
        } else {
            super.onBackPressed();
            // The exit animation is set right after super.onBackPressed: pushed screens slide out
            // to the right, and others slide down.
            if (isPushed) {
                overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
            } else {
                overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
            }
        }
    }
}
