/*
 * Pairs a sensor name with its list of readings, taken from the Gson keys "name" and "values".
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import com.google.gson.annotations.SerializedName

data class SensorModel(
    @SerializedName("name") var sensorName: String,
    @SerializedName("values") var informationModel: ArrayList<SensorInformationModel>
)
