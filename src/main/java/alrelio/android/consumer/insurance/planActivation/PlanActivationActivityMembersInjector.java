package alrelio.android.consumer.insurance.planActivation;

import com.squareup.picasso.u;

public final class PlanActivationActivityMembersInjector
    implements a.a_2<PlanActivationActivity> {

  /**
   * The presenter arrives as Object and is cast. Anything other than a PlanActivationPresenter
   * throws ClassCastException here.
   */
  public static void injectPresenter(PlanActivationActivity instance, Object presenter) {
    instance.presenter = (PlanActivationPresenter) presenter;
  }

  /**
   * Direct field assignment, so the activity field must not be private.
   */
  public static void injectPicasso(PlanActivationActivity instance, u picasso) {
    instance.picasso = picasso;
  }
}
