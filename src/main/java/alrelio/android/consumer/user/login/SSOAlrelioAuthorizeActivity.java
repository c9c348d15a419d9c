/*
 * Shows an SSO consent screen for an external account. On creation it asks the presenter for the
 * user's info, and the rest of the flow is driven through the contract callbacks. showUserInfo
 * reveals the main layout, shows the email, disables the sign-in button, and turns two phrases of
 * the terms text into links that open web pages. Ticking the checkbox enables the button; pressing
 * it moves on to LoginActivity and closes this screen. finishSso goes to the home screen instead.
 * The loading and message callbacks are handed to the base activity's progress and message
 * helpers.
 */
package alrelio.android.consumer.user.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.ExternalConsumer;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.ValueOrDefault;

public class SSOAlrelioAuthorizeActivity extends BaseActivity implements SSOAlrelioAuthorizeContract.ImageActionListener {
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    @BindView(R.id.sso_authorize_heading)
    TextView ssoAuthorizeHeading;
    @BindView(R.id.ivMail)
    ImageView ivMail;
    @BindView(R.id.sso_authorize_email)
    TextView ssoAuthorizeEmail;
    @BindView(R.id.rlemailcontainer)
    RelativeLayout rlemailcontainer;
    @BindView(R.id.tvTnCAgreement)
    TextView tvTnCAgreement;
    @BindView(R.id.llTnC)
    LinearLayout llTnC;
    @BindView(R.id.cbTnC)
    CheckBox cbTnC;
    @BindView(R.id.btnSignIn)
    Button btnSignIn;
    /**
     * No assignment appears in this class. startAuthorization dereferences it during onCreate, so
     * injectDependencies must have set it by then.
     */
    SSOAlrelioAuthorizePresenter presenter;

    @Override
    protected void injectDependencies(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oneplus_authorize_account);
        baseToolbar.setVisibility(View.GONE);
        // The fetch starts on every creation, including re-creation, because savedInstanceState is
        // never checked.
        startAuthorization();
    }

    @Override
    protected BaseView2 getViewCallback() {
        // Returns this activity as the BaseView2 callback used by the base class.
        return SSOAlrelioAuthorizeActivity.this;
    }

    public void startAuthorization() {
        presenter.onFetchUserInfo();
    }

    @Override
    public void showLoading() {
        showProgressMessage(getString(R.string.processing), false);
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showMessage(String message, boolean finish) {
        // Delegates to the three-argument helper, passing 0 as its second argument along with the
        // finish flag.
        showMessage(message, 0, finish);
    }

    /**
     * Enabled state follows the argument. The disabled state uses a flat colour background and the
     * enabled state uses the accent drawable. The text colour is the same in both branches, so
     * only the background shows the change.
     */
    public void updateSubmitButton(boolean validated) {
        btnSignIn.setEnabled(validated);

        if (!validated) {
            btnSignIn.setBackgroundColor(ContextCompat.getColor(context, R.color.disable_color));
            btnSignIn.setTextColor(ContextCompat.getColor(context, R.color.colorAccentText));
        } else {
            btnSignIn.setBackground(ContextCompat.getDrawable(context, R.drawable.accent_full_button_cornerless));
            btnSignIn.setTextColor(ContextCompat.getColor(context, R.color.colorAccentText));
        }

    }


    public void openTermsPage() {
        // Opens the configured terms URL in WebViewActivity under a localized title, with fixed
        // boolean options. overridePendingTransition comes right after startActivity so it applies
        // to this transition.
        context.startActivity(WebViewActivity.newIntent(context, AppConfigHelper.getTerms(), "", context.getString(R.string.login_terms), true, true, false, false, false));
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    public void openPrivacyPage() {
        context.startActivity(WebViewActivity.newIntent(context, AppConfigHelper.getPrivacyPolicy(), "", context.getString(R.string.login_privacy_policy), true, true, false, false, false));
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    private void applyTncLinks() {
        if (tvTnCAgreement != null) {
            String content = getString(R.string.sso_authorize_terms_cond);
            int termStart = content.indexOf(context.getString(R.string.sso_authorize_login_terms));
            // If the phrase is not found, indexOf gives -1 and termEnd becomes length - 1. The guard
            // below skips such spans, so a translation without the phrase shows plain text.
            int termEnd = context.getString(R.string.sso_authorize_login_terms).length() + termStart;

            int ppStart = content.indexOf(context.getString(R.string.sso_authorize_login_privacy_policy));
            int ppEnd = context.getString(R.string.sso_authorize_login_privacy_policy).length() + ppStart;

            Spannable spannable = new SpannableString(content);

            ClickableSpan termsClickable = new ClickableSpan() {
                @Override
                public void onClick(android.view.View v) {
                    Logger.d("Clicked tnc");
                    openTermsPage();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // super sets the default link paint first, so turning off the underline and
                    // setting the accent colour afterwards override it.
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(ContextCompat.getColor(context, R.color.colorAccent));
                }
            };

            ClickableSpan privacyClickable = new ClickableSpan() {
                @Override
                public void onClick(android.view.View v) {
                    Logger.d("Clicked privacy policy");
                    openPrivacyPage();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(ContextCompat.getColor(context, R.color.colorAccent));
                }
            };

            if (termStart >= 0 && termEnd <= content.length())
                spannable.setSpan(termsClickable, termStart, termEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (ppStart >= 0 && ppEnd <= content.length())
                spannable.setSpan(privacyClickable, ppStart, ppEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvTnCAgreement.setText(spannable);
            // Without LinkMovementMethod the clickable spans never receive taps. The transparent
            // highlight hides the tint shown while a link is pressed.
            tvTnCAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            tvTnCAgreement.setHighlightColor(Color.TRANSPARENT);
        }
    }


    /**
     * The binding attaches this to btnSignIn. updateSubmitButton keeps the button disabled until
     * the checkbox is ticked.
     */
    @OnClick
    public void onNext() {
        startActivity(new Intent(this, LoginActivity.class));
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        // Finishing removes this screen from the back stack, so going back from the login screen
        // does not return here.
        finish();
    }

    @OnClick
    public void onCheckboxClick() {
        // The checkbox has already toggled when this runs, so isChecked gives the state the user
        // just chose.
        updateSubmitButton(cbTnC.isChecked());
    }


    @Override
    public void showUserInfo(ExternalConsumer consumer) {
        rlMain.setVisibility(View.VISIBLE);
        // A null consumer shows an error with finish requested and hides the sign-in button, so
        // the flow cannot go on.
        if(consumer == null){
            showMessage(getString(R.string.something_went_wrong),true);
            btnSignIn.setVisibility(View.GONE);
        }else {
            ssoAuthorizeEmail.setText(ValueOrDefault.of(consumer.getEmail(),"").get());
            // The button always starts disabled here; only onCheckboxClick can enable it.
            updateSubmitButton(false);
            applyTncLinks();
        }
    }

    @Override
    public void finishSso() {
        // Goes to the home screen with the same "stay" animation on both sides, and finishes this
        // screen.
        startActivity(HomeActivity.createIntent(context));
        overridePendingTransition(R.anim.stay, R.anim.stay);
        finish();
    }
}
