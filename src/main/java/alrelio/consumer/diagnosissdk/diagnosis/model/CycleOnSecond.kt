package alrelio.consumer.diagnosissdk.diagnosis.model

/**
 * One per-second sample of a load worker (CPU or GPU cycles), collected by the load controllers.
 */
abstract class CycleOnSecond
