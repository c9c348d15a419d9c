/*
 * Assigns HomeFragmentMedion's HomeDataPresenter, Picasso instance, actions adapter and device
 * identifier by writing its fields directly. HomeComponentImpl calls each static method during
 * fragment injection.
 */
package alrelio.android.consumer.home;

import dagger.MembersInjector;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.util.DeviceIdentifier;

public final class HomeFragmentMedionInjector implements MembersInjector<HomeFragmentMedion> {
    /**
     * Takes a HomeDataPresenter, not the HomePresenter that HomeFragment receives.
     */
    public static void injectHomePresenter(HomeFragmentMedion instance, HomeDataPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPicasso(HomeFragmentMedion instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectAdapter(HomeFragmentMedion instance, ActionsAdapter adapter) {
        instance.actionsAdapter = adapter;
    }

    /**
     * The DeviceIdentifier is stored in the fragment's field named userPrefs.
     */
    public static void injectDeviceInfo(HomeFragmentMedion instance, DeviceIdentifier userPrefs) {
        instance.userPrefs = userPrefs;
    }

    @Override
    public void injectMembers(HomeFragmentMedion instance) {
        // Fields are set through the static inject methods.
    }
}
