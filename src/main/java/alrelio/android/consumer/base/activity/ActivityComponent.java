/*
 * Lists what the activity graph hands out: two contexts, the activity, data sources, schedulers,
 * image loading, device info, two dialogs, a bottom sheet, analytics and preferences.
 * BaseActivity's onInjected reads getUserPreferences, getAnalytics, getDialog, getBaseDialog and
 * getBottomSheet to fill the members that no screen hook set.
 */
package alrelio.android.consumer.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.util.DeviceInfo2;

/**
 * Activity-scoped object graph, built by BaseActivity and handed to the screens' ConsumerComponentImpl.
 */
public interface ActivityComponent {
    Context getAppContext();

    Context getActivityContext();

    Activity getActivity();

    ConsumerDataSource getDataSource();

    AlrelioLocalDataSource getLocalDataSource();

    SchedulerProvider2 getSchedulers();

    Picasso getPicasso();

    DeviceInfo2 getDeviceInfo();

    /**
     * Becomes BaseActivity's alertDialog, which the message-sheet helpers fill.
     */
    Dialog getBaseDialog();

    BottomSheetLayout getBottomSheet();

    /**
     * Becomes BaseActivity's loadingDialog, which showProgress shows.
     */
    Dialog getDialog();

    AnalyticsTracker getAnalytics();

    AlrelioPreferences getUserPreferences();
}
