package alrelio.android.consumer.util

import android.app.Activity

/**
 * Country rules of the login screen. Whether the terms box may be skipped is the same partner-device
 * decision as the other device/country hooks (NoOpHelpers.noOpCallbacks.canReadDeviceFor).
 */
class CountryUtil {
    companion object {
        fun isTncNotRequired(identifier: DeviceIdentifier?, countryCode: String?, activity: Activity): Boolean {
            if (identifier == null) return false
            return NoOpHelpers.noOpCallbacks.canReadDeviceFor(identifier, countryCode, activity)
        }
    }
}
