/*
 * Sets the image loader on SelectPlanFragment: injectMembers takes one Picasso from the provider
 * and the static injectPicasso stores it in the fragment's imageLoader field.
 */
package alrelio.android.consumer.insurance.planPurchase;

import com.squareup.picasso.Picasso;

public final class SelectPlanFragmentMembersInjector implements dagger.MembersInjector<SelectPlanFragment> {
  private final javax.inject.Provider<Picasso> picassoProvider;

  public SelectPlanFragmentMembersInjector(javax.inject.Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static dagger.MembersInjector<SelectPlanFragment> create(javax.inject.Provider<Picasso> picassoProvider) {
    return new SelectPlanFragmentMembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(SelectPlanFragment instance) {
    injectPicasso(instance, picassoProvider.get());
  }

  /**
   * The target field is imageLoader, not picasso, so renaming that field means changing this
   * assignment.
   */
  public static void injectPicasso(SelectPlanFragment instance, Picasso picasso) {
    instance.imageLoader = picasso;
  }
}
