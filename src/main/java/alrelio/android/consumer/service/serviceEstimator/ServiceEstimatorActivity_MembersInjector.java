package alrelio.android.consumer.service.serviceEstimator;

public final class ServiceEstimatorActivity_MembersInjector implements a.a_2<ServiceEstimatorActivity> {
  /**
   * Assigns the presenter directly, so the field must stay non-private.
   */
  public static void injectPresenter(ServiceEstimatorActivity instance,
      ServiceEstimatorPresenter presenter) {
    instance.presenter = presenter;
  }
}
