/*
 * Binds the login screen's views onto a LoginActivity and routes their events to its methods,
 * using ButterKnife's Utils lookups inside the given root view. Each required view is found by id
 * and cast to the field's type. A view that is missing from the layout, or has the wrong type,
 * makes the lookup fail while the binding is being built, and the error carries the quoted field
 * text. Clickable views get a DebouncingOnClickListener, which drops rapid repeat taps. The mobile
 * number field instead gets an editor action listener. The phone and email country rows both open
 * the same country picker.
 */
package alrelio.android.consumer.user.login;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields receive the bound views and whose methods handle their events.
   */
  private LoginActivity target;

  /**
   * Each view that gets a listener is also held in its own field for as long as this binding
   * lives.
   */
  private View countryDataView;

  private View mobileNumberView;

  private View loginView;

  private View tncView;

  private View languageSelectView;

  private View countryDataEmailView;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's content view must
   * already be set.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The base binding runs first, with the same target and source.
    super(target, source);

    this.target = target;

    View view;
    target.rlMobileNumber = Utils.findRequiredViewAsType(source, R.id.rlMobileNumber, "field 'rlMobileNumber'", RelativeLayout.class);
    // The description names both the field and its handler, so a failed lookup points at both.
    view = Utils.findRequiredView(source, R.id.rlCountryData, "field 'rlCountryData' and method 'navigateToSelectCountryActivity'");
    target.rlCountryData = Utils.castView(view, R.id.rlCountryData, "field 'rlCountryData'", RelativeLayout.class);
    countryDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigateToSelectCountryActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.etMobileNumber, "field 'etMobileNumber' and method 'onActionSearch'");
    target.etMobileNumber = Utils.castView(view, R.id.etMobileNumber, "field 'etMobileNumber'", EditText.class);
    mobileNumberView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The editor action id goes straight to onActionSearch, and its boolean goes back to the
        // platform. True marks the action as consumed; false lets the default keyboard handling
        // continue.
        return target.onActionSearch(actionId);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'loginClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClick();
      }
    });
    target.loginTitle = Utils.findRequiredViewAsType(source, R.id.loginTitle, "field 'loginTitle'", TextView.class);
    target.ivCountryFlag = Utils.findRequiredViewAsType(source, R.id.ivCountryFlag, "field 'ivCountryFlag'", ImageView.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tvCountryCode, "field 'tvCountryCode'", TextView.class);
    target.ivDropDown = Utils.findRequiredViewAsType(source, R.id.ivDropDown, "field 'ivDropDown'", ImageView.class);
    target.tvOTPInstruction = Utils.findRequiredViewAsType(source, R.id.tvOTPInstruction, "field 'tvOTPInstruction'", TextView.class);
    target.llTnC = Utils.findRequiredViewAsType(source, R.id.llTnC, "field 'llTnC'", LinearLayout.class);
    target.svLogin = Utils.findRequiredViewAsType(source, R.id.svLogin, "field 'svLogin'", ScrollView.class);
    target.tvTnCAgreement = Utils.findRequiredViewAsType(source, R.id.tvTnCAgreement, "field 'tvTnCAgreement'", TextView.class);
    // A CheckBox toggles its state before its click listener runs, so activateButton already sees
    // the new checked state.
    view = Utils.findRequiredView(source, R.id.cbTnC, "field 'cbTnC' and method 'activateButton'");
    target.cbTnC = Utils.castView(view, R.id.cbTnC, "field 'cbTnC'", CheckBox.class);
    tncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.activateButton();
      }
    });
    target.tvConsent = Utils.findRequiredViewAsType(source, R.id.tvConsent, "field 'tvConsent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llLanguageSelect, "field 'llLanguageSelect' and method 'selectLanguage'");
    target.llLanguageSelect = Utils.castView(view, R.id.llLanguageSelect, "field 'llLanguageSelect'", LinearLayout.class);
    languageSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectLanguage();
      }
    });
    target.tvSelectedLanguage = Utils.findRequiredViewAsType(source, R.id.tvSelectedLanguage, "field 'tvSelectedLanguage'", TextView.class);
    target.rlEmailContainer = Utils.findRequiredViewAsType(source, R.id.rlEmailContainer, "field 'rlEmailContainer'", RelativeLayout.class);
    // The email layout's country row calls the same navigateToSelectCountryActivity as the phone
    // row, so both entry paths share one picker.
    view = Utils.findRequiredView(source, R.id.rlCountryData_email, "field 'rlCountryDataEmail' and method 'navigateToSelectCountryActivity'");
    target.rlCountryDataEmail = Utils.castView(view, R.id.rlCountryData_email, "field 'rlCountryDataEmail'", RelativeLayout.class);
    countryDataEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigateToSelectCountryActivity();
      }
    });
    target.ivCountryFlagEmail = Utils.findRequiredViewAsType(source, R.id.ivCountryFlag_email, "field 'ivCountryFlagEmail'", ImageView.class);
    // castView checks the view against AutoCompleteTextView, so the layout must declare that class
    // or a subclass of it.
    target.etEmailID = Utils.findRequiredViewAsType(source, R.id.etEmailID, "field 'etEmailID'", AutoCompleteTextView.class);
    target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tvCountryName, "field 'tvCountryName'", TextView.class);
    target.ivDropDown_email = Utils.findRequiredViewAsType(source, R.id.ivDropDown_email, "field 'ivDropDown_email'", ImageView.class);
  }
}
