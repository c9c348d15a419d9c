/*
 * Extension helpers that pick which lambda to run by the receiver's nullness.
 */
package alrelio.consumer.diagnosissdk.diagnosis.utils

fun Any?.runIfNotNull(block: () -> Unit) {
    if (this != null) block()
}

fun Any?.runIfNullOrElse(ifNullBlock: () -> Unit, ifNotNullBlock: () -> Unit) = if (this == null) ifNullBlock() else ifNotNullBlock()
