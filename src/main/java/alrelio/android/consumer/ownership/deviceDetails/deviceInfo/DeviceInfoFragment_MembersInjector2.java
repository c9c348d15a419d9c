/*
 * Dagger members injector for DynamicDeviceInfoFragment. Its injectMembers sets no fields, so the
 * presenter field is assigned only when injectPresenter is called directly.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

public final class DeviceInfoFragment_MembersInjector2 implements dagger.MembersInjector<DynamicDeviceInfoFragment> {

  public DeviceInfoFragment_MembersInjector2() {
  }

  public static void injectPresenter(DynamicDeviceInfoFragment instance, DeviceInfoPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(DynamicDeviceInfoFragment instance) {
    // Fields are set through the static inject methods.
  }
}
