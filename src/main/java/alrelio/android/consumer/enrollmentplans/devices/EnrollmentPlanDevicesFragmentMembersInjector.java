/*
 * Assigns the fragment's presenter, preferences and Picasso fields through three static setters.
 * injectMembers sets nothing itself, so these fields stay unset unless the static methods are
 * called before the fragment's view is created.
 */
package alrelio.android.consumer.enrollmentplans.devices;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.data.AlrelioPreferences;

public final class EnrollmentPlanDevicesFragmentMembersInjector implements dagger.MembersInjector<EnrollmentPlanDevicesFragment> {

    /**
     * Despite its name, this sets the fragment's presenter field.
     */
    public static void injectDataManager(EnrollmentPlanDevicesFragment fragment, EnrollmentDevicesPresenterImpl dataManager) {
        fragment.presenter = dataManager;
    }

    public static void injectPreferences(EnrollmentPlanDevicesFragment fragment, AlrelioPreferences preferences) {
        fragment.preferences = preferences;
    }

    public static void injectPicasso(EnrollmentPlanDevicesFragment fragment, Picasso picasso) {
        fragment.picasso = picasso;
    }

    @Override
    public void injectMembers(EnrollmentPlanDevicesFragment instance) {
        // Fields are set through the static inject methods.
    }
}
