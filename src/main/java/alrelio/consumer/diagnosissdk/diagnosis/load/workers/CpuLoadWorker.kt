/*
 * Loads the CPU with one busy arithmetic thread per worker and samples how many iterations they
 * complete. A coroutine records a sample at start and then every 10 seconds, each holding the
 * shared counter, the current intensity and the per-core frequencies, and resets the counter.
 * Workers and sampler share that counter under this object's monitor. All loops end once stop
 * clears the base running flag.
 */
package alrelio.consumer.diagnosissdk.diagnosis.load.workers

import android.content.Context
import android.util.Log
import java.util.Random
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.concurrent.thread
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.math.tan
import alrelio.consumer.diagnosissdk.diagnosis.model.CPUCycleOnSecond
import alrelio.consumer.diagnosissdk.diagnosis.utils.CpuInfoReader

internal class CpuLoadWorker(context: Context, private val workerCount: Int) :
    BaseLoadController(context) {
    private var cycleCount = 0L
    private var intensity = 0
    private var loadPhase = 1
    private val cycles = arrayListOf<CPUCycleOnSecond>()
    private val cpuInfoReader: CpuInfoReader = CpuInfoReader()

    override fun start() {
        // Holding the monitor here means the coroutine's first recordCycleSecond cannot enter its
        // synchronized block until super.start has set running, so spawnWorkers then sees true.
        synchronized(this) {

            GlobalScope.launch {
                recordCycleSecond()
                cycleCount = 0L
                spawnWorkers()
                while (running.get()) {
                    // After stop, the loop still wakes from a pending delay and appends one last
                    // record before it checks the flag.
                    delay(10000)
                    recordCycleSecond()
                }
            }
            super.start()
        }
    }

    override fun setIntensity(intensity: Int) {
        // Only copied into later records; the work loops do not read it.
        this.intensity = intensity
    }

    override fun getCycles(): List<CPUCycleOnSecond> = cycles

    private fun recordCycleSecond() {
        val coresFrequencies = mutableListOf<Float>()
        // Frequencies are read outside the lock, so worker threads are not held on the monitor
        // during these reads.
        for (i in 0 until cpuInfoReader.getCpuCount()) {
            coresFrequencies.add(
                cpuInfoReader.getCurrentFrequency(i).toFloat()
            )
        }
        synchronized(this) {
            // Reading and resetting under the same lock as the workers' increments means no
            // iteration falls between the two; the frequency list is copied into a new ArrayList
            // for the record.
            cycles.add(CPUCycleOnSecond(cycleCount, intensity, ArrayList(coresFrequencies)))
            cycleCount = 0L
        }
    }

    private fun spawnWorkers() {
        repeat(workerCount) {
            threads.add(thread {
                // runWork loops until running is false, so this outer loop ends right after it
                // returns.
                while (running.get()) {
                    runWork()
                }
            })
        }

    }

    private fun runWork(): Boolean {
        // Busy arithmetic that keeps a core loaded and counts the iterations
        var doSomething = false
        val random = Random()
        while (running.get()) {
            try {
                val n = random.nextInt()
                // Integer division by a random int can hit zero and throw ArithmeticException,
                // which is logged below; the counter is still incremented for that pass.
                val ret1 = n * random.nextInt() / random.nextInt() / random.nextInt()
                val ret =
                    ret1.xor(random.nextInt())
                val d = random.nextDouble() * random.nextDouble() / random.nextDouble()
                val t1 = tan(d)
                val t = tan(t1 * random.nextDouble())
                val l = t - (sqrt(random.nextFloat().toDouble())
                    .pow(sqrt(random.nextFloat().toDouble()))).toFloat()
                if (l > ret) {
                    doSomething = true
                }
            } catch (e: java.lang.ArithmeticException) {
                Log.e(javaClass.toString(), e.localizedMessage ?: "ArithmeticException")
            }
            // Each pass counts one cycle under the monitor the sampler uses; at 1,000,000,000 the
            // counter drops by 10 to 999,999,990, which keeps it below maxCount.
            synchronized(this) {
                cycleCount++
                if (cycleCount == maxCount.toLong()) {
                    // keep the counter from reaching maxCount
                    cycleCount -= 10L
                }
            }

        }
        return doSomething
    }

}
