package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection;

import dagger.MembersInjector;

import com.squareup.picasso.Picasso;

/**
 * Assigns picasso directly, so that field must stay non-private.
 */
public final class CoverageSelectionActivity_MembersInjector implements MembersInjector<CoverageSelectionActivity> {
  public static void injectPicasso(CoverageSelectionActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
