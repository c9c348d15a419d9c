package alrelio.android.consumer.insurance.planActivation;

public final class PlanActivatedActivityMembersInjector
    implements a.a_2<PlanActivatedActivity> {

  /**
   * Assigns the field directly, so the field must not be private.
   */
  public static void injectPresenter(PlanActivatedActivity instance, PlanActivatedPresenter presenter) {
    instance.presenter = presenter;
  }
}
