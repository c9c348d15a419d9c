package alrelio.consumer.diagnosissdk.diagnosis.utils

/**
 * The block gets no argument, so the value is not smart-cast inside it.
 */
fun runIfNotNull(any: Any?, block: () -> Unit) {
    if (any != null) block()
}

fun runIfNullOrElse(any: Any?, ifNullBlock: () -> Unit, ifNotNullBlock: () -> Unit) = if (any == null) ifNullBlock() else ifNotNullBlock()
