/*
 * Listener that detection helpers use to report a yes/no outcome.
 */
package alrelio.consumer.diagnosissdk.diagnosis.utils

interface BooleanCallback {
    fun onResult(result: Boolean)
}
