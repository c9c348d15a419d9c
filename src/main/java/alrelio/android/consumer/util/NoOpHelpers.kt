/*
 * Exposes one shared AppBootstrap instance whose methods ignore every argument, so it can stand
 * wherever an AppBootstrap is required but nothing should happen.
 */
package alrelio.android.consumer.util

import android.app.Activity
import android.content.Context
import androidx.core.util.Consumer
import com.clevertap.android.sdk.CleverTapAPI
import alrelio.android.consumer.data.AlrelioPreferences
import java.util.ArrayList

/**
 * Holds a no-op implementation of [AppBootstrap]. All callbacks return false / do nothing.
 */
class NoOpHelpers {
    companion object {
        @JvmField
        val noOpCallbacks: AppBootstrap = object : AppBootstrap {
            override fun setupCleverTap(cleverTapAPI: CleverTapAPI?, context: Context) { /* no-op */ }
            override fun handleFinishActivity(context: Activity, finish: Boolean, finishActivity: Runnable, alrelioPref: AlrelioPreferences) { /* no-op */ }
            // Both read checks answer false, so code gated on them never reads device info through
            // this instance; initAppTracking never calls its consumer, so anything waiting on that
            // result gets no answer.
            override fun canReadDeviceFor(readDeviceUtils: DeviceInfo2, userID: String?, context: Activity) = false
            override fun canReadDevice(readDeviceUtils: DeviceInfo2) = false
            override fun initAppTracking(context: Context, appId: String, apiTracker: ArrayList<String>, consumer: Consumer<Boolean>) { /* no-op */ }
        }
    }
}
