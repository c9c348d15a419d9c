package alrelio.consumer.diagnosissdk.diagnosis.load.workers

import android.renderscript.Allocation
import android.renderscript.Matrix4f
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicColorMatrix

/**
 * The blend kernel GpuLoadWorker runs on the GPU in a loop: each pixel becomes
 * in * weightIn + weightOut (per colour channel, alpha kept), done by RenderScript's colour-matrix
 * intrinsic.
 */
internal class LoadBlendScript(renderScript: RenderScript) {
    private val script: ScriptIntrinsicColorMatrix = ScriptIntrinsicColorMatrix.create(renderScript)
    private var weightIn = 1f
    private var weightOut = 0f

    fun setWeightIn(weight: Float) {
        weightIn = weight
    }

    fun setWeightOut(weight: Float) {
        weightOut = weight
    }

    fun forEach(ain: Allocation, aout: Allocation?) {
        val matrix = Matrix4f()
        matrix.loadScale(weightIn, weightIn, weightIn)
        matrix.set(3, 3, 1f)
        script.setColorMatrix(matrix)
        script.setAdd(weightOut, weightOut, weightOut, 0f)
        script.forEach(ain, aout)
    }
}
