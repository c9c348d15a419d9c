/*
 * Declares a single no-argument hook to signal that work has completed.
 */
package alrelio.consumer.diagnosissdk.diagnosis.camera

interface Callback {
    fun onComplete()
}
