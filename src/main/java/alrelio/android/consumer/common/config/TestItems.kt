/*
 * Lists the feature names: Touch, Microphone, FlashLight and DeadSpot.
 */
@file:JvmName("TestItems")

package alrelio.android.consumer.common.config

val features: List<String> = listOf("Touch", "Microphone", "FlashLight", "DeadSpot")
