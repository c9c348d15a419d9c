/*
 * Measures the data partition with StatFs, converts total and free space to gigabytes and stores
 * free space plus a rounded-up total in the feature's StorageEvent. Total and free are first
 * formatted to at most three decimals and parsed back to floats. roundUpCapacity then lifts the
 * total to a power-of-two capacity. A Memory summary with total, free and used strings is built
 * only for logging. onStart always ends with status 1 and reports feature 7 as passed.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check

import android.content.Context
import android.os.Environment
import android.os.StatFs
import com.orhanobut.logger.Logger
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.Memory
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StorageEvent
import alrelio.consumer.mirrortestsdk.data.AlrelioPref

class StorageDiagnosis(private var view: DiagnosisContract2.DiagnosisView, private var internalMemory: DiagnosisFeature,
                                            private var context: Context,
                                            private var diagnosisFeatureParameter: DiagnosisFeatureParameter,
                                            private var alrelioPref: AlrelioPref
): DiagnosisContract2.DiagnosisFeaturePresenter(view, internalMemory,
        diagnosisFeatureParameter, alrelioPref, context) {
    private val event: StorageEvent = internalMemory.event as? StorageEvent ?: StorageEvent()

    private val availableBytes: Float
        get() {
            val dataDir = Environment.getDataDirectory()
            val stat = StatFs(dataDir.path)
            val blockSize = stat.blockSizeLong
            // Each getter builds its own StatFs, so total and free in onStart are separate reads.
            // The product is computed in Float.
            return stat.availableBlocksLong.toFloat() * blockSize
        }

    private val totalBytes: Float
        get() {
            val dataDir = Environment.getDataDirectory()
            val stat = StatFs(dataDir.path)
            val blockSize = stat.blockSizeLong
            return stat.blockCountLong.toFloat() * blockSize
        }

    override fun onStart() {
        // 1073741824 is 2^30, so for example 64424509440 bytes gives 60 GB.
        val total = totalBytes / 1073741824f // To Convert Bytes to GB
        val free = availableBytes / 1073741824f
        val used = total - free
        val nf: NumberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH)
        var strFree = "0.000"
        var strTotal = "0.000"
        // If the format is not a DecimalFormat, both strings stay "0.000". Free then becomes 0 and
        // the total rounds to 0.128.
        if (nf is DecimalFormat) {
            nf.applyPattern("#.###")
            strTotal = nf.format(total.toDouble())
            strFree = nf.format(free.toDouble())
        }
        // Any comma is turned into a dot so that toFloat can parse the string.
        strFree = strFree.replace(",", ".")
        strTotal = strTotal.replace(",", ".")
        val flStrTotal = strTotal.toFloat()
        val roundedTotal = roundUpCapacity(flStrTotal)
        // A free size of 12.34567 GB becomes "12.346" and is stored as 12.346.
        event.available = strFree.toFloat()
        event.total = roundedTotal
        // These three-decimal strings go only into the logged Memory, not into the event.
        strTotal = String.format(Locale.ENGLISH, "%.3f", total) + " GB"
        strFree = String.format(Locale.ENGLISH, "%.3f", free) + " GB"
        val strUsed = String.format(Locale.ENGLISH, "%.3f", used) + " GB"
        val memory = Memory("INTERNAL_MEMORY", strTotal, strFree, strUsed)
        internalMemory.status = 1
        event.status = internalMemory.status
        internalMemory.event = event
        Logger.d(memory)
        view.setFeatureState(7, true)
    }

    /**
     * Rounds the total capacity up to the next power of two, or to one of
     * 0.128, 0.256, 0.512 and 1 for values below one.
     */
    private fun roundUpCapacity(value: Float): Float {
        // For 58.7 the loop doubles n through 1, 2, 4, 8, 16, 32 and 64, returning 64. Exactly 4
        // stays 4, 0.3 gives 0.512, and 0 or less gives 0.128.
        var n = 1

        // value is less than 1
        if (value < 1) {
            val d = value.toDouble()
            return if (d > 0.512) 1.0f else if (d > 0.256) 0.512f else if (d > 0.128) 0.256f else 0.128f
        }
        while (n < value) {
            n = n shl 1
        }
        return n.toFloat()
    }
}
