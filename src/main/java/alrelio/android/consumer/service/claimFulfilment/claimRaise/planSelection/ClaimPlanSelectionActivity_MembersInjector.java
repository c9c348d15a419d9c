/*
 * Writes the graph's PlanSelectionPresenter and Picasso directly into the activity's
 * package-private fields. presenter must be set before setupViews runs on the isOnlyClaim path,
 * because fetchPlans is called on it there.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection;

import dagger.MembersInjector;

import com.squareup.picasso.Picasso;

public final class ClaimPlanSelectionActivity_MembersInjector implements MembersInjector<ClaimPlanSelectionActivity> {
  // Members are injected only through the static methods below.
  @Override
  public void injectMembers(ClaimPlanSelectionActivity instance) {
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(ClaimPlanSelectionActivity instance, PlanSelectionPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(ClaimPlanSelectionActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
