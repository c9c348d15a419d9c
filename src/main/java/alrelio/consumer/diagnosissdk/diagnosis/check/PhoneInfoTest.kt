/*
 * Fills a PhoneEvent with build properties, device identifiers from ReadDeviceUtils, the Android
 * version and a root check. It then sets status 1 on both feature and event, attaches the event to
 * the feature and reports to the view. isRooted runs twice per start, once directly and once
 * through rootedString. An identifier read that throws is only logged, and the rest of onStart
 * still runs.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check

import android.content.Context
import android.os.Build
import com.orhanobut.logger.Logger
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import alrelio.consumer.diagnosissdk.R
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.event.PhoneEvent
import alrelio.consumer.mirrortestsdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils

class PhoneInfoTest(
    private val view: DiagnosisContract2.DiagnosisView,
    private val phoneInfo: DiagnosisFeature,
    private val context: Context,
    private val parameter: DiagnosisFeatureParameter,
    private val alrelioPref: AlrelioPref
) : DiagnosisContract2.DiagnosisFeaturePresenter(view, phoneInfo, parameter, alrelioPref, context) {

    override fun onStart() {
        // Reuses the feature's event when it is a PhoneEvent, keeping fields set elsewhere;
        // otherwise a fresh one is made.
        val event = if (phoneInfo.event != null && phoneInfo.event is PhoneEvent) phoneInfo.event as PhoneEvent else PhoneEvent()
        event.brand = Build.BRAND
        event.device = Build.DEVICE
        event.model = Build.MODEL
        event.hardware = Build.HARDWARE
        event.product = Build.PRODUCT
        event.manufacturer = Build.MANUFACTURER
        // Build.DISPLAY replaces the incremental build string when parameter.isLava() is true.
        event.softwareVersion = if (parameter.isLava()) Build.DISPLAY else Build.VERSION.INCREMENTAL
        // One try covers all three reads, so a throw in the first skips the other two, which keep
        // their prior values.
        try {
            event.imei1 = ReadDeviceUtils.getFilteredUniqueKey(context, alrelioPref)
            event.imei2 = ReadDeviceUtils.getFilteredAlternateUniqueKey(context, alrelioPref)
            event.serial = ReadDeviceUtils.getDeviceSerialOrId(context, alrelioPref)
        } catch (exception: Exception) {
            Logger.d(" Exception : " + exception.message)
        }
        event.androidVersion = Build.VERSION.RELEASE
        event.SDKVersion = Build.VERSION.SDK_INT
        event.isRooted = isRooted()
        event.isRootedString = rootedString
        phoneInfo.status = 1
        event.status = phoneInfo.status
        phoneInfo.event = event
        view.setFeatureState(2, true)
    }

    private val rootedString: String
        get() = if (isRooted()) context.getString(R.string.serv_yes) else context.getString(R.string.serv_no)

    private fun isRooted(): Boolean {
        // Short-circuits: the su file probes and the which process run only if the build tags lack
        // test-keys.
        return hasTestKeys() || hasSuPaths() || hasSuBinary()
    }

    private fun hasTestKeys(): Boolean {
        val tags = Build.TAGS
        // A null Build.TAGS counts as no test keys.
        return tags != null && tags.contains("test-keys")
    }

    private fun hasSuPaths(): Boolean {
        val paths = arrayOf("/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su")
        for (path in paths) {
            if (File(path).exists()) return true
        }
        return false
    }

    private fun hasSuBinary(): Boolean {
        var process: Process? = null
        return try {
            process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
            // Any output line counts as su found; no output, a missing which binary or any thrown
            // error gives false.
            BufferedReader(InputStreamReader(process.inputStream)).readLine() != null
        } catch (t: Throwable) {
            false
        } finally {
            // Runs on both success and failure; process is still null when exec threw.
            process?.destroy()
        }
    }
}
