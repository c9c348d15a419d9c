/*
 * Declares an activity-scoped injector for the diagnosis screens, with one inject overload per
 * concrete activity or fragment type: eight activities and four fragments. Each overload fills the
 * injected members of the instance passed in. The interface also inherits whatever
 * BaseDependencyInjectorComponent declares.
 */
package alrelio.consumer.diagnosissdk;

import alrelio.consumer.diagnosissdk.diagnosis.activity.BatteryHealthActivity;
import alrelio.consumer.diagnosissdk.diagnosis.activity.CameraActivity;
import alrelio.consumer.diagnosissdk.diagnosis.activity.CameraTestActivity;
import alrelio.consumer.diagnosissdk.diagnosis.activity.CaptchaValidationActivity;
import alrelio.consumer.diagnosissdk.diagnosis.activity.DiagnosisActivity;
import alrelio.consumer.diagnosissdk.diagnosis.activity.DiagnosisStartActivity;
import alrelio.consumer.diagnosissdk.diagnosis.activity.TouchScreenCheckActivity;
import alrelio.consumer.diagnosissdk.diagnosis.camera.Camera2TestFragment;
import alrelio.consumer.diagnosissdk.diagnosis.camera.CameraXFragment;
import alrelio.consumer.diagnosissdk.diagnosis.camera.DiagnosisSelectionFragment;
import alrelio.consumer.diagnosissdk.diagnosis.camera.StartDiagnosisFragment;
import alrelio.consumer.diagnosissdk.diagnosis.result.DiagnosisResultActivity;
import alrelio.consumer.mirrortestsdk.android.BaseDependencyInjectorComponent;
import alrelio.consumer.mirrortestsdk.android.scopes.ActivityScope;

/**
 * Bindings marked with ActivityScope are created once per instance of this component, so each
 * component built for a screen keeps its own copies.
 */
@ActivityScope
public interface DiagnosisActivityComponent extends
    BaseDependencyInjectorComponent {
  // Activity
  void inject(DiagnosisStartActivity injectActivity);
  /**
   * Java picks the overload from the argument's static type at compile time, so a caller must pass
   * the concrete activity type for that type's members to be injected.
   */
  void inject(CaptchaValidationActivity injectActivity);
  void inject(DiagnosisActivity injectActivity);
  void inject(DiagnosisResultActivity injectActivity);
  void inject(CameraActivity injectActivity);
  void inject(CameraTestActivity injectActivity);
  void inject(TouchScreenCheckActivity injectActivity);
  void inject(BatteryHealthActivity injectActivity);

  //Fragment
  void inject(DiagnosisSelectionFragment injectDiagnosisSelectionFragment);
  /**
   * The fragments go through the same activity-scoped component, so they share its scoped bindings
   * with the activity that built it.
   */
  void inject(CameraXFragment injectCameraXFragment);
  void inject(StartDiagnosisFragment injectStartDiagnosisFragment);
  void inject(Camera2TestFragment injectCamera2TestFragment);
}
