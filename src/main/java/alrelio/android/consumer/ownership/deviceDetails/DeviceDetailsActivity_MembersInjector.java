/*
 * Assigns DeviceDetailsActivity's presenter and picasso fields through two static methods, which
 * is why those fields are package-private; injectMembers itself sets nothing.
 */
package alrelio.android.consumer.ownership.deviceDetails;

import dagger.MembersInjector;

import com.squareup.picasso.Picasso;

public final class DeviceDetailsActivity_MembersInjector implements MembersInjector<DeviceDetailsActivity> {
  public static void injectPresenter(DeviceDetailsActivity instance, DeviceDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(DeviceDetailsActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  @Override
  public void injectMembers(DeviceDetailsActivity instance) {
    // Fields are set through the static inject methods.
  }
}
