package alrelio.consumer.diagnosissdk.network

import io.reactivex.f_2

import java.util.ArrayList
import java.util.HashMap

import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisData
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisResultData
import alrelio.consumer.diagnosissdk.diagnosis.model.PerformanceConfig
import alrelio.consumer.diagnosissdk.diagnosis.model.PerformanceResult
import alrelio.consumer.diagnosissdk.diagnosis.model.TempConsumer
import alrelio.consumer.mirrortestsdk.data.models.Config
import alrelio.consumer.mirrortestsdk.data.models.DiagnosisConfig
import alrelio.consumer.mirrortestsdk.webservice.model.AlrelioResponse

/**
 * Internal, so code outside the module sees only DiagnosisApi. Every call is forwarded unchanged
 * to service, with nothing retried, cached or transformed. Errors therefore reach callers exactly
 * as Retrofit returns them.
 */
internal class DiagnosisServiceWrapper(private val service: ApiServiceDiagnosis) : DiagnosisApi {
    override fun getAppConfigAsync(): f_2<AlrelioResponse<Config>> = service.getAppConfigAsync()

    override fun getDiagnosisConfig(): f_2<AlrelioResponse<DiagnosisConfig>> =
        service.getDiagnosisConfig()

    override fun getDiagnosisData(params: HashMap<String, Any>): f_2<AlrelioResponse<ArrayList<DiagnosisData>>> =
        service.getDiagnosisData(params)

    override fun postDiagnosisResults(params: HashMap<String, Any>): f_2<AlrelioResponse<DiagnosisResultData>> =
        service.postDiagnosisResults(params)

    override fun postQrDiagnosisResults(map: HashMap<String, Any>?): f_2<AlrelioResponse<DiagnosisResultData>> =
        service.postQrDiagnosisResults(map)

    override fun getTempConsumer(map: HashMap<String, Any>?): f_2<AlrelioResponse<TempConsumer>> =
        service.getTempConsumer(map)

    override fun getPerformanceInfo(map: HashMap<String, Any>?): f_2<AlrelioResponse<PerformanceConfig>> =
        service.getPerformanceInfo(map)

    override fun evaluateDevicePerformance(map: HashMap<String, Any>?): f_2<AlrelioResponse<PerformanceResult>> =
        service.evaluateDevicePerformance(map)

    override fun sendUserEvents(map: HashMap<String, Any>?): f_2<AlrelioResponse<Any>> =
        service.sendUserEvents(map)


}
