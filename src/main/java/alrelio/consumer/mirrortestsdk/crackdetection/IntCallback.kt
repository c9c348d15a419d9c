package alrelio.consumer.mirrortestsdk.crackdetection

/**
 * Hands back one int, e.g. the choice made in a dialog.
 */
interface IntCallback {
    fun onResult(value: Int)
}
