package alrelio.consumer.mirrortestsdk.sdkauth;

import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils;

/**
 * Writes straight into the activity's package-private fields. The presenter must be set before the
 * captcha callback reaches onCaptchaResult.
 */
public final class CaptchaValidationInjector implements a.a_2<CaptchaValidationActivity> {
  public static void injectPresenter(CaptchaValidationActivity instance, CaptchaPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDeviceUtils(CaptchaValidationActivity instance, ReadDeviceUtils deviceUtils) {
    instance.deviceUtils = deviceUtils;
  }
}
