/*
 * Reads and writes the system screen brightness and its automatic mode through Settings.System.
 * Every write goes through putSystemSetting, which does nothing unless canWriteSettings allows it.
 * A null context makes reads return false or -1 and makes writes do nothing.
 */
package alrelio.consumer.diagnosissdk.diagnosis.utils

import android.content.Context
import android.os.Build
import android.provider.Settings.System

object BrightnessController {
    fun canWriteSettings(context: Context?) =
        context != null && if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) true else System.canWrite(
            context
        )


    fun putSystemSetting(context: Context, field: String, value: Int) {
        if (!canWriteSettings(context)) return

        System.putInt(context.contentResolver, field, value)
    }

    fun isAutoBrightnessEnabled(context: Context?): Boolean {
        if (context == null) return false

        // If the mode has never been stored, the automatic value is the default, so this reports
        // true.
        val brightnessMode = System.getInt(
            context.contentResolver,
            System.SCREEN_BRIGHTNESS_MODE,
            System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
        )

        return brightnessMode == System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
    }

    fun disableAutoBrightness(context: Context?) {
        if (context == null) return
        putSystemSetting(context, System.SCREEN_BRIGHTNESS_MODE, System.SCREEN_BRIGHTNESS_MODE_MANUAL)
    }

    fun enableAutoBrightness(context: Context?) {
        if (context == null) return
        putSystemSetting(context, System.SCREEN_BRIGHTNESS_MODE, System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
    }

    fun setBrightness(context: Context?, value: Int) {
        if (context == null) return
        putSystemSetting(context, System.SCREEN_BRIGHTNESS, value)
    }

    fun getBrightness(context: Context?): Int {
        if (context == null) return -1
        return System.getInt(context.contentResolver, System.SCREEN_BRIGHTNESS)
    }
}
