/*
 * Reports device state for diagnosis: the Wi-Fi, GPS and Bluetooth switches, plus battery level,
 * charging source, health, status, temperature and capacity. Battery values come from the sticky
 * ACTION_BATTERY_CHANGED broadcast, fetched by registerReceiver with a null receiver, which
 * returns the last broadcast without registering anything. The context may be null; the methods
 * that use it then fall back to false, null, an empty string, 0.0 or a default model.
 */
package alrelio.consumer.diagnosissdk.diagnosis.utils

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Looper
import alrelio.consumer.diagnosissdk.R
import alrelio.consumer.diagnosissdk.diagnosis.model.BatteryInfo
import alrelio.consumer.diagnosissdk.diagnosis.model.OSBatteryInfo
import java.util.Locale

class DeviceStatusReader(private val context: Context?){

    /**
     * Filled at construction and overwritten by getBatteryLevel and isPluggedIn; getBatteryInfo
     * and getOSBatteryInfo fetch their own copy instead.
     */
    private var batteryIntent: Intent?

    init{
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        batteryIntent  = context?.registerReceiver(null, ifilter)
    }

    fun isWifiEnabled(): Boolean {
        val applicationContext = context?.applicationContext
        // The safe cast and null checks make a null context or a missing service read as disabled.
        val wifiManager = applicationContext?.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        return wifiManager != null && wifiManager.isWifiEnabled
    }

    fun isGpsEnabled(): Boolean {
        var enabled = false
        // Any exception from the location service reads as disabled.
        try {
            val locationManager = context
                ?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            if (locationManager != null && locationManager.isProviderEnabled(
                    LocationManager.GPS_PROVIDER
                )
            ) {
                enabled = true
            }
        } catch (e: Exception) {
            enabled = false
        }
        return enabled
    }

    fun isBluetoothEnabled(): Boolean {
        // Prepares a Looper on a thread that has none before getDefaultAdapter runs; the Looper is
        // prepared but never looped here.
        if (Looper.myLooper() == null) {
            Looper.prepare()
        }
        val adapter = BluetoothAdapter.getDefaultAdapter()
        return adapter != null && adapter.isEnabled
    }

    fun getBatteryLevel(): Float? {
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        batteryIntent = context?.registerReceiver(null, ifilter)
        if(batteryIntent!=null) {
            val level = batteryIntent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
            val scale = batteryIntent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
            // Example: level 45 with scale 100 gives 45.0, and level 50 with scale 200 gives 25.0.
            // If both extras are missing, -1 / -1 gives 100.0.
            return level / scale.toFloat() * 100.0f
        }else{
            return null
        }
    }

    fun isPluggedIn(): Boolean {
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        batteryIntent = context?.registerReceiver(null, ifilter)
        // A missing extra or a null context gives -1, which matches no plug type, so the result is
        // false.
        val status = batteryIntent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) ?: -1
        val isCharging: Boolean = status == BatteryManager.BATTERY_PLUGGED_USB ||
                status == BatteryManager.BATTERY_PLUGGED_AC ||
                status == BatteryManager.BATTERY_PLUGGED_WIRELESS
        return isCharging
    }

    /**
     * The first broadcast lookup only decides between a filled and a default OSBatteryInfo, and
     * getBatteryInfo then fetches the broadcast again. Health and status are lowercased with the
     * default locale, and a null capacity becomes 0.0.
     */
    fun getOSBatteryInfo(): OSBatteryInfo {
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        val batteryStatus = context?.registerReceiver(null, filter)

        return if (batteryStatus != null) {
            val info = getBatteryInfo()
            OSBatteryInfo(
                info.level,
                info.health?.lowercase(Locale.getDefault()),
                info.status?.lowercase(Locale.getDefault()),
                info.temprature, getBatteryCapacity(context) ?: 0.0
            )
        }else{
            OSBatteryInfo()
        }
    }
    fun getBatteryInfo(): BatteryInfo {
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        val batteryStatus = context?.registerReceiver(null, filter)

        return if (batteryStatus != null) {
            // Battery Level
            val level: Int = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            val health: String =
                getBatteryHealth(batteryStatus.getIntExtra(BatteryManager.EXTRA_HEALTH, 0))
            val status: String =
                getBatteryStatus(batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1))
            // The raw extra is divided by 10, so 315 becomes 31.5; a missing extra gives 0.0.
            val temperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)
                .toFloat() / 10
            val batteryCapacity: Double? =
                getBatteryCapacity(
                    context)
            // Level is the raw EXTRA_LEVEL, not divided by scale, and a missing extra gives 0.
            BatteryInfo(level, temperature, null, batteryCapacity, health, status)
        } else {
            BatteryInfo()
        }
    }

    /**
     * Codes outside the listed constants, and a null context, give an empty string.
     */
    private fun getBatteryHealth(health: Int): String {
        if (context == null) return ""
        var healthResource = ""
        when (health) {
            BatteryManager.BATTERY_HEALTH_UNKNOWN -> healthResource = context.getString(R.string.serv_unknown)
            BatteryManager.BATTERY_HEALTH_GOOD -> healthResource = context.getString(R.string.serv_good)
            BatteryManager.BATTERY_HEALTH_OVERHEAT -> healthResource =
                context.getString(R.string.serv_over_heat)
            BatteryManager.BATTERY_HEALTH_DEAD -> healthResource = context.getString(R.string.serv_dead)
            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> healthResource =
                context.getString(R.string.serv_over_voltage)
            BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> healthResource =
                context.getString(R.string.serv_unspecified_failure)
            BatteryManager.BATTERY_HEALTH_COLD -> healthResource = context.getString(R.string.serv_cold)
        }

        return healthResource
    }

    /**
     * A missing status extra arrives as -1, which matches no constant, so the result is an empty
     * string, as it is for a null context.
     */
    private fun getBatteryStatus(status: Int): String {
        if (context == null) return ""

        var statusResource = ""
        when (status) {
            BatteryManager.BATTERY_STATUS_UNKNOWN -> statusResource = context.getString(R.string.serv_unknown)
            BatteryManager.BATTERY_STATUS_CHARGING -> statusResource = context.getString(R.string.serv_charging)
            BatteryManager.BATTERY_STATUS_DISCHARGING -> statusResource =
                context.getString(R.string.serv_discharging)
            BatteryManager.BATTERY_STATUS_NOT_CHARGING -> statusResource =
                context.getString(R.string.serv_not_charging)
            BatteryManager.BATTERY_STATUS_FULL-> statusResource = context.getString(R.string.serv_full_charged)
        }

        return statusResource
    }

    /**
     * Reads the capacity through reflection on the internal PowerProfile class, calling its
     * getAveragePower with the key battery.capacity. A null context returns 0.0, but any
     * reflection or cast failure is logged and returns null.
     */
    private fun getBatteryCapacity(context: Context?): Double? {
        if (context == null) return 0.0

        var powerProfile: Any? = null
        var batteryCapacity: Double? = null

        try {
            powerProfile = Class.forName("com.android.internal.os.PowerProfile")
                .getConstructor(Context::class.java).newInstance(context)
        } catch (e: Exception) {
           com.orhanobut.logger.Logger.d(e.localizedMessage)
        }

        // If the constructor failed, powerProfile is null and invoke throws for this instance
        // method; the catch turns that into a null result.
        try {
            batteryCapacity = Class.forName("com.android.internal.os.PowerProfile")
                .getMethod("getAveragePower", String::class.java)
                .invoke(powerProfile, "battery.capacity") as Double
        } catch (e: Exception) {
            com.orhanobut.logger.Logger.d(e.localizedMessage)
        }

        return batteryCapacity
    }

}
