/*
 * Adds device-location handling to BaseFragment. After the view is created, and only when the
 * service type from ActivityUtils is 1, it sets up a fused location client, a 10-second
 * high-accuracy request and a callback. getCurrentLocation checks the fine-location permission,
 * shows progress, asks for the last known location and passes it to onLocationReceived, hiding
 * progress on every outcome. onResume and onPause start and stop updates while
 * mRequestingLocationUpdates is set. A static helper opens a maps app with directions to given
 * coordinates.
 */
package alrelio.consumer.mirrortestsdk.base.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.orhanobut.logger.Logger;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

import alrelio.consumer.mirrortestsdk.R;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.util.ActivityUtils;
import alrelio.consumer.mirrortestsdk.util.PermissionUtils;

public abstract class BaseLocationFragment extends BaseFragment {

    private static final String TAG = "BaseLocationFragment";

    /**
     * 10000 ms, so updates are requested at most once every 10 seconds.
     */
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    protected FusedLocationProviderClient mFusedLocationClient;
    protected LocationRequest mLocationRequest;
    protected boolean requestingCurrentLocation;
    /**
     * Controls the start in onResume and the stop in onPause; subclasses set it.
     */
    protected boolean mRequestingLocationUpdates;
    protected LocationCallback mLocationCallBack;
    protected boolean initRoute;

    public BaseLocationFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in the constructor because it needs the injected context, which is
        // set during onCreateView.
        initiateLocationFetcher(getLocationServiceType());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRequestingLocationUpdates) {
            startLocationUpdates();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mRequestingLocationUpdates) {
            stopLocationUpdates();
        }

    }

    /**
     * SOURCE retention means the marker exists only in source code, and it declares no allowed
     * values itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LocationServiceTypes {
    }

    /**
     * Only type 1 builds the client, request and callback; for any other type all three stay null.
     */
    protected synchronized void initiateLocationFetcher(@LocationServiceTypes int locationServiceTypes) {
        switch (locationServiceTypes) {
            // 1: Google fused location provider
            case 1:
                mFusedLocationClient = new FusedLocationProviderClient(context);
                createLocationRequest();
                initLocationCallBack();
                break;
            default:
                break;
        }
    }

    protected void getCurrentLocation() {
        PermissionUtils.checkPermissionAndRun(activity, Manifest.permission.ACCESS_FINE_LOCATION,
                () -> {
                    // The type is checked again inside the permission callback, so for other types
                    // the permitted action does nothing.
                    if (getLocationServiceType() == 1) {
                        showProgress();
                        getCurrentLocationGoogle();
                    }
                });
    }

    protected abstract void showProgress();

    @SuppressWarnings("MissingPermission")
    private void getCurrentLocationGoogle() {
        // Passing the activity ties the listener to that activity's lifecycle, so the injected
        // context must be an Activity or the cast throws.
        mFusedLocationClient.getLastLocation().addOnCompleteListener((Activity) context,
                task -> {
                    if (task.isSuccessful()) {
                        Location location = task.getResult();
                        // A successful task can still return null when no last location is known,
                        // and that case is handled like a failure.
                        if (location == null) {
                            Toast.makeText(context, R.string.serv_unable_to_detect_location, Toast.LENGTH_LONG).show();
                            hideProgress();
                            return;
                        }
                        Double lat = location.getLatitude();
                        Double lng = location.getLongitude();
                        Logger.d("LAT " + lat + " LNG " + lng);
                        onLocationReceived(location);
                        hideProgress();
                    } else {
                        Toast.makeText(context, R.string.serv_unable_to_detect_location, Toast.LENGTH_LONG).show();
                        hideProgress();
                    }
                }
        );
    }

    public static void setMapsNavigation(Context context, double latitude, double longitude, String name) {
        Intent LaunchIntent = null;
        if (ActivityUtils.isGoogleMapsInstalled(context)) {
            String mapsUrlFormat = "http://maps.google.com/maps?daddr=%f,%f (%s)";
            // Locale.ENGLISH keeps a dot as the decimal separator. For 12.5, 77.25 and "Home", the
            // daddr becomes 12.500000,77.250000 (Home), because %f prints six decimals.
            String mapsUrl = String.format(Locale.ENGLISH, mapsUrlFormat, latitude, longitude, name);
            LaunchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapsUrl));
            // Targets the Google Maps activity directly. Without Maps installed, a geo URI query
            // such as geo:0,0?q=12.5,77.25 lets any handler open it.
            LaunchIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        } else {
            String geoUriString = "geo:0,0?q=" + latitude + "," + longitude;
            LaunchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUriString));
        }
        context.startActivity(LaunchIntent);
    }

    protected abstract void onLocationPermissionDenied();

    protected abstract void onLocationReceived(Location location);

    private void initLocationCallBack() {
        mLocationCallBack = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Only the first location in the batch is forwarded to onLocationReceived.
                Location location = locationResult.getLocations().get(0);
                onLocationReceived(location);
            }
        };
    }


    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @SuppressWarnings("MissingPermission")
    public void startLocationUpdates() {

        // When both fine and coarse permission are held the method returns here;
        // onLocationPermissionDenied is reached only when at least one of them is missing.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        onLocationPermissionDenied();

    }

    protected void stopLocationUpdates() {
        switch (getLocationServiceType()) {
            case 1:
                // Removes the callback that initiateLocationFetcher created, so it depends on that
                // setup having run with the same type.
                mFusedLocationClient.removeLocationUpdates(mLocationCallBack);
                break;
            default:
                break;
        }
    }


    @LocationServiceTypes
    protected int getLocationServiceType() {
        return ActivityUtils.getLocationServiceType();
    }

    public LocationRequest getLocationRequest() {
        return mLocationRequest;
    }

    protected abstract void setUpEstimatedTime(String estimatedTime);

    public void setRequestingCurrentLocation(boolean requestingCurrentLocation) {
        this.requestingCurrentLocation = requestingCurrentLocation;
    }

    public boolean getRequestingCurrentLocation() {
        return requestingCurrentLocation;
    }

    public abstract void hideProgress();

    public AlrelioPref getAlrelioPref() {
        return alrelioPref;
    }

}
