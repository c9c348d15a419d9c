/*
 * Declares one inject entry point for each of three activities, and through its parent interface
 * also exposes whatever BaseDependencyInjectorComponent declares.
 */
package alrelio.consumer.mirrortestsdk;

import alrelio.consumer.mirrortestsdk.android.BaseDependencyInjectorComponent;
import alrelio.consumer.mirrortestsdk.android.scopes.ActivityScope;
import alrelio.consumer.mirrortestsdk.crackdetection.camerax.CrackDetectionCameraXActivity;
import alrelio.consumer.mirrortestsdk.crackdetection.intro.CrackScreenIntroActivity;
import alrelio.consumer.mirrortestsdk.sdkauth.CaptchaValidationActivity;

/**
 * Dagger component that injects the crack detection and captcha activities.
 */
@ActivityScope
public interface ActivityInjector extends BaseDependencyInjectorComponent {
  /**
   * One overload per activity type; the argument's compile-time type picks which one runs.
   */
  void inject(CrackDetectionCameraXActivity activity);

  void inject(CrackScreenIntroActivity activity);

  void inject(CaptchaValidationActivity activity);
}
