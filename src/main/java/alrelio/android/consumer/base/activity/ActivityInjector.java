/*
 * Writes one BaseActivity member per static method, each a plain field assignment with no null
 * check. Order matters: values set before BaseActivity's onInjected survive, because onInjected
 * fills only members still null and then copies them into their alias fields once. Setting a
 * member later changes that member but not aliases such as preferences or dialog.
 */
package alrelio.android.consumer.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;

/**
 * Sets BaseActivity's injected members; the activity counterpart of BaseFragmentInjector. Must stay
 * in BaseActivity's package.
 */
public final class ActivityInjector {
    public static void injectActivity(BaseActivity baseActivity, Activity activity) {
        baseActivity.activity = activity;
    }

    public static void injectContext(BaseActivity baseActivity, Context context) {
        baseActivity.context = context;
    }

    public static void injectHostContext(BaseActivity baseActivity, Context context) {
        // When left unset, onInjected falls back to the application context.
        baseActivity.hostContext = context;
    }

    public static void injectAnalytics(BaseActivity baseActivity, AnalyticsTracker analyticsTracker) {
        baseActivity.analytics = analyticsTracker;
    }

    public static void injectDataStore(BaseActivity baseActivity, AlrelioPreferences preferences) {
        baseActivity.dataStore = preferences;
    }

    public static void injectAlertDialog(BaseActivity baseActivity, Dialog dialog) {
        baseActivity.alertDialog = dialog;
    }

    public static void injectBottomSheet(BaseActivity baseActivity, BottomSheetLayout bottomSheetLayout) {
        baseActivity.bottomSheet = bottomSheetLayout;
    }

    /**
     * Feeds showProgress and closeLoadingDialog.
     */
    public static void injectLoadingDialog(BaseActivity baseActivity, Dialog dialog) {
        baseActivity.loadingDialog = dialog;
    }
}
