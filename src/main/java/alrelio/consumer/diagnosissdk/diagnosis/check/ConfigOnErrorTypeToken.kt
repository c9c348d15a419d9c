package alrelio.consumer.diagnosissdk.diagnosis.check

import com.google.gson.reflect.TypeToken
import alrelio.consumer.mirrortestsdk.data.models.DiagnosisConfig
import alrelio.consumer.mirrortestsdk.webservice.model.AlrelioResponse

/**
 * The subclass keeps the full generic AlrelioResponse<DiagnosisConfig> type available to Gson at
 * runtime.
 */
internal class ConfigOnErrorTypeToken : TypeToken<AlrelioResponse<DiagnosisConfig>>()
