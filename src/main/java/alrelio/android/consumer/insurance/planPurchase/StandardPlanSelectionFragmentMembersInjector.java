/*
 * Sets the image loader on StandardPlanSelectionFragment: injectMembers reads one Picasso from the
 * provider and injectPicasso writes it to the fragment's imageLoader field.
 */
package alrelio.android.consumer.insurance.planPurchase;

import com.squareup.picasso.Picasso;

public final class StandardPlanSelectionFragmentMembersInjector
    implements dagger.MembersInjector<StandardPlanSelectionFragment> {
  private final javax.inject.Provider<Picasso> picassoProvider;

  public StandardPlanSelectionFragmentMembersInjector(javax.inject.Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static dagger.MembersInjector<StandardPlanSelectionFragment> create(javax.inject.Provider<Picasso> picassoProvider) {
    return new StandardPlanSelectionFragmentMembersInjector(picassoProvider);
  }

  /**
   * The provider is read on every call, so the fragment gets whatever instance the provider
   * returns at that moment.
   */
  @Override
  public void injectMembers(StandardPlanSelectionFragment instance) {
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPicasso(StandardPlanSelectionFragment instance, Picasso picasso) {
    instance.imageLoader = picasso;
  }
}
