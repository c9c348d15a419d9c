/*
 * Assigns an AddDeviceDetailsActivity its presenter through the static injectPresenter;
 * injectMembers sets nothing itself, so the presenter arrives only through that static call.
 */
package alrelio.android.consumer.addDevice.addDeviceDetails;

public final class AddDeviceDetailsActivity_MembersInjector implements dagger.MembersInjector<AddDeviceDetailsActivity> {
  public static void injectPresenter(AddDeviceDetailsActivity instance, AddDeviceDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(AddDeviceDetailsActivity instance) {
    // Fields are set through the static inject methods.
  }
}
