package alrelio.android.consumer.splash;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.android.NetworkStateHelper;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.fragment.LocationMapFragment;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.common.places.AddressItem;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.diagnosis.CaptureQRcodeActivity;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.onboarding.OnboardingActivity;
import alrelio.android.consumer.onboarding.PagerOnboardingActivity;
import alrelio.android.consumer.user.CaptchaVerifier;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.android.consumer.util.UiHelpersKt;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DeepLinkHandler;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.util.FeatureFlagChecks;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.NoOpHelpers;
import alrelio.android.consumer.util.PlanUtils;
import alrelio.android.consumer.util.StringUtils;
import alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationActivity;

/**
 * Acts as the SplashContract view for SplashPresenter on top of LocationMapFragment; the map hooks
 * below are left empty or return null, and only the location and address callbacks feed the
 * country code into the flow.
 */
public class SplashFragment extends LocationMapFragment implements SplashContract.SplashView {

    private final String tag = "Splash";

    @BindView(R.id.rlSplash)
    RelativeLayout rlSplash;
    @BindView(R.id.festive_background)
    ImageView festiveBackground;

    /**
     * Filled by inject(); onViewCreated hands it to setPresenter before any presenter call is
     * made.
     */
    @Inject
    protected SplashPresenter presenter;
    /**
     * Created once in onViewCreated and reused by showTncExpandableSheet, which relies on it
     * already existing.
     */
    Dialog tncDialog;
    private Dialog updateAppDialog, tncBottomSheet;
    /**
     * Set in onStop and read in onResume to tell whether the fragment left the foreground while a
     * captcha was pending.
     */
    private boolean wasStopped;
    /**
     * True only while a CaptchaVerifier call is outstanding; the verifier callback and
     * createLocationCallback both clear it.
     */
    private boolean awaitingLogin;
    private String festiveBackgroundUrl;
    private CountDownTimer splashTimer;

    /**
     * Assigned in continueSplash; continueWithLocation passes it on, so it is null if that
     * callback arrives first.
     */
    DeviceIdentifier deviceIdentifier;

    /**
     * Comes either from the cached currentCountryCode in Hawk or from showLocation; it stays null
     * until one of them runs.
     */
    private String countryCode;

    /**
     * Decided in continueWithLocation and read later by navigateToHome to choose its second
     * branch; it stays false when continueWithLocation never runs.
     */
    private boolean countryValid = false;

    private View bottomSheetView;

    /**
     * Countdown length for startDelayTimer; with a 1000 ms tick, onFinish fires after about 3
     * seconds.
     */
    private int splashDelayMs = 3000;

    /**
     * Returns the fragment itself, so the fragment serves as its own BaseView2.
     */
    @Override
    protected BaseView2 createPresenter() {
        return this;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    public SplashFragment() {
    }


    /**
     * Puts the flag in the arguments bundle under the key BaseURLChange; setArguments has to
     * happen before the fragment is attached.
     */
    public static SplashFragment newInstance(boolean baseURLChange) {
        Bundle args = new Bundle();
        args.putBoolean("BaseURLChange", baseURLChange);
        SplashFragment fragment = new SplashFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void inject(ScreenInjector injector) {
        injector.inject(this);

    }

    @Inject
    Picasso picasso;

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // A null or empty URL hides the image and also skips the three-second delay in
        // createLocationCallback.
        festiveBackgroundUrl = dataStore.getString("festiveBackgroundUrl");

        if (!TextUtils.isEmpty(festiveBackgroundUrl)) {
            festiveBackground.setVisibility(View.VISIBLE);
            picasso.load(festiveBackgroundUrl).into(festiveBackground);
        } else {
            festiveBackground.setVisibility(View.GONE);
        }

        setPresenter(presenter);
        // Records the current connectivity once at start-up; hasInternet is asked again later in
        // routeAfterSplash.
        NetworkStateHelper.setConnected(hasInternet());

        tncDialog = new Dialog(context, R.style.DialogSlideAnim);
        // Resets TempAuth on every splash start, so no value left from an earlier launch carries
        // over.
        dataStore.putString("TempAuth", "");
        // Starts the splash flow only after tncDialog and the presenter are set, since later steps
        // use both.
        createLocationCallback();
    }

    /**
     * Clears awaitingLogin, then waits for the festive background to be seen (timer) or continues
     * at once; the GONE call repeats the hidden state set in onViewCreated.
     */
    public void createLocationCallback() {
        awaitingLogin = false;
        if (!TextUtils.isEmpty(festiveBackgroundUrl)) startDelayTimer();
        else {
            festiveBackground.setVisibility(View.GONE);
            continueSplash();
        }
    }

    /**
     * Only onFinish does any work, so the timer acts as a plain delay of splashDelayMs before
     * continueSplash.
     */
    private void startDelayTimer() {
        splashTimer = new CountDownTimer(splashDelayMs, 1000) {
            @Override public void onTick(long millisUntilFinished) {
                // Do nothing
            }

            @Override public void onFinish() {
                continueSplash();
            }
        };
        splashTimer.start();
    }

    /**
     * Order matters: the device identifier and a new session id exist before any routing, and a
     * false result from checkWarrantyRegistration means the warranty screen was started and the
     * activity finished, so routing and push-token registration are skipped.
     */
    private void continueSplash() {
        deviceIdentifier = DeviceIdentifier.getInstance(activity);
        presenter.ensurePendingRequests();
        saveSessionId();
        createAlrelioFolder();
        if (checkWarrantyRegistration()) {
            if (NoOpHelpers.noOpCallbacks.canReadDevice(deviceIdentifier)) {
                // showLocation writes currentCountryCode only when it is non-empty, so once a
                // lookup has succeeded later launches use the cache and skip fetchLocation.
                if (!Hawk.contains("currentCountryCode"))
                    presenter.fetchLocation(mapController, locationClient, getActivity());
                else countryCode = AppConfigHelper.getCountryCode();
            }
            routeAfterSplash();
            registerPushToken();
        }
    }

    /**
     * Can return null when neither the cache nor a location result has supplied a code yet.
     */
    @Override public String getSelectedCountry() {
        return countryCode;
    }

    @Override protected void onMapLoaded(GoogleMap googleMap) {
    }

    @Override protected void onLocationReceived(Location location) {

    }

    /**
     * Takes the code from the first address only; a null list, an empty list or a null first entry
     * gives "", and that is passed to presenter.onLocationResult unchanged.
     */
    @Override public void onLocationAddressed(double lat, double lng, List<? extends Address> addresses, String postalCode) {
        String countryCode = addresses != null && !addresses.isEmpty() && addresses.get(0) != null ? addresses.get(0).getCountryCode() : "";
        Logger.d("Country Code Detected Home: " + countryCode);
        presenter.onLocationResult(countryCode);
    }

    @Override protected MapView getMapView() {
        return null;
    }

    /**
     * An empty value is kept in countryCode but not cached, so the next launch finds no
     * currentCountryCode and looks the location up again.
     */
    @Override public void showLocation(String location) {
        countryCode = location;
        if (!TextUtils.isEmpty(location))
            Hawk.put("currentCountryCode", location);
    }

    @Override public void showText(String text) {
    }

    @Override protected void requestLocationPermission() {

    }

    /**
     * awaitingLogin stays true until the verifier replies. On success the temporary consumer is
     * fetched only if the fragment is still attached; on failure the error is shown and the
     * activity finishes.
     */
    @Override public void showCaptchaLogin() {
        awaitingLogin = true;
        CaptchaVerifier.verify(context, (success, value, errorMessage) -> {
            awaitingLogin = false;
            if (success) {
                if (isAdded()) presenter.fetchTempConsumer(value, activity);
            } else {
                showMessage(errorMessage, true);
                finishActivity();
            }
        });
    }

    /**
     * If a captcha is pending and the fragment was stopped in between, verification restarts; a
     * resume with no stop while still pending finishes the activity. wasStopped is reset only
     * inside this branch.
     */
    @Override public void onResume() {
        super.onResume();
        if (awaitingLogin) {
            if (wasStopped) showCaptchaLogin();
            else finishActivity();
            wasStopped = false;
        }
    }

    @Override public void onStop() {
        super.onStop();
        wasStopped = true;
    }

    /**
     * true lets the presenter fetch the external user; false goes straight to navigateToHome.
     */
    @Override public void showOpAccInfo(boolean canRedirect) {
        if (canRedirect) presenter.fetchExternalUser();
        else navigateToHome();
    }

    @Override
    public void onLocationPermissionDenied() {
    }

    @Override
    public void onLocationSettingsUnavailable() {

    }

    public void onLocationConnected() {

    }

    @Override
    protected void setupMapUi(GoogleMap googleMap) {

    }

    @Override
    protected void extendBounds(LatLngBounds.Builder bounds) {

    }

    @Override
    protected LatLng getDestination() {
        return null;
    }

    /**
     * canReadDeviceFor needs deviceIdentifier from continueSplash and the countryCode resolved so
     * far. true leads to validateAppVersion, false to routeIfIdle, and the stored result later
     * steers navigateToHome.
     */
    @Override public void continueWithLocation() {
        countryValid = NoOpHelpers.noOpCallbacks.canReadDeviceFor(deviceIdentifier, countryCode, activity);
        if (countryValid) presenter.validateAppVersion();
        else presenter.routeIfIdle();
    }

    @Override public void showPlaceSuggestions(List<AddressItem> items) {
    }

    @Override public void onAddressSaved(ConsumerAddress address) {
    }

    @Override public void resetLocation() {
    }

    /**
     * Returns true to let the splash continue. The gate applies when the warranty flow flag is on,
     * or when the manufacturer flag is on and Build.MANUFACTURER matches one of two names
     * (case-insensitive). In that case no local registration opens the warranty screen, and a
     * local registration moves on to the server check.
     */
    private boolean checkWarrantyRegistration() {
        if (FeatureFlags.WARRANTY_REGISTRATION_FLOW || (FeatureFlags.MANUFACTURER_WARRANTY_FLOW && (Build.MANUFACTURER.equalsIgnoreCase("NUU") || Build.MANUFACTURER.equalsIgnoreCase("Q626")))) {
            boolean isWarrantyActivationRegistered = dataStore.getBoolean("WarrantyRegistration");
            Logger.d("WarrantyRegistration on splash : " + isWarrantyActivationRegistered);
            if (isWarrantyActivationRegistered) {
                boolean warrantyActivationOnServerRegistered = dataStore.getBoolean("WarrantyRegisteredOnServer");
                Logger.d("WarrantyRegistrationOnServer on splash : " + warrantyActivationOnServerRegistered);
                return checkFirstBoot(warrantyActivationOnServerRegistered);
            } else {
                return openWarrantyRegistration();
            }
        } else {
            return true;
        }

    }

    /**
     * Already registered on the server passes. Otherwise the stored FirstBoot map is sent again
     * and the splash continues, or, with no stored map, the warranty screen is opened instead.
     */
    private boolean checkFirstBoot(boolean isWarrantyActivationOnServerRegistered) {
        if (!isWarrantyActivationOnServerRegistered) {
            HashMap<String, Object> data = Hawk.get("FirstBoot", null);
            Logger.d("Params : " + data);
            if (data != null) {
                presenter.sendActivationData(data);
                return true;
            } else {
                return openWarrantyRegistration();
            }
        } else {
            return true;
        }
    }

    /**
     * Always returns false, which tells continueSplash to stop after the new screen is started and
     * this activity is finished.
     */
    private boolean openWarrantyRegistration() {
        startActivity(new Intent(context, WarrantyRegistrationActivity.class));
        finishActivity();
        return false;
    }


    /**
     * Writes a new random UUID on every call and overwrites the previous session id.
     */
    private void saveSessionId() {
        dataStore.putString("sessionId", UUID.randomUUID().toString());
    }

    /**
     * The isShowing check stops a second loading dialog being stacked on one already shown.
     */
    @Override
    public void showLoading() {
        if (!loadingDialog.isShowing())
            showLoading(getString(R.string.processing), false);
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showMessage(String message, boolean isError) {
        showToast(message, Toast.LENGTH_SHORT, isError);
    }

    private void createAlrelioFolder() {
        // Placed directly under the external storage root; mkdirs also creates any missing parent
        // directories.
        File folder = new File(Environment.getExternalStorageDirectory(), "Alrelio");
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    /**
     * Does nothing once detached and dismisses an earlier dialog before building a new one. The
     * shared input layout is reduced to one action: the no button is relabelled update and opens
     * the store, while yes and the input field are hidden.
     */
    @Override
    public void showUpdateRequired() {
        if (!isAdded()) return;
        if (updateAppDialog != null && updateAppDialog.isShowing())
            updateAppDialog.dismiss();
        updateAppDialog = AppUtils.createDialogWithLayout(context, R.style.DialogSlideAnim,
                R.layout.dailog_with_input_action, false, false, false);
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        TextView title = updateAppDialog.findViewById(R.id.tvTitle);
        TextView description = updateAppDialog.findViewById(R.id.tvDescription);
        Button no = updateAppDialog.findViewById(R.id.btnNo);
        Button yes = updateAppDialog.findViewById(R.id.btnYes);
        EditText inputText = updateAppDialog.findViewById(R.id.etInput);
        title.setText(String.format(getString(R.string.update_app_title), appName));
        description.setText(String.format(getString(R.string.update_app_description), appName));
        no.setText(R.string.update);
        description.setVisibility(View.VISIBLE);
        yes.setVisibility(View.GONE);
        inputText.setVisibility(View.GONE);
        no.setOnClickListener(this::openPlayStore);
        updateAppDialog.show();
    }

    /**
     * Tries the market: scheme first; when no activity can handle it, ActivityNotFoundException
     * falls back to the web store page for the same package name.
     */
    private void openPlayStore(View v) {
        if (!isAdded()) return;
        updateAppDialog.dismiss();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Skipped when the fragment has no activity; the transition is overridden right after finish
     * so it applies to this exit.
     */
    private void finishWithTransition(int enter, int exit) {
        if (getActivity() != null) {
            getActivity().finish();
            overrideTransition(enter, exit);
        }
    }

    /**
     * Checks run in a fixed order: an attached fragment, then a deep link, then first-run
     * onboarding, then countryValid, the QR flows, the terms-before-home flag, a restored session,
     * and finally login. showActivation is cleared at the end except when a deep link or the
     * replacement splash fragment returns early.
     */
    @Override
    public void navigateToHome() {
        if (!isAdded()) return;

        if (handleDeeplink()) return;

        // Onboarding is due only while the Hawk flag isOnboardingShown is unset or false and
        // FeatureFlagChecks reports at least one feature.
        boolean showOnBoarding = !Hawk.get("isOnboardingShown", false).booleanValue() && FeatureFlagChecks.hasAnyFeature();

        Logger.d("showOnBoarding :" + showOnBoarding);
        if (showOnBoarding) {
            if (FeatureFlags.PAGER_ONBOARDING_FIRST || (FeatureFlags.PAGER_ONBOARDING_SECOND ||
                    FeatureFlags.PAGER_ONBOARDING_THIRD) ||
                    FeatureFlags.PAGER_ONBOARDING_FOURTH ||
                    FeatureFlags.PAGER_ONBOARDING_FIFTH ||
                    FeatureFlags.PAGER_ONBOARDING_SIXTH) {
                Intent intent = new Intent(getActivity(), PagerOnboardingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finishWithTransition(R.anim.enter_from_right, R.anim.stay);
            } else if (FeatureFlags.TYPE_THREE_ONBOARDING_FIRST || FeatureFlags.TYPE_THREE_ONBOARDING_SECOND
                    || FeatureFlags.TYPE_THREE_ONBOARDING_THIRD || FeatureFlags.TYPE_THREE_ONBOARDING_FOURTH ||
                    (FeatureFlags.ALTERNATE_SPLASH && !PlanUtils.isCurrentUserAllowed(getActivity()))) {
                // This branch and the type-four one start onboarding with a type number and 0 but
                // do not finish the splash activity.
                startActivity(PagerOnboardingActivity.createIntent(3, 0, context));
            } else if (FeatureFlags.TYPE_FOUR_ONBOARDING) {
                startActivity(PagerOnboardingActivity.createIntent(4, 0, context));
            } else {
                // With the alternate splash flag on and the user allowed, another fragment
                // replaces this one in contentFrame, and the method returns before showActivation
                // is reset.
                if (FeatureFlags.ALTERNATE_SPLASH && PlanUtils.isCurrentUserAllowed(getActivity())) {
                    if (isAdded()) {
                        FragmentNavigator.replace(getActivity().getSupportFragmentManager(), R.id.contentFrame, new SplashKotakFragment(), false);
                    }
                    return;
                }
                Intent intent = new Intent(getActivity(), OnboardingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finishWithTransition(R.anim.enter_from_right, R.anim.stay);
            }
        } else if (countryValid) {
            if (getActivity() != null)
                NoOpHelpers.noOpCallbacks.handleFinishActivity(getActivity(), true, this::finishWithAnimation, dataStore);
        } else if (FeatureFlags.QR_FLOW_PRIMARY || FeatureFlags.QR_FLOW_SECONDARY) {
            // showTncSheet is set once the user accepts the sheet, so the sheet is shown only
            // until the first acceptance.
            if (!Hawk.get("showTncSheet", false)) showTncBottomSheet();
            else openQrCapture();
        } else if (FeatureFlags.TNC_BEFORE_HOME) {
            // This flow uses the expandable sheet on tncDialog instead of the styled bottom sheet
            // used by the QR flows.
            if (!Hawk.get("showTncSheet", false)) showTncExpandableSheet();
            else openHomeActivity();
        } else if (AppUtils.restoreSession(dataStore)) {
            openHomeActivity();
        } else {
            openLogin();
        }
        Hawk.put("showActivation", false);
    }

    private void finishWithAnimation() {
        finishWithTransition(R.anim.enter_from_right, R.anim.stay);
    }

    public void openLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
        finishWithTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Any result other than SUCCESS returns false and stops routing: a resolvable error shows the
     * Play services dialog, any other error finishes the activity.
     */
    private boolean checkPlayServices() {
        final GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) googleAPI.getErrorDialog(getActivity(), result,
                    91).show();
            else finishActivity();
            return false;
        }
        return true;
    }

    /**
     * With a restored session and a consumer id above 0, going online fetches app and legal
     * configs for the configured country, while going offline routes on the cached appConfig or
     * falls to handleNoInternet. A restored session with id 0 or less is cleared and config is
     * fetched without checking connectivity. With no session, the online or offline choice works
     * the same as in the first case.
     */
    private void routeAfterSplash() {

        if (checkPlayServices()) {
            if (AppUtils.restoreSession(dataStore)) {
                if (dataStore.getConsumerId() > 0) {
                    if (hasInternet()) {
                        presenter.fetchAppConfig2();
                        presenter.fetchLegalConfigs(AppConfigHelper.getCountryCode(), context.getString(R.string.rest_client_app_name));
                    } else {
                        Config config = Hawk.get("appConfig");
                        if (config != null) presenter.routeToNextScreen();
                        else handleNoInternet();
                    }
                } else {
                    resetSession();
                    presenter.fetchAppConfig2();
                }
            } else {
                if (hasInternet()) presenter.fetchAppConfig2();
                else {
                    Config config = Hawk.get("appConfig");
                    if (config != null) presenter.routeToNextScreen();
                    else handleNoInternet();
                }
            }
        }
    }

    private void resetSession() {
        AppUtils.clearSession(dataStore);
    }

    /**
     * Sends the stored push token only when a session restores, the token is non-empty and the
     * consumer id is above 0; otherwise nothing is submitted.
     */
    private void registerPushToken() {
        if (!AppUtils.restoreSession(dataStore)) return;
        String token = dataStore.getString("pushToken");
        Logger.d("firebase token =" + token);
        if (!TextUtils.isEmpty(token) && dataStore.getConsumerId() > 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("DeviceToken", token);
            params.put("DeviceType", "android");
            params.put("ConsumerID", dataStore.getConsumerId());
            presenter.submitPushToken(params);
        }
    }

    /**
     * The presenter is disposed before super.onDestroy, and the null check covers an injection
     * that never happened.
     */
    @Override
    public void onDestroy() {
        if (presenter != null)
            presenter.dispose();
        super.onDestroy();
    }

    /**
     * Done stays disabled until the checkbox is ticked, and the sheet is made non-cancelable, so
     * only Done dismisses it.
     */
    public void showTncBottomSheet() {
        tncBottomSheet = AppUtils
                .createStyledDialog(activity, R.layout.bottomsheet_single_action);
        bottomSheetView = View.inflate(context, R.layout.bottomsheet_tnc_privacy_policy, null);

        TextView tncAgreement = bottomSheetView.findViewById(R.id.tvTnCAgreement);
        TextView bottomSheetTitle = bottomSheetView.findViewById(R.id.tvBottomSheetTitle);
        Button done = bottomSheetView.findViewById(R.id.btnDone);
        CheckBox cbTnC = bottomSheetView.findViewById(R.id.cbTnC);
        bottomSheetTitle.setText(getString(R.string.we_need_your_permissions));
        done.setText(getString(R.string.next));
        setAgreementLinks(tncAgreement);

        setButtonEnabled(done, cbTnC.isChecked());

        cbTnC.setOnClickListener((view) -> onTncCheckChanged(done, cbTnC, view));
        done.setOnClickListener(this::onTncDone);

        tncBottomSheet.setContentView(bottomSheetView);
        tncBottomSheet.show();
        tncBottomSheet.setCancelable(false);
    }

    private void onTncCheckChanged(Button done, CheckBox cbTnC, View v) {
        setButtonEnabled(done, cbTnC.isChecked());
    }

    /**
     * Stores the acceptance first so navigateToHome skips the sheet next time, then opens the
     * screen picked by the same flags navigateToHome checked, then closes the sheet.
     */
    private void onTncDone(View v) {
        Hawk.put("showTncSheet", true);
        if (FeatureFlags.QR_FLOW_PRIMARY || FeatureFlags.QR_FLOW_SECONDARY) {
            openQrCapture();
        } else if (FeatureFlags.TNC_BEFORE_HOME) {
            openHomeActivity();
        }
        tncBottomSheet.cancel();
    }

    /**
     * Reuses tncDialog from onViewCreated and does nothing when it has no window. The window is
     * pinned to the bottom at full width with a transparent background so the layout's own shape
     * shows.
     */
    private void showTncExpandableSheet() {
        final Window window = tncDialog.getWindow();
        if (window == null) return;
        window.setGravity(Gravity.BOTTOM);
        final WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        bottomSheetView = inflater.inflate(R.layout.bottomsheet_tnc_privacy_policy_medion, null);

        TextView tncAgreement = bottomSheetView.findViewById(R.id.tvTnCAgreement);
        TextView bottomSheetTitle = bottomSheetView.findViewById(R.id.tvBottomSheetTitle);
        Button done = bottomSheetView.findViewById(R.id.btnDone);
        CheckBox cbTnC = bottomSheetView.findViewById(R.id.cbTnC);
        LinearLayout llPermissionDetail = bottomSheetView.findViewById(R.id.llPermissionDetail);
        RelativeLayout rlPermissionDetailLabel = bottomSheetView.findViewById(R.id.rlPermissionDetailLabel);
        ImageView ivChevron = bottomSheetView.findViewById(R.id.ivChevron);
        TextView tvPermissionDetail = bottomSheetView.findViewById(R.id.tvPermissionDetail);
        bottomSheetTitle.setText(getString(R.string.we_need_your_permissions));
        done.setText(getString(R.string.next));
        tvPermissionDetail.setText(StringUtils.toSpanned(getString(R.string.app_permission_and_description)));
        setAgreementLinks(tncAgreement);

        setButtonEnabled(done, cbTnC.isChecked());

        cbTnC.setOnClickListener((view) -> onExpandableTncCheckChanged(done, cbTnC, view));
        done.setOnClickListener(this::onExpandableTncDone);
        // Tapping the label row shows or hides the permission details.
        rlPermissionDetailLabel.setOnClickListener(view -> toggleDetails(llPermissionDetail, ivChevron, view));

        tncDialog.setContentView(bottomSheetView);
        tncDialog.show();
        tncDialog.setCancelable(false);
    }

    private void onExpandableTncCheckChanged(Button done, CheckBox cbTnC, View v) {
        setButtonEnabled(done, cbTnC.isChecked());
    }

    /**
     * Same acceptance steps as onTncDone, but closes tncDialog instead of the bottom sheet.
     */
    private void onExpandableTncDone(View v) {
        Hawk.put("showTncSheet", true);
        if (FeatureFlags.QR_FLOW_PRIMARY || FeatureFlags.QR_FLOW_SECONDARY) {
            openQrCapture();
        } else if (FeatureFlags.TNC_BEFORE_HOME) {
            openHomeActivity();
        }
        tncDialog.cancel();
    }

    /**
     * Toggles on current visibility: a visible panel is hidden with the chevron at 0 degrees, and
     * a hidden one is shown with the chevron turned to 90 degrees.
     */
    private static void toggleDetails(LinearLayout llPermissionDetail, ImageView ivChevron, View v) {
        if (llPermissionDetail.getVisibility() == View.VISIBLE) {
            ivChevron.setRotation(0);
            llPermissionDetail.setVisibility(View.GONE);
        } else {
            ivChevron.setRotation(90);
            llPermissionDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null button is ignored. Enabled uses the accent drawable and disabled a flat disable
     * colour; the text colour is the same in both states.
     */
    public void setButtonEnabled(Button done, boolean enable) {
        if(done == null) return;
        done.setEnabled(enable);
        if (enable) {
            done.setBackground(ContextCompat.getDrawable(context, R.drawable.accent_full_button_cornerless));
            done.setTextColor(ContextCompat.getColor(context, R.color.colorAccentText));
        } else {
            done.setBackgroundColor(ContextCompat.getColor(context, R.color.disable_color));
            done.setTextColor(ContextCompat.getColor(context, R.color.colorAccentText));
        }
    }

    /**
     * Finishes the splash with a fade-in so back navigation does not return here.
     */
    public void openQrCapture() {
        startActivity(new Intent(getActivity(), CaptureQRcodeActivity.class));
        finishWithTransition(R.anim.fadein, R.anim.stay);
    }


    public void openHomeActivity() {
        startActivity(new Intent(getActivity(), HomeActivity.class));
        finishWithTransition(R.anim.fadein, R.anim.stay);
    }

    private void setAgreementLinks(TextView textView) {
        if (textView != null) {
            String tncAgreement = getString(R.string.login_agreement);

            int startTermsIndex = tncAgreement.indexOf(context.getString(R.string.login_terms));
            int endTermsIndex = startTermsIndex + context.getString(R.string.login_terms).length();

            int startPrivacyIndex = tncAgreement.indexOf(context.getString(R.string.login_privacy_policy));
            int endPrivacyIndex = startPrivacyIndex + context.getString(R.string.login_privacy_policy).length();

            SpannableString spannableString = new SpannableString(tncAgreement);

            ClickableSpan clickableSpanTnC = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    Logger.d("Clicked tnc");
                    openTerms();
                }

                // Draws the link in the accent colour with no underline.
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(ContextCompat.getColor(context, R.color.colorAccent));
                }
            };

            ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    Logger.d("Clicked privacy policy");
                    openPrivacyPolicy();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(ContextCompat.getColor(context, R.color.colorAccent));
                }
            };

            spannableString.setSpan(clickableSpanTnC,
                    startTermsIndex, endTermsIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpanPrivacy,
                    startPrivacyIndex, endPrivacyIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod is what makes the spans react to taps, and the transparent
            // highlight removes the tap flash.
            textView.setText(spannableString);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
        }
    }

    public void openTerms() {
        // Hands openTermsWebView to runIfConnected, passing null as the second argument.
        runIfConnected(this::openTermsWebView, null);
    }

    private void openTermsWebView() {
        // Nothing opens when no terms URL is configured.
        if (!TextUtils.isEmpty(AppConfigHelper.getTerms())) {
            context.startActivity(WebViewActivity.newIntent(context,
                    AppConfigHelper.getTerms(),
                    "",
                    context.getString(R.string.login_terms),
                    true,
                    true,
                    false,
                    false,
                    false));
            overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    public void openPrivacyPolicy() {
        runIfConnected(this::openPrivacyWebView, null);
    }


    private void openPrivacyWebView() {
        // Nothing opens when no privacy policy URL is configured.
        if (!TextUtils.isEmpty(AppConfigHelper.getPrivacyPolicy())) {
            context.startActivity(WebViewActivity.newIntent(context,
                    AppConfigHelper.getPrivacyPolicy(),
                    "",
                    context.getString(R.string.login_privacy_policy),
                    true,
                    true,
                    false,
                    false,
                    false));
            overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }


    /**
     * Returns true, and so stops navigateToHome, when a deep link is handled now or was handled
     * already. A new one is handled only when the activity's intent carries data and a cached
     * appConfig exists.
     */
    private boolean handleDeeplink() {
        if (!DeepLinkHandler.isHandled() && getActivity() != null && getActivity().getIntent().getData() != null && Hawk.get("appConfig") != null) {
            Logger.e("Deeplink: " + getActivity().getIntent().getData().toString());
            DeepLinkHandler.handleDeepLink(dataStore, getActivity());
            return true;
        } else if (getActivity().getIntent().getData() != null && DeepLinkHandler.isHandled()) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void showMinVersionDialog(String version, boolean isWarning) {
        // Backdate the first timestamp so the warning can show right away
        if (dataStore.getLong("os_version_bottom_sheet", -1L) == -1L) {
            // 86,500,000 ms is 100,000 ms more than the 86,400,000 ms (one day) window, so the
            // first check already counts as more than a day old.
            dataStore.putLong("os_version_bottom_sheet", System.currentTimeMillis() - 86500000L);
        }
        String message;
        Runnable onOkay;
        // The warning is shown at most once a day
        if (isWarning && System.currentTimeMillis() - dataStore.getLong("os_version_bottom_sheet", -1L) > 86400000L) {
            message = String.format(context.getString(R.string.change_device_software_warning), version);
            onOkay = this::onSoftwareWarningAcknowledged;
        } else {
            // A warning inside the one-day window skips the sheet and goes straight on to
            // checkLocation.
            if (isWarning) {
                presenter.checkLocation();
                return;
            }
            message = context.getString(R.string.change_device_software_error);
            onOkay = this::onSoftwareErrorAcknowledged;
        }
        // The okay action chosen above decides the outcome: a warning continues the launch, an
        // error exits the app.
        UiHelpersKt.showBottomSheet((BaseActivity) activity, "", "", message, getString(R.string.okay), "", false,
                onOkay, null, null, true);
    }

    /**
     * Stores the acknowledgement time, which starts a new one-day window, before moving on.
     */
    private void onSoftwareWarningAcknowledged() {
        dataStore.putLong("os_version_bottom_sheet", System.currentTimeMillis());
        presenter.checkLocation();
    }

    /**
     * An unsupported OS version ends the app with no way to continue.
     */
    private void onSoftwareErrorAcknowledged() {
        exitApp();
    }
}
