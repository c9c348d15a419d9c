/*
 * Static setters that each assign one field of a BaseFragment2, including protected fields it can
 * reach because it sits in the same package. They hold no state and check nothing, so a null
 * argument is stored as null. The fragment reads these fields in its helpers and in onCreateView.
 */
package alrelio.android.consumer.base.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;


import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;

public final class BaseFragmentInjector
{
    public static void injectContext(BaseFragment2 baseFragment2, Context context) {
         baseFragment2.context = context;
    }

    public static void injectHostContext(BaseFragment2 baseFragment2, Context context) {
         baseFragment2.hostContext = context;
    }

    public static void injectActivity(BaseFragment2 baseFragment2, Activity activity) {
         baseFragment2.activity = activity;
    }

    public static void injectLoadingDialog(BaseFragment2 baseFragment2, Dialog dialog) {
         baseFragment2.loadingDialog = dialog;
    }

    public static void injectBottomSheet(BaseFragment2 baseFragment2, BottomSheetLayout bottomSheetLayout) {
         baseFragment2.bottomSheet = bottomSheetLayout;
    }

    public static void injectAlertDialog(BaseFragment2 baseFragment2, Dialog dialog) {
         baseFragment2.alertDialog = dialog;
    }

    /**
     * userPrefs and user copy dataStore only in onCreateView, so a value set after that reaches
     * dataStore alone.
     */
    public static void injectDataStore(BaseFragment2 baseFragment2, AlrelioPreferences serviceRequestData) {
         baseFragment2.dataStore = serviceRequestData;
    }

    public static void injectAnalytics(BaseFragment2 baseFragment2, AnalyticsTracker analyticsTracker) {
         baseFragment2.analytics = analyticsTracker;
    }
}
