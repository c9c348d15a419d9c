/*
 * Holds one sensor reading: x is always set, while y and z may be null.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

data class SensorInformationModel(
    var x: Float,
    var y: Float? = null,
    var z: Float? = null
)
