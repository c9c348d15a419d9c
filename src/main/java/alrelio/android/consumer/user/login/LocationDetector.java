package alrelio.android.consumer.user.login;

import android.app.Activity;

import com.google.android.gms.location.FusedLocationProviderClient;

import alrelio.android.consumer.common.places.LocationPicker;

/**
 * Detects the current location for a screen that is a LocationPicker.LocationView: asks for the
 * location permission, then checks the location settings and reads the last known location. The
 * results come back through the screen's LocationView callbacks.
 */
final class LocationDetector {

    private LocationDetector() {
    }

    static <T extends Activity & LocationPicker.LocationView> void detect(FusedLocationProviderClient locationClient, T activity) {
        LocationPicker.Factory.create(1, activity).checkLocationPermission(locationClient, activity);
    }
}
