package alrelio.android.consumer.user.loginOTP;

import dagger.MembersInjector;
import alrelio.android.consumer.util.DeviceIdentifier;

/**
 * Dagger field injection. injectPreferences stores a DeviceIdentifier in prefsUtil.
 */
public final class OTPActivity_MembersInjector implements MembersInjector<OTPActivity> {
  public static void injectPresenter(OTPActivity instance, OTPPresenterImpl presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferences(OTPActivity instance, DeviceIdentifier prefsUtil) {
    instance.prefsUtil = prefsUtil;
  }
}
