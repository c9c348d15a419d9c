package alrelio.consumer.mirrortestsdk.common.adapters

/**
 * One list item with the constant that tells the adapters how to show it (its view type).
 */
data class ItemEncapsulator(val usageConstant: Int, val item: Any?)
