/*
 * Dagger members injector for AddFullAddressDetailsActivity: injectMembers takes a
 * LocationPresenter from the provider given at construction and writes it into the activity's
 * addressPresenter field.
 */
package alrelio.android.consumer.insurance.planPurchase;

public final class AddFullAddressDetailsActivity_MembersInjector implements dagger.MembersInjector<AddFullAddressDetailsActivity> {
  private final javax.inject.Provider<LocationPresenter> fullAddrFragmentProvider;

  public AddFullAddressDetailsActivity_MembersInjector(javax.inject.Provider<LocationPresenter> fullAddrFragmentProvider) {
    this.fullAddrFragmentProvider = fullAddrFragmentProvider;
  }

  public static dagger.MembersInjector<AddFullAddressDetailsActivity> create(javax.inject.Provider<LocationPresenter> fullAddrFragmentProvider) {
    return new AddFullAddressDetailsActivity_MembersInjector(fullAddrFragmentProvider);
  }

  @Override
  public void injectMembers(AddFullAddressDetailsActivity instance) {
    // get() is called on each injection, so every injected activity receives whatever the provider
    // returns at that moment.
    injectFullAddressDependency(instance, fullAddrFragmentProvider.get());
  }
  
  public static void injectFullAddressDependency(AddFullAddressDetailsActivity instance, LocationPresenter fullAddrFragment) {
    // This is a plain field assignment, so addressPresenter must stay non-private for this
    // same-package write to compile.
    instance.addressPresenter = fullAddrFragment;
  }
}
