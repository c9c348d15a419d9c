/*
 * Base screen that, depending on a mode read from AppUtils, either shows a map with live location
 * tracking and driving routes or hides the map. onCreate chooses the mode and builds the
 * LocationPicker presenter and AddressManager. In mode 1 it also sets up the fused location
 * client, request and callback, and forwards lifecycle calls to the subclass's MapView. Location
 * updates start in onResume and stop in onPause only after a settings result has enabled them.
 * drawDirections fetches a route, and onRoutingSuccess draws it and fits the camera once.
 */
package alrelio.android.consumer.base.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.orhanobut.logger.Logger;
import com.directions.route.AbstractRouting;
import com.directions.route.Route;
import com.directions.route.RouteException;
import com.directions.route.Routing;
import com.directions.route.RoutingListener;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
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
import alrelio.android.consumer.util.PermissionUtils2;

public abstract class RouteMapActivity extends BaseActivity2 implements RoutingListener, LocationPicker.LocationView{

    private static final String TAG = "k";
    protected FusedLocationProviderClient locationClient;
    private GoogleMap googleMap;
    protected LocationRequest locationRequest;
    protected LocationCallback locationCallback;
    /**
     * Set by onRoutingSuccess and read by onMapReady, so a route that arrives before the map is
     * ready still frames the camera.
     */
    protected LatLngBounds routeBounds;
    /**
     * Only set to true, by onActivityResult. It gates starting updates in onResume and stopping
     * them in onPause.
     */
    protected boolean locationUpdatesEnabled;
    /**
     * Ensures the camera fits the route only on the first successful route while the map exists.
     * Later routes add polylines but leave the camera alone.
     */
    protected boolean boundsFitted;

    protected LocationPicker presenter;
    protected AddressManager placesManager;

    @Override
    public Context getContext(){
        return getActivity2();
    }

    protected abstract MapView getMapView();

    protected abstract LatLng getDestinationLatLng();

    public  Activity getActivity2(){
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        setupForMode(getMode());

        if(getMode()== 1){
            if(getMapView() != null){
                getMapView().onCreate(savedInstanceState);
            }
        }

        onRestoreBundle(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(locationUpdatesEnabled){
            onLocationSettingsSatisfied();
        }
        if(getMode()== 1 ){
            if(getMapView() != null) {
                getMapView().onResume();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(locationUpdatesEnabled){
            stopLocationUpdates();
        }
        if(getMode()== 1){
            if(getMapView() != null) {
                getMapView().onPause();
            }
        }
    }

    protected abstract int getLayoutId();

    /**
     * The presenter is created from getMode(), while visibility and client setup use the mode
     * argument; onCreate passes getMode(), so the two agree there. context and preferences are
     * inherited fields.
     */
    protected synchronized void setupForMode(int mode){
        presenter = LocationPicker.Factory.create(getMode(), this);

        placesManager = new AddressManager(context,preferences);

        if(getMapView() != null)
        getMapView().setVisibility(mode==1?View.VISIBLE:View.GONE);

        if (mode == 1) {
            locationClient = new FusedLocationProviderClient(this);
            createLocationRequest();
            // Builds locationCallback, which must exist before onLocationSettingsSatisfied or
            // stopLocationUpdates hand it to the client.
            isSheetExpanded();
        }

        refreshPresenter();
    }


    /**
     * Turns off the rationale and requests fine location. The callback runs hideLoader, which
     * calls showLoading, restarts the presenter and, in mode 1, has the presenter check permission
     * with the location client.
     */
    protected void requestLocationPermission() {
        PermissionUtils2.setShowRationale(false);
        PermissionUtils2.requestPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION,
                () -> hideLoader());
    }

    private void hideLoader() {
        showLoading();
        refreshPresenter();
        if(getMode() == 1) {
            startLocationTracking();
        }
    }

    private void startLocationTracking() {
        presenter.checkLocationPermission(locationClient, this);
    }


    /** Opens navigation to the screen's destination. */
    protected void openDirections() {
        LatLng destination = getDestinationLatLng();
        openNavigation(destination.latitude, destination.longitude, "");
    }

    /**
     * Coordinates are formatted with Locale.ENGLISH, so %f always uses a dot; for example, 12.5
     * becomes 12.500000, never 12,500000. With Google Maps installed, its activity is targeted
     * explicitly; otherwise a geo: URI goes to any handler.
     */
    protected void openNavigation(double latitude, double longitude, String name) {
        Intent intent;

        if (AppUtils.isGoogleMapsInstalled(context)) {
            String label = name;
            String uriBegin = "http://maps.google.com/maps?daddr=%f,%f (%s)";
            String query = String.format(Locale.ENGLISH, uriBegin, latitude, longitude, label);
            Uri uri = Uri.parse(query);

            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        } else {
            String strUri = "geo:0,0?q=" + latitude + "," + longitude;
            Uri uri = Uri.parse(strUri);

            intent = new Intent(Intent.ACTION_VIEW, uri);
        }

        startActivity(intent);
    }



    protected void setupMap(){
        if(getMode()== 1)  {
            getSelectedIndex();
        }
    }

    /**
     * With no MapView, shows a short message and stops. Otherwise the map loads asynchronously and
     * onMapReady receives it.
     */
    private void getSelectedIndex(){
        if(getMapView() == null){
            showMessage("Map is not available", Toast.LENGTH_SHORT,true);
            return;
        }
        getMapView().getMapAsync(this::onMapReady);
    }

    /**
     * Stores the map so that animateCamera and onRoutingSuccess can use it. Then it runs the
     * subclass hooks, and it fits any stored route bounds with zero padding.
     */
    private void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        prepareMap(googleMap);
        updateMap(this.googleMap);
        if(routeBounds != null)
            animateCamera(CameraUpdateFactory.newLatLngBounds(routeBounds, 0));
    }

    protected abstract void prepareMap(GoogleMap googleMap);


    /**
     * Any exception, including a NullPointerException when googleMap is not yet set, is logged and
     * dropped, so camera moves are best-effort.
     */
    protected void animateCamera(CameraUpdate cameraUpdate) {

        try{
            googleMap.animateCamera(cameraUpdate);
        }catch (Exception e){
            Logger.d("Animate Camera Catch Exception");
        }

    }

    protected abstract void updateMap(GoogleMap googleMap);

    public abstract void showLoading();

    protected void refreshPresenter(){
        presenter.start();
    }

    @Override
    public AddressManager getPlacesHelper() {
        return placesManager;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1234 is handled. RESULT_OK enables updates and starts them at once,
        // RESULT_CANCELED reports the settings as unavailable, and other result codes are ignored.
        if (requestCode == 1234) {
            switch (resultCode) {
                case RESULT_OK:
                    locationUpdatesEnabled = true;
                    onLocationSettingsSatisfied();
                    break;
                case RESULT_CANCELED:
                    onLocationSettingsUnavailable();
                    break;
                default:
                    break;
            }
        }
    }

    protected abstract void onPermissionDenied();

    /**
     * Each result forwards only its first location to onLocationChanged.
     */
    private void isSheetExpanded() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                RouteMapActivity.this.onLocationChanged(locationResult.getLocations().get(0));
            }
        };
    }

    protected abstract void onLocationChanged(Location location);


    /**
     * Interval and fastest interval are both 10000 ms, so updates arrive no more often than every
     * 10 seconds, at high accuracy.
     */
    protected void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(10000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    public void resetLocation() {
    }

    public void onRestoreBundle(Bundle savedInstanceState){

    }

    @Override
    public AlrelioPreferences getUserData() {
        return preferences;
    }

    @Override
    public AnalyticsTracker getAnalytics() {
        return analytics;
    }

    @Override
    public void onLocationSettingsSatisfied() {
        // Both fine and coarse location must be granted. If either is missing, onPermissionDenied
        // runs instead.
        int coarseLocationRequest  = ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION);
        int fineLocationRequest  = ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION);

        boolean permissionGranted = coarseLocationRequest == PackageManager.PERMISSION_GRANTED &&
                fineLocationRequest == PackageManager.PERMISSION_GRANTED;

        if(permissionGranted){
            // locationClient is only created in mode 1, so other modes request nothing.
            if (getMode() == 1) {
                locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
            }
        }else {
            onPermissionDenied();
        }
    }

    /**
     * Same mode guard as when starting, since locationClient exists only in mode 1.
     */
    protected void stopLocationUpdates() {
        if(getMode() == 1) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    // Mode 1 shows the map and tracks the device location.
    protected int getMode(){
        return AppUtils.getLocationApiType();
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed before the activity's own teardown runs.
        if(getMode()== 1 && getMapView() != null) {
            getMapView().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if(getMode()== 1 && getMapView() != null) {
            getMapView().onLowMemory();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        if(getMode()== 1 && getMapView() != null) {
            getMapView().onSaveInstanceState(outState);
        }
    }

    @Override
    public void onRoutingFailure(RouteException e) {

    }

    @Override
    public void onRoutingSuccess(ArrayList<Route> route, int shortestRouteIndex) {

        // With an empty route list or no destination, nothing is drawn and routeBounds keeps its
        // old value.
        if(route.size() <= 0 || getDestinationLatLng() == null){
            return;
        }
        // Only the route at shortestRouteIndex is drawn.
        Route polylineOptions = route.get(shortestRouteIndex);

        PolylineOptions polyoptions = new PolylineOptions();
        polyoptions.color(R.color.colorPrimary);
        polyoptions.width(16.0F);

        polyoptions.addAll(polylineOptions.getPoints());
        LatLngBounds.Builder builder =new LatLngBounds.Builder();
        // The bounds come from the subclass's extendBounds, not from the route points.
        // LatLngBounds.Builder.build throws if no point was included.
        extendBounds(builder);
        routeBounds = builder.build();
        // Without a ready map the polyline is skipped, but routeBounds is kept so onMapReady can
        // still frame it.
        if(googleMap != null) {
            googleMap.addPolyline(polyoptions);
            if (!this.boundsFitted) {
                // Fits the route with 50 pixels of padding, then sets the flag so later routes
                // don't move the camera.
                animateCamera(CameraUpdateFactory.newLatLngBounds(routeBounds, 50));
                this.boundsFitted = true;
            }
        }
    }

    protected abstract void extendBounds(LatLngBounds.Builder builder);

    /**
     * Asks asynchronously for a driving route between the two points. The result comes back to
     * this activity's onRoutingSuccess or onRoutingFailure, and failures are ignored.
     */
    protected void drawDirections(LatLng pickup, LatLng destination) {
        new Routing.Builder()
                .travelMode(AbstractRouting.TravelMode.DRIVING)
                .withListener( this)
                .waypoints(pickup, destination)
                .build()
                .execute();
    }

    @Override
    public LocationRequest getLocationRequest(){
        return this.locationRequest;
    }
}
