/*
 * Splash screen that gates app start-up behind integrity checks. On create and on each resume it
 * checks the app signature and code, the installer, the environment and a device scan, and only a
 * full pass on create leads straight into initialize. Failures end in a bottom sheet or dialog
 * whose callbacks exit, or, in the device-scan case, can also continue into initialize.
 * Initialization drops duplicate launcher tasks, switches to a fixed API base URL when offline,
 * then adds the splash fragment once. Deep links are forwarded on each start once app
 * configuration is stored.
 */
package alrelio.android.consumer.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DeepLinkHandler;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.IntegrityChecker;
import alrelio.android.consumer.util.SecurityCheck;
import alrelio.android.consumer.util.UiHelpersKt;
import alrelio.android.consumer.ScreenInjector;

public class SplashActivity extends BaseActivity2 {

    private SplashFragment fragment;

    @Override
    protected BaseView2 getBaseView() {
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        handleDeeplink();
    }

    private void handleDeeplink() {
        // Deep links are handled only when the intent carries data and an appConfig entry is
        // already stored in Hawk; otherwise start-up goes on without routing.
        if (getIntent().getData() != null && (Hawk.get("appConfig")) != null) {
            Logger.e("Deeplink: " + getIntent().getData().toString(), new Object[0]);
            Logger.e(String.valueOf(DeepLinkHandler.isHandled()), new Object[0]);
            DeepLinkHandler.handleDeepLink(deviceInfo, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        baseToolbar.setVisibility(View.GONE);
        // Stop when any check fails; the sheet or dialog shown by checkLaunchAllowed then decides
        // whether to exit or call initialize.
        if (!checkLaunchAllowed())
            return;
    /* initialise here */
        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The result is not used here, so a failed check on resume only shows its sheet or dialog.
        checkLaunchAllowed();
    }

    /**
     * Returns true only when signature and code are intact, the installer and environment pass,
     * the device scan does not return 3 and verified is not set; every other path returns false.
     */
    private boolean checkLaunchAllowed() {
        checkIntegrity();
        if (IntegrityChecker.isSignatureValid(appContext) && !IntegrityChecker.isDexModified(appContext)) {
            if (checkInstaller() && isEnvironmentSafe()) {
                // Either condition leads to the dialog whose first action runs initialize and
                // whose second exits.
                if (IntegrityChecker.scanDevice(SplashActivity.this) == 3 || verified) {
                    UiHelpersKt.showRootedDeviceDialog(SplashActivity.this, this::initialize, this::exit, null);
                } else {
                    return true;
                }
            }
        } else {
            UiHelpersKt.showBottomSheet(SplashActivity.this, getString(R.string.caution), "", getString(R.string.code_is_modified_or_invalid), getString(R.string.okay_got_it),
                    "", false, this::exit, null, null, true);
        }
        return false;
    }

    private void checkIntegrity() {
        SecurityCheck.with(this).setCheckEnabled(true).check((verified) -> markVerified(verified));
    }

    /**
     * Only ever sets verified to true, so a false result never clears an earlier true.
     */
    private void markVerified(boolean verified) {
        if (verified)
            this.verified = true;
    }

    private boolean checkInstaller() {
        if (IntegrityChecker.isInstalledFromPlayStore(appContext)) {
            return true;
        }
        UiHelpersKt.showBottomSheet(this, getString(R.string.caution), "", getString(R.string.verified_installer),
                getString(R.string.okay_got_it), "", false, this::exit, null, null, true);
        return false;
    }

    @Override
    protected void inject(ScreenInjector injector) {
        injector.inject(this);
    }

    private void initialize() {
        // Make sure this is the first activity task -- if there is already another task present with this activity as
        // root activity, we don't want to continue initialization.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            // Example: a launcher tap that creates a non-root instance with MAIN and LAUNCHER
            // finishes here instead of starting a second splash.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        // The equality test keeps an offline launch from rebuilding the API component and
        // re-running SDK setup when the fixed URL is already in use.
        if (!AppUtils.isNetworkAvailable(appContext) && !deviceInfo.getBaseUrl().equals("https://node.api.example/coreapiv5/v5/")) {
            deviceInfo.setBaseUrl("https://node.api.example/coreapiv5/v5/");
            ((AlrelioApp) application).refreshApiComponent();
            AlrelioApp.initSdks(application);
        }
        showSplashFragment();
    }

    private void showSplashFragment() {
        /* if we already have a splash fragment displayed, never replace it */
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof SplashKotakFragment) {
            return;
        }
        // Reuses a fragment already in the container, so a recreated activity does not add a
        // second one; a new instance is added only when none is found.
        fragment = (SplashFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = SplashFragment.newInstance(false);
            FragmentNavigator.addFragment(getSupportFragmentManager(), getFragmentContainerId(), fragment, false);
        }

    }

    @Override
    public void onLocationPermissionGranted() {
        super.onLocationPermissionGranted();
        // Location callbacks start only while the fragment is attached and visible and location
        // services are on.
        if (fragment != null && fragment.isAdded() && fragment.isVisible() && isLocationEnabled()) {
            fragment.createLocationCallback();
        }

    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected boolean requiresLogin() {
        // The splash screen opens without a signed-in user.
        return false;
    }

}
