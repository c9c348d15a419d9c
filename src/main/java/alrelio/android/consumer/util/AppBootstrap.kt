/*
 * Declares the startup hooks the app calls through one interface: CleverTap setup, finish-activity
 * handling, two checks on whether device info may be read, and tracking initialisation, which
 * reports its outcome through a Boolean consumer.
 */
package alrelio.android.consumer.util

import android.app.Activity
import android.content.Context
import androidx.core.util.Consumer
import com.clevertap.android.sdk.CleverTapAPI
import alrelio.android.consumer.data.AlrelioPreferences
import java.util.ArrayList

interface AppBootstrap {
    fun setupCleverTap(cleverTapAPI: CleverTapAPI?, context: Context)
    fun handleFinishActivity(context: Activity, finish: Boolean, finishActivity: Runnable, alrelioPref: AlrelioPreferences)
    fun canReadDeviceFor(readDeviceUtils: DeviceInfo2, userID: String?, context: Activity): Boolean
    fun canReadDevice(readDeviceUtils: DeviceInfo2): Boolean
    fun initAppTracking(context: Context, appId: String, apiTracker: ArrayList<String>, consumer: Consumer<Boolean>)
}
