/*
 * Fills SerialIMEIFragment's presenter and picasso fields from Dagger providers. injectMembers
 * takes one value from each provider and writes it straight to the field, so those fields cannot
 * be private.
 */
package alrelio.android.consumer.addDevice.warranty;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SerialIMEIFragment_MembersInjector implements MembersInjector<SerialIMEIFragment> {
  private final Provider<AddDevicePresenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  public SerialIMEIFragment_MembersInjector(Provider<AddDevicePresenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(SerialIMEIFragment instance) {
    // Each call asks the providers again, so whether the fragment gets a shared or a new instance
    // depends on how they are scoped.
    injectPresenter(instance, presenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPresenter(SerialIMEIFragment instance, AddDevicePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(SerialIMEIFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
