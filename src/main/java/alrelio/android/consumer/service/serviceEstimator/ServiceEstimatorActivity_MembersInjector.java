/*
 * Fills the activity's presenter field from a provider, taking a fresh value from get() on each
 * injectMembers call.
 */
package alrelio.android.consumer.service.serviceEstimator;

public final class ServiceEstimatorActivity_MembersInjector implements dagger.MembersInjector<ServiceEstimatorActivity> {
  private final javax.inject.Provider<ServiceEstimatorPresenter> presenterProvider;

  public ServiceEstimatorActivity_MembersInjector(javax.inject.Provider<ServiceEstimatorPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<ServiceEstimatorActivity> create(javax.inject.Provider<ServiceEstimatorPresenter> presenterProvider) {
    return new ServiceEstimatorActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ServiceEstimatorActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter must stay non-private and the activity must stay in
   * this package.
   */
  public static void injectPresenter(ServiceEstimatorActivity instance,
      ServiceEstimatorPresenter presenter) {
    instance.presenter = presenter;
  }
}
