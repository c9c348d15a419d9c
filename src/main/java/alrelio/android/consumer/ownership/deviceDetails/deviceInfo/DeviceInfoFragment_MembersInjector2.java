package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

public final class DeviceInfoFragment_MembersInjector2 implements a.a_2<DynamicDeviceInfoFragment> {

  public DeviceInfoFragment_MembersInjector2() {
  }

  /**
   * Assigns the field directly, so presenter must not be private in DynamicDeviceInfoFragment.
   */
  public static void injectPresenter(DynamicDeviceInfoFragment instance, DeviceInfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
