/*
 * Runs a six-box one-time-code entry screen for login by email or mobile number. Setup reads the
 * login mode and contact from stored preferences, shows where the code was sent and starts a
 * resend countdown; while that countdown runs, resend requests and back navigation are ignored.
 * Each box's text watcher moves focus along the boxes, and once all six hold a character the
 * joined code is passed to the presenter for verification. The view callbacks then settle the
 * outcome: showConsumer moves on to profile editing or home, and showRetryOptions shakes and
 * clears the boxes. An SMS retriever receiver is registered while the screen is resumed and
 * removed on pause.
 */
package alrelio.android.consumer.user.loginOTP;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;

import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.user.profile.general.EditProfileActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.util.SafeValue;
import alrelio.android.consumer.util.UiHelpersKt;

public class OTPActivity extends BaseActivity implements OTPContract.OTPView {
  /**
   * Read once when the class loads, so a later change to the flag does not affect this screen;
   * setCallMode runs its countdown for this many seconds, e.g. 30 gives a 30000 ms timer.
   */
  private static int resendTimeoutSec = FeatureFlags.longOtpTimer ? 30 : 15;
  @BindView(R.id.tvTimer) TextView tvTimer;
  @BindView(R.id.llHeading) LinearLayout llHeading;
  @BindView(R.id.tvMobileNo) TextView tvMobileNo;
  @BindView(R.id.tvHint) TextView tvHint;
  @BindView(R.id.vOTPDivider) View vOTPDivider;

  @BindView(R.id.etOTP1) public EditText etOTP1;
  @BindView(R.id.etOTP2) public EditText etOTP2;
  @BindView(R.id.etOTP3) public EditText etOTP3;
  @BindView(R.id.etOTP4) public EditText etOTP4;
  @BindView(R.id.etOTP5) public EditText etOTP5;
  @BindView(R.id.etOTP6) public EditText etOTP6;
  @BindView(R.id.llOtpCode) LinearLayout llOtpCode;

  @BindView(R.id.btnTryAgain) Button btnTryAgain;
  @BindView(R.id.btnSendSMS) Button btnSendSMS;
  @BindView(R.id.btnCallMe) Button btnCallMe;

  @BindView(R.id.underLineOTP1) View underLineOTP1;
  @BindView(R.id.underLineOTP2) View underLineOTP2;
  @BindView(R.id.underLineOTP3) View underLineOTP3;
  @BindView(R.id.underLineOTP4) View underLineOTP4;
  @BindView(R.id.underLineOTP5) View underLineOTP5;
  @BindView(R.id.underLineOTP6) View underLineOTP6;

  @BindView(R.id.llGetOTPCall) LinearLayout llGetOTPCall;
  @BindView(R.id.tvHeading) TextView tvHeading;
  @BindView(R.id.resend_data_container) RelativeLayout resend_data_container;

  DeviceIdentifier prefsUtil;
  protected OTPPresenterImpl presenter;

  private String contactValue;
  private Animation shakeAnimation;
  /**
   * Set through setResendAllowed; when false, updateButtons hides every request button and both
   * request methods do nothing.
   */
  private boolean hasAttemptsLeft = true;
  boolean useEmail;
  /**
   * Calling for the code is offered only when config enables it and the login uses a mobile
   * number, never for email.
   */
  private boolean callMeAvailable = true;
  final boolean isLoginFlow = true;
  final boolean isRetrying = false;
  private OTPSmsReceiver smsReceiver;
  private boolean useSmsRetriever;
  /**
   * True from setup and from each setCallMode until the countdown ends, or at once when a skip
   * flag is set; it gates both resend requests and back navigation.
   */
  private boolean timerRunning;
  /**
   * Picks first-send or resend wording for the SMS button; it turns false when the first countdown
   * finishes.
   */
  private boolean isFirstSend = true;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_otp);
    // initState must run before setupViews, which reads useEmail, contactValue, callMeAvailable
    // and useSmsRetriever.
    initState();
    setupViews();
  }

  private void initState() {
    useEmail = AppConfigHelper.isEmailLogin();
    // The contact chosen here is both the one displayed and the one passed to resend requests.
    contactValue = useEmail ? prefs.getEmail() : prefs.getMobileNo();
    shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_vertical_bit);
    smsReceiver = new OTPSmsReceiver(context);
    // The screen starts locked; setupViews then calls setCallMode(false), whose countdown is what
    // unlocks it.
    timerRunning = true;
    hasAttemptsLeft = true;
    callMeAvailable = AppConfigHelper.isShowCallOtp() && !useEmail;
    flowName = "Login";
    useSmsRetriever = AppConfigHelper.isSendCaptcha();
  }

  @Override protected void inject(ScreenInjector injector) {
    injector.inject(this);
  }

  public void setupViews() {
    configureToolbar();
    if (FeatureFlags.showEnterOtpHeading) {
      tvHeading.setText(R.string.enter_otp_code);
    }
    btnSendSMS.setText(getString(R.string.sms_me_the_otp));
    if (useEmail) {
      tvMobileNo.setText(String.format(getString(R.string.sent_to_email), contactValue));
    } else {
      tvMobileNo.setText(String.format(getString(R.string.sent_to_mobile), AppConfigHelper.getPhoneCode(), contactValue));
    }
    // updateButtons sets the idle state first; setCallMode(false) right after replaces it with the
    // sending state and starts the first countdown.
    updateButtons();
    setCallMode(false);
    attachTextWatchers();
    attachTouchListeners();
    etOTP1.requestFocus();
  }

  /**
   * Sets the idle buttons shown when no countdown runs. In SMS retriever mode only the try-again
   * button is set, and the other buttons keep their current visibility; with no attempts left
   * every request button hides; otherwise SMS resend shows, plus the call button and its divider
   * when callMeAvailable.
   */
  public void updateButtons() {
    if (useSmsRetriever) {
      btnTryAgain.setVisibility(View.VISIBLE);
      btnTryAgain.setText(getString(R.string.try_again));
      setHint(getString(R.string.didn_t_receive_otp));
    } else if (!hasAttemptsLeft) {
      btnSendSMS.setVisibility(View.GONE);
      vOTPDivider.setVisibility(View.GONE);
      btnCallMe.setVisibility(View.GONE);
      setHint(getString(R.string.otp_run_out_of_attempts));
    } else {
      btnSendSMS.setText(getString(R.string.sms_me_the_otp));
      btnSendSMS.setVisibility(View.VISIBLE);
      if (callMeAvailable) {
        vOTPDivider.setVisibility(View.VISIBLE);
        btnCallMe.setText(getString(R.string.call_me_the_otp));
        btnCallMe.setVisibility(View.VISIBLE);
      } else {
        vOTPDivider.setVisibility(View.GONE);
        btnCallMe.setVisibility(View.GONE);
      }
      setHint(getString(R.string.didn_t_receive_otp));
    }
  }

  /**
   * Each box gets two separate watcher objects, one for text changes and one for keys; lastText
   * belongs to each instance, so they share no state.
   */
  private void attachTextWatchers() {
    etOTP1.addTextChangedListener(new OtpInputWatcher(etOTP1));
    etOTP2.addTextChangedListener(new OtpInputWatcher(etOTP2));
    etOTP3.addTextChangedListener(new OtpInputWatcher(etOTP3));
    etOTP4.addTextChangedListener(new OtpInputWatcher(etOTP4));
    etOTP5.addTextChangedListener(new OtpInputWatcher(etOTP5));
    etOTP6.addTextChangedListener(new OtpInputWatcher(etOTP6));

    etOTP1.setOnKeyListener(new OtpInputWatcher(etOTP1));
    etOTP2.setOnKeyListener(new OtpInputWatcher(etOTP2));
    etOTP3.setOnKeyListener(new OtpInputWatcher(etOTP3));
    etOTP4.setOnKeyListener(new OtpInputWatcher(etOTP4));
    etOTP5.setOnKeyListener(new OtpInputWatcher(etOTP5));
    etOTP6.setOnKeyListener(new OtpInputWatcher(etOTP6));

    // Tapping the first box empties it so the code can be retyped from the start.
    etOTP1.setOnClickListener(this::onFirstOtpClick);
  }

  private void onFirstOtpClick(View view) {
    etOTP1.getText().clear();
    etOTP1.requestFocus();
  }

  private void configureToolbar() {
    llHeading.setVisibility(View.VISIBLE);
    baseToolbar.setVisibility(View.GONE);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    UiHelpersKt.applyStatusBarColor(ContextCompat.getColor(context, R.color.white), this);
  }

  /**
   * Touching any box empties and focuses that box; each handler returns false so the EditText
   * still handles the touch for its cursor and keyboard.
   */
  private void attachTouchListeners() {
    etOTP1.setOnTouchListener(this::onOtp1Touch);
    etOTP2.setOnTouchListener(this::onOtp2Touch);
    etOTP3.setOnTouchListener(this::onOtp3Touch);
    etOTP4.setOnTouchListener(this::onOtp4Touch);
    etOTP5.setOnTouchListener(this::onOtp5Touch);
    etOTP6.setOnTouchListener(this::onOtp6Touch);
  }

  private boolean onOtp1Touch(View v, MotionEvent event) {
    etOTP1.getText().clear();
    etOTP1.requestFocus();
    return false;
  }

  private boolean onOtp2Touch(View v, MotionEvent event) {
    etOTP2.getText().clear();
    etOTP2.requestFocus();
    return false;
  }

  private boolean onOtp3Touch(View v, MotionEvent event) {
    etOTP3.getText().clear();
    etOTP3.requestFocus();
    return false;
  }

  private boolean onOtp4Touch(View v, MotionEvent event) {
    etOTP4.getText().clear();
    etOTP4.requestFocus();
    return false;
  }

  private boolean onOtp5Touch(View v, MotionEvent event) {
    etOTP5.getText().clear();
    etOTP5.requestFocus();
    return false;
  }

  /**
   * When box six held a digit, clearing it fires its text watcher, which moves focus to box five
   * for empty text; the requestFocus after it brings focus back to box six.
   */
  private boolean onOtp6Touch(View v, MotionEvent event) {
    etOTP6.getText().clear();
    etOTP6.requestFocus();
    return false;
  }

  @Override public void onResume() {
    super.onResume();
    // The retriever is restarted on every resume because onPause removes the receiver.
    registerSmsReceiver();
  }

  @Override public void onPause() {
    super.onPause();
    com.orhanobut.logger.Logger.d("on pause called");
    unregisterSmsReceiver();
  }

  @Override public void showLoading() {
    showProgress(getString(R.string.processing), false);
  }

  @Override public void hideLoading() {
    hideProgress();
  }

  /**
   * Logs one analytics event per call; Reason is added only for a non-empty message, and Status is
   * the text Success or Fail.
   */
  @Override public void showOtpResult(int consumerId, boolean isSuccess, String message) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("MobileNo", contactValue);
    params.put("Country Code", AppConfigHelper.getCountryCode());
    params.put("Consumer ID", consumerId);
    if (!TextUtils.isEmpty(message)) {
      params.put("Reason", message);
    }
    params.put("Status", isSuccess ? "Success" : "Fail");
    analytics.logEvent(params, "User Registration Confirmation");
  }

  @Override public void showMessage(String message, boolean error) {
    showToast(message, Toast.LENGTH_SHORT, error);
  }

  /**
   * A null consumer is ignored and the screen stays as it is. Otherwise the verified flag and the
   * login time in milliseconds are stored before leaving.
   */
  @Override public void showConsumer(Consumer consumer) {
    if (consumer == null) return;
    prefs.putBoolean("isOTPVerified", true);
    prefs.putLong("AppLogin", System.currentTimeMillis());
    setUnderlineColor(R.color.alrelioGreen);
    analytics.sendProfile(consumer);
    if (consumer.isNew()) {
      Intent intent = new Intent(context, EditProfileActivity.class);
      // NEW_TASK with CLEAR_TASK removes this screen and everything below it, so the new screen
      // becomes the task root and back cannot return here.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      intent.putExtra("Consumer", consumer);
      intent.putExtra("FROM", 3);
      intent.putExtra("IsNew", true);
      // The data URI of the intent that opened this screen is handed on, so the next screen
      // receives the same link.
      intent.setData(getIntent().getData());
      startActivity(intent);
      overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
      finish();
    } else {
      Intent intent = new Intent(context, HomeActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      intent.setData(getIntent().getData());
      startActivity(intent);
      overridePendingTransition(R.anim.fadein, R.anim.stay);
      finish();
    }
  }

  @Override public void redirectToLogin2() {
    // Calls the base back handling directly, skipping this class's onBackPressed, which returns
    // without acting while timerRunning is true.
    super.onBackPressed();
    overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
  }

  /**
   * Only stores the flag; the buttons change on the next updateButtons, such as when a countdown
   * ends.
   */
  @Override public void setResendAllowed(boolean isAllowed) {
    this.hasAttemptsLeft = isAllowed;
  }

  /**
   * Enters the waiting state after a code request and starts the resend countdown. Retriever mode
   * shows only the SMS hint; otherwise, while attempts remain, the button for the chosen channel
   * shows a sending or calling label and the other hides. When either skip flag is set the wait
   * ends at once and updateButtons restores the idle buttons.
   */
  @Override public void setCallMode(boolean isInCallMode) {
    timerRunning = true;
    tvTimer.setVisibility(View.VISIBLE);
    llGetOTPCall.setVisibility(View.GONE);
    if (useSmsRetriever) {
      llGetOTPCall.setVisibility(View.VISIBLE);
      setHint(getString(R.string.you_will_receive_an_sms_now));
      btnTryAgain.setVisibility(View.GONE);
      resend_data_container.setVisibility(View.GONE);
    } else if (hasAttemptsLeft) {
      if (isInCallMode) {
        btnCallMe.setText(R.string.calling);
        btnCallMe.setVisibility(View.VISIBLE);
        btnSendSMS.setVisibility(View.GONE);
      } else {
        // The first label reads sending; once the first countdown has finished, later ones read
        // resending.
        btnSendSMS.setText(isFirstSend ? R.string.sending_otp : R.string.resending_otp);
        btnSendSMS.setVisibility(View.VISIBLE);
        btnCallMe.setVisibility(View.GONE);
      }
      setHint(isInCallMode ? getString(R.string.hint_receive_call) : getString(R.string.you_will_receive_an_sms_now));
      vOTPDivider.setVisibility(View.GONE);
      llGetOTPCall.setVisibility(View.VISIBLE);
    }
    if (FeatureFlags.skipOtpTimer || FeatureFlags.skipResendTimer) {
      timerRunning = false;
      llGetOTPCall.setVisibility(View.VISIBLE);
      tvTimer.setVisibility(View.GONE);
      updateButtons();
      return;
    }
    // Ticks every second, starting near the full limit and counting down toward 00:01, e.g. near
    // 00:15 for a 15 second limit; onFinish unlocks requests and back navigation and switches to
    // the idle buttons.
    CountDownTimer countDownTimer = new CountDownTimer(resendTimeoutSec * 1000, 1000) {
      @Override public void onTick(long millisUntilFinished) {
        tvTimer.setText(formatTimer(millisUntilFinished / 1000));
      }

      @Override public void onFinish() {
        timerRunning = false;
        llGetOTPCall.setVisibility(View.VISIBLE);
        tvTimer.setVisibility(View.GONE);
        isFirstSend = false;
        updateButtons();
      }
    };
    countDownTimer.start();
  }

  public void setHint(final String message) {
    tvHint.setText(message);
  }

  /**
   * The modulo drops whole hours, then the rest is split into zero-padded minutes and seconds: 75
   * gives 75, then 1 minute and 15 seconds, "01:15"; 3725 gives 125, "02:05".
   */
  private String formatTimer(long timeLeftSec) {
    long hours;
    long minute;
    long seconds;
    hours = timeLeftSec % 3600;
    minute = hours / 60;
    seconds = hours % 60;
    return (minute < 10 ? "0" : "") + minute + ":" + (seconds < 10 ? "0" : "") + seconds;
  }

  /**
   * Ignored while the countdown runs or when no attempts remain; true asks the presenter for the
   * code by call.
   */
  @OnClick public void requestOTPByCall() {
    if (!timerRunning && hasAttemptsLeft)
      presenter.requestOtp(contactValue, true);
  }

  @OnClick public void requestOTPBySMS() {
    if (!timerRunning && hasAttemptsLeft) {
      // Unregistering and then registering restarts the SMS retriever and its receiver before the
      // new code is requested, so the new SMS is listened for.
      unregisterSmsReceiver();
      registerSmsReceiver();
      presenter.requestOtp(contactValue, false);
    }
  }

  @OnClick public void redirectToLogin() {
    finish();
  }

  public void onOtpChanged() {
    submitOtpIfComplete();
  }

  /**
   * Runs after every box change and returns at once until all six boxes hold text; then the values
   * are joined in box order, e.g. 1, 2, 3, 4, 5, 6 gives "123456".
   */
  private void submitOtpIfComplete() {
    if (etOTP1.getText().length() == 0 || etOTP2.getText().length() == 0 || etOTP3.getText().length() == 0 || etOTP4.getText().length() == 0
        || etOTP5.getText().length() == 0 || etOTP6.getText().length() == 0) {
      return;
    }
    String otp = etOTP1.getText().toString() + etOTP2.getText().toString() + etOTP3.getText().toString() + etOTP4.getText().toString() +
        etOTP5.getText().toString() + etOTP6.getText().toString();
    hideKeyboardFromFocus();
    // The contact is read again from preferences here, not taken from contactValue, and the phone
    // code is passed in email mode too.
    presenter.verifyOtp(AppConfigHelper.getPhoneCode(), SafeValue.of(AppConfigHelper.isEmailLogin() ? prefs.getEmail() : prefs.getMobileNo(), "").get(), otp, this);
  }

  /**
   * Goes through onBackPressed, so it also does nothing while the countdown runs.
   */
  @OnClick public void dismissView() {
    onBackPressed();
  }

  /**
   * Shows a rejected code: the underlines turn red as the shake starts, and when it ends all boxes
   * are emptied, focus returns to box one and the keyboard hides. Each call replaces the single
   * listener on the shared animation.
   */
  @Override public void showRetryOptions() {
    shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {
        setUnderlineColor(R.color.red);
      }

      @Override public void onAnimationEnd(Animation animation) {
        // Each clear fires that box's watcher, whose submission check returns at once because the
        // code is no longer complete.
        etOTP1.getText().clear();
        etOTP2.getText().clear();
        etOTP3.getText().clear();
        etOTP4.getText().clear();
        etOTP5.getText().clear();
        etOTP6.getText().clear();
        etOTP1.requestFocus();
        hideKeyboard(etOTP1);
        // give underlines time to blink
        new Handler().postDelayed(this::restoreUnderlineColor, 700);
      }

      private void restoreUnderlineColor() {
        setUnderlineColor(R.color.divider_gray);
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });
    llOtpCode.startAnimation(shakeAnimation);
  }

  private void setUnderlineColor(int color) {
    underLineOTP1.setBackgroundColor(ContextCompat.getColor(context, color));
    underLineOTP2.setBackgroundColor(ContextCompat.getColor(context, color));
    underLineOTP3.setBackgroundColor(ContextCompat.getColor(context, color));
    underLineOTP4.setBackgroundColor(ContextCompat.getColor(context, color));
    underLineOTP5.setBackgroundColor(ContextCompat.getColor(context, color));
    underLineOTP6.setBackgroundColor(ContextCompat.getColor(context, color));
  }

  /**
   * Back is ignored while the countdown runs; afterwards it leaves through redirectToLogin2 with
   * the exit-to-right transition.
   */
  @Override public void onBackPressed() {
    if (timerRunning)
      return;
    redirectToLogin2();
  }

  @Override protected BaseView2 getPresenter() {
    return this;
  }

  @Override protected String getScreenName() {
    return "OTP";
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  private void registerSmsReceiver() {
    com.orhanobut.logger.Logger.d("registering receiver");
    // startSmsRetriever completes asynchronously; the receiver is registered only in its success
    // listener, so nothing is registered if the start fails.
    SmsRetriever.getClient(this).startSmsRetriever().addOnSuccessListener(this::onSmsListenerReady);
  }

  private void onSmsListenerReady(Void aVoid) {
    com.orhanobut.logger.Logger.d("expecting broadcast");
    try {
      // Any exception from registering is logged and ignored, so the screen keeps running without
      // the receiver.
      registerReceiver(smsReceiver, new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"));
    } catch (Exception e) {
      com.orhanobut.logger.Logger.d("Already registered");
    }
  }

  private void unregisterSmsReceiver() {
    com.orhanobut.logger.Logger.d("un-registering receiver");
    try {
      // unregisterReceiver throws for a receiver that is not registered, which happens when the
      // retriever never succeeded; that case is logged and ignored.
      unregisterReceiver(smsReceiver);
    } catch (Exception e) {
      com.orhanobut.logger.Logger.d("Already unregistered");
    }
  }

  /**
   * Each instance serves one box. As a text watcher it moves focus forward after input and checks
   * for a complete code; as a key listener it handles delete, back and enter.
   */
  public class OtpInputWatcher implements TextWatcher, View.OnKeyListener {
    private final View watchedView;
    private String lastText;

    OtpInputWatcher(View view) {
      watchedView = view;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * A filled box sends focus to the next box only while that box is empty; otherwise focus
     * stays, so editing a middle box does not skip past filled ones. The sixth box keeps focus
     * when filled and hands it back to the fifth when emptied. Every change then calls
     * onOtpChanged.
     */
    @Override public void afterTextChanged(Editable s) {
      lastText = s.toString();
      switch (watchedView.getId()) {
        case R.id.etOTP1:
          if (lastText.length() >= 1 && etOTP2.getText().length() == 0) {
            etOTP2.requestFocus();
          } else {
            etOTP1.requestFocus();
          }
          onOtpChanged();
          break;
        case R.id.etOTP2:
          if (lastText.length() >= 1 && etOTP3.getText().length() == 0) {
            etOTP3.requestFocus();
          } else {
            etOTP2.requestFocus();
          }
          onOtpChanged();
          break;
        case R.id.etOTP3:
          if (lastText.length() >= 1 && etOTP4.getText().length() == 0) {
            etOTP4.requestFocus();
          } else {
            etOTP3.requestFocus();
          }
          onOtpChanged();
          break;
        case R.id.etOTP4:
          if (lastText.length() >= 1 && etOTP5.getText().length() == 0) {
            etOTP5.requestFocus();
          } else {
            etOTP4.requestFocus();
          }
          onOtpChanged();
          break;
        case R.id.etOTP5:
          if (lastText.length() >= 1 && etOTP6.getText().length() == 0) {
            etOTP6.requestFocus();
          } else {
            etOTP5.requestFocus();
          }
          onOtpChanged();
          break;
        case R.id.etOTP6:
          if (lastText.length() >= 1) {
            etOTP6.requestFocus();
          } else {
            etOTP5.requestFocus();
          }
          onOtpChanged();
          break;
      }
    }

    // Delete or back clears the previous box, or moves focus to it when it is already empty
    @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
      // Returning true for anything but key-down consumes key-up events; key-down returns false at
      // the end, so the box still applies its own handling and delete may also remove its own
      // character.
      com.orhanobut.logger.Logger.i("onKey: ", new Object[0]);
      if (event.getAction() != KeyEvent.ACTION_DOWN) {
        return true;
      }
      switch (v.getId()) {
        case R.id.etOTP1:
          com.orhanobut.logger.Logger.d("1");
          if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK) {
            // On the first box, delete or back with an empty box leaves through dismissView, which
            // is ignored while the countdown runs; otherwise the box is emptied.
            if (etOTP1.getText().length() == 0) {
              dismissView();
            } else {
              etOTP1.getText().clear();
            }
          }
          break;
        case R.id.etOTP2:
          com.orhanobut.logger.Logger.d("2");
          if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK) {
            if (etOTP1.getText().length() == 0) {
              etOTP1.requestFocus();
            } else {
              etOTP1.getText().clear();
            }
          }
          break;
        case R.id.etOTP3:
          com.orhanobut.logger.Logger.d("3");
          if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK) {
            if (etOTP2.getText().length() == 0) {
              etOTP2.requestFocus();
            } else {
              etOTP2.getText().clear();
            }
          }
          break;
        case R.id.etOTP4:
          com.orhanobut.logger.Logger.d("4");
          if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK) {
            if (etOTP3.getText().length() == 0) {
              etOTP3.requestFocus();
            } else {
              etOTP3.getText().clear();
            }
          }
          break;
        case R.id.etOTP5:
          com.orhanobut.logger.Logger.d("5");
          if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK) {
            if (etOTP4.getText().length() == 0) {
              etOTP4.requestFocus();
            } else {
              etOTP4.getText().clear();
            }
          }
          break;
        case R.id.etOTP6:
          com.orhanobut.logger.Logger.d("6");
          if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK) {
            if (etOTP5.getText().length() == 0) {
              etOTP5.requestFocus();
            } else {
              etOTP5.getText().clear();
            }
          }

          // Enter in the last box re-runs the completeness check, so a filled code can be
          // submitted again.
          if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            onOtpChanged();
          }
          break;
      }
      return false;
    }
  }
}
