/*
 * Base fragment that ties a screen to its host activity and gives it shared helpers. In onAttach
 * the host must implement BaseFragmentContract2, or a RuntimeException is thrown. In onCreateView
 * the subclass builds its view, then gets a component made from the contract's ActivityComponent
 * and its own presenter through inject. The component fills the public and protected fields, which
 * BaseFragmentInjector can also set. The other methods wrap the host activity: loading dialog,
 * toasts, toolbar, keyboard, network checks and finishing. Most of them do nothing when the
 * fragment is detached or the activity is gone or finishing. On resume it reports a screen view
 * and shows the no-internet sheet when offline.
 */
package alrelio.android.consumer.base.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.flipboard.bottomsheet.BottomSheetLayout;

import alrelio.android.consumer.ConsumerComponentImpl;
import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.android.NetworkStateHelper;
import alrelio.android.consumer.base.activity.ActivityComponent;
import alrelio.android.consumer.base.activity.ActivityModule;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.RxBus2;

public abstract class BaseFragment2 extends Fragment {

    /**
     * Set only when the host activity implements BaseFragmentMarker; it stays null otherwise.
     */
    private BaseFragmentMarker marker;
    /**
     * Set in onAttach, so it is available by the time onCreateView runs.
     */
    private BaseFragmentContract2 contract;
    private FragmentAttachListener attachListener;

    protected Activity activity;
    public Dialog loadingDialog;
    public BottomSheetLayout bottomSheet;
    public Dialog alertDialog;
    public AlrelioPreferences dataStore;
    /** Other names some screens read dataStore under. */
    public AlrelioPreferences userPrefs, user;
    public AnalyticsTracker analytics;

    protected Context context;
    protected Context hostContext;
    protected String screenName;

    /**
     * Passed to NetworkStateHelper.isOfflineVisible on each resume to decide whether the
     * no-internet sheet should be skipped.
     */
    protected boolean checkingNetwork = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        // The contract is null only if onAttach has not run. In that case no injection happens and
        // dataStore, loadingDialog and analytics stay unset.
        if (contract != null) {
            initComponent(contract.getActivityComponent());
        }
        // The aliases are copied after injection so they hold the injected preferences. If this
        // line were moved above initComponent, they would keep the earlier value.
        userPrefs = user = dataStore;

        // Binds the subclass's annotated views to the view the subclass just returned.
        ButterKnife.bind(this, view);
        return view;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);



    /**
     * Creates the component and calls the inject method of the fragment
     */
    protected void initComponent(ActivityComponent activityComponent) {
        // A new component is built each time a view is created, with a fresh presenter from
        // createPresenter.
        inject(
            ConsumerComponentImpl.builder()
                .activityComponent(activityComponent)
                .activityModule(new ActivityModule(createPresenter()))
                .build()
        );
    }

    /**
     * Each implementing class should inject the component in the fragment for method invocation and dependency.
     *
     * @param fragmentInjector the component created
     */
    protected abstract void inject(ScreenInjector fragmentInjector);


    /**
     * Name of the screen reported to analytics when the fragment resumes.
     *
     * @return the simple name of the fragment's class
     */
    protected String getScreenName() {
        // For an anonymous subclass getSimpleName returns an empty string, so onResume reports no
        // screen view for it.
        return getClass().getSimpleName();
    }

    protected abstract BaseView2 createPresenter();


    /**
     * Assumes loadingDialog was injected and contains a tvLoadingText view. A null or empty text
     * hides the message line instead of showing a blank one.
     */
    protected void showLoading(String text, boolean cancellable) {
        if (isAdded()) {
            if (cancellable) {
                loadingDialog.setCancelable(true);
            } else {
                loadingDialog.setCancelable(false);
            }
            TextView tvMessage = (TextView) loadingDialog.findViewById(R.id.tvLoadingText);
            if (text == null || text.isEmpty()) {
                tvMessage.setVisibility(View.GONE);
            } else {
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(text);
            }
            try {
                // Showing a dialog on a finishing activity fails, so the show is skipped then; any
                // other failure is logged and the dialog stays hidden.
                if(getActivity() != null && !getActivity().isFinishing())
                    loadingDialog.show();
            } catch (Exception ex) {
                Logger.d(ex.getLocalizedMessage());
            }
        }
    }

    /** Other names screens call hideLoading2 and the application context by. */
    protected void hideProgress() {
        hideLoading2();
    }

    protected void dismissLoadingDialog() {
        hideLoading2();
    }

    protected Context getAppContext() {
        // Prefers the injected host context and falls back to the fragment context; it returns
        // null when neither was injected.
        return hostContext != null ? hostContext : context;
    }

    protected void hideLoading2() {
        // The dialog is dismissed only while it is showing and the activity is not finishing;
        // otherwise the call does nothing.
        if (isAdded()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                if(getActivity() != null && !getActivity().isFinishing())
                    loadingDialog.dismiss();
            }
        }
    }

    /**
     * @return whether interaction is blocked; false by default
     */
    public boolean isInteractionBlocked() {
        return false;
    }

    public void onFragmentReady() {
    }

    public interface FragmentAttachListener {
        void onFragmentAttached(BaseFragment2 fragment);
    }

    /**
     * Marker interface
     */
    public interface BaseFragmentMarker {

    }

    public interface BaseFragmentContract2 {
        ActivityComponent getActivityComponent();
    }

    /**
     * The attach listener is told about this fragment before the contract check. It is notified
     * even when the host then fails with the RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof BaseFragmentMarker) {
            marker = (BaseFragmentMarker) context;
        }

        if (context instanceof FragmentAttachListener) {
            attachListener = (FragmentAttachListener) context;
            attachListener.onFragmentAttached(this);
        }

        if (context instanceof BaseFragmentContract2) {
            contract = (BaseFragmentContract2) context;
        } else {
            throw new RuntimeException("Implement BaseFragmentContract to use BaseFragment");
        }
    }

    protected void showToast(CharSequence message, int duration, boolean isForSurvey) {
        // The toast appears only while the fragment is added and visible, and TextUtils.isEmpty
        // drops both null and empty messages.
        if (isAdded() && isVisible()) {
            if (!TextUtils.isEmpty(message)) {
                AppUtils.showToast(context, message, duration, isForSurvey);
            }
        }
    }

    protected void showAlert(CharSequence message, boolean cancellable, String actionTitle, Runnable action, boolean dismisses) {
        AppUtils.showBottomSheetMessage(alertDialog, context, message, cancellable, actionTitle, action, dismisses);
    }

    protected void showSnackbar(String message, int status, int action_status, int duration) {
        // This and the toolbar helpers below cast the host to BaseActivity, so they need a
        // BaseActivity host with an attached fragment.
        AppUtils.applyToolbarStyle((BaseActivity) getActivity(), message, status, action_status, duration);
    }

    protected void showSnackbarWithAction(String title, int emptyIcon, String message, int status, int action_status, int type) {
        AppUtils.setupToolbarWithSubtitle((BaseActivity) getActivity(), title, emptyIcon, message, status, action_status, type);
    }

    protected void hideToolbar() {
        ((BaseActivity) getActivity()).baseToolbar.setVisibility(View.GONE);
    }

    protected void setToolbar(String title, int textColor, int backgroundColor, int navigationIcon) {
        ((BaseActivity) getActivity()).setupToolbar(title, textColor, backgroundColor, navigationIcon);
    }

    protected void setToolbar(String title, int textColor, String subtitle, int subtitleColor, int backgroundColor, int navigationIcon) {
        ((BaseActivity) getActivity()).setupToolbar(title, textColor, subtitle, subtitleColor, backgroundColor, navigationIcon);
    }

    protected void handleNoInternet() {
        if (getActivity() != null) {
            AppUtils.showNetworkBottomSheet(getActivity());
        }
    }

    protected boolean hasInternet() {
        // Passes the activity, which is null when the fragment is detached, straight to AppUtils.
        return AppUtils.isNetworkAvailable(getActivity());
    }



    protected void hideKeyboard() {
        if (getActivity() != null) {
            // The keyboard is hidden through the focused view's window token, so nothing happens
            // when no view has focus.
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    protected void showKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focus is requested first because the input method shows the keyboard for a focused
            // view.
            view.requestFocus();
            if (imm != null) imm.showSoftInput(view, 0);
        }
    }



    protected String getAnalyticsCategory() {
        return null;
    }

    protected String getAnalyticsLabel() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends both the class-based name and the screenName field, with the category and label
        // hooks that return null unless overridden.
        if (analytics != null && !TextUtils.isEmpty(getScreenName())) {
            analytics.trackScreenView(getScreenName(), this.screenName, getAnalyticsCategory(), getAnalyticsLabel());
        }

        // The no-internet sheet is shown only when the offline view is not already visible and the
        // device has no connection.
        if (!NetworkStateHelper.isOfflineVisible(checkingNetwork)) {
            if (!NetworkStateHelper.isConnected()) {
                handleNoInternet();
            }
        }
    }

    public void overrideTransition(int enter, int exit) {
        if (getActivity() != null) {
            getActivity().overridePendingTransition(enter, exit);
        }
    }

    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void setActivityResult(int code, Intent result) {
        if (getActivity() != null) {
            getActivity().setResult(code, result);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this fragment's subscription to the "appOnline" bus topic when the fragment is
        // destroyed.
        RxBus2.unsubscribe("appOnline", this);
    }

    public void navigateToLogin() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).navigateToLogin();
        }
    }


    protected void setPresenter(BasePresenter presenter) {
        // Passes the presenter to the host BaseActivity; any other host only gets a log line.
        if (getActivity() instanceof BaseActivity) {
            Logger.i("Setting base presenter");
            ((BaseActivity) getActivity()).setPresenter(presenter);
        } else {
            Logger.d("Please extend base activity for usage");
        }
    }


    /**
     * The first runnable must be non-null. When offline, a null second runnable falls back to the
     * "please connect" toast, which runs only while the fragment is added and visible.
     */
    protected void runIfConnected(Runnable toRunIfConnected, Runnable toRunIfNotConnected) {
        if (NetworkStateHelper.isConnected()) {
            toRunIfConnected.run();
        } else {
            if (toRunIfNotConnected != null) {
                toRunIfNotConnected.run();
            } else {
                showToast(getString(R.string.please_connect_to_internet_to_contiue), Toast.LENGTH_SHORT, true);
            }
        }
    }

    protected int getThemeResId() {
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).themeResId;
        } else
            return NetworkStateHelper.getState();
    }

    protected void exitApp() {
        if (getActivity() != null) {
            // finishAffinity closes this activity and the ones below it with the same affinity,
            // then System.exit(0) ends the process. Nothing after this call runs.
            getActivity().finishAffinity();
            System.exit(0);
        }
    }
}
