/*
 * Runs a GPS diagnosis and records its outcome in the shared DiagnosisFeature and its GPSEvent.
 * setEnabled checks for GPS hardware, view readiness and fine-location permission. It then
 * registers platform GPS listeners and asks a LocationFinder, created on demand by
 * createLocationService, to retry a fix. The finder answers through the LocationListener2
 * callbacks: onLocationFound stores coordinates and address parts and passes, onLocationFailed
 * defers to scheduleResult, and loading or permanent denial ends in run. Both finishCheck and run
 * write the status into feature and event, drop the finder and report feature 10 to the view; only
 * finishCheck unregisters the listeners.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.GpsStatus
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.orhanobut.logger.Logger
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import java.lang.ref.WeakReference
import android.location.Address
import alrelio.consumer.diagnosissdk.R
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2
import alrelio.consumer.diagnosissdk.diagnosis.location.LocationFinder
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.event.GPSEvent
import alrelio.consumer.mirrortestsdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.util.ActivityUtils

class GpsDiagnosis(private var view: DiagnosisContract2.DiagnosisView?, private var gps: DiagnosisFeature, private var mContext: Context, private var diagnosisFeatureParameter: DiagnosisFeatureParameter, private var mAlrelioPref: AlrelioPref) : DiagnosisContract2.BluetoothTogglePresenter(view, gps,
    diagnosisFeatureParameter, mAlrelioPref, mContext), GpsStatus.Listener, LocationListener, LocationFinder.LocationListener2 {
    private var locationManager: LocationManager? = null
    private var locationService: LocationFinder? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationRequest: LocationRequest? = null
    private var locationCallback: LocationCallback? = null
    /**
     * Only onGpsStatusChanged sets this, always to true, and nothing in this class resets it. Once
     * any status update has arrived, every later scheduleResult fails.
     */
    private var gpsStatusReceived = false
    private var handler: Handler? = null
    /**
     * Holds the flag passed to setEnabled until a location callback consumes it. onLocationFound
     * and onLocationFailed set it back to null, so a later failure falls back to false.
     */
    private var pendingResult: Boolean? = false
    /**
     * Reuses the feature's existing event when it is already a GPSEvent, so earlier fields are
     * kept and updated in place.
     */
    private var gpsEvent = gps.event as? GPSEvent ?: GPSEvent()
    /**
     * Serves as both the interval and the fastest interval of the fused location request; nothing
     * in the code uses it as a time limit.
     */
    private val timeoutMillis = 10000L

    override fun canStart(): Boolean {
        return mContext.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION)
    }

    override fun run() {
        // Status 3 is the error outcome. The same error text is stored on both the event and the
        // feature.
        gps.status = 3
        gpsEvent.status = gps.status
        gpsEvent.message = mContext.getString(R.string.serv_gps_error)
        gps.event = gpsEvent
        gps.diagnosisErrorMessage = mContext.getString(R.string.serv_gps_error)
        // Dropping the finder makes the next setEnabled or stop create a fresh one.
        locationService = null
        view?.setFeatureState(10, false)
    }

    /**
     * Unified method to handle final GPS state and reset listeners.
     */
    private fun finishCheck(success: Boolean) {
        gps.status = if (success) {
            1
        } else {
            2
        }
        gpsEvent.status = gps.status
        gps.event = gpsEvent
        // Listeners are removed before the result is reported, so no further status or location
        // callbacks reach this object through them.
        locationManager?.removeGpsStatusListener(this)
        locationManager?.removeUpdates(this)
        locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
        locationCallback = null
        gps.consumerAddress = buildAddressString()
        locationService = null
        view?.setFeatureState(10, success)
    }

    private fun buildAddressString(): String {
        // With addressType "A", address "B", landmark "C" and zipcode "D" this gives "<b>A</b> -
        // B,C (D)". A null part is left out, but an empty zipcode still yields " ()".
        val addressTypeStr = if (gpsEvent.addressType != null) "<b>" + gpsEvent.addressType + "</b> - " else ""
        return (addressTypeStr + (if (gpsEvent.address != null) gpsEvent.address + "," else "") +
                (if (gpsEvent.landmark != null) gpsEvent.landmark else "") +
                if (gpsEvent.zipcode != null) " (" + gpsEvent.zipcode + ")" else "")
    }

    override fun setEnabled(enabled: Boolean) {
        var packageManager = mContext.packageManager
        if (!packageManager.hasSystemFeature(
                PackageManager.FEATURE_LOCATION_GPS
            )
        ) {
            // Without GPS hardware the check is reported with status -1 and a true flag. No
            // listeners are registered in that case.
            gps.status = -1
            gpsEvent.status = gps.status
            gps.event = gpsEvent
            view?.setFeatureState(10, true)
            return
        }
        // When called with false, a Looper is prepared for the current thread. If the thread
        // already has one, the exception is only logged.
        if (!enabled) try {
            Looper.prepare()
        } catch (ex: Exception) {
            Logger.e(ex, ex.message)
        }
        Logger.d("checkGpsStatus")
        locationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // When the view is not ready, status 0 is stored and only the title is shown;
        // setFeatureState is not called on this path.
        if (view?.isReady() == false) {
            Logger.d("GPS OFF")
            gpsEvent.status = 0
            gps.event = gpsEvent
            view?.showTitle(10)
        } else {
            Logger.d("GPS ON")
            if (ContextCompat.checkSelfPermission(
                    mContext,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                registerGpsListeners()
                Logger.d("Thread before " + Thread.currentThread().id)
                if (locationService == null) {
                    createLocationService()
                }
                // Stored before retryLocation so that a failure reported by the finder can hand it
                // to scheduleResult.
                pendingResult = enabled // Used by onLocationFailed
                locationService?.retryLocation()
            } else {
                Logger.d("No GPS permission")
                // Without fine-location permission the check ends as an error through run.
                run()
            }
        }
    }

    private fun registerGpsListeners() {
        locationManager?.addGpsStatusListener(this)
        // Updates with zero time and distance minimums are requested only if the device lists a
        // GPS provider. The status listener is added either way.
        val providers = locationManager?.allProviders
        if (providers != null && providers
                .contains(LocationManager.GPS_PROVIDER)
        ) locationManager?.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            0L,
            0F,
            this
        )
    }

    override fun stop() {
        if (locationService == null) {
            createLocationService()
        }
        // Unlike setEnabled, which calls retryLocation, this starts the finder.
        locationService?.start()
    }

    private fun createLocationService() {
        val locationServiceType = ActivityUtils.getLocationServiceType()
        this.locationService = LocationFinder.create(
            locationServiceType,
            getAlrelioPref(), this
        )
        // Only service type 1 gets a fused client and a LocationRequest. getLocationRequest and
        // onLocationReady rely on this.
        if (locationServiceType == 1) {
            fusedLocationClient = FusedLocationProviderClient(mContext)
            configureLocationRequest()
        }
    }

    private fun configureLocationRequest() {
        locationRequest = LocationRequest()
        locationRequest?.apply {
            setInterval(timeoutMillis)
            setFastestInterval(timeoutMillis)
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }
    }

    override fun onGpsStatusChanged(event: Int) {
        Logger.d("onGpsStatusChanged Thread " + Thread.currentThread().id)
        if (ContextCompat.checkSelfPermission(
                mContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val gpsStatus = locationManager?.getGpsStatus(null)
            val strGpsStats = StringBuilder()
            if (gpsStatus != null) {
                var count = 0
                // One line per satellite: index: prn,usedInFix,snr,azimuth,elevation
                for (satellite in gpsStatus.satellites) {
                    strGpsStats.append(count++).append(": ").append(satellite.prn).append(",")
                        .append(satellite.usedInFix()).append(",").append(satellite.snr)
                        .append(",").append(satellite.azimuth).append(",").append(satellite.elevation)
                        .append("\n ")
                }
            }

            gpsEvent.satelliteInfo = strGpsStats.toString()
            gps.event = gpsEvent
            Logger.d("strGpsStats $strGpsStats")
        }
        // Set even when permission is missing and no satellite info was read, which makes a
        // pending scheduleResult fail.
        gpsStatusReceived = true
    }

    override fun getLocationRequest(): LocationRequest {
        // locationRequest is assigned only for service type 1, so this throws for any other type.
        return locationRequest!!
    }

    override fun getContextRef(): WeakReference<Context> {
        // A new weak reference is built on every call.
        return WeakReference(mContext)
    }

    override fun getHostActivity(): Activity? {
        return view?.getHostActivity()
    }

    /**
     * Platform updates are requested but their contents are ignored; the result comes from the
     * LocationFinder callbacks.
     */
    override fun onLocationChanged(location: Location) {}
    override fun onStatusChanged(provider: String?, status: Int, bundle: Bundle?) {}
    override fun onProviderEnabled(provider: String) {}
    override fun onProviderDisabled(provider: String) {}

    fun getAlrelioPref(): AlrelioPref {
        return this.mAlrelioPref
    }

    override fun onLocationLoading() {
        run()
    }

    override fun onLocationReady() {
        // Fused updates start only with both fine and coarse permission and service type 1. The
        // callback is kept so that finishCheck can remove it.
        if (ActivityCompat.checkSelfPermission(
                mContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(
                mContext,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            && ActivityUtils.getLocationServiceType() == 1
        ) {
            val callback = LocationCallback()
            locationCallback = callback
            fusedLocationClient?.requestLocationUpdates(
                locationRequest,
                callback,
                null
            )
        }
    }

    override fun onLocationFound(lat: Double, lng: Double, addresses: List<Address>?, pincode: String?) {
        // Without any address the landmark stays null.
        val landmark = addresses?.firstOrNull()?.let { locationService?.formatAddress(it) }
        gpsEvent.landmark = landmark
        gpsEvent.lng = lng.toString()
        gpsEvent.lat = lat.toString()
        Logger.d("pincode $pincode")
        // A null pincode is stored as an empty string, so buildAddressString still appends the
        // zipcode part.
        gpsEvent.zipcode = pincode ?: ""

        finishCheck(true)
        // Cleared after reporting, so a later onLocationFailed schedules with false.
        pendingResult = null
    }

    // Without any GPS status update the check passes after a delay, otherwise it fails right away.
    private fun scheduleResult(result: Boolean) {
        Logger.d("Thread after " + Thread.currentThread().id)
        if (!gpsStatusReceived) {
            if (result) {
                // With result true, the pass is posted to the main looper after 1000 ms.
                handler = Handler(Looper.getMainLooper())
                handler?.postDelayed({ finishCheck(true) }, 1000)
            } else {
                // With result false, a new thread prepares its own Looper, sleeps 5000 ms and then
                // passes. Looper.loop keeps that thread running afterwards.
                Thread {
                    Looper.prepare()
                    Logger.d("setGpsResult For Service Thread" + Thread.currentThread().id)
                    try {
                        Thread.sleep(5000)
                    } catch (ex: InterruptedException) {
                        Logger.d(ex.localizedMessage)
                    }
                    finishCheck(true)
                    Looper.loop()
                }.start()
            }
        } else {
            // Any received GPS status update turns the outcome into an immediate failure, whatever
            // the pending flag was.
            finishCheck(false)
        }
    }

    override fun onLocationFailed() {
        // A null flag, left by an earlier callback, is treated as false.
        scheduleResult(pendingResult ?: false)
        pendingResult = null
    }

    override fun showMessage(string: String) {
        // The message text is unused; only the progress indicator is shown.
        view?.showProgress()
    }

    override fun showError(string: String, isError: Boolean) {
        view?.showToastMessage(string, isError)
    }

    override fun onLocationStopped() {
        view?.hideProgress()
    }

    override fun onPermissionDeniedForever() {
        run()
    }
}
