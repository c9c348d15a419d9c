/*
 * Assigns a presenter to the fragment's presenter field. The instance method gets one from the
 * held provider, and the static method lets a caller pass a presenter directly.
 */
package alrelio.android.consumer.service.schedule.address;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressFragment_MembersInjector implements MembersInjector<AddressFragment> {
  private final Provider<AddressPresenter> presenterProvider;

  public AddressFragment_MembersInjector(Provider<AddressPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AddressFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddressFragment instance, AddressPresenter presenter) {
    instance.presenter = presenter;
  }
}
