/*
 * Runs the Wi-Fi check through onDualChange, which start also calls. An active hotspot either
 * fails the check with a message or, when show is true, opens a bottom sheet asking to turn it
 * off. Otherwise the WifiManager is probed: an enabled radio passes, a disabled one is switched on
 * and back off, except under isTenor with device 3 or 4, which fails. Connection details go into a
 * WifiEvent kept across calls and stored on the feature, state 10 is reported, and non-Exception
 * throwables are rethrown afterwards.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check

import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import alrelio.consumer.diagnosissdk.R
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.event.WifiEvent
import alrelio.consumer.mirrortestsdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.util.ActivityUtils

class WifiCheck(private val view: DiagnosisContract2.DiagnosisView?, private val feature: DiagnosisFeature,
                private val context: Context, private val parameter: DiagnosisFeatureParameter,
                pref: AlrelioPref) : DiagnosisContract2.BluetoothDualPresenter(view, feature, parameter, pref, context), DiagnosisContract2.WifiPresenter {

    /**
     * Taken from the feature once, at construction, so repeated runs and failWithMessage all write
     * to the same event.
     */
    private var wifiEvent: WifiEvent = if (feature.event != null && feature.event is WifiEvent) feature.event as WifiEvent
                                       else WifiEvent()

    override fun canStart(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI) && context.applicationContext.getSystemService(Context.WIFI_SERVICE) != null
    }

    /** DiagnosisActivity's start of the Wi-Fi test is the on/off change of the dual check. */
    override fun start(enable: Boolean, source: Int) = onDualChange(enable, source)

    override fun onDualChange(show: Boolean, device: Int) {
        if(ActivityUtils.isHotSpotOn(context) && !show){
            var msg = context.getString(R.string.serv_hotspot_was_on)
            failWithMessage(msg)
        }else if(ActivityUtils.isHotSpotOn(context) && show){
            // This branch sets no status, stores no event and does not report feature state 10.
            view?.showBottomSheet(5, BottomSheetInfo(
                5,
                    context.getString(R.string.serv_turn_off_hotspot),
                    context.getString(R.string.serv_turn_off_hotspot_for_wifi_diagnosis),
                    "",
                    0,
                    context.getString(R.string.go_to_settings),
                    context.getString(R.string.serv_skip),
                    ""))
        }else{
            // isSuccess drives the reported state; anyError records an Exception and leads to
            // status 2; throwable holds any other Throwable, rethrown at the end.
            var isSuccess = true
            var anyError = false
            var throwable: Throwable? = null
            var isWifiOn = false
            var _wifiManager: WifiManager? = null
            var wifiInfo: WifiInfo? = null

            try {
                _wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                wifiInfo = _wifiManager.connectionInfo

                if (_wifiManager.isWifiEnabled) {
                    isWifiOn = true
                } else if (parameter.isTenor() && (device == 4 || device == 3)) {
                    var msg = context.getString(R.string.serv_wifi_was_off)
                    failWithMessage(msg)
                    isSuccess = false
                } else {
                    // Wi-Fi works if it can be switched on; it is switched back off afterwards.
                    isWifiOn = _wifiManager.setWifiEnabled(true)
                    if (isWifiOn) {
                        // The result of switching back off is ignored; isWifiOn stays true because
                        // enabling worked.
                        _wifiManager.setWifiEnabled(false)
                        isWifiOn = true
                    } else {
                        isSuccess = false
                    }
                }

            } catch (e: Exception) {
                anyError = true
                isSuccess = false
            } catch (e: Throwable) {
                throwable = e
                isSuccess = false
            }

            // If enabling returned false without an exception, neither this block nor the status 2
            // block changes status, so it keeps its previous value while false is reported.
            if (isWifiOn && !anyError && throwable == null) {
                try {
                    feature.status = 1
                } catch (e: Exception) {
                    anyError = true
                } catch (e: Throwable) {
                    throwable = e
                }

            }

            if (!anyError && throwable == null) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        wifiEvent.frequency = wifiInfo?.frequency ?: 0
                        // No error so far means the WifiManager assignment succeeded, so the !!
                        // holds. A null wifiInfo leaves zeros and empty strings in the event.
                        wifiEvent.is5GHz = _wifiManager!!.is5GHzBandSupported
                    }
                    wifiEvent.mACAddress = wifiInfo?.macAddress ?: ""
                    wifiEvent.signalStrength = wifiInfo?.rssi ?: 0
                    wifiEvent.maxWifiSpeed = wifiInfo?.linkSpeed ?: 0
                    wifiEvent.sSID = wifiInfo?.ssid ?: ""
                    wifiEvent.bSSID = wifiInfo?.bssid ?: ""
                } catch (e: Exception) {
                    anyError = true
                } catch (e: Throwable) {
                    throwable = e
                }

            }
            if (anyError && throwable == null) {
                try {
                    feature!!.status = 2
                } catch (e: Throwable) {
                    throwable = e
                }

            }
            // The event is stored and state 10 reported before any saved throwable is rethrown, so
            // the view gets a result even then.
            wifiEvent.status = feature.status
            feature.event = wifiEvent

            view?.setFeatureState(10, isSuccess)

            if (throwable != null) {
                throw throwable
            }
        }
    }

    /**
     * Sets status 3, puts the message on the shared event and reports failure; the caller keeps
     * running afterwards.
     */
    open fun failWithMessage(msg: String){
        feature.status = 3
        wifiEvent.message=msg
        feature.event = wifiEvent
        view?.setFeatureState(10, false)
    }
}
