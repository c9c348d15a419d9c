/*
 * Gives every SDK screen the same start-up and shared services. onCreate builds the activity
 * component and the screen's injector through the abstract hooks, sets the base layout with its
 * toolbar, then inflates the screen's own layout into the container inside it. The injected
 * dialogs back showLoadingDialog and dismissLoadingDialog. ConnectionState drives
 * runNetworkDependentTask and onNetworkChanged. The host's OnCompletionCallback, reached through
 * Alrelio, is told when the session expires. onDestroy closes any dialogs still showing and
 * unsubscribes the presenter set through setBasePresenterImp.
 */
package alrelio.consumer.mirrortestsdk.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;
import com.orhanobut.logger.Logger;

import alrelio.consumer.mirrortestsdk.R;
import alrelio.consumer.mirrortestsdk.android.BaseDependencyInjectorComponent;
import alrelio.consumer.mirrortestsdk.android.ConnectionState;
import alrelio.consumer.mirrortestsdk.android.qualifiers.ActivityContext;
import alrelio.consumer.mirrortestsdk.android.qualifiers.ApplicationContext;
import alrelio.consumer.mirrortestsdk.android.qualifiers.BottomSheetDialog;
import alrelio.consumer.mirrortestsdk.android.qualifiers.LoadingDialog;
import alrelio.consumer.mirrortestsdk.base.OnCompletionCallback;
import alrelio.consumer.mirrortestsdk.base.contract.BasePresenterImp;
import alrelio.consumer.mirrortestsdk.base.contract.BaseView;
import alrelio.consumer.mirrortestsdk.base.fragment.BaseFragmentContract;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.data.models.FlavourSpecificHandle;
import alrelio.consumer.mirrortestsdk.util.ActivityUtils;
import alrelio.consumer.mirrortestsdk.util.PermissionUtils;
import alrelio.consumer.mirrortestsdk.util.Speak;

/**
 * Base of the SDK screens. B is the activity component built here, D the screen's injector and C
 * the binding of the screen's layout, which is inflated below the shared toolbar.
 */
public abstract class BaseActivity<B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding>
        extends AppCompatActivity implements BaseFragmentContract<B> {

    @LoadingDialog
    public Dialog loadingDialog;
    @ActivityContext
    public Context context;
    @ApplicationContext
    public Context appContext;
    @BottomSheetDialog
    public Dialog dialog;
    public AlrelioPref alrelioPref;
    public RequestManager glide;

    /**
     * The screen's own layout binding, set at the end of onCreate and null before then.
     */
    protected C binding;
    protected boolean isOfflineActive = false;
    /**
     * Set in onCreate before the injector is built, so initialiseDaggerInjector can read it;
     * getBaseActivityComponent returns null until then.
     */
    protected B baseActivityComponent;
    /**
     * The connection state seen on the last network change.
     */
    public int previousState = ConnectionState.getState();

    private Toolbar toolbar;
    private TextView toolbarTitle;
    /**
     * Unsubscribed in onDestroy when set; it stays null if no presenter registers itself.
     */
    private BasePresenterImp basePresenterImp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIfAlrelioIsNull();
        // The activity component comes first; the screen's injector is built on it and fills the
        // injected fields and the presenter before the layout is inflated.
        baseActivityComponent = createBaseActivityComponent(new BaseActivityModule(this));
        D injector = initialiseDaggerInjector(new BaseViewModule(getBaseView()));
        callDependencyInjector(injector);

        // The base layout is set here, after injection and before the lookups below, which need
        // its views.
        setContentView(R.layout.serv_base_layout);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.tvToolbarTitle);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The action bar's own title is turned off; the title text goes in tvToolbarTitle,
            // which getToolbarTitle exposes.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        ViewGroup container = findViewById(R.id.flBaseContainer);
        // attachToRoot is true, so the screen's layout becomes a child of flBaseContainer, below
        // the toolbar.
        binding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), container, true);
    }

    protected abstract int getLayoutId();

    protected abstract BaseView getBaseView();

    /**
     * Called once per onCreate; the returned component is kept in baseActivityComponent.
     */
    protected abstract B createBaseActivityComponent(BaseActivityModule activityModule);

    /**
     * The BaseViewModule given here wraps the result of getBaseView.
     */
    protected abstract D initialiseDaggerInjector(BaseViewModule baseViewModule);

    protected abstract void callDependencyInjector(D component);

    /**
     * Called first in onCreate: a screen whose SDK is not initialised must not go on.
     */
    protected abstract void handleIfAlrelioIsNull();

    @Override
    public B getBaseActivityComponent() {
        return baseActivityComponent;
    }

    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public TextView getToolbarTitle() {
        return toolbarTitle;
    }

    protected void initToolbar(String title, int titleColor, int backgroundColor, int backIconId, FlavourSpecificHandle flavourSpecificHandle) {
        ActivityUtils.initToolbar(this, title, titleColor, backgroundColor, backIconId, flavourSpecificHandle);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts as back, and returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    /**
     * Needs the injected loadingDialog. Nothing is shown while the activity is finishing.
     */
    protected void showLoadingDialog(String message, boolean isTouchable) {
        // Does nothing before injection or when no loading dialog is bound.
        if (loadingDialog == null) return;
        // isTouchable decides whether the user can cancel the dialog, for example with back.
        loadingDialog.setCancelable(isTouchable);
        TextView tvLoadingText = loadingDialog.findViewById(R.id.tvLoadingText);
        if (tvLoadingText != null) {
            // A null or empty message hides the text line and leaves only the progress view.
            if (message == null || message.isEmpty()) {
                tvLoadingText.setVisibility(View.GONE);
            } else {
                tvLoadingText.setVisibility(View.VISIBLE);
                tvLoadingText.setText(message);
            }
        }
        try {
            if (!isFinishing()) {
                loadingDialog.show();
            }
        } catch (Exception exception) {
            // A failure to show is only logged, so the caller carries on without the dialog.
            Logger.d(exception.getLocalizedMessage());
        }
    }

    protected void dismissLoadingDialog() {
        // Dismisses only a dialog that is showing, and not while finishing; onDestroy covers the
        // finishing case.
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    protected void alrelioToast(CharSequence text, int duration, boolean isError) {
        ActivityUtils.alrelioToast(this, text, duration, isError);
    }

    /**
     * Runs the action when online; otherwise the offline action, or a toast when there is none.
     */
    protected void runNetworkDependentTask(Runnable actionWhenOnline, Runnable actionWhenOffline) {
        // When online, actionWhenOnline must not be null. When offline with a null fallback, the
        // user gets the connect-to-internet toast instead.
        if (ConnectionState.isOnline()) {
            actionWhenOnline.run();
        } else if (actionWhenOffline != null) {
            actionWhenOffline.run();
        } else {
            alrelioToast(getString(R.string.serv_please_connect_to_internet_to_contiue), Toast.LENGTH_SHORT, true);
        }
    }

    public void onNetworkChanged() {
        // The new state is stored first, so showAppStatus overrides already see it in
        // previousState.
        previousState = ConnectionState.getState();
        showAppStatus();
    }

    /**
     * Screens that show the connection state override this.
     */
    protected void showAppStatus() {
    }

    protected void say(String text) {
        Speak.say(text);
    }

    protected void stopSpeaking() {
        Speak.stop();
    }

    /**
     * The host's callback stored by Alrelio when the test was started.
     */
    protected OnCompletionCallback getCompletionCallback() {
        // Null when the SDK is not initialised or holds no callback.
        return Alrelio.getInstance() == null ? null : Alrelio.getInstance().getOnCompletionCallback();
    }

    public void setBasePresenterImp(BasePresenterImp basePresenterImp) {
        this.basePresenterImp = basePresenterImp;
    }

    /**
     * The session is no longer valid: the host is told and the screen closes.
     */
    public void accessTokenExpired() {
        // The screen closes even when there is no callback to tell.
        OnCompletionCallback callback = getCompletionCallback();
        if (callback != null) {
            callback.onAccessTokenExpired(Alrelio.getInstance().getRequestCode());
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first, then PermissionUtils gets the same result for this activity.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Android reports dialogs still showing when an activity is destroyed as leaked windows,
        // so they are dismissed here, before super.onDestroy.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (basePresenterImp != null) {
            basePresenterImp.unsubscribe();
        }
        super.onDestroy();
    }
}
