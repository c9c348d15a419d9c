/*
 * Runs the profile settings screen: it shows who is signed in, toggles a locally stored
 * notification preference, opens the language picker and drives logout. Logout passes through a
 * connectivity check, a confirmation sheet, a second connectivity check and presenter.logout. When
 * the presenter reports back, onLogoutComplete clears the push token and session, cancels
 * notifications and restarts at SplashActivity. The notification flag is stored under the Hawk key
 * "Notifications" and defaults to true.
 */
package alrelio.android.consumer.user.profile.settings;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.splash.SplashActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.LocaleUtils;
import alrelio.android.consumer.util.UiHelpersKt;

public class ProfileFragmentSettings extends BaseFragment2 implements ProfileSettingsContract.View2 {

    @BindView(R.id.tvLogoutSummary)
    TextView tvLogoutSummary;
    @BindView(R.id.tvNotification)
    TextView tvNotification;
    @BindView(R.id.tvNotificationSummary)
    TextView tvNotificationSummary;
    @BindView(R.id.tvSelectedLanguage)
    TextView tvSelectedLanguage;
    @BindView(R.id.switchNotification)
    SwitchCompat switchNotification;
    @BindView(R.id.rlLanguageSelect)
    RelativeLayout rlLanguageSelect;
    /**
     * Written by ProfileFragmentSettingsMembersInjector, so it stays null until that injector has
     * run.
     */
    ProfileSettingsPresenter presenter;
    /**
     * Set in setupViews; onLogoutComplete checks it for null before cancelling notifications.
     */
    NotificationManager notificationManager;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_settings, container, false);
    }

    @Override
    protected void inject(ScreenInjector injector) {
        injector.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkingNetwork = true;
        setupViews();
    }

    @Override
    protected BaseView2 createPresenter() {
        // Returns the fragment itself as the BaseView2; the actual presenter arrives through
        // injection.
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The summary depends on the login mode: email login shows the user's email, otherwise the
        // phone code and number joined by a hyphen, so code 44 and number 7000 give "44-7000".
        // Because this runs in onResume, the summary is refreshed each time the screen returns.
        if (AppConfigHelper.isEmailLogin()) {
            tvLogoutSummary.setText(String.format(getString(R.string.signed_in_with_email), user.getEmail()));
        } else {
            tvLogoutSummary.setText(String.format(getString(R.string.signed_in_with_number), AppConfigHelper.getPhoneCode() + "-" + user.getPhoneNumber()));

        }
        updateNotificationState();
    }

    private void updateNotificationState() {
        // A missing key counts as enabled, so the switch starts checked until the user turns it
        // off.
        switchNotification.setChecked(com.orhanobut.hawk.Hawk.get("Notifications", true));
        if (com.orhanobut.hawk.Hawk.get("Notifications", true)) {
            tvNotification.setTextColor(ContextCompat.getColor(context, R.color.general_text));
            tvNotificationSummary.setTextColor(ContextCompat.getColor(context, R.color.general_text));
        } else {
            tvNotification.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
            tvNotificationSummary.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
        }
    }


    @OnClick
    public void logout(View view) {
        analytics.trackViewedScreen(view, getScreenName(), screenName);
        runIfConnected(this::showLogoutConfirmation, null);
    }

    private void showLogoutConfirmation() {
        // Stops here when the fragment has no activity, because the bottom sheet needs a
        // BaseActivity.
        if (getActivity() == null) {
            return;
        }
        // onLogoutConfirmed is passed as the sheet's confirm action; the text size is 18 with
        // large text enabled and 24 otherwise.
        UiHelpersKt.showBottomSheetWithTextSize((BaseActivity) getActivity(), "", "", getString(R.string.sure_want_to_logout), getString(R.string.yes), getString(R.string.no), true, this::onLogoutConfirmed, null, null, false, FeatureFlags.largeTextEnabled ? 18f : 24f);
    }

    private void onLogoutConfirmed() {
        runIfConnected(this::clearSession, null);
    }

    private void clearSession() {
        presenter.logout();
    }

    @OnClick
    public void switchNotification(View view) {
        analytics.trackViewedScreen(view, getScreenName(), screenName);
        // Flips the stored flag and mirrors the new value in the switch and text colours: enabled
        // becomes false with faded text, and disabled becomes true with normal text. Both the
        // switch and the whole notification row call this method.
        if (com.orhanobut.hawk.Hawk.get("Notifications", true)) {
            switchNotification.setChecked(false);
            com.orhanobut.hawk.Hawk.put("Notifications", false);
            tvNotification.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
            tvNotificationSummary.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
        } else {
            switchNotification.setChecked(true);
            com.orhanobut.hawk.Hawk.put("Notifications", true);
            tvNotification.setTextColor(ContextCompat.getColor(context, R.color.general_text));
            tvNotificationSummary.setTextColor(ContextCompat.getColor(context, R.color.general_text));
        }

    }

    @OnClick
    public void selectLanguage() {
        AppUtils.showLanguageDialog(context, (BaseActivity) getActivity());
    }

    public void setupViews() {
        // The system NotificationManager is kept so that onLogoutComplete can cancel every shown
        // notification.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        rlLanguageSelect.setVisibility(LocaleUtils.isMultiLanguage() ? View.VISIBLE : View.GONE);
        tvSelectedLanguage.setText(LocaleUtils.toLanguageName(AppUtils.getSelectedLanguage(context)));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }


    @Override
    public void showMessage(String message, boolean isError) {
        showToast(message, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void onLogoutComplete() {
        // isAdded guards against a presenter callback arriving after the fragment has left its
        // activity, when context and startActivity are not usable.
        if (isAdded()) {
            // The push-token update is requested, only when online, before clearDeviceToken resets
            // the device identifier and the stored session.
            runIfConnected(this::unregisterPushToken, null);
            presenter.clearDeviceToken();

            presenter.release();
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }

            Intent intent = new Intent(context, SplashActivity.class);
            // CLEAR_TOP together with NEW_TASK starts the splash screen and drops any activities
            // above it; finishActivity then closes this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finishActivity();
        }
    }


    private void unregisterPushToken() {
        // Passes the signed-in user's id to the presenter, which sends a push-token update for
        // that consumer.
        presenter.updatePushToken(user.getUserId());
    }
}
