package alrelio.android.consumer.service.serviceCenters;

public final class ServiceLocationsFragment_MembersInjector
    implements a.a_2<ServiceLocationsFragment> {

  /**
   * Writes the presenter field directly, so that field cannot be private.
   */
  public static void injectPresenter(ServiceLocationsFragment instance,
      ServiceLocationsPresenter presenter) {
    instance.presenter = presenter;
  }
}
