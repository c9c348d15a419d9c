/*
 * Shared lifecycle for the load workers: a running flag that their loops poll, and a list of
 * threads that stop waits on. The shown subclasses set up their work in start and call super.start
 * to raise the flag; stop lowers it and joins each listed thread.
 */
package alrelio.consumer.diagnosissdk.diagnosis.load.workers

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean
import alrelio.consumer.diagnosissdk.diagnosis.load.LoadController
import alrelio.consumer.diagnosissdk.diagnosis.model.CycleOnSecond

internal abstract class BaseLoadController(private val context: Context) : LoadController {

    protected val running = AtomicBoolean(false)
    protected val threads = arrayListOf<Thread>()
    /**
     * Counter ceiling of 1,000,000,000 that subclasses check their cycle counters against.
     */
    val maxCount = (1E9).toInt()

    override fun start() {
        running.set(true)
    }

    override fun setIntensity(intensity: Int) {

    }

    override fun stop() {
        running.set(false)
        val iterator = threads.iterator()
        while (iterator.hasNext()) {
            val thread = iterator.next()
            try {
                // Blocks until the thread sees running as false and leaves its loop; an exception
                // from join is ignored and the thread is still removed.
                thread.join()
            } catch (e: Exception) {

            }
            iterator.remove()
        }
        threads.clear()
    }

    override fun getCycles(): List<CycleOnSecond> = emptyList()

}
