/*
 * Describes what an activity-level graph exposes to diagnosis code: two contexts, the activity,
 * scheduler, Glide, device utilities, two dialogs, preferences and the diagnosis repository.
 * Qualifier annotations tell apart the members that share a return type.
 */
package alrelio.consumer.diagnosissdk.activitydi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.bumptech.glide.RequestManager;

import alrelio.consumer.diagnosissdk.network.DiagnosisServiceWrapper;
import alrelio.consumer.mirrortestsdk.android.qualifiers.ActivityContext;
import alrelio.consumer.mirrortestsdk.android.qualifiers.ApplicationContext;
import alrelio.consumer.mirrortestsdk.android.qualifiers.BottomSheetDialog;
import alrelio.consumer.mirrortestsdk.android.qualifiers.LoadingDialog;
import alrelio.consumer.mirrortestsdk.android.scopes.BaseActivityScope;
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils;

@BaseActivityScope

public interface ActivityComponent {
  /**
   * Two methods return Context, so the ApplicationContext and ActivityContext qualifiers are what
   * let injection sites choose between them.
   */
  @ApplicationContext
  Context getApplicationContext();
  @ActivityContext
  Context getActivityContext();

  Activity getActivity();
  SchedulerProvider getSchedulerProvider();
  RequestManager getGlide();
  ReadDeviceUtils getReadDeviceUtils();
  /**
   * The same holds for the two Dialog methods: LoadingDialog and BottomSheetDialog select which
   * one is bound.
   */
  @LoadingDialog
  Dialog getLoadingDialog();

  @BottomSheetDialog
  Dialog getBottomSheetDialog();

  AlrelioPref getAlrelioPref();
  /**
   * The repository is the network wrapper held by the diagnosis app component.
   */
  DiagnosisServiceWrapper getAlrelioRepository();
}
