package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

public final class DeviceInfoFragment_MembersInjector implements a.a_2<DeviceInfoFragment> {

  /**
   * Assigns the presenter field directly, so that field must not be private.
   */
  public static void injectPresenter(DeviceInfoFragment instance, DeviceInfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
