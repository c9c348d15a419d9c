/*
 * Sets the presenter on EnrollmentPlanActivity: injectPresenter writes the given presenter into
 * the activity's package-visible presenter field, which this class can reach because both share a
 * package.
 */
package alrelio.android.consumer.enrollmentplans.plans;

import dagger.MembersInjector;

public final class EnrollmentPlanActivity_MembersInjector
  implements MembersInjector<EnrollmentPlanActivity> {

  @Override
  public void injectMembers(EnrollmentPlanActivity instance) {
  }

  public static void injectPresenter(EnrollmentPlanActivity instance,
                                     EnrollmentPlansPresenter presenter) {
    instance.presenter = presenter;
  }
}
