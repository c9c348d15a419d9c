/*
 * Gives a DeviceInfoFragment its presenter by assigning the fragment's package-visible field
 * directly, which is why this class lives in the fragment's package.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

public final class DeviceInfoFragment_MembersInjector implements dagger.MembersInjector<DeviceInfoFragment> {

  public static void injectPresenter(DeviceInfoFragment instance, DeviceInfoPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(DeviceInfoFragment instance) {
    // Fields are set through the static inject methods.
  }
}
