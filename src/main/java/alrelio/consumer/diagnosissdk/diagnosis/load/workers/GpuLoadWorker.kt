/*
 * Loads the GPU by running a RenderScript blend over a blur bitmap again and again on one thread,
 * counting completed passes. The bitmaps, RenderScript context, LoadBlendScript and allocations
 * are lazy, so they are built on the render thread at its first pass. A coroutine records the pass
 * count with the current intensity right at start and every 10 seconds after. It resets the count
 * under the same monitor the render thread uses.
 */
package alrelio.consumer.diagnosissdk.diagnosis.load.workers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.renderscript.Allocation
import android.renderscript.RenderScript
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.concurrent.thread
import alrelio.consumer.diagnosissdk.R
import alrelio.consumer.diagnosissdk.diagnosis.activity.BatteryHealthActivity
import alrelio.consumer.diagnosissdk.diagnosis.model.GPUCycleOnSecond
import alrelio.consumer.diagnosissdk.diagnosis.utils.runSafely

internal class GpuLoadWorker(context: Context, private val workerCount: Int) :
    BaseLoadController(context) {
    private var cycleCount = 0L
    private var seconds = 0
    private var intensity = 0
    private val cycles = arrayListOf<GPUCycleOnSecond>()
    /**
     * Output bitmap with the source's size and config; if it cannot be allocated for lack of
     * memory, the slot stays null.
     */
    private val bitmaps: Array<Bitmap?> by lazy {
        val bitmaps = arrayOfNulls<Bitmap>(1)
        for (i in 0 until 1) {
            try {
                bitmaps[i] =
                    Bitmap.createBitmap(blurBitmap.width, blurBitmap.height, blurBitmap.config!!)

            } catch (e: OutOfMemoryError) {
                break
            }
        }
        bitmaps
    }

    private val blurBitmap: Bitmap by lazy { loadBlurBitmap(context) }

    private val renderScript: RenderScript by lazy {
        RenderScript.create(context)
    }

    private val renderer: LoadBlendScript by lazy { LoadBlendScript(renderScript) }
    /**
     * Input allocation backed by the blur bitmap.
     */
    private val allocation: Allocation by lazy {
        Allocation.createFromBitmap(renderScript, blurBitmap)
    }
    /**
     * Output allocation over bitmaps[0], created inside runSafely; the copy step in the render
     * loop reaches it through a null-safe call.
     */
    private val allocations: Array<Allocation?> by lazy {
        val arrays = arrayOfNulls<Allocation>(1)
        for (i in 0 until 1) {
            runSafely {
                arrays[i] = Allocation.createFromBitmap(renderScript, bitmaps[i])
            }
        }
        arrays
    }

    override fun start() {
        // Raises the running flag before the thread starts, so its loop condition holds on the
        // first check.
        super.start()
        cycleCount = 0L
        threads.add(thread {
            var intensityFlow = 1f
            while (running.get()) {
                // The weights always sum to 1: intensityFlow steps through 1..49, giving weightIn
                // 0.01..0.49 and weightOut 0.99..0.51. After the pass with 49 it reaches 50 and
                // wraps back to 1.
                renderer.setWeightIn(0.01f * intensityFlow)
                renderer.setWeightOut(0.01f * (100f - intensityFlow))
                intensityFlow++
                if (intensityFlow == 50f) {
                    intensityFlow = 1f
                }
                renderer.forEach(allocation, allocations[0])
                // Copies the blended result from the output allocation back into bitmaps[0].
                allocations[0]?.copyTo(bitmaps[0])

                synchronized(this@GpuLoadWorker) {
                    // At 1,000,000,000 passes the count wraps to 0 and seconds is incremented.
                    cycleCount++
                    if (cycleCount == maxCount.toLong()) {
                        seconds++
                        cycleCount -= maxCount
                    }
                }
            }
        })

        GlobalScope.launch {
            while (running.get()) {
                synchronized(this@GpuLoadWorker) {
                    // Records first and then waits, so a sample is taken immediately at start;
                    // after stop, the pending delay finishes and the loop exits without another
                    // record.
                    cycles.add(GPUCycleOnSecond(cycleCount, intensity))
                    cycleCount = 0L
                }
                delay(10000L)
            }
        }
    }

    override fun setIntensity(intensity: Int) {
        this.intensity = intensity
    }

    override fun getCycles(): List<GPUCycleOnSecond> = cycles

    companion object {
        fun loadBlurBitmap(context: Context): Bitmap {
            // Prefers an image file in the app's external files directory, named by
            // BatteryHealthActivity.blurFileName, over the bundled serv_blur drawable.
            val file =
                File("${context.getExternalFilesDir(null)?.absolutePath}/${BatteryHealthActivity.blurFileName()}")
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            // The ARGB_8888 option applies only to the file; the resource fallback is decoded
            // without these options.
            return if (file.exists())
                BitmapFactory.decodeFile(file.absolutePath, options)
            else
                BitmapFactory.decodeResource(context.resources, R.drawable.serv_blur)
        }
    }
}
