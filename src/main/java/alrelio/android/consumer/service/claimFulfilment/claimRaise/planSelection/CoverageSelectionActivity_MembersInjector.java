/*
 * Places the graph's Picasso instance into the activity's package-private field.
 * createCoverageHolder passes that field to every coverage row, so it must be set before the list
 * is built.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection;

import dagger.MembersInjector;

import com.squareup.picasso.Picasso;

public final class CoverageSelectionActivity_MembersInjector implements MembersInjector<CoverageSelectionActivity> {
  // Members are injected only through the static methods below.
  @Override
  public void injectMembers(CoverageSelectionActivity instance) {
    throw new UnsupportedOperationException();
  }

  public static void injectPicasso(CoverageSelectionActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
