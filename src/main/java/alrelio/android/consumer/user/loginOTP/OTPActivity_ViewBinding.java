/*
 * Looks up each view the OTP screen uses inside a root view, stores it on the activity's fields,
 * and wires four debounced click handlers to activity methods. Each lookup is required, so Butter
 * Knife's Utils throws if an id is missing from the layout or the view has the wrong type. The
 * binding must therefore be built after the activity's layout holds all these ids. The clickable
 * views are also kept in fields of this binding.
 */
package alrelio.android.consumer.user.loginOTP;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class OTPActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OTPActivity target;

  /**
   * Raw View references for the clickable controls, kept beside the typed fields set on the
   * target.
   */
  private View btnSendSMSView;

  private View btnCallMeView;

  private View ivBackButtonView;

  private View btnTryAgainView;

  /**
   * Uses the window's decor view as the search root, so the whole window hierarchy is searched;
   * getWindow() needs the activity to be attached to a window.
   */
  public OTPActivity_ViewBinding(OTPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OTPActivity_ViewBinding(final OTPActivity target, View source) {
    // Lets the base binding handle its share of the target before the OTP-specific lookups below.
    super(target, source);

    this.target = target;

    View view;
    // Six digit boxes, one per code character, filled in order from etOTP1 to etOTP6.
    target.etOTP1 = Utils.findRequiredViewAsType(source, R.id.etOTP1, "field 'etOTP1'", EditText.class);
    target.etOTP2 = Utils.findRequiredViewAsType(source, R.id.etOTP2, "field 'etOTP2'", EditText.class);
    target.etOTP3 = Utils.findRequiredViewAsType(source, R.id.etOTP3, "field 'etOTP3'", EditText.class);
    target.etOTP4 = Utils.findRequiredViewAsType(source, R.id.etOTP4, "field 'etOTP4'", EditText.class);
    target.etOTP5 = Utils.findRequiredViewAsType(source, R.id.etOTP5, "field 'etOTP5'", EditText.class);
    target.etOTP6 = Utils.findRequiredViewAsType(source, R.id.etOTP6, "field 'etOTP6'", EditText.class);
    // Underlines are bound as plain View, with no type check beyond the lookup.
    target.underLineOTP1 = Utils.findRequiredView(source, R.id.underLineOTP1, "field 'underLineOTP1'");
    target.underLineOTP2 = Utils.findRequiredView(source, R.id.underLineOTP2, "field 'underLineOTP2'");
    target.underLineOTP3 = Utils.findRequiredView(source, R.id.underLineOTP3, "field 'underLineOTP3'");
    target.underLineOTP4 = Utils.findRequiredView(source, R.id.underLineOTP4, "field 'underLineOTP4'");
    target.underLineOTP5 = Utils.findRequiredView(source, R.id.underLineOTP5, "field 'underLineOTP5'");
    target.underLineOTP6 = Utils.findRequiredView(source, R.id.underLineOTP6, "field 'underLineOTP6'");
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.tvMobileNo = Utils.findRequiredViewAsType(source, R.id.tvMobileNo, "field 'tvMobileNo'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    // For a view that is both a field and a click target, the view is found once, cast for the
    // field, and that same instance gets the listener; the description names both uses so a
    // missing id reports both.
    view = Utils.findRequiredView(source, R.id.btnSendSMS, "field 'btnSendSMS' and method 'requestOTPBySMS'");
    target.btnSendSMS = Utils.castView(view, R.id.btnSendSMS, "field 'btnSendSMS'", Button.class);
    btnSendSMSView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, so a double tap sends one SMS request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestOTPBySMS();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCallMe, "field 'btnCallMe' and method 'requestOTPByCall'");
    target.btnCallMe = Utils.castView(view, R.id.btnCallMe, "field 'btnCallMe'", Button.class);
    btnCallMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestOTPByCall();
      }
    });
    target.vOTPDivider = Utils.findRequiredView(source, R.id.vOTPDivider, "field 'vOTPDivider'");
    target.llGetOTPCall = Utils.findRequiredViewAsType(source, R.id.llGetOTPCall, "field 'llGetOTPCall'", LinearLayout.class);
    // Try Again routes to redirectToLogin on the activity, not to a fresh OTP request.
    view = Utils.findRequiredView(source, R.id.btnTryAgain, "field 'btnTryAgain' and method 'redirectToLogin'");
    target.btnTryAgain = Utils.castView(view, R.id.btnTryAgain, "field 'btnTryAgain'", Button.class);
    btnTryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.redirectToLogin();
      }
    });
    target.llOtpCode = Utils.findRequiredViewAsType(source, R.id.llOtpCode, "field 'llOtpCode'", LinearLayout.class);
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.llHeading = Utils.findRequiredViewAsType(source, R.id.llHeading, "field 'llHeading'", LinearLayout.class);
    target.resend_data_container = Utils.findRequiredViewAsType(source, R.id.resend_data_container, "field 'resend_data_container'", RelativeLayout.class);
    // The back button is only a click target, so it has no field on the activity and its View is
    // kept only in ivBackButtonView.
    view = Utils.findRequiredView(source, R.id.ivBackButton, "method 'dismissView'");
    ivBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismissView();
      }
    });
  }
}
