/*
 * Implements DiagnosisApi by forwarding each call unchanged to an ApiServiceDiagnosis. Since the
 * wrapper adds no logic, callers get the delegate's own Flowables, and body arguments, null
 * included, pass straight through.
 */
package alrelio.consumer.diagnosissdk.network

import io.reactivex.Flowable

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
 * No scheduling, retry or error mapping is added, so subscribers must pick threads and handle
 * errors themselves.
 */
class DiagnosisServiceWrapper(private val service: ApiServiceDiagnosis) : DiagnosisApi {
    override fun getAppConfigAsync(): Flowable<AlrelioResponse<Config>> = service.getAppConfigAsync()

    override fun getDiagnosisConfig(): Flowable<AlrelioResponse<DiagnosisConfig>> =
        service.getDiagnosisConfig()

    override fun getDiagnosisData(params: Any?): Flowable<AlrelioResponse<ArrayList<DiagnosisData>>> =
        service.getDiagnosisData(params)

    override fun postDiagnosisResults(params: Any?): Flowable<AlrelioResponse<DiagnosisResultData>> =
        service.postDiagnosisResults(params)

    /**
     * The parameter name here is map instead of params; named arguments resolve against the static
     * type, so through DiagnosisApi the name is still params.
     */
    override fun postQrDiagnosisResults(map: Any?): Flowable<AlrelioResponse<DiagnosisResultData>> =
        service.postQrDiagnosisResults(map)

    override fun getTempConsumer(map: Any?): Flowable<AlrelioResponse<TempConsumer>> =
        service.getTempConsumer(map)

    override fun getPerformanceInfo(map: Any?): Flowable<AlrelioResponse<PerformanceConfig>> =
        service.getPerformanceInfo(map)

    override fun evaluateDevicePerformance(map: Any?): Flowable<AlrelioResponse<PerformanceResult>> =
        service.evaluateDevicePerformance(map)

    override fun sendUserEvents(map: Any?): Flowable<AlrelioResponse<Any>> =
        service.sendUserEvents(map)


}
