/*
 * Gives DeviceBillsFragment its presenter and Picasso instance by writing the fragment's
 * package-visible fields directly, so both fields must stay non-private.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

public final class DeviceBillsFragment_MembersInjector implements MembersInjector<DeviceBillsFragment> {
  public static void injectPresenter(DeviceBillsFragment instance,
      DeviceBillsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(DeviceBillsFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  @Override
  public void injectMembers(DeviceBillsFragment instance) {
    // Fields are set through the static inject methods.
  }
}
