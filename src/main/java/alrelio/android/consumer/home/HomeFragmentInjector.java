/*
 * Assigns HomeFragment's presenter, Picasso instance, actions adapter and device identifier by
 * writing its fields directly. HomeComponentImpl calls these static methods after the base
 * fragment members are set.
 */
package alrelio.android.consumer.home;

import dagger.MembersInjector;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.util.DeviceIdentifier;

public final class HomeFragmentInjector implements MembersInjector<HomeFragment> {

    public static void injectPresenter(HomeFragment instance, HomePresenter planPresenter) {
        instance.presenter = planPresenter;
    }

    public static void injectPicasso(HomeFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectAdapter(HomeFragment instance, ActionsAdapter adapter) {
        instance.actionsAdapter = adapter;
    }

    /**
     * Stores the userPrefs argument, a DeviceIdentifier, in the deviceIdentifier field.
     */
    public static void injectDeviceInfo(HomeFragment instance, DeviceIdentifier userPrefs) {
        instance.deviceIdentifier = userPrefs;
    }

    @Override
    public void injectMembers(HomeFragment instance) {
        // Fields are set through the static inject methods.
    }
}
