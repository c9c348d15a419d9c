/*
 * Sets the OTP screen's presenter and device-identifier fields by direct assignment, so those
 * fields must be reachable from this package.
 */
package alrelio.android.consumer.user.loginOTP;

import dagger.MembersInjector;
import alrelio.android.consumer.util.DeviceIdentifier;

public final class OTPActivity_MembersInjector implements MembersInjector<OTPActivity> {
  // Members are injected only through the static methods below.
  @Override
  public void injectMembers(OTPActivity instance) {
    // Any call through the MembersInjector interface ends here with an exception.
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(OTPActivity instance, OTPPresenterImpl presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferences(OTPActivity instance, DeviceIdentifier prefsUtil) {
    instance.prefsUtil = prefsUtil;
  }
}
