package alrelio.android.consumer.insurance.planPurchase;

import com.squareup.picasso.Picasso;

public final class SelectPlanFragmentMembersInjector implements a.a_2<SelectPlanFragment> {
  /**
   * Sets the fragment's imageLoader field directly, so that field must not be private.
   */
  public static void injectPicasso(SelectPlanFragment instance, Picasso picasso) {
    instance.imageLoader = picasso;
  }
}
