/*
 * Runs a CPU and GPU stress load on a LoadManager with screen brightness at its maximum, and
 * restores the earlier brightness when stopped. start() records the current brightness, builds the
 * LoadManager, raises brightness to 255 and starts both loads, and stop() reverses these steps.
 * The cycle getters and setIntensity only forward to the LoadManager, so before start() the
 * getters return empty lists and setIntensity is ignored.
 */
package alrelio.consumer.diagnosissdk.diagnosis.injection

import android.content.Context
import android.util.Log
import alrelio.consumer.diagnosissdk.diagnosis.load.LoadManager
import alrelio.consumer.diagnosissdk.diagnosis.model.CPUCycleOnSecond
import alrelio.consumer.diagnosissdk.diagnosis.model.GPUCycleOnSecond
import alrelio.consumer.diagnosissdk.diagnosis.utils.BrightnessController
import alrelio.consumer.diagnosissdk.diagnosis.utils.runAndReturn

class StressTestRunner(private val runnerContext: Context) {

    /**
     * stop() uses this value when start() never ran, and also when reading the current brightness
     * throws.
     */
    private var defaultBrightness: Int = 180
    private var presenter: LoadManager? = null

    fun start() {
        // Building first captures the brightness before it is raised to 255, and each step is
        // wrapped separately in runAndReturn.
        presenter = runAndReturn { buildPresenter() }
        runAndReturn { BrightnessController.setBrightness(runnerContext, 255) }
        runAndReturn { presenter?.startCpu() }
        runAndReturn { presenter?.startGpu() }
    }

    private fun buildPresenter(): LoadManager {
        // Remember the current brightness so stop() can restore it
        defaultBrightness = try {
            BrightnessController.getBrightness(runnerContext)
        } catch (e: Exception) {
            180
        }
        return LoadManager(runnerContext)
    }

    fun getCpuCycles(): List<CPUCycleOnSecond> {
        return presenter?.getCpuCycles() ?: emptyList()
    }

    fun getGpuCycles(): List<GPUCycleOnSecond> {
        return presenter?.getGpuCycles() ?: emptyList()
    }

    fun setIntensity(intensify: Int) {
        presenter?.setIntensity(intensify)
    }

    fun stop() {
        BrightnessController.setBrightness(runnerContext, defaultBrightness)
        presenter?.run {
            stopCpu()
            Log.e("CPU Stress", "STOPPED")
            stopGpu()
            Log.e("GPU Stress", "STOPPED")
        }

    }

    companion object

}
