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
 * Member injection for the diagnosis activities and fragments. Bindings carrying ActivityScope are
 * shared within one instance of this component, so every target injected through that instance
 * receives the same scoped objects.
 */
@ActivityScope
public interface DiagnosisActivityComponent extends
    BaseDependencyInjectorComponent {
  // Activity
  void injectDiagnosisStartActivity(DiagnosisStartActivity injectActivity);
  /**
   * Each method fills the injectable members of an instance that already exists. It does not
   * construct the target.
   */
  void injectCaptchaValidationActivity(CaptchaValidationActivity injectActivity);
  void injectDiagnosisActivity(DiagnosisActivity injectActivity);
  void injectDiagnosisResultActivity(DiagnosisResultActivity injectActivity);
  void injectCameraActivity(CameraActivity injectActivity);
  void injectCameraTestActivity(CameraTestActivity injectActivity);
  void injectTouchScreenCheckActivity(TouchScreenCheckActivity injectActivity);
  void injectBatteryHealthActivity(BatteryHealthActivity injectActivity);

  //Fragment
  void injectDiagnosisSelectionFragment(DiagnosisSelectionFragment injectDiagnosisSelectionFragment);
  void injectCameraXFragment(CameraXFragment injectCameraXFragment);
  void injectStartDiagnosisFragment(StartDiagnosisFragment injectStartDiagnosisFragment);
  void injectCamera2TestFragment(Camera2TestFragment injectCamera2TestFragment);
}
