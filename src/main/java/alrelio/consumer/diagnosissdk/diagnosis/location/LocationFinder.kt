/*
 * Locates the device by asking Google Places for the most likely current place, reverse-geocodes
 * its coordinates with Geocoder, and reports an address to a LocationListener2. Control runs from
 * checkPermissionAndLocate or retryLocation, through start and findCurrentPlace once permission is
 * granted, then pickMostLikelyPlace, resolveAddressForPlace and geocodeInBackground, and ends in
 * the listener. The listener supplies every Context through a weak reference, so each step
 * re-reads it and bails or degrades when it is gone. State shared across calls is the
 * manualRequest flag plus a lazily created PlacesClient and Geocoder.
 */
package alrelio.consumer.diagnosissdk.diagnosis.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.Address
import android.location.Geocoder
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.PlaceLikelihood
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Comparator.comparing
import java.util.Locale
import alrelio.consumer.diagnosissdk.R
import alrelio.consumer.mirrortestsdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.util.PermissionUtils
import alrelio.consumer.mirrortestsdk.util.getCurrentCountryPincodePattern
import alrelio.consumer.mirrortestsdk.util.getCurrentCountryRegionCode

/**
 * The constructor is private, so instances come only from Factory.create.
 */
class LocationFinder private constructor(
    private val requestMode: Int,
    private val pref: AlrelioPref,
    private val listener: LocationListener2
) {
    /**
     * Only retryLocation sets this to true, and nothing here clears it, so country checks stay off
     * for the rest of this instance's life.
     */
    private var manualRequest = false

    private var placesClient: PlacesClient? = null
    private var geocoder: Geocoder? = null

    companion object Factory {
        /**
         * Fields requested from findCurrentPlace: pickMostLikelyPlace reads LAT_LNG and
         * getPlaceAddress reads ADDRESS.
         */
        private val PLACE_FIELDS =
            listOf(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.LAT_LNG,
                Place.Field.ADDRESS
            )

        fun create(requestMode: Int, alrelioPref: AlrelioPref, listener: LocationListener2): LocationFinder {
            return LocationFinder(
                requestMode = requestMode, pref = alrelioPref,
                listener = listener
            )
        }
    }

    /**
     * Only requestMode 1 triggers the settings check; any other mode makes this a no-op.
     */
    fun start() {
        if (requestMode == 1) requestLocationSettings()
    }

    /**
     * Checks whether device location settings satisfy the listener's LocationRequest, and calls
     * onLocationReady on success.
     */
    private fun requestLocationSettings() {
        // Returns without any callback if the Context has already been collected.
        if(listener.getContextRef().get() == null) return
        val builder = LocationSettingsRequest.Builder().addLocationRequest(listener.getLocationRequest())
        val client = LocationServices.getSettingsClient(listener.getContextRef().get()!!)
        val task = client.checkLocationSettings(builder.build())
        task.addOnSuccessListener(object : OnSuccessListener<LocationSettingsResponse> {
            override fun onSuccess(response: LocationSettingsResponse) {
                onSettingsReady(response)
            }

            fun onSettingsReady(response: LocationSettingsResponse) {
                listener.onLocationReady()
            }

        })
        // The failure listener is scoped to the Activity and is registered only when the Context
        // is one, because resolution needs an Activity; with any other Context, failures go
        // unreported.
        if (listener.getContextRef().get() is Activity) {
            task.addOnFailureListener(listener.getContextRef().get() as Activity, object : OnFailureListener {
                override fun onFailure(e: Exception) {
                    if (e is ApiException) {
                        when (e.statusCode) {
                            // Shows the system settings dialog; its outcome goes to the host
                            // Activity's onActivityResult under request code 1234, not back into
                            // this class.
                            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                                val resolvable: ResolvableApiException = e as ResolvableApiException
                                resolvable.startResolutionForResult(
                                    listener.getContextRef().get() as Activity,
                                    1234
                                )
                            } catch (sendEx: IntentSender.SendIntentException) {
                                // Ignore the error.
                            }
                            // Settings that cannot be fixed make the listener get
                            // onLocationLoading; any other status code is ignored.
                            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                                listener.onLocationLoading()
                            }
                        }
                    }
                }
            })
        }
    }

    fun retryLocation() {
        manualRequest = true
        checkPermissionAndLocate()
    }

    fun checkPermissionAndLocate() {
        val permissionCallback = object : PermissionUtils.PermissionCallback {
            override fun onPermissionGranted() {
                // The place lookup starts straight after the settings check without waiting for
                // its result.
                listener.showMessage(getStringById(R.string.serv_detecting))
                start()
                if (requestMode == 1) {
                    findCurrentPlace()
                }
            }

            override fun onPermissionDeniedForever() {
                // Persists the flag before the listener is told, so its value is already stored by
                // then.
                pref.putBoolean("shouldShowAutoLocation", false)
                listener.onPermissionDeniedForever()
            }

            // A plain denial sends no callback, so the listener hears nothing.
            override fun onPermissionDenied() {

            }
        }
        // With an Activity, PermissionUtils handles the request; otherwise the code proceeds only
        // if the permission is already held, and nothing happens if it is not.
        if (listener.getContextRef().get() is Activity) {
            PermissionUtils.checkPermissionAndRun(
                listener.getHostActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION,
                permissionCallback
            )
        } else if (PermissionUtils.hasPermissions(
                listener.getHostActivity(),
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            )
        ) {
            permissionCallback.onPermissionGranted()
        }
    }

    /**
     * Runs the Places lookup asynchronously; success goes to pickMostLikelyPlace, and failure goes
     * to handleFailure with the task's exception.
     */
    private fun findCurrentPlace() {
        createPlacesClient()
        val currentPlaceRequest =
            FindCurrentPlaceRequest.newInstance(PLACE_FIELDS)
        val placeResult = placesClient!!.findCurrentPlace(currentPlaceRequest)
        placeResult.addOnCompleteListener(object : OnCompleteListener<FindCurrentPlaceResponse> {
            override fun onComplete(task: Task<FindCurrentPlaceResponse>) {
                if (placeResult.isSuccessful) {
                    val response = task.result
                    pickMostLikelyPlace(response)
                } else if (!placeResult.isSuccessful){
                    handleFailure(placeResult.exception)
                }
            }
        })
    }

    private fun createPlacesClient() {
        if (placesClient == null && listener.getContextRef().get() != null)
            placesClient = Places.createClient(listener.getContextRef().get()!!)
    }

    /**
     * Picks the place with the highest likelihood, so for likelihoods 0.2 and 0.7 the 0.7 place
     * wins; an empty list or a place without coordinates goes to handleFailure(null).
     */
    private fun pickMostLikelyPlace(response: FindCurrentPlaceResponse) {
            val likelihood = response.getPlaceLikelihoods()
                .stream()
                .max(comparing(PlaceLikelihood::getLikelihood))
                .orElse(null)
            val mostLikelyPlace = likelihood?.place ?: return handleFailure(null)
            if (mostLikelyPlace.latLng == null) return handleFailure(null)
            val lat = mostLikelyPlace.latLng!!.latitude
            val lon = mostLikelyPlace.latLng!!.longitude
            resolveAddressForPlace(lat, lon, mostLikelyPlace)
    }


    /**
     * Null coordinates return without notifying the listener.
     */
    private fun resolveAddressForPlace(lat: Double?, lon: Double?, mostLikelyPlace: Place) {
        if (lat == null || lon == null) return
        geocodeInBackground(lat, lon) { geocoded ->
            val list = reverseGeocode(geocoded)
            // Rejects a null or empty list, and also rejects automatic requests whose first
            // address has a country code that differs, ignoring case, from the stored region: "fr"
            // matches "FR", but "DE" fails unless manualRequest is true. An empty list thus
            // reaches the listener as an error from reverseGeocode and again from handleFailure.
            if (list == null || list.isEmpty() || (!manualRequest && !list[0].countryCode.equals(
                    getCurrentCountryRegionCode(pref),
                    ignoreCase = true
                ))
            ) {
                handleFailure(null)
            } else {
                val detectedAddress = resolveAddressText(mostLikelyPlace, list[0])
                // onLocationStopped is always sent before onLocationFound.
                listener.onLocationStopped()
                listener.onLocationFound(lat, lon, list, detectedAddress)
            }
        }
    }

    /**
     * The exception may be null when the failure is a missing place or address rather than an
     * error; the listener gets showError, onLocationFailed and onLocationStopped in that order.
     */
    private fun handleFailure(exception: Exception?) {
        com.orhanobut.logger.Logger.e(exception, exception?.message)
        listener.showError(getStringById(R.string.serv_unable_to_locate_position), true)
        listener.onLocationFailed()
        listener.onLocationStopped()
    }

    /**
     * Does no lookup itself: it tells the listener about null or empty results and returns the
     * list unchanged for the caller to judge.
     */
    private fun reverseGeocode(list: List<Address>?): List<Address>? {
        if (list != null) {
            if (list.isEmpty()) {
                listener.onLocationStopped()
                listener.showError(getStringById(R.string.serv_unable_to_track), true)
            }
        } else {
            listener.onLocationStopped()
        }
        return list
    }

    /**
     * Falls back to an empty string when the Context is gone, so the listener calls that use it
     * still happen.
     */
    private fun getStringById(id: Int): String {
        return listener.getContextRef().get()?.getString(id) ?: return ""
    }

    /**
     * Prefers the place's full address when it passes the pincode pattern, and otherwise falls
     * back to the geocoded postal code.
     */
    private fun resolveAddressText(mostLikelyPlace: Place, address: Address): String? {
        // Extract the address :: -
        var detectedAddress: String? = getPlaceAddress(mostLikelyPlace)
        // Extract the pin code :: -
        if (detectedAddress.isNullOrEmpty()) {
            detectedAddress = resolvePostalCode(address)
        }
        return detectedAddress
    }

    /**
     * Regex.matches needs the whole address string to fit the pattern, not just a substring.
     */
    private fun getPlaceAddress(place: Place?): String? {
        val placeAddress = place?.address
        return if (placeAddress != null) validatePincode(placeAddress.toString()) else null
    }


    /**
     * A null address gives "", then formatAddress(null) gives "", and validatePincode returns null
     * for that.
     */
    private fun resolvePostalCode(address: Address?): String? {
        var detectedAddress: String? = address?.postalCode ?: ""
        if (detectedAddress.isNullOrEmpty()) {
            // Extract the pin code :: - from formatted address {Backup method};
            val formattedAddress = formatAddress(address)
            // formatAddress never returns null, so this let always runs.
            detectedAddress = formattedAddress?.let { validatePincode(it) }
        }
        return detectedAddress
    }

    fun formatAddress(addr: Address?): String {
        val fullAddress =
            StringBuilder("")
        val index = addr?.maxAddressLineIndex ?: -1
        if (index < 0) {
            return fullAddress.toString()
        }
        fullAddress.append(addr!!.getAddressLine(0))
        val maxAddr = addr.maxAddressLineIndex
        for (i in 1..maxAddr) {
            try {
                // A failing line is logged and skipped, and the remaining lines are still
                // appended.
                fullAddress.append(addr.getAddressLine(i))
            } catch (exception: Exception) {
                com.orhanobut.logger.Logger.d("Exception in getting address line")
            }
        }
        return fullAddress.toString()
    }

    /**
     * Returns the address only if it matches the current country's pin code pattern.
     */
    private fun validatePincode(address: String?): String? {
        if (address != null && address.isNotEmpty()) {
            // The pattern is read from preferences and compiled on every call, so a change to the
            // stored country takes effect at once.
            if (Regex(getCurrentCountryPincodePattern(pref)).matches(address)) {
                return address
            }
        }
        return null
    }

    /**
     * Geocoding for getting address from lat & long.
     */
    private fun geocodeWithRetry(retry: Int, lat: Double, lon: Double): List<Address>? {
        try {
            if(geocoder == null)
                geocoder = Geocoder(listener.getContextRef().get()!!, Locale.getDefault())
            // The retry count is also passed as maxResults, so attempt n asks for at most n
            // addresses.
            return geocoder!!.getFromLocation(lat, lon, retry)
        } catch (exception: IOException) {
            // Starting from 1, attempts run with retry 1 through 11; after the 11th IOException,
            // 12 < 12 is false and null is returned. Retries follow at once with no delay, and
            // only IOException is retried.
            if (retry + 1 < 12) return geocodeWithRetry(retry + 1, lat, lon)
            return null
        }
    }

    /**
     * Runs geocodeWithRetry on the io scheduler, since it blocks on the network, and hands its
     * answer (null when it failed) to onResult on the main thread.
     */
    private fun geocodeInBackground(lat: Double, lon: Double, onResult: (List<Address>?) -> Unit) {
        // A null result makes the Maybe complete empty, which the completion handler turns into
        // onResult(null); any other exception goes to RxJavaPlugins.onError, and onResult is never
        // called.
        Maybe.fromCallable<List<Address>> { geocodeWithRetry(1, lat, lon) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onResult(it) }, RxJavaPlugins::onError, { onResult(null) })
    }

    /**
     * Callbacks and dependencies supplied by the host; the weak Context reference keeps this class
     * from holding the Context alive.
     */
    interface LocationListener2 {
        fun getLocationRequest(): LocationRequest
        fun onLocationFound(lat: Double, lon: Double, mostLikelyPlace: List<Address>? ,detectedAddress: String?)
        fun showMessage(message: String)
        fun showError(message: String, isDanger: Boolean)
        fun onLocationLoading()
        fun onLocationReady()
        fun onLocationFailed()
        fun onLocationStopped()
        fun onPermissionDeniedForever()
        fun getHostActivity(): Activity?
        fun getContextRef(): WeakReference<Context>
    }
}
