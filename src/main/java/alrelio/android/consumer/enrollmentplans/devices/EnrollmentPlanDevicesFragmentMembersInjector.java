package alrelio.android.consumer.enrollmentplans.devices;

import com.squareup.picasso.u;

import alrelio.android.consumer.data.AlrelioPreferences;

/**
 * The injection framework calls these static setters to fill the fragment's fields. The presenter
 * field receives the dataManager argument.
 */
public final class EnrollmentPlanDevicesFragmentMembersInjector implements a.a_2<EnrollmentPlanDevicesFragment> {

    public static void injectDataManager(EnrollmentPlanDevicesFragment fragment, EnrollmentDevicesPresenterImpl dataManager) {
        fragment.presenter = dataManager;
    }

    public static void injectPreferences(EnrollmentPlanDevicesFragment fragment, AlrelioPreferences preferences) {
        fragment.preferences = preferences;
    }

    public static void injectPicasso(EnrollmentPlanDevicesFragment fragment, u picasso) {
        fragment.picasso = picasso;
    }
}
