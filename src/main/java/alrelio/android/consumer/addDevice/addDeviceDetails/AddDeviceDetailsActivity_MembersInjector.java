package alrelio.android.consumer.addDevice.addDeviceDetails;

public final class AddDeviceDetailsActivity_MembersInjector implements a.a_2<AddDeviceDetailsActivity> {
  /**
   * Sets the field directly, so this must run before the activity first uses presenter.
   */
  public static void injectPresenter(AddDeviceDetailsActivity instance, AddDeviceDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
