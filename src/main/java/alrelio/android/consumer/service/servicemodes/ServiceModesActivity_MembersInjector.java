/*
 * Assigns the injected ServiceModesPresenter to the activity's addressFormatter field through the
 * static injectAddressFormatter method.
 */
package alrelio.android.consumer.service.servicemodes;

import dagger.MembersInjector;

public final class ServiceModesActivity_MembersInjector implements MembersInjector<ServiceModesActivity> {
  public static void injectAddressFormatter(ServiceModesActivity instance, ServiceModesPresenter instance2) {
    instance.addressFormatter = instance2;
  }

  @Override
  public void injectMembers(ServiceModesActivity instance) {
    // Fields are set through the static inject methods.
  }
}
