/*
 * Declares what an activity-level graph exposes to its dependents: the activity itself, its
 * context alongside the application context, base view pieces, schedulers, device-reading
 * utilities, preferences, Glide and two dialogs. The qualifiers separate the two Context getters
 * and the two Dialog getters, which would otherwise share a type.
 */
package alrelio.consumer.mirrortestsdk.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.bumptech.glide.RequestManager;

import alrelio.consumer.mirrortestsdk.android.qualifiers.ActivityContext;
import alrelio.consumer.mirrortestsdk.android.qualifiers.ApplicationContext;
import alrelio.consumer.mirrortestsdk.android.qualifiers.BottomSheetDialog;
import alrelio.consumer.mirrortestsdk.android.qualifiers.LoadingDialog;
import alrelio.consumer.mirrortestsdk.base.activity.BaseViewModule;
import alrelio.consumer.mirrortestsdk.base.contract.BaseView;
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils;

/**
 * The interface Base dependency injector component.
 */
public interface BaseDependencyInjectorComponent {

    //expose the activity to sub-graphs
    Activity getActivity();

    //expose Application Context
    @ApplicationContext
    Context getContext();

    //expose Activity Context if required
    @ActivityContext
    Context getActivityContext();

    BaseView baseView();

    // Exposing SchedulerProvider as part of the dependency graph
    SchedulerProvider getSchedulerProvider();

    ReadDeviceUtils getReadDeviceUtils();

    AlrelioPref getAlrelioPref();

    RequestManager getGlide();

    BaseViewModule baseViewModule();

    /**
     * Qualified with LoadingDialog; the binding supplying it must carry the same qualifier.
     */
    @LoadingDialog
    Dialog loadindDialog();

    /**
     * Qualified with BottomSheetDialog, kept apart from the loading dialog by that qualifier
     * alone.
     */
    @BottomSheetDialog
    Dialog dialog();

}
