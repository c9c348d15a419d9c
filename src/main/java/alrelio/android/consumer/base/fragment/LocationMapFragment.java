/*
 * Base for map screens that work in a mode from AppUtils.getLocationApiType. In mode 1 it shows a
 * MapView, forwards lifecycle calls to it, and streams device locations from the fused location
 * client to onLocationReceived. On view creation configureMode builds the LocationPicker
 * controller and AddressManager and starts the controller. loadMapIfNeeded loads the map
 * asynchronously, then lets the subclass set it up and fits the camera to any stored bounds. A
 * routing success draws the route and fits the camera once to the points the subclass adds.
 * Location updates start on resume and stop on pause only while trackingLocation is true, which an
 * OK result for request 1234 sets.
 */
package alrelio.android.consumer.base.fragment;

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

import com.directions.route.RouteException;
import com.directions.route.Route;
import com.directions.route.RoutingListener;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Locale;

import alrelio.android.consumer.R;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.common.places.LocationPicker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.user.profile.places.AddressManager;
import alrelio.android.consumer.util.AppUtils;

public abstract class LocationMapFragment extends BaseFragment2 implements RoutingListener, LocationPicker.LocationView {

    protected LocationPicker mapController;
    private static final String TAG = "c";
    protected LatLngBounds bounds;
    protected boolean cameraFitted;

    private GoogleMap googleMap;
    protected AddressManager placesHelper;
    protected FusedLocationProviderClient locationClient;
    protected LocationRequest locationRequest;
    protected LocationCallback locationCallback;
    protected boolean trackingLocation;

    /**
     * The subclass must include at least one point, because LatLngBounds.Builder.build throws
     * IllegalStateException on an empty builder.
     */
    protected abstract void extendBounds(LatLngBounds.Builder boundsBuilder);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here, after onCreateView has injected context and dataStore, which AddressManager
        // and the location client are built from. The MapView's onCreate must come before its
        // other lifecycle calls.
        configureMode(getMapMode());
        if (getMapMode() == 1 && getMapView() != null)
            getMapView().onCreate(savedInstanceState);
    }

    protected abstract MapView getMapView();

    @Override
    public void onResume() {
        super.onResume();
        // The request, callback and client from configureMode are reused here. Updates removed in
        // onPause are requested again on each resume while tracking is on.
        if (trackingLocation) {
            onLocationSettingsSatisfied();
        }
        if (getMapMode() == 1 && getMapView() != null)
            getMapView().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (trackingLocation) {
            stopLocationUpdates();
        }
        if (getMapMode() == 1 && getMapView() != null)
            getMapView().onPause();
    }

    /**
     * In mode 1 the client, request and callback are created before checkPermissions starts the
     * controller. onLocationSettingsSatisfied and stopLocationUpdates rely on them existing.
     */
    protected synchronized void configureMode(int mapMode) {
        mapController = LocationPicker.Factory.create(getMapMode(), this);
        placesHelper = new AddressManager(context, dataStore);

        if (getMapView() != null)
            getMapView().setVisibility(mapMode == 1 ? View.VISIBLE : View.GONE);

        if (mapMode == 1) {
            locationClient = new FusedLocationProviderClient(context);
            createLocationRequest();
            createLocationCallback();
        }

        checkPermissions();
    }

    public static void openDirections(Context context, double lat, double lng, String name) {
        String uri;
        Intent intent;

        if (AppUtils.isGoogleMapsInstalled(context)) {
            // Locale.ENGLISH keeps a dot as the decimal separator, and %f gives six decimals. For
            // example, lat 12.5, lng 77.25 and name "Home" give "daddr=12.500000,77.250000
            // (Home)".
            uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)", lat, lng, name);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        } else {
            // Without Google Maps, a geo URI with a query of "lat,lng" is sent to any app that
            // handles it.
            uri = "geo:0,0?q=" + lat + "," + lng;
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        }
        context.startActivity(intent);
    }


    protected void loadMapIfNeeded() {
        if (getMapMode() == 1) {
            showLoading();
        }
    }

    private void showLoading() {
        if (getMapView() == null) {
            showToast("Map is not available", Toast.LENGTH_SHORT, true);
            return;
        }
        // Asks for the GoogleMap without blocking; onMapReady runs once it is available.
        getMapView().getMapAsync(this::onMapReady);
    }

    protected abstract void onMapLoaded(GoogleMap map);

    protected abstract void setupMapUi(GoogleMap map);

    protected abstract LatLng getDestination();

    private void onMapReady(GoogleMap map) {
        // The map is stored before the hooks run so animateCamera and onRoutingSuccess can use it.
        // Bounds from a route that arrived before the map are fitted here with 100 px padding.
        googleMap = map;
        onMapLoaded(googleMap);

        setupMapUi(googleMap);

        if (bounds != null)
            animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }

    protected void animateCamera(CameraUpdate boundsInfo) {
        // Any exception is logged and the camera left unchanged. One example is a call before the
        // map is ready, while googleMap is still null.
        try {
            googleMap.animateCamera(boundsInfo);
        } catch (Exception ex) {
            com.orhanobut.logger.Logger.d("Animate Camera Catch Exception");
        }
    }

    protected void checkPermissions() {
        mapController.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LocationSettingsStates.fromIntent(data);
        // For request 1234, RESULT_OK turns tracking on and starts updates, and RESULT_CANCELED
        // tells the subclass. Other codes and results are ignored.
        switch (requestCode) {
            case 1234:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        trackingLocation = true;
                        onLocationSettingsSatisfied();
                        break;
                    case Activity.RESULT_CANCELED:
                        onLocationSettingsUnavailable();
                        break;
                }
                break;
        }
    }

    private void createLocationCallback() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Only the first location of each delivered batch is passed on.
                Location location = locationResult.getLocations().get(0);
                onLocationReceived(location);
            }
        };
    }

    protected abstract void onLocationReceived(Location location);

    protected void createLocationRequest() {
        locationRequest = new LocationRequest();
        // Interval and fastest interval are both 10000 ms, so fixes arrive at most once every 10
        // seconds, at high accuracy.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(10000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }


    @Override
    public void onLocationSettingsSatisfied() {
        // Both fine and coarse permissions must be granted; if either is missing, the subclass
        // asks for them. Outside mode 1, granted permissions lead to no request.
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (getMapMode() == 1)
                locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        } else {
            requestLocationPermission();
        }
    }

    protected abstract void requestLocationPermission();


    protected void stopLocationUpdates() {
        // Limited to mode 1 because the client and callback exist only in that mode.
        if (getMapMode() == 1) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Mode 1 shows the map and tracks the device location.
     */
    protected int getMapMode() {
        return AppUtils.getLocationApiType();
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (getMapMode() == 1 && getMapView() != null)
            getMapView().onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getMapMode() == 1 && getMapView() != null)
            getMapView().onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // The MapView is destroyed before the superclass tears down the view.
        if (getMapMode() == 1 && getMapView() != null)
            getMapView().onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onRoutingSuccess(ArrayList<Route> routes, int shortestRouteIndex) {
        // Nothing is drawn unless at least one route arrived and the subclass has a destination.
        if (routes.size() > 0 && getDestination() != null) {
            Route route = routes.get(shortestRouteIndex);
            PolylineOptions polyOptions = new PolylineOptions();
            polyOptions.color(R.color.colorPrimary);
            polyOptions.width(16.0F);
            polyOptions.addAll(route.getPoints());

            // Define the area that must be visible to the user inside the map
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            extendBounds(boundsBuilder);
            // Bounds are rebuilt on every success so onMapReady can fit them later. The camera is
            // moved here with 50 px padding only on the first success that finds the map ready.
            bounds = boundsBuilder.build();
            if (googleMap != null) {
                googleMap.addPolyline(polyOptions);

                if (!cameraFitted) {
                    animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
                    cameraFitted = true;
                }
            }
        }
    }

    @Override
    public void resetLocation() {

    }

    @Override
    public void onRoutingFailure(RouteException e) {

    }

    @Override
    public LocationRequest getLocationRequest() {
        // These accessors serve the LocationPicker. The request is null outside mode 1, and the
        // other values are null until injection and configureMode have run.
        return this.locationRequest;
    }

    @Override
    public AlrelioPreferences getUserData() {
        return this.dataStore;
    }

    @Override
    public AnalyticsTracker getAnalytics() {
        return this.analytics;
    }

    @Override
    public AddressManager getPlacesHelper() {
        return placesHelper;
    }
}
