/*
 * Exposes the bindings an activity-level graph offers to the components built on it, such as each
 * screen's injector.
 */
package alrelio.consumer.mirrortestsdk.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.bumptech.glide.RequestManager;

import alrelio.consumer.mirrortestsdk.android.qualifiers.ActivityContext;
import alrelio.consumer.mirrortestsdk.android.qualifiers.AlrelioRepository;
import alrelio.consumer.mirrortestsdk.android.qualifiers.ApplicationContext;
import alrelio.consumer.mirrortestsdk.android.qualifiers.BottomSheetDialog;
import alrelio.consumer.mirrortestsdk.android.qualifiers.LoadingDialog;
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.data.remote.RemoteApi;
import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils;

/**
 * Activity-level graph: the activity's own bindings plus the app-wide ones it passes on.
 */
public interface BaseActivityComponent {

    /**
     * Two Context bindings share one type, so the qualifiers pick the application context here and
     * the activity context below.
     */
    @ApplicationContext
    Context getContext();

    @ActivityContext
    Context getActivityContext();

    Activity getActivity();

    @AlrelioRepository
    RemoteApi getRemoteDataSource();

    SchedulerProvider getSchedulerProvider();

    RequestManager getGlide();

    ReadDeviceUtils getReadDeviceUtils();

    /**
     * Two Dialog bindings are told apart the same way: the loading dialog and the bottom sheet.
     * BaseActivity's fields carry the same qualifiers.
     */
    @LoadingDialog
    Dialog loadindDialog();

    @BottomSheetDialog
    Dialog dialog();

    AlrelioPref getAlrelioPref();
}
