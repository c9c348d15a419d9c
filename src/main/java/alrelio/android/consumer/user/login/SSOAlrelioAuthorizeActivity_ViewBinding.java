/*
 * Binds the SSO consent screen's views onto SSOAlrelioAuthorizeActivity with ButterKnife lookups
 * inside the given root view. A missing or mistyped view makes the lookup fail. The checkbox and
 * the sign-in button get debounced click listeners that call onCheckboxClick and onNext.
 */
package alrelio.android.consumer.user.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class SSOAlrelioAuthorizeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SSOAlrelioAuthorizeActivity target;

  /**
   * These hold the two views that get click listeners, for as long as this binding lives.
   */
  private View tncView;

  private View signInView;

  public SSOAlrelioAuthorizeActivity_ViewBinding(SSOAlrelioAuthorizeActivity target) {
    // The decor view is the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SSOAlrelioAuthorizeActivity_ViewBinding(final SSOAlrelioAuthorizeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    target.ssoAuthorizeHeading = Utils.findRequiredViewAsType(source, R.id.sso_authorize_heading, "field 'ssoAuthorizeHeading'", TextView.class);
    target.ivMail = Utils.findRequiredViewAsType(source, R.id.ivMail, "field 'ivMail'", ImageView.class);
    target.ssoAuthorizeEmail = Utils.findRequiredViewAsType(source, R.id.sso_authorize_email, "field 'ssoAuthorizeEmail'", TextView.class);
    target.rlemailcontainer = Utils.findRequiredViewAsType(source, R.id.rlemailcontainer, "field 'rlemailcontainer'", RelativeLayout.class);
    // The checkbox toggles before its listener runs, so onCheckboxClick reads the new state.
    view = Utils.findRequiredView(source, R.id.cbTnC, "field 'cbTnC' and method 'onCheckboxClick'");
    target.cbTnC = Utils.castView(view, R.id.cbTnC, "field 'cbTnC'", CheckBox.class);
    tncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckboxClick();
      }
    });
    target.tvTnCAgreement = Utils.findRequiredViewAsType(source, R.id.tvTnCAgreement, "field 'tvTnCAgreement'", TextView.class);
    target.llTnC = Utils.findRequiredViewAsType(source, R.id.llTnC, "field 'llTnC'", LinearLayout.class);
    // A disabled button receives no clicks, so onNext runs only while the activity has the button
    // enabled.
    view = Utils.findRequiredView(source, R.id.btnSignIn, "field 'btnSignIn' and method 'onNext'");
    target.btnSignIn = Utils.castView(view, R.id.btnSignIn, "field 'btnSignIn'", Button.class);
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
  }
}
