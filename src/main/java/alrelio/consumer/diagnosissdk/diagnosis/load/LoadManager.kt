/*
 * Pairs a CPU load worker and a GPU load worker, both built with the processor count, and drives
 * them separately. Each has its own start and stop, while one intensity value is forwarded to
 * both. The cycle lists each worker collects are returned with their concrete record types.
 */
package alrelio.consumer.diagnosissdk.diagnosis.load

import android.content.Context
import alrelio.consumer.diagnosissdk.diagnosis.load.workers.CpuLoadWorker
import alrelio.consumer.diagnosissdk.diagnosis.load.workers.GpuLoadWorker
import alrelio.consumer.diagnosissdk.diagnosis.model.CPUCycleOnSecond
import alrelio.consumer.diagnosissdk.diagnosis.model.GPUCycleOnSecond

internal class LoadManager(context: Context) {

    /**
     * Number of processors the JVM reports; CpuLoadWorker starts one busy thread per processor.
     */
    private val coreCount = Runtime.getRuntime().availableProcessors()
    private val cpuLoad: LoadController = CpuLoadWorker(context, coreCount)

    private val gpuLoad: LoadController = GpuLoadWorker(context, coreCount)

    fun startCpu() = cpuLoad.start()

    fun setIntensity(progress: Int) {
        cpuLoad.setIntensity(progress)
        gpuLoad.setIntensity(progress)
    }

    fun stopCpu() = cpuLoad.stop()

    fun startGpu() = gpuLoad.start()

    fun stopGpu() = gpuLoad.stop()

    @Suppress("UNCHECKED_CAST")
    fun getCpuCycles(): List<CPUCycleOnSecond> = cpuLoad.getCycles() as List<CPUCycleOnSecond>

    @Suppress("UNCHECKED_CAST")
    fun getGpuCycles(): List<GPUCycleOnSecond> = gpuLoad.getCycles() as List<GPUCycleOnSecond>
}
