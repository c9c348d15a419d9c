/*
 * Finds the user's position and turns it into an address for a LocationView host, and drives a
 * place search with Google Places. Once checkLocationPermission is granted, start checks device
 * location settings while fetchLastLocation reads the fused last location. Without a last location
 * it uses findCurrentPlace's most likely place, and onLocationResolved reverse-geocodes off the
 * main thread before calling onLocationAddressed. Searching goes from onSearchQueryChanged to
 * suggestions, and onPlaceSelected turns a suggestion into a ConsumerAddress. The places client,
 * geocoder and session token are created lazily and shared, and most entry points act only when
 * mode is 1.
 */
package alrelio.android.consumer.common.places

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.text.TextUtils
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.PlaceLikelihood
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import alrelio.android.consumer.R
import alrelio.android.consumer.common.analytics.AnalyticsTracker
import alrelio.android.consumer.data.AlrelioPreferences
import alrelio.android.consumer.data.models.ConsumerAddress
import alrelio.android.consumer.user.profile.places.AddressManager
import alrelio.android.consumer.util.AppUtils
import alrelio.android.consumer.util.AppConfigHelper
import alrelio.android.consumer.util.PermissionUtils2
import alrelio.consumer.diagnosissdk.diagnosis.utils.runIfNullOrElse
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.Locale

/**
 * Built only through Factory.create. start, startPlaceLookup, onPlaceSelected and
 * onSearchQueryChanged do nothing unless mode equals 1.
 */
class LocationPicker private constructor(private val mode: Int, private val view: LocationView) {

    /**
     * Created on first need by initPlacesClient and then reused. fetchPlaceDetails does not create
     * it, so onPlaceSelected does nothing until a search or current-place lookup has run with a
     * non-null context.
     */
    private var placesClient: PlacesClient? = null
    /**
     * Built once, with the default locale, by the first reverse-geocode, on whichever thread gets
     * there first.
     */
    private var geocoder: Geocoder? = null
    /**
     * Created by the first search and reused for every later autocomplete request of this picker;
     * nothing here resets it.
     */
    private var sessionToken: AutocompleteSessionToken? = null

    fun start() {
        if (mode == 1) {
            requestLocationSettings()
        }
    }

    /**
     * Success is reported to the host, but failures are handled only when the context is an
     * Activity, because resolving a failure launches a system dialog from that Activity.
     */
    private fun requestLocationSettings() {
        val context = view.context ?: return
        val settingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(view.getLocationRequest())
            .build()
        val task = LocationServices.getSettingsClient(context).checkLocationSettings(settingsRequest)
        task.addOnSuccessListener(object : OnSuccessListener<LocationSettingsResponse> {
            override fun onSuccess(task: LocationSettingsResponse) {
                view.onLocationSettingsSatisfied()
            }
        })
        if (context is Activity) {
            // Passing the Activity scopes the listener to it, so the listener is removed when that
            // Activity stops.
            task.addOnFailureListener(context, object : OnFailureListener {
                override fun onFailure(e: Exception) {
                    if (e is ApiException) {
                        when(e.statusCode) {
                            // resolution required
                            6 -> try {
                                val resolvable = e as ResolvableApiException
                                val context = view.context as Activity
                                // The outcome arrives in the host Activity's onActivityResult with
                                // request code 1234. A SendIntentException is swallowed, so the
                                // host gets no callback.
                                resolvable.startResolutionForResult(context, 1234)
                            } catch (sie: IntentSender.SendIntentException) {
                            }
                            // settings change unavailable
                            8502 -> view.onLocationSettingsUnavailable()
                        }
                    }
                }
            })
        }
    }

    /**
     * On grant, the settings check and the last-location read run side by side; the read does not
     * wait for the settings to be satisfied. Without an Activity, the permission cannot be
     * requested, so the flow goes on only if fine location is already granted and otherwise does
     * nothing.
     */
    fun checkLocationPermission(client : FusedLocationProviderClient?, activity : Activity?) {
        val callback = object : PermissionUtils2.PermissionCallback {
            override fun onPermissionGranted() {
                view.showText(getStringResource(R.string.detecting))
                start()
                fetchLastLocation(client, activity)
            }

            override fun onPermissionDenied() {
                com.orhanobut.hawk.Hawk.put("shouldShowAutoLocation", false)
                view.onLocationPermissionDenied()
            }

            override fun onPermissionRationale() {}
        }
        if (view.context is Activity) {
            PermissionUtils2.requestPermission(view.context as Activity, Manifest.permission.ACCESS_FINE_LOCATION, callback)
        } else {
            if (PermissionUtils2.hasPermissions(view.context, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))) {
                callback.onPermissionGranted()
            }
        }
    }

    /**
     * A null client or Activity, a failed task, or a null result when no fix is cached all fall
     * back to startPlaceLookup. That fallback itself does nothing unless mode is 1.
     */
    private fun fetchLastLocation(client : FusedLocationProviderClient?, activity : Activity?) {
        if (client != null && activity != null) {
            client.lastLocation
                .addOnCompleteListener(activity, object : OnCompleteListener<Location> {
                    override fun onComplete(it: Task<Location>) {
                        if (it.isSuccessful) {
                            val location = it.result
                            if (location == null) {
                                startPlaceLookup()
                            } else {
                                val latitude = location.latitude
                                val longitude = location.longitude
                                com.orhanobut.logger.Logger.d("LAT $latitude LNG $longitude")
                                onLocationResolved(latitude, longitude, null)
                            }
                        } else {
                            startPlaceLookup()
                        }
                    }

                })
        } else {
            startPlaceLookup()
        }
    }

    private fun startPlaceLookup() {
        if (mode == 1) {
            requestCurrentPlace()
        }
    }

    /**
     * request is null when placesClient could not be created because view.context was null, and
     * that case reports an error at once. A failed task reports its exception instead.
     */
    private fun requestCurrentPlace() {
        initPlacesClient()
        val request = placesClient?.findCurrentPlace(FindCurrentPlaceRequest.newInstance(PLACE_FIELDS))
        request.runIfNullOrElse({ showLocationError(null) }) {
            request?.addOnCompleteListener(object : OnCompleteListener<FindCurrentPlaceResponse> {
                override fun onComplete(task: Task<FindCurrentPlaceResponse>) {
                    if (task.isSuccessful) {
                        val response = task.result
                        pickMostLikelyPlace(response)
                    } else {
                        if (!task.isSuccessful) {
                            showLocationError(task.exception)
                        }
                    }
                }
            })
        }
    }

    private fun initPlacesClient() {
        val context = view.context
        if (placesClient == null && context != null) {
            placesClient = Places.createClient(context)
        }
    }

    /**
     * The strict comparison keeps the earliest of equal likelihoods, so 0.2, 0.5, 0.5 selects the
     * second entry. An empty list, or a winner without a LatLng, ends in the generic location
     * error.
     */
    private fun pickMostLikelyPlace(response: FindCurrentPlaceResponse) {
        var current: PlaceLikelihood? = null
        //Determine the place with highest probability.
        for (place in response.placeLikelihoods) {
            if (current == null || current.likelihood < place.likelihood) {
                current = place
            }
        }
        val currentPlace = current?.place
        val latLng = currentPlace?.latLng
        if (currentPlace != null && latLng != null) {
            onLocationResolved(latLng.latitude, latLng.longitude, currentPlace)
        } else {
            showLocationError(null)
        }
    }

    /**
     * Null coordinates are ignored silently. When the user's country is restricted, the first
     * address must carry the configured country code: with IN configured, a US result is rejected.
     * Only the first address feeds the postal code, but the whole list goes to
     * onLocationAddressed.
     */
    fun onLocationResolved(latitude: Double?, longitude: Double?, placeFromSdk: Place?) {
        if (latitude == null || longitude == null) return
        geocodeInBackground(latitude, longitude) { geocoded ->
            val addresses = lookupAddresses(latitude, longitude, geocoded)
            if (addresses == null || addresses.isEmpty()) {
                showLocationError(null)
                return@geocodeInBackground
            }
            if (AppUtils.isCountryRestricted(view.getUserData()) && !addresses[0].countryCode.equals(AppConfigHelper.getCountryCode(), ignoreCase = true)){
                showLocationError(null)
                return@geocodeInBackground
            }
            // The Place's address text is only available on the findCurrentPlace path; coordinates
            // from the fused provider arrive with a null Place.
            val pincode = resolveAddressText(placeFromSdk, addresses[0])
            view.hideLoading()
            view.onLocationAddressed(latitude, longitude, addresses, pincode)
        }
    }

    /**
     * Shared failure path. The logged exception is null for failures that are not exceptions, and
     * the host is told to reset and stop loading.
     */
    private fun showLocationError(error: Exception?) {
        com.orhanobut.logger.Logger.e(error, error?.message)
        view.showMessage(getStringResource(R.string.unable_to_locate_position), true)
        view.resetLocation()
        view.hideLoading()
    }

    /**
     * Without an explicit list, the default argument runs geocodeWithRetry synchronously on the
     * caller's thread, as updateAddressDetails does. An empty list shows the unable-to-track
     * message and null only hides loading. The list is returned unchanged, so onLocationResolved
     * also shows its generic error after an empty result.
     */
    private fun lookupAddresses(latitude: Double, longitude: Double, addresses: List<Address>? = geocodeWithRetry(1, latitude, longitude)): List<Address>? {
        if (addresses != null) {
            if (addresses.isEmpty()) {
                view.hideLoading()
                view.showMessage(getStringResource(R.string.unable_to_track), true)
            }
        } else {
            view.hideLoading()
        }
        return addresses
    }

    /**
     * Returns an empty string when the host has no context, so messages are still shown, only
     * blank.
     */
    private fun getStringResource(resId: Int): String {
        val context = view.context
        val value: String?
        if (context != null) {
            value = context.getString(resId)
            if (value != null) {
                return value
            }
        }
        return ""
    }

    /**
     * The Place address wins only if the configured pincode regex accepts its whole text.
     * Otherwise extractPincode decides, and the result is null when neither source matches.
     */
    private fun resolveAddressText(placeFromSdk: Place?, addressFromReverseGeo: Address?): String? {
        var pinCode = getPlaceAddress(placeFromSdk)
        if (pinCode.isNullOrEmpty()) {
            pinCode = extractPincode(addressFromReverseGeo)
        }
        return pinCode
    }

    private fun getPlaceAddress(place: Place?): String? {
        return validatePincode(place?.address?.toString())
    }

    /**
     * A null Address yields an empty postal code, then an empty join of lines, which
     * validatePincode turns into null.
     */
    fun extractPincode(address: Address?): String? {
        var pincode: String? = address?.postalCode ?: ""
        if (pincode.isNullOrEmpty()) {
            pincode = validatePincode(formatAddressLines(address))
        }
        return pincode
    }

    fun formatAddressLines(address: Address?): String {
        val zip = StringBuilder("")
        if (address != null) {
            if (address.maxAddressLineIndex >= 0) {
                zip.append(address.getAddressLine(0))
                for (index in 1..address.maxAddressLineIndex) {
                    try {
                        zip.append(address.getAddressLine(index))
                    } catch (e: Exception) {
                        com.orhanobut.logger.Logger.d("Exception in getting address line")
                    }
                }
            }
        }
        return zip.toString()
    }

    /**
     * Regex.matches requires the whole input to match, not just a substring. The pattern is read
     * from AppConfigHelper and compiled again on every call.
     */
    fun validatePincode(input: String?): String? {
        if (input != null && !input.isEmpty()) {
            val regex = AppConfigHelper.getPincodeRegex().toRegex()
            val matcher = regex.matches(input)
            if (matcher) {
                return input
            }
        }
        return null
    }

    /**
     * maxRetry is passed to getFromLocation as the result count and rises by one after each
     * IOException. That gives at most 11 blocking attempts, asking for 1, 2 and so on up to 11
     * results, before it returns null. With no context it returns null without trying.
     */
    private fun geocodeWithRetry(maxRetry: Int, latitude: Double, longitude: Double): List<Address>? {
        try {
            val context = view.context
            if (context != null) {
                if (geocoder == null) {
                    geocoder = Geocoder(context, Locale.getDefault())
                }
                return geocoder!!.getFromLocation(latitude, longitude, maxRetry)
            }
        } catch (e: IOException) {
            return if (maxRetry + 1 < 12) {
                geocodeWithRetry(maxRetry + 1, latitude, longitude)
            } else {
                null
            }
        }
        return null
    }

    /**
     * Runs geocodeWithRetry on the io scheduler, since it blocks on the network, and hands its
     * answer (null when it failed) to onResult on the main thread.
     */
    private fun geocodeInBackground(latitude: Double, longitude: Double, onResult: (List<Address>?) -> Unit) {
        // A null from geocodeWithRetry makes the Maybe complete empty, which reaches
        // onResult(null) through the completion lambda. Any other exception goes to
        // RxJavaPlugins.onError, and onResult is never called.
        Maybe.fromCallable<List<Address>> { geocodeWithRetry(1, latitude, longitude) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onResult(it) }, RxJavaPlugins::onError, { onResult(null) })
    }

    /**
     * AddressItem.id must be a Places place ID, as searchPlaces produces, and placesClient must
     * already exist.
     */
    fun onPlaceSelected(place: AddressItem) {
        if (mode == 1) {
            fetchPlaceDetails(place)
        }
    }

    /**
     * The suggestion's full text becomes the landmark. An unsuccessful task calls neither host
     * callback.
     */
    private fun fetchPlaceDetails(autoCompletePlace: AddressItem) {
        val request = FetchPlaceRequest.builder(autoCompletePlace.id, PLACE_FIELDS).build()
        val response = placesClient?.fetchPlace(request)
        response?.addOnCompleteListener(object : OnCompleteListener<FetchPlaceResponse> {
            override fun onComplete(task: Task<FetchPlaceResponse>) {
                if (task.isSuccessful) {
                    val resolvedPlace = task.result.place
                    val address = ConsumerAddress()
                    val latLng = resolvedPlace.latLng!!
                    address.lat = latLng.latitude.toString()
                    address.lng = latLng.longitude.toString()
                    address.landmark = autoCompletePlace.fullText
                    val components = resolvedPlace.addressComponents?.asList()
                    if (components != null && components.isNotEmpty()) {
                        for (addressComponent in components) {
                            if (addressComponent != null) {
                                val componentTypes = addressComponent.types
                                if (componentTypes.isNotEmpty()) {
                                    // when takes only the first matching branch for each
                                    // component, and later components overwrite earlier ones.
                                    // sublocality_level_1 fills the city only while it is empty,
                                    // so sublocality "A" followed by locality "B" ends with city
                                    // "B".
                                    when {
                                        componentTypes.contains("administrative_area_level_1") -> {
                                            address.state = addressComponent.name
                                        }
                                        componentTypes.contains("country") -> {
                                            address.regionCode = addressComponent.shortName
                                        }
                                        componentTypes.contains("locality") -> {
                                            address.city = addressComponent.name
                                        }
                                        componentTypes.contains("sublocality_level_1") && TextUtils.isEmpty(address.city) -> {
                                            address.city = addressComponent.name
                                        }
                                        componentTypes.contains("postal_code") -> {
                                            address.pincode = addressComponent.name
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // With no postal code from Places, the coordinates are reverse-geocoded and an
                    // analytics event records it. onAddressSaved then fires from the geocoding
                    // callback even when no address came back, and the return stops it from firing
                    // twice.
                    if (TextUtils.isEmpty(address.pincode)) {
                        com.orhanobut.logger.Logger.d("reverse geocoding will apply")
                        val properties = HashMap<String, Any>()

                        properties["Latitude"] = latLng.latitude
                        properties["Longitude"] = latLng.longitude
                        properties["PlaceID"] = autoCompletePlace.id

                        view.getAnalytics().trackEvent("Reverse GeoCoding", properties)
                        geocodeInBackground(latLng.latitude, latLng.longitude) { geocoded ->
                            val addresses = lookupAddresses(latLng.latitude, latLng.longitude, geocoded)
                            if (addresses != null && addresses.isNotEmpty()) {
                                fillAddress(addresses[0], address)
                            }
                            view.onAddressSaved(address)
                        }
                        return
                    }
                    view.onAddressSaved(address)
                }
            }
        })
    }

    /**
     * When getPlacesHelper returns null, state and city become null, replacing any values taken
     * from the place's components.
     */
    private fun fillAddress(fromGeocoding: Address?, toConsumer: ConsumerAddress): ConsumerAddress {
        toConsumer.pincode = extractPincode(fromGeocoding)
        toConsumer.address = formatAddressLines(fromGeocoding)
        toConsumer.state = view.getPlacesHelper()?.getStateFromAddress(fromGeocoding)
        toConsumer.city = view.getPlacesHelper()?.getLocalityFrom(fromGeocoding)
        return toConsumer
    }

    fun onSearchQueryChanged(query: CharSequence?) {
        if (mode == 1) {
            searchPlaces(query)
        }
    }

    /**
     * A null placesClient sends nothing and shows nothing. An empty prediction list and a failed
     * request both show the unable-to-locate message.
     */
    private fun searchPlaces(query: CharSequence?) {
        initPlacesClient()
        if (sessionToken == null) {
            sessionToken = AutocompleteSessionToken.newInstance()
        }
        val request = FindAutocompletePredictionsRequest.builder()
            .setCountry(AppConfigHelper.getCountryCode())
            .setSessionToken(sessionToken!!)
            .setQuery(query?.toString())
            .build()
        val response = placesClient?.findAutocompletePredictions(request)
        response?.addOnCompleteListener(object : OnCompleteListener<FindAutocompletePredictionsResponse> {
            override fun onComplete(task: Task<FindAutocompletePredictionsResponse>) {
                if (task.isSuccessful) {
                    val predictions = task.result.autocompletePredictions
                    if (predictions.isNotEmpty()) {
                        // getFullText(null) gives plain text without styling spans, and placeId
                        // becomes the AddressItem id that onPlaceSelected later fetches.
                        val result = predictions.map {prediction->
                            AddressItem(
                                prediction.getFullText(null).toString(),
                                prediction.placeId
                            )
                        }
                        view.showPlaceSuggestions(result.toMutableList())
                        return
                    }
                }
                view.showMessage(getStringResource(R.string.unable_to_locate_position), true)
            }
        })
    }

    fun updateAddressDetails(selectedAddress: ConsumerAddress, countryDataHelper: AddressManager, runnable: Runnable?) {
        val lat = selectedAddress.lat.toDouble()
        val lng = selectedAddress.lng.toDouble()
        val addresses = lookupAddresses(lat, lng)
        if (addresses != null && addresses.isNotEmpty()) {
            selectedAddress.state = countryDataHelper.getStateFromAddress(addresses[0])
            selectedAddress.city = countryDataHelper.getLocalityFrom(addresses[0])
            if (runnable != null) {
                runnable.run()
            }
        }
    }

    companion object Factory {
        /**
         * Evaluates to 108,000,000 milliseconds, which is 30 hours.
         */
        private val TRACKING_INTERVAL : Long = 30L * 60 * 60 * 1000
        /**
         * Requested by both findCurrentPlace and fetchPlace. LAT_LNG is read on both paths,
         * ADDRESS by getPlaceAddress, and ADDRESS_COMPONENTS by fetchPlaceDetails.
         */
        private val PLACE_FIELDS = listOf(
            Place.Field.ID,
            Place.Field.NAME,
            Place.Field.LAT_LNG,
            Place.Field.ADDRESS,
            Place.Field.ADDRESS_COMPONENTS
        )
        /**
         * The only way to build a picker, since the constructor is private; listener receives
         * every callback.
         */
        fun create(
            mode: Int,
            listener: LocationView
        ): LocationPicker {
            return LocationPicker(mode, listener)
        }
    }

    /**
     * context is read anew at each use and may be null. In that case the settings check, places
     * client creation and geocoding are skipped, and string lookups return an empty string.
     */
    interface LocationView {
        val context: Context?
        fun getLocationRequest(): LocationRequest
        fun onLocationSettingsSatisfied()
        fun onLocationSettingsUnavailable()
        fun onLocationPermissionDenied()
        fun showText(mText: String)
        fun getUserData(): AlrelioPreferences
        fun getAnalytics(): AnalyticsTracker
        fun getPlacesHelper(): AddressManager?
        fun showMessage(message: String, isError: Boolean)
        fun hideLoading()
        fun resetLocation()
        fun showPlaceSuggestions(autocomplete: List<@JvmSuppressWildcards AddressItem>)
        fun onLocationAddressed(latitude: Double, longitude: Double, address: List<Address>, search:String?)
        fun onAddressSaved(address: ConsumerAddress)
    }
}
