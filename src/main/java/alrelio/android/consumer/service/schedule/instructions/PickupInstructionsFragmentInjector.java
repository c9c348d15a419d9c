/*
 * Sets the fragment's Picasso field from a provider. injectMembers asks the provider for a value
 * on each call and writes it straight into the package-visible field, so the fragment must receive
 * it before the adapter is built.
 */
package alrelio.android.consumer.service.schedule.instructions;

import dagger.MembersInjector;

import com.squareup.picasso.Picasso;

public final class PickupInstructionsFragmentInjector implements MembersInjector<PickupInstructionsFragment> {
    private final javax.inject.Provider<Picasso> picassoProvider;

    public PickupInstructionsFragmentInjector(javax.inject.Provider<Picasso> picassoProvider) {
        this.picassoProvider = picassoProvider;
    }

    public static MembersInjector<PickupInstructionsFragment> create(javax.inject.Provider<Picasso> picassoProvider) {
        return new PickupInstructionsFragmentInjector(picassoProvider);
    }

    @Override
    public void injectMembers(PickupInstructionsFragment instance) {
        injectPicasso(instance, picassoProvider.get());
    }

    /**
     * Static so callers holding a Picasso can set the field without a provider.
     */
    public static void injectPicasso(PickupInstructionsFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }
}
