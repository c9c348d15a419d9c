/*
 * Supplies Gson the runtime type AlrelioResponse<DiagnosisConfig> for parsing the bundled
 * diagnosis configuration.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check

import com.google.gson.reflect.TypeToken
import alrelio.consumer.mirrortestsdk.data.models.DiagnosisConfig
import alrelio.consumer.mirrortestsdk.webservice.model.AlrelioResponse

internal class ConfigOnFailureTypeToken : TypeToken<AlrelioResponse<DiagnosisConfig>>()
