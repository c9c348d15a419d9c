/*
 * Dagger members injector for PlanActivatedActivity: each injectMembers call takes a new value
 * from the presenter provider and writes it into the activity's presenter field, and create and
 * injectPresenter are static entry points a component can call directly.
 */
package alrelio.android.consumer.insurance.planActivation;

public final class PlanActivatedActivityMembersInjector
    implements dagger.MembersInjector<PlanActivatedActivity> {
  private final javax.inject.Provider<PlanActivatedPresenter> presenterProvider;

  public PlanActivatedActivityMembersInjector(javax.inject.Provider<PlanActivatedPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<PlanActivatedActivity> create(javax.inject.Provider<PlanActivatedPresenter> presenterProvider) {
    return new PlanActivatedActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PlanActivatedActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PlanActivatedActivity instance, PlanActivatedPresenter presenter) {
    instance.presenter = presenter;
  }
}
