/*
 * Assigns a SplashFragment's presenter and Picasso fields by writing to them directly, so those
 * fields must be visible from this package.
 */
package alrelio.android.consumer.splash;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
    // Members are injected only through the static methods below.
    @Override
    public void injectMembers(SplashFragment instance) {
        throw new UnsupportedOperationException();
    }

    /**
     * Plain field writes with no null check; whatever is passed, including null, is stored.
     */
    public static void injectPresenter(SplashFragment instance, SplashPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPicasso(SplashFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }
}
