/*
 * Dagger members injector that fills ServiceLocationsFragment's presenter field. injectMembers
 * takes one presenter from the provider on each call and passes it to the static injectPresenter.
 * That method writes the field directly, so the field must stay non-private and in this package.
 */
package alrelio.android.consumer.service.serviceCenters;

public final class ServiceLocationsFragment_MembersInjector
    implements dagger.MembersInjector<ServiceLocationsFragment> {
  private final javax.inject.Provider<ServiceCenterPresenter> presenterProvider;

  public ServiceLocationsFragment_MembersInjector(javax.inject.Provider<ServiceCenterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<ServiceLocationsFragment> create(javax.inject.Provider<ServiceCenterPresenter> presenterProvider) {
    return new ServiceLocationsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ServiceLocationsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ServiceLocationsFragment instance,
      ServiceCenterPresenter presenter) {
    instance.presenter = presenter;
  }
}
