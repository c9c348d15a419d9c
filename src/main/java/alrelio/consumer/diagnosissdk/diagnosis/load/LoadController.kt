/*
 * Contract for a load generator: start, stop, set intensity, and read its sampled cycle records.
 */
package alrelio.consumer.diagnosissdk.diagnosis.load

import alrelio.consumer.diagnosissdk.diagnosis.model.CycleOnSecond

internal interface LoadController {
    fun start()
    fun setIntensity(intensity: Int)
    fun stop()
    fun getCycles(): List<CycleOnSecond>
}
