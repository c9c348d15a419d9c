/*
 * One battery reading at a timestamp; id defaults to 0.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

data class BatteryLevel(var timestamp: Long, var batteryLevel: Float?, var batteryTemperature: Float?, var id: Long = 0)
