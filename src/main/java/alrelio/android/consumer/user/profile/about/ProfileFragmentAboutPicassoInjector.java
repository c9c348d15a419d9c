package alrelio.android.consumer.user.profile.about;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

/**
 * Fills ProfileFragmentAbout.picasso by direct assignment, so that field must stay
 * package-visible.
 */
public final class ProfileFragmentAboutPicassoInjector implements MembersInjector<ProfileFragmentAbout>
{

    @Override
    public void injectMembers(ProfileFragmentAbout instance) {
        injectPicasso(instance, instance.picasso);
    }

    public static void injectPicasso(ProfileFragmentAbout instance, Picasso picasso) {
        instance.picasso = picasso;
    }
}
