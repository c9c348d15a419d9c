/*
 * Gives every fragment a shared base. onAttach requires a host that implements
 * BaseFragmentContract and also wires optional transaction and attach listeners. onCreateView then
 * uses that contract's component so the subclass can build and run its own injector before the
 * data-binding layout is inflated, which means injected fields such as the loading dialog,
 * contexts and preferences can only be used from onCreateView onward. Helper methods send toasts,
 * toolbar, keyboard and network checks through ActivityUtils, ConnectionState and the host
 * BaseActivity. onDestroyView dismisses and clears the dialogs the fragment holds, and onDestroy
 * unregisters from the "appOnline" RxBus subject.
 */
package alrelio.consumer.mirrortestsdk.base.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.orhanobut.logger.Logger;
import com.bumptech.glide.RequestManager;

import alrelio.consumer.mirrortestsdk.R;
import alrelio.consumer.mirrortestsdk.android.BaseDependencyInjectorComponent;
import alrelio.consumer.mirrortestsdk.android.ConnectionState;
import alrelio.consumer.mirrortestsdk.android.qualifiers.ActivityContext;
import alrelio.consumer.mirrortestsdk.android.qualifiers.ApplicationContext;
import alrelio.consumer.mirrortestsdk.android.qualifiers.LoadingDialog;
import alrelio.consumer.mirrortestsdk.base.activity.BaseActivity;
import alrelio.consumer.mirrortestsdk.base.activity.BaseViewModule;
import alrelio.consumer.mirrortestsdk.base.contract.BasePresenterImp;
import alrelio.consumer.mirrortestsdk.base.contract.BaseView;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.data.models.FlavourSpecificHandle;
import alrelio.consumer.mirrortestsdk.util.ActivityUtils;
import alrelio.consumer.mirrortestsdk.util.RxBus;

/**
 * B is the host component type, D is the per-fragment component built from it, and C is the
 * binding class for the layout given by getFragmentLayoutId.
 */
public abstract class BaseFragment<B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding> extends Fragment {

    /**
     * Passed to ConnectionState.isAvailable in onResume; the network sheet can only appear when
     * that call returns false.
     */
    protected boolean isOfflineActive = false;

    public interface FragmentTransacListener {
        void requestTransaction(BaseFragment newFragment, boolean addToBack, int containerId);
    }

    public interface FragmentAttachListener {
        void onAttached(BaseFragment fragment);
    }

    @ActivityContext
    protected Context context;
    @ApplicationContext
    protected Context appContext;
    protected Activity activity;
    @LoadingDialog
    public Dialog loadingDialog;
    public AlrelioPref alrelioPref;

    protected RequestManager glide;

    /**
     * Set in onCreateView from the inflated layout and null before then.
     */
    protected C binding;
    private FragmentTransacListener fragmentTransacListener;
    private FragmentAttachListener fragmentAttachListener;
    protected Dialog stickyDialog;
    protected String flow;
    private Dialog bottomSheetDialog;
    private BaseFragmentContract<B> baseFragmentContract;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is non-null whenever onAttach returned normally, because onAttach throws otherwise.
        // Injection runs again on each view creation, which refills loadingDialog after
        // onDestroyView cleared it.
        if (baseFragmentContract != null) {
            initialiseDaggerDependencies(baseFragmentContract.getBaseActivityComponent());
        }
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, (getFragmentLayoutId()), container, false);
        return binding.getRoot();
    }

    protected void initialiseDaggerDependencies(B component) {
        // The subclass combines the host's component with a module wrapping its BaseView, then
        // injects itself with the result.
        D injector = initialiseDependencyInjector(component, new BaseViewModule(getBaseView()));
        callDependencyInjector(injector);
    }

    protected abstract D initialiseDependencyInjector(B component, BaseViewModule baseViewModule);

    protected abstract void callDependencyInjector(D component);

    protected abstract BaseView getBaseView();

    protected String getScreenName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Requires loadingDialog to be injected and to contain a tvLoadingText view. A null or empty
     * message hides that text, and isTouchable decides whether the user can cancel the dialog.
     */
    protected void showLoadingDialog(String message, boolean isTouchable) {
        if (!isAdded()) return;
        if (isTouchable) {
            loadingDialog.setCancelable(true);
        } else {
            loadingDialog.setCancelable(false);
        }
        TextView tvLoadingText = loadingDialog.findViewById(R.id.tvLoadingText);
        if (message == null || message.isEmpty()) {
            tvLoadingText.setVisibility(View.GONE);
        } else {
            tvLoadingText.setVisibility(View.VISIBLE);
            tvLoadingText.setText(message);
        }
        try {
            // Showing the dialog is skipped when the activity is finishing, and any exception from
            // show is only logged.
            if (getActivity() != null && !getActivity().isFinishing()) {
                loadingDialog.show();
            }
        } catch (Exception exception) {
            Logger.d(exception.getLocalizedMessage());
        }
    }

    protected void dismissLoadingDialog() {
        if (!isAdded()) return;
        if (loadingDialog != null && loadingDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attach listener is notified before the contract check, so a host without
        // BaseFragmentContract still receives onAttached before the RuntimeException.
        if (context instanceof FragmentTransacListener) {
            fragmentTransacListener = (FragmentTransacListener) context;
        }
        if (context instanceof FragmentAttachListener) {
            fragmentAttachListener = (FragmentAttachListener) context;
            fragmentAttachListener.onAttached(this);
        }
        if (context instanceof BaseFragmentContract) {
            baseFragmentContract = (BaseFragmentContract) context;
        } else {
            throw new RuntimeException("Implement BaseFragmentContract to use BaseFragment");
        }
    }

    public abstract int getFragmentLayoutId();

    protected void replaceFragment(BaseFragment fragment, int containerId) {
        // Always adds to the back stack; if the host is not a FragmentTransacListener, the request
        // is silently dropped.
        if (null != fragmentTransacListener)
            fragmentTransacListener.requestTransaction(fragment, true, containerId);
    }

    protected void alrelioToast(CharSequence text, int duration, boolean isCentralGravity) {
        // Toasts only while the fragment is added and visible, so calls from a hidden or detached
        // fragment are dropped.
        if (!isAdded() || !isVisible()) return;
        ActivityUtils.alrelioToast(context, text, duration, isCentralGravity);
    }

    protected void alrelioBottomSheet(String title, String description, String ctaText, Runnable onSheetShown) {
        // Keeps the sheet so that onBackPressed and onDestroyView can dismiss it; a later call
        // replaces the reference to an earlier sheet.
        bottomSheetDialog = ActivityUtils.showBottomsheet(context, title, description, ctaText, onSheetShown);
    }

    protected void initToolbar(final String title, final int leftMenuIcon, final int rightMenuIcon, final int rightMenuIconItemId, final FlavourSpecificHandle flavourSpecificHandle) {
        // The host activity must be a BaseActivity, otherwise the cast throws ClassCastException.
        ActivityUtils.initToolbar((BaseActivity) getActivity(), title, leftMenuIcon, rightMenuIcon, rightMenuIconItemId, flavourSpecificHandle);
    }

    protected void hideToolbar() {
        ((BaseActivity) getActivity()).getToolbar().setVisibility(View.GONE);
    }

    protected boolean isNetworkOnline() {
        return ActivityUtils.isNetworkOnline(getActivity());
    }

    protected void hideKeyboard() {
        if (getActivity() != null) {
            // When no view has focus there is no window token to hide from, so nothing happens.
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
    }

    protected void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager keyboard = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested first so the soft keyboard attaches to this view.
        view.requestFocus();
        if (keyboard != null) {
            keyboard.showSoftInput(view, 0);
        }
    }

    /**
     * Empty here. onResume calls it when offline, so subclasses override it to show their own
     * sheet.
     */
    protected void showNetworkBottomSheet() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The offline sheet appears only when both checks fail: isAvailable with isOfflineActive
        // returns false and isOnline returns false.
        if (!ConnectionState.isAvailable(isOfflineActive)) {
            if (!ConnectionState.isOnline()) {
                showNetworkBottomSheet();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void overridePendingTransition(int startingAnim, int exitAnim) {
        if (getActivity() != null) {
            getActivity().overridePendingTransition(startingAnim, exitAnim);
        }
    }

    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Closes any open bottom sheet and returns false; subclasses override it to return a different
     * value.
     */
    public boolean onBackPressed() {
        dismissBottomSheetDialog();
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each dialog is dismissed and dropped along with the view so none stays attached to a
        // destroyed window; loadingDialog is refilled by the next onCreateView.
        dismissBottomSheetDialog();
        bottomSheetDialog = null;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        if (stickyDialog != null && stickyDialog.isShowing()) {
            stickyDialog.dismiss();
        }
        stickyDialog = null;
    }

    @Override
    public void onDestroy() {
        // Unregisters this fragment from the "appOnline" subject before the base teardown runs.
        RxBus.unregisterSubject("appOnline", this);
        super.onDestroy();
    }

    private void dismissBottomSheetDialog() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    public void accessTokenExpired() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).accessTokenExpired();
        }
    }

    protected void setBaseActivityPresenter(BasePresenterImp basePresenterImp) {
        if (getActivity() instanceof BaseActivity) {
            Logger.i("Setting base presenter");
            ((BaseActivity) getActivity()).setBasePresenterImp(basePresenterImp);
        } else {
            Logger.d("Please extend base activity for usage");
        }
    }

    /**
     * actionWhenOnline must be non-null. When offline, actionWhenOffline runs if it is given;
     * otherwise a centred short toast asks the user to connect.
     */
    protected void runNetworkDependentTask( Runnable actionWhenOnline, Runnable actionWhenOffline) {
        if (ConnectionState.isOnline()) {
            actionWhenOnline.run();
        } else if (actionWhenOffline != null) {
            actionWhenOffline.run();
        } else {
            alrelioToast(getString(R.string.serv_please_connect_to_internet_to_contiue), Toast.LENGTH_SHORT, true);
        }
    }

    protected int getPreviousState() {
        // A BaseActivity host supplies its stored previousState; any other host gets the current
        // ConnectionState value.
        if(getActivity() instanceof BaseActivity)
            return ((BaseActivity) getActivity()).previousState;
        return ConnectionState.getState();
    }

    /**
     * Default hooks that return null; subclasses override them to report a category or brand.
     */
    protected String getCategory(){
        return null;
    }
    protected String getBrand(){return null;}
}
