/*
 * Gives every screen a shared base. onCreate reads the "flow" extra and builds an
 * ActivityComponentImpl from an ActivityProvidersModule over this activity plus the app's
 * AppComponent, then a ConsumerComponentImpl. It passes that injector through four overridable
 * hooks, and then onInjected fills defaults and copies each member into its alias fields.
 * setContentView wraps every layout in activity_base, so the toolbar, divider and container exist
 * only after it runs. The loading and alert dialogs back the progress and message helpers, and
 * onDestroy also disposes the presenter.
 */
package alrelio.android.consumer.base.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.orhanobut.logger.Logger;

import alrelio.android.consumer.ConsumerComponentImpl;
import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.android.NetworkStateHelper;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.android.consumer.util.AppUtils;

/**
 * Base of the app's screens. onCreate builds the activity component (ActivityComponentImpl over
 * the app's AppComponent) and a ConsumerComponentImpl for the screen, and hands it to the screen's
 * injection hook (inject, injectDependencies, injectComponent or setupComponent). setContentView
 * places the screen's layout under the shared toolbar and binds the screen's views.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseFragment2.BaseFragmentContract2, BaseView2 {

    /**
     * Matched in onRequestPermissionsResult, so a screen must request location with this same code
     * for onLocationPermissionGranted to run.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 1201;

    // Set by ActivityInjector (the same members as BaseFragmentInjector sets on fragments).
    public Activity activity;
    public Context context;
    public Context hostContext;
    public AnalyticsTracker analytics;
    public AlrelioPreferences dataStore;
    public Dialog alertDialog;
    public BottomSheetLayout bottomSheet;
    public Dialog loadingDialog;

    // The names the screens read the same members under.
    public Context appContext;
    public Application application;
    /**
     * Like the seven fields after it, this is filled from dataStore once in onInjected; assigning
     * dataStore later does not update them.
     */
    public AlrelioPreferences deviceInfo;
    public AlrelioPreferences preferences;
    public AlrelioPreferences prefs;
    public AlrelioPreferences session;
    public AlrelioPreferences userSession;
    public AlrelioPreferences userPreferences;
    public AlrelioPreferences consumerCache;
    public AlrelioPreferences dataManager;
    /**
     * analyticsTracker, analyticsHelper and eventTracker are copies of analytics, taken in
     * onInjected.
     */
    public AnalyticsTracker analyticsTracker;
    public AnalyticsTracker analyticsHelper;
    /**
     * dialog mirrors loadingDialog, while bottomSheetDialog, blockerDialog, sheetOwner and
     * exitDialog mirror alertDialog; none of them is the BottomSheetLayout.
     */
    public Dialog dialog;
    public Dialog bottomSheetDialog;
    public Dialog blockerDialog;
    public Dialog sheetOwner;
    /**
     * Set to the application context, not the activity.
     */
    public Context injectedContext;

    // Other names of the flow the screen was opened in (screenName), reported with clicks.
    protected String screenExtras;
    /**
     * screenExtras, eventTag, analyticsCategory and sourceTag all equal screenName after
     * onInjected.
     */
    protected String eventTag;
    protected String analyticsCategory;
    protected String sourceTag;

    /** Set by screens shown over another screen. */
    protected boolean isOverlay;
    /** The container the screen's layout is placed in, under the toolbar. */
    public View contentLayout;
    public Dialog exitDialog;
    /** The line under the toolbar (activity_base). */
    public View vDivider;
    /** Set by screens opened from a notification. */
    public boolean isPushed;
    /** The flow a screen was opened for, and where from. */
    public String flow, flowType, screenSource;
    /** The analytics screen, flow and click-action names some screens set, and other names of members. */
    public String screenName, flowName, clickAction;
    /**
     * app equals application and eventTracker equals analytics after onInjected.
     */
    public Application app;
    public AnalyticsTracker eventTracker;

    /**
     * Stays null until setContentView runs, so the toolbar helpers must be called after the layout
     * is set.
     */
    public Toolbar baseToolbar;
    /**
     * Read once, when the activity object is constructed and before onCreate; the field does not
     * follow later changes of that state.
     */
    public int themeResId = NetworkStateHelper.getState();
    protected boolean verified;

    /**
     * Built in initComponent, so getActivityComponent returns null before onCreate.
     */
    protected ActivityComponent activityComponent;
    /**
     * Only the last presenter given to setPresenter or attachPresenter is disposed in onDestroy.
     */
    private BasePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flowType keeps this raw "flow" extra, but onInjected later replaces flow with
        // screenName. For example, an intent carrying only screenTag "Cart" leaves flowType null
        // and makes flow "Cart".
        super.onCreate(savedInstanceState);
        // The flow a screen was opened for travels as the "flow" extra.
        flow = flowType = getIntent().getStringExtra("flow");
        // Runs inside super.onCreate's caller, so injected members are ready once a subclass's
        // onCreate passes super, though it must still call setContentView itself.
        initComponent();
    }

    private alrelio.android.consumer.common.ActivityResultListener activityResultListener;

    /** A fragment that wants this screen's activity results. */
    public void setActivityResultListener(alrelio.android.consumer.common.ActivityResultListener listener) {
        // Holds a single listener; a later call replaces the earlier one.
        activityResultListener = listener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the activity's own handling, and only when a listener is registered.
        if (activityResultListener != null) activityResultListener.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the activity component and the screen component, and runs the screen's hooks.
     */
    protected void initComponent() {
        // The module receives this activity, so every activity-scoped dialog, bottom sheet and
        // context belongs to this screen. getApplication must be an AlrelioApp, or the cast throws
        // ClassCastException.
        activityComponent = ActivityComponentImpl.builder()
                .setActivityModule(new ActivityProvidersModule(this))
                .setAndroidModule(((AlrelioApp) getApplication()).getAppComponent())
                .build();
        // getBaseView is called here, during onCreate and before the screen has set its layout,
        // and its result goes into ActivityModule.
        ScreenInjector screenInjector = ConsumerComponentImpl.builder()
                .activityComponent(activityComponent)
                .activityModule(new ActivityModule(getBaseView()))
                .build();
        // All four hooks get the same injector in this order, and each is empty by default.
        // Because they run before onInjected, members a hook sets win over the defaults and are
        // then copied into the aliases.
        inject(screenInjector);
        injectDependencies(screenInjector);
        injectComponent(screenInjector);
        setupComponent(screenInjector);
        onInjected();
    }

    /**
     * Fills the members the screens read under other names from the injected ones; a screen that
     * is not in the graph still gets the activity's own.
     */
    private void onInjected() {
        // Only null members are filled, so whatever a hook set stays. activity and context fall
        // back to this screen, hostContext to the application context, and the rest to the
        // component's getters.
        if (activity == null) activity = this;
        if (context == null) context = this;
        if (hostContext == null) hostContext = getApplicationContext();
        if (dataStore == null) dataStore = activityComponent.getUserPreferences();
        if (analytics == null) analytics = activityComponent.getAnalytics();
        // getDialog becomes the loading dialog and getBaseDialog the alert dialog.
        if (loadingDialog == null) loadingDialog = activityComponent.getDialog();
        if (alertDialog == null) alertDialog = activityComponent.getBaseDialog();
        if (bottomSheet == null) bottomSheet = activityComponent.getBottomSheet();
        // Unlike the null-guarded members above, these three are always overwritten.
        appContext = getApplicationContext();
        injectedContext = appContext;
        application = getApplication();
        if (getIntent() != null) {
            // screenName prefers the "flow" extra and falls back to "screenTag". With neither
            // extra it is null, and so is every name copied from it below.
            String extra = getIntent().getStringExtra("flow");
            screenName = extra != null ? extra : getIntent().getStringExtra("screenTag");
        }
        // Overwrites the flow value onCreate read, with the screenTag fallback now applied.
        flow = screenName;
        screenExtras = screenName;
        screenSource = screenName;
        eventTag = screenName;
        clickAction = screenName;
        analyticsCategory = screenName;
        sourceTag = screenName;
        // These aliases are snapshots: assigning dataStore, analytics or a dialog after this point
        // leaves them pointing at the old object.
        deviceInfo = dataStore;
        preferences = dataStore;
        prefs = dataStore;
        session = dataStore;
        userSession = dataStore;
        userPreferences = dataStore;
        consumerCache = dataStore;
        dataManager = dataStore;
        analyticsTracker = analytics;
        analyticsHelper = analytics;
        eventTracker = analytics;
        app = application;
        dialog = loadingDialog;
        bottomSheetDialog = alertDialog;
        blockerDialog = alertDialog;
        exitDialog = alertDialog;
        sheetOwner = alertDialog;
    }

    @Override
    public ActivityComponent getActivityComponent() {
        // Returns the component built in onCreate, or null when called earlier.
        return activityComponent;
    }

    // Injection hooks: each screen overrides the one it uses.
    protected void inject(ScreenInjector injector) {
    }

    protected void injectDependencies(ScreenInjector injector) {
    }

    protected void injectComponent(ScreenInjector injector) {
    }

    protected void setupComponent(ScreenInjector injector) {
    }

    /**
     * The view handed to the screen's presenter. Screens name this hook getBaseView, getPresenter,
     * getView, getScreenConfig or createPresenter; by default it is the screen itself.
     */
    protected BaseView2 getBaseView() {
        // Each link in this chain defers to the next, ending at getPresentedView, which returns
        // this. For example, a screen that overrides getView makes getBaseView and getPresenter
        // return its value, and the later links are no longer reached.
        return getPresenter();
    }

    /**
     * Returns a BaseView2 and has nothing to do with the presenter field.
     */
    protected BaseView2 getPresenter() {
        return getView();
    }

    protected BaseView2 getView() {
        return getScreenConfig();
    }

    protected BaseView2 getScreenConfig() {
        return createPresenter();
    }

    protected BaseView2 createPresenter() {
        return getViewCallback();
    }

    protected BaseView2 getViewCallback() {
        return getToolbarConfig();
    }

    protected BaseView2 getToolbarConfig() {
        return getViewComponent();
    }

    protected BaseView2 getViewComponent() {
        return getPresentedView();
    }

    protected BaseView2 getPresentedView() {
        return this;
    }

    /** Other names screens call the progress, keyboard, network and message helpers by. */
    public void showProgressMessage(String text, boolean cancellable) {
        // Each alias here forwards its arguments unchanged to the named helper.
        showProgress(text, cancellable);
    }

    public void hideKeyboardFromFocus() {
        hideKeyboard();
    }

    public boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public void runIfConnected(Runnable toRunIfConnected, Runnable toRunIfNotConnected) {
        performAction(toRunIfConnected, toRunIfNotConnected);
    }

    public void showMessageWithDuration(String message, int duration, boolean isError) {
        showMessage(message, duration, isError);
    }

    /** False while a debugger is attached to the app. */
    protected boolean isEnvironmentSafe() {
        // Queried afresh on every call, so the answer reflects only whether a debugger is attached
        // at that moment.
        return !android.os.Debug.isDebuggerConnected();
    }

    public Context getContext() {
        // Returns the activity, not hostContext or appContext.
        return this;
    }

    public void setPresenter(BasePresenter presenter) {
        // Replaces any earlier presenter, which is then not disposed by onDestroy.
        this.presenter = presenter;
    }

    protected void attachPresenter(BasePresenter presenter) {
        setPresenter(presenter);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with a null parent, so the root's layout attributes are ignored;
        // setContentView(View) then gives it MATCH_PARENT in both directions.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null, false));
    }

    @Override
    public void setContentView(View view) {
        // Every layout, from either overload, is wrapped in activity_base: the screen's view goes
        // into baseContainer and the wrapper becomes the real content.
        View base = LayoutInflater.from(this).inflate(R.layout.activity_base, null, false);
        FrameLayout container = base.findViewById(R.id.baseContainer);
        contentLayout = container;
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The toolbar and divider are looked up on the wrapper after it is attached. ButterKnife
        // binds last, so the screen's bound views resolve against the full hierarchy, wrapped
        // layout included.
        super.setContentView(base);
        baseToolbar = base.findViewById(R.id.baseToolbar);
        vDivider = base.findViewById(R.id.vDivider);
        // The navigation icon calls onBackPressed, so a screen's override of it also handles this
        // button.
        baseToolbar.setNavigationOnClickListener(v -> onBackPressed());
        ButterKnife.bind(this);
    }

    // Toolbar
    public void setupToolbar(String title, int textColor, int backgroundColor, int navigationIcon) {
        // Shows the toolbar whatever its visibility in activity_base. textColor and
        // backgroundColor are color resource ids resolved through ContextCompat, not color values.
        baseToolbar.setVisibility(View.VISIBLE);
        baseToolbar.setTitle(title);
        baseToolbar.setTitleTextColor(ContextCompat.getColor(this, textColor));
        baseToolbar.setBackgroundColor(ContextCompat.getColor(this, backgroundColor));
        // Zero keeps the current icon; any other value is used as a drawable resource id.
        if (navigationIcon != 0) baseToolbar.setNavigationIcon(navigationIcon);
    }

    protected void setToolbar(String title, int textColor, int backgroundColor, int navigationIcon) {
        setupToolbar(title, textColor, backgroundColor, navigationIcon);
    }

    protected void initToolbar(String title, int textColor, int backgroundColor, int navigationIcon) {
        setupToolbar(title, textColor, backgroundColor, navigationIcon);
    }

    protected void setToolbarTitle(String title, int textColor, int backgroundColor, int navigationIcon) {
        setupToolbar(title, textColor, backgroundColor, navigationIcon);
    }

    /** With a subtitle under the title. */
    public void setupToolbar(String title, int textColor, String subtitle, int subtitleColor, int backgroundColor, int navigationIcon) {
        setupToolbar(title, textColor, backgroundColor, navigationIcon);
        baseToolbar.setSubtitle(subtitle);
        // subtitleColor is also a color resource id.
        baseToolbar.setSubtitleTextColor(ContextCompat.getColor(this, subtitleColor));
    }

    protected void setToolbarWithSubtitle(String title, int textColor, String subtitle, int subtitleColor, int backgroundColor, int navigationIcon) {
        setupToolbar(title, textColor, subtitle, subtitleColor, backgroundColor, navigationIcon);
    }

    protected void showMessage(String title, int textColor, int backgroundColor, int navigationIcon) {
        // Sets up the toolbar, not a message: a call with (String, int, int, int) picks this
        // overload, while (String, int, boolean) reaches the showMessage below.
        setupToolbar(title, textColor, backgroundColor, navigationIcon);
    }

    // BaseView2 defaults
    public void showLoading() {
        // An empty text hides tvLoadingText, so only the spinner shows, and the dialog cannot be
        // cancelled.
        showProgress("", false);
    }

    public void hideLoading() {
        closeLoadingDialog();
    }

    public void showLoading(String text, boolean cancellable) {
        showProgress(text, cancellable);
    }

    public void showMessage(String message, boolean isError) {
        // Uses Toast.LENGTH_SHORT as the duration but goes down the snackbar path, not to a toast.
        displayMessage(message, Toast.LENGTH_SHORT, isError);
    }

    public void showMessage(String message, int duration, boolean isError) {
        displayMessage(message, duration, isError);
    }

    public void navigateToLogin() {
        // hideProgress can be overridden by a screen, so what runs first follows the screen. The
        // CLEAR_TASK and NEW_TASK flags then start LoginActivity in a fresh task, removing the
        // activities of the current one.
        hideProgress();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public void handleSessionExpired() {
        navigateToLogin();
    }

    // Loading dialog
    public void showProgress(String text, boolean cancellable) {
        // Does nothing without a dialog or while the activity is finishing, because its window is
        // going away.
        if (loadingDialog == null || isFinishing()) return;
        loadingDialog.setCancelable(cancellable);
        TextView tvMessage = loadingDialog.findViewById(R.id.tvLoadingText);
        // If the dialog's layout has no tvLoadingText, the text is ignored and the dialog still
        // shows.
        if (tvMessage != null) {
            if (TextUtils.isEmpty(text)) {
                tvMessage.setVisibility(View.GONE);
            } else {
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(text);
            }
        }
        // A failure to show is only logged, so callers never get an exception from here.
        try {
            loadingDialog.show();
        } catch (Exception ex) {
            Logger.d(ex.getLocalizedMessage());
        }
    }

    public void showProgressDialog(String text, boolean cancellable) {
        showProgress(text, cancellable);
    }

    public void hideProgress() {
        closeLoadingDialog();
    }

    // Not through hideProgress: a screen may give hideProgress its own meaning (LoginActivity opens OTP).
    private void closeLoadingDialog() {
        // Dismisses only a dialog that is showing, and never while the activity is finishing.
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideProgressDialog() {
        closeLoadingDialog();
    }

    public void dismissProgressDialog() {
        closeLoadingDialog();
    }

    public void dismissProgress() {
        closeLoadingDialog();
    }

    public void dismissLoading() {
        // Goes through hideProgress, so a screen's override runs, unlike the
        // closeLoadingDialog-based variants above.
        hideProgress();
    }

    public void dismissDialogs() {
        // dismissBottomSheet closes alertDialog, not the BottomSheetLayout field.
        hideProgress();
        dismissBottomSheet();
    }

    public void dismissBottomSheet() {
        if (alertDialog != null && alertDialog.isShowing() && !isFinishing()) {
            alertDialog.dismiss();
        }
    }

    // Messages
    public void showToast(CharSequence message, int duration, boolean isForSurvey) {
        // An empty or null message shows nothing.
        if (!TextUtils.isEmpty(message)) {
            AppUtils.showToast(this, message, duration, isForSurvey);
        }
    }

    public void displayMessage(String message, int duration, boolean isError) {
        showSnackbar(message, duration, isError);
    }

    public void displayMessage(String message, boolean isError) {
        displayMessage(message, Toast.LENGTH_SHORT, isError);
    }

    public void showSnackbar(String message, int duration, boolean isError) {
        // Every displayMessage, showError and showMessage(String, …) variant ends here, so an
        // empty message is dropped for all of them.
        if (TextUtils.isEmpty(message)) return;
        // isError is passed to AppUtils.applyToolbarStyle as 1 when true and 0 when false.
        AppUtils.applyToolbarStyle(this, message, isError ? 1 : 0, 0, duration);
    }

    public void showError(String message) {
        displayMessage(message, Toast.LENGTH_SHORT, true);
    }

    public void showError(String message, int duration, boolean isError) {
        displayMessage(message, duration, isError);
    }

    public void showAlertDialog(CharSequence message, boolean cancellable, String actionTitle, Runnable action, boolean dismisses) {
        // Always fills the same alertDialog instance, which dismissBottomSheet and dismissDialogs
        // close.
        AppUtils.showBottomSheetMessage(alertDialog, this, message, cancellable, actionTitle, action, dismisses);
    }

    public void showDisclaimer(CharSequence message, boolean cancellable, String actionTitle, Runnable action, boolean dismisses) {
        showAlertDialog(message, cancellable, actionTitle, action, dismisses);
    }

    public void showMessageWithType(String message, int duration, boolean isError) {
        displayMessage(message, duration, isError);
    }

    public void hideLoading5() {
        hideProgress();
    }

    /** Redraws the screen after its content changed. */
    public void refreshScreen() {
        // invalidate only schedules a redraw of the window's root view; it does not re-measure or
        // reload any data.
        getWindow().getDecorView().invalidate();
    }

    public void setCursorToLast(android.widget.EditText editText) {
        // The text length is the position just after the last character, so the cursor lands at
        // the end.
        editText.setSelection(editText.getText().length());
    }

    // Network
    public boolean isNetworkAvailable() {
        // performAction checks NetworkStateHelper.isConnected rather than this method.
        return AppUtils.isNetworkAvailable(this);
    }

    /**
     * Runs the action when online, else the fallback, else tells the user to connect.
     */
    public void performAction(Runnable toRunIfConnected, Runnable toRunIfNotConnected) {
        // When connected, the action runs. When offline, the fallback runs if one is given,
        // otherwise a toast asks the user to connect; for example, performAction(load, null) while
        // offline shows only that toast. toRunIfConnected must be non-null whenever the device is
        // online.
        if (NetworkStateHelper.isConnected()) {
            toRunIfConnected.run();
        } else if (toRunIfNotConnected != null) {
            toRunIfNotConnected.run();
        } else {
            showToast(getString(R.string.please_connect_to_internet_to_contiue), Toast.LENGTH_SHORT, true);
        }
    }

    public void runAction(Runnable toRunIfConnected, Runnable toRunIfNotConnected) {
        performAction(toRunIfConnected, toRunIfNotConnected);
    }

    public void runAfterCheck(Runnable toRunIfConnected, Runnable toRunIfNotConnected) {
        performAction(toRunIfConnected, toRunIfNotConnected);
    }

    // Keyboard
    public void hideKeyboard() {
        View view = getCurrentFocus();
        // Uses the focused view's window token; with nothing focused, the keyboard is left as it
        // is.
        if (view != null) hideKeyboard(view);
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focus is requested first, because showSoftInput acts on the focused view.
            view.requestFocus();
            if (imm != null) imm.showSoftInput(view, 0);
        }
    }

    // Fragments
    protected int getContainerId() {
        // contentFrame must exist in the screen's own layout; the wrapper's container is
        // baseContainer, not this one.
        return R.id.contentFrame;
    }

    protected int getFragmentContainerId() {
        return getContainerId();
    }

    public void addFragment(Fragment fragment) {
        // commit is asynchronous, so the fragment attaches later on the main thread. Committing
        // after the activity's state is saved throws IllegalStateException.
        getSupportFragmentManager().beginTransaction().add(getFragmentContainerId(), fragment).commit();
    }

    // Screen
    protected String getScreenName() {
        // The simple class name, used both as the tracked screen name and, through getScreenTitle,
        // as the title text.
        return getClass().getSimpleName();
    }

    // Analytics attributes of the screen's product
    protected String getBrandName() {
        // Null by default; onResume passes it to trackScreenView through getProductBrand, and the
        // subcategory chain below works the same way.
        return null;
    }

    protected String getProductBrand() {
        return getBrandName();
    }

    protected String getSubcategoryName() {
        return null;
    }

    protected String getSubCategoryName() {
        return getSubcategoryName();
    }

    protected String getProductSubcategoryName() {
        return getSubCategoryName();
    }

    protected String getScreenTitle() {
        return getScreenName();
    }

    protected String getTitleText() {
        return getScreenTitle();
    }

    protected boolean requiresLogin() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracked on every resume, so coming back from another screen counts again. Nothing is
        // tracked until analytics is set, or when getScreenName is empty.
        if (analytics != null && !TextUtils.isEmpty(getScreenName())) {
            analytics.trackScreenView(getScreenName(), null, getProductBrand(), getProductSubcategoryName());
        }
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        dismissBottomSheet();
        // Disposes only the presenter last set through setPresenter or attachPresenter.
        if (presenter != null) presenter.dispose();
        super.onDestroy();
    }

    // Location
    public boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // True when either the GPS or the network provider is on, and false when no
        // LocationManager is available.
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public void onLocationPermissionGranted() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks ACCESS_FINE_LOCATION directly instead of reading grantResults. So for this
        // request code, onLocationPermissionGranted runs whenever fine location is held, including
        // when it was granted earlier.
        if (requestCode == REQUEST_LOCATION_PERMISSION && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            onLocationPermissionGranted();
        }
    }

    /**
     * Closes the app: every activity of the task.
     */
    protected void exit() {
        // finishAffinity finishes this activity and those below it in the task that share its
        // affinity; it does not end the process.
        finishAffinity();
    }
}
