package alrelio.android.consumer.ownership.deviceDetails;

import a.a_2;

import com.squareup.picasso.Picasso;

/**
 * Writes presenter and picasso straight into package-visible fields, so those fields cannot be
 * private.
 */
public final class DeviceDetailsActivity_MembersInjector implements a_2<DeviceDetailsActivity> {
  public static void injectPresenter(DeviceDetailsActivity instance, DeviceDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(DeviceDetailsActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
