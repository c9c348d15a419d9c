/*
 * Members injector for ProfileFragmentAbout: each injectMembers call takes a Picasso from the
 * provider and writes it straight into the fragment's package-visible picasso field through
 * injectPicasso.
 */
package alrelio.android.consumer.user.profile.about;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragmentAboutPicassoInjector implements MembersInjector<ProfileFragmentAbout>
{
    private Provider<Picasso> picassoProvider;

    public ProfileFragmentAboutPicassoInjector(Provider<Picasso> picassoProvider) {
        this.picassoProvider = picassoProvider;
    }

    @Override
    public void injectMembers(ProfileFragmentAbout instance) {
        injectPicasso(instance, picassoProvider.get());
    }

    public static void injectPicasso(ProfileFragmentAbout instance, Picasso picasso) {
        instance.picasso = picasso;
    }
}
