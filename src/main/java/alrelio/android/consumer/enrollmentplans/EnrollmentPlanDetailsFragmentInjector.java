/*
 * Supplies the fragment's Picasso field: injectPicasso writes it directly, while injectMembers
 * itself sets nothing.
 */
package alrelio.android.consumer.enrollmentplans;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

public final class EnrollmentPlanDetailsFragmentInjector implements MembersInjector<EnrollmentPlanDetailsFragment> {
  public static void injectPicasso(EnrollmentPlanDetailsFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  @Override
  public void injectMembers(EnrollmentPlanDetailsFragment instance) {
    // Fields are set through the static inject methods.
  }
}
