/*
 * Checks whether the device has a second external storage volume, measures it when one is
 * reachable, and reports the result through the feature's status and a StorageEvent. canStart
 * allows the check only when there are two usable app storage directories. onStart measures the
 * second one; when it is absent, onStart runs fallback probes in order: an emulated app directory
 * among the extra entries, then a status of 1 already saved in preferences, then a
 * /storage/sdcard1 fuse line in /proc/mounts. The status is copied onto the event, the event is
 * attached to the feature, and the view callback is notified last.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check

import android.content.Context
import android.os.Build
import android.os.StatFs
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.orhanobut.logger.Logger
import com.google.gson.Gson
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.Memory
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StorageEvent
import alrelio.consumer.mirrortestsdk.data.AlrelioPref
import java.io.File
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import java.util.Scanner

class ExternalMemoryFeature(
    callback: DiagnosisContract2.DiagnosisView?,
    externalMemory: DiagnosisFeature, context: Context,
    diagnosisFeatureParameter: DiagnosisFeatureParameter,
    alrelioPref: AlrelioPref
) : DiagnosisContract2.DiagnosisFeaturePresenter(callback, externalMemory, diagnosisFeatureParameter,
    alrelioPref, context) {

    private var callback: DiagnosisContract2.DiagnosisView? = callback
    private var feature: DiagnosisFeature = externalMemory
    private var context: Context = context
    private var parameter: DiagnosisFeatureParameter = diagnosisFeatureParameter
    private var pref: AlrelioPref = alrelioPref
    /**
     * Reuses the feature's existing StorageEvent when it has one, so the values set in onStart
     * update that object before it is reassigned to feature.event.
     */
    private val event = (if (feature.event is StorageEvent) feature.event as StorageEvent else StorageEvent())

    override fun canStart(): Boolean {
        val externalStorage = ContextCompat.getExternalFilesDirs(context, null)
        // Index 0 is the primary app directory and index 1 the first secondary volume; Android
        // returns null entries for volumes that are not currently available.
        return externalStorage.size > 1 && externalStorage[0] != null && externalStorage[1] != null
    }

    override fun onStart() {
        try {
            val externalStorage = ContextCompat.getExternalFilesDirs(context, null)
            if (externalStorage.size > 1 && externalStorage[1] != null) {
                // Dividing by 1073741824 (2^30) turns bytes into gigabytes.
                val total = (getTotalBytes2(externalStorage[1]) / 1073741824f)
                val availableInGigaByte = getAvailableBytes2(externalStorage[1]) / 1073741824f
                val used = total - availableInGigaByte
                val nf = NumberFormat.getNumberInstance(Locale.ENGLISH)
                var memoryTotal = "0.000"
                val memoryAvailable: String
                // If the locale formatter is not a DecimalFormat, both strings stay "0.000" and
                // the event records zero.
                if (nf is DecimalFormat) {
                    nf.applyPattern("#.###")
                    memoryTotal = nf.format(total.toDouble())
                    memoryAvailable = nf.format(availableInGigaByte.toDouble())
                } else {
                    memoryAvailable = "0.000"
                }

                // The "#.###" pattern rounds the values to three decimals before they are parsed
                // back; for example, 58.2417 becomes "58.242" and then 58.242f.
                val memoryAvailableDouble: Float =
                    memoryAvailable.replace(",",".").toFloat()
                val memoryTotalDouble: Float = memoryTotal.replace(",",".").toFloat()
                // The event's total is the rounded-up capacity, not the measured one, while the
                // logged Memory keeps the raw figures.
                val maxAppStorage = (roundUpToPowerOfTwo(memoryTotalDouble))
                event.available = memoryAvailableDouble
                event.total = maxAppStorage

                val memory = Memory(
                    "EXTERNAL_MEMORY", String.format(
                        Locale.US, "%.3f", total)+ " GB",
                    String.format(
                        Locale.US, "%.3f", availableInGigaByte)+ " GB",
                    String.format(
                        Locale.US, "%.3f", used)+ " GB")

                Logger.d(Gson().toJson(memory))
                feature.status = 1
            } else {
                if(hasEmulatedAppDirs()) {
                    feature.status = 1
                } else {
                    if(isStateRecorded()) {
                        feature.status = 1
                    } else {
                        if(hasSdcard1Mount()) {
                            feature.status = 1
                        } else {
                            feature.status = -1
                        }
                    }
                }
            }
        } catch (e: Exception) {
            feature.status = 3
        }
        event.status = feature.status
        feature.event = event
        callback?.setFeatureState(8, true)
    }

    /**
     * Skips the first entry and looks for a path under /storage/emulated/0/Android/data/ among the
     * remaining ones.
     */
    private fun hasEmulatedAppDirs(): Boolean {
        val externalStorage = ContextCompat.getExternalFilesDirs(context, null)
        if (externalStorage.size > 1) {
            externalStorage.drop(1).forEach {
                if (it != null && !TextUtils.isEmpty(it.absolutePath) &&
                    it.absolutePath.contains("/storage/emulated/0/Android/data/")) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Reads /proc/mounts line by line; a read error is logged and counts as not mounted.
     */
    private fun hasSdcard1Mount(): Boolean {
        var mountedSdcard1 = false
        try {
            val file = File("/proc/mounts")
            if (file.exists()) {
                val scanner = Scanner(file)
                while (scanner.hasNext()) {
                    val line = scanner.nextLine()
                    if (line.startsWith("/dev/fuse /storage/sdcard1")) {
                        mountedSdcard1 = true
                    }
                }
            }
        } catch (e: Exception) {
            Logger.d(e.localizedMessage)
        }
        return mountedSdcard1
    }

    private fun isStateRecorded(): Boolean =
        (pref.getInt("diagnosisExternalMemoryStateKey", -1)
                == 1)

    /**
     * Below API 18, StatFs lacks availableBytes and totalBytes, so this helper and the next fall
     * back to the File space methods.
     */
    private fun getAvailableBytes2(file: File): Long {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            file.freeSpace
        } else {
            StatFs(file.path).availableBytes
        }
    }

    private fun getTotalBytes2(file: File): Long {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            file.totalSpace
        } else {
            StatFs(file.path).totalBytes
        }
    }

    /**
     * Below 1 GB the size snaps to 0.128, 0.256, 0.512 or 1, so 0.3 gives 0.512. From 1 up, the
     * loop doubles j until j is at least size, so 5.2 goes 1, 2, 4, 8 and returns 8, while an
     * exact power such as 4 returns itself.
     */
    private fun roundUpToPowerOfTwo(size: Float): Float {
        if (size < 1) {
            return if (size > 0.512) {
                1f
            } else if (size > 0.256) {
                0.512f
            } else if (size > 0.128) {
                0.256f
            } else {
                0.128f
            }
        } else {
            var pow2Size = 1
            var j = 1
            while (j.toFloat() < size) {
                pow2Size = j shl 1
                j = pow2Size
            }

            return pow2Size.toFloat()
        }
    }
}
