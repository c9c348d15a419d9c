package alrelio.android.consumer.insurance.planActivation;

import com.squareup.picasso.u;

import alrelio.android.consumer.util.DeviceIdentifier;

/**
 * Field setters for ScanActivationCodeActivity. Each one writes its field directly, so those
 * fields must not be private.
 */
public final class ScanActivationCodeActivityMembersInjector
    implements a.a_2<ScanActivationCodeActivity> {

  public static void injectPicasso(ScanActivationCodeActivity instance, u picasso) {
    instance.picasso = picasso;
  }

  /**
   * The scan screen takes PlanActivationPresenter2, not PlanActivationPresenter.
   */
  public static void injectPresenter(
      ScanActivationCodeActivity instance, PlanActivationPresenter2 presenter) {
    instance.presenter = presenter;
  }

  /**
   * The DeviceIdentifier is stored in the field named session.
   */
  public static void injectDeviceUtils(ScanActivationCodeActivity instance, DeviceIdentifier deviceIdentifier) {
    instance.session = deviceIdentifier;
  }
}
