/*
 * Reads total and available RAM from ActivityManager and converts bytes to gigabytes. When
 * parameter.isMedion() is true, the total is rounded through roundUp. Both values, cut to three
 * decimals, are stored in a StorageEvent on the feature with status 1 before the view is told.
 * Used memory and the %.3f strings go only to the log.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check

import android.app.ActivityManager
import android.content.Context
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.ceil
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.Memory
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StorageEvent
import alrelio.consumer.mirrortestsdk.data.AlrelioPref
import com.orhanobut.logger.Logger

class RamTest(
    private val view: DiagnosisContract2.DiagnosisView,
    private val ramFeature: DiagnosisFeature,
    private val context: Context,
    private val parameter: DiagnosisFeatureParameter,
    private val alrelioPref: AlrelioPref
) : DiagnosisContract2.DiagnosisFeaturePresenter(view, ramFeature, parameter, alrelioPref, context) {

    /**
     * Chosen at construction, so an event attached to the feature after that is not picked up by
     * onStart.
     */
    private val storageEvent = if (ramFeature.event != null && ramFeature.event is StorageEvent) ramFeature.event as StorageEvent else StorageEvent()

    override fun onStart() {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // Gigabytes here are 2^30 bytes: a totalMem of 4,294,967,296 bytes gives 4.0.
        val GIGABYTE = (1024 * 1024 * 1024).toFloat()
        var totalMemory = memoryInfo.totalMem / GIGABYTE
        val availableMemory = memoryInfo.availMem / GIGABYTE
        val usedMemory = totalMemory - availableMemory
        Logger.d(" W/O ROUND OFF $totalMemory")
        if (parameter.isMedion()) {
            // Example: 5.6 becomes 6, and 6.2 becomes 8 because its ceiling 7 is odd.
            totalMemory = roundUp(totalMemory, 2)
            Logger.d("FINAL ROUND OFF $totalMemory")
        }
        // These defaults remain if the formatter is not a DecimalFormat, so the stored values are
        // then 0.
        var formattedAvailableMemory: String = "0.000"
        var formattedTotalMemory: String = "0.000"
        val formatter = NumberFormat.getNumberInstance(Locale.ENGLISH)
        if (formatter is DecimalFormat) {
            // Keeps at most three decimals and drops trailing zeros, e.g. 3.7456 gives 3.746 and
            // 4.0 gives 4.
            formatter.applyPattern("#.###")
            formattedAvailableMemory = formatter.format(availableMemory.toDouble())
            formattedTotalMemory = formatter.format(totalMemory.toDouble())
        }
        formattedAvailableMemory = formattedAvailableMemory.replace(",", ".")
        formattedTotalMemory = formattedTotalMemory.replace(",", ".")
        storageEvent.available = formattedAvailableMemory.toFloat()
        storageEvent.total = formattedTotalMemory.toFloat()
        Logger.i("TOTAl " + totalMemory + " GB")
        Logger.i("Used: $usedMemory GB")
        Logger.i("Available: $availableMemory GB")
        val totalStr = String.format(Locale.ENGLISH, "%.3f", totalMemory) + " GB"
        val availableStr = String.format(Locale.ENGLISH, "%.3f", availableMemory) + " GB"
        val usedStr = String.format(Locale.ENGLISH, "%.3f", usedMemory) + " GB"
        Logger.d("Memory " + Memory("RAM", totalStr, availableStr, usedStr))
        ramFeature.status = 1
        storageEvent.status = ramFeature.status
        ramFeature.event = storageEvent
        view.setFeatureState(6, true)
    }

    companion object {
        // Rounds up to whole gigabytes, then to the next even value; 3 stays 3.
        fun roundUp(num: Float, round: Int): Float {
            // Example with round 2: 1.5 returns 2, 4.1 ceils to the odd 5 and returns 6, and 7.9
            // ceils to 8 and stays.
            if (num <= round) return round.toFloat()
            val value = ceil(num.toDouble()).toInt()
            if (value == 3) return 3f
            return if (value % 2 != 0) (value + 1).toFloat() else value.toFloat()
        }
    }
}
