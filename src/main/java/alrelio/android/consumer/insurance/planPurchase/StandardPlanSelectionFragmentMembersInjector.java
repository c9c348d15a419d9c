package alrelio.android.consumer.insurance.planPurchase;

import com.squareup.picasso.Picasso;

public final class StandardPlanSelectionFragmentMembersInjector
    implements a.a_2<StandardPlanSelectionFragment> {
  /**
   * Sets the fragment's imageLoader field directly, so that field must not be private.
   */
  public static void injectPicasso(StandardPlanSelectionFragment instance, Picasso picasso) {
    instance.imageLoader = picasso;
  }
}
