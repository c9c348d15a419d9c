/*
 * Declares the diagnosis backend's HTTP calls for Retrofit to implement. All of them are POSTs
 * except the app config request, and most take an untyped body. Each call returns a Flowable from
 * the RxJava2 adapter, so a request is sent only when the Flowable is subscribed.
 */
package alrelio.consumer.diagnosissdk.network

import io.reactivex.Flowable

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisData
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisResultData
import alrelio.consumer.diagnosissdk.diagnosis.model.PerformanceConfig
import alrelio.consumer.diagnosissdk.diagnosis.model.PerformanceResult
import alrelio.consumer.diagnosissdk.diagnosis.model.TempConsumer
import alrelio.consumer.mirrortestsdk.data.models.Config
import alrelio.consumer.mirrortestsdk.data.models.DiagnosisConfig
import alrelio.consumer.mirrortestsdk.webservice.model.AlrelioResponse

/**
 * Retrofit endpoints relative to ApiServiceProvider.baseUrl. Each returns a Flowable wrapping a
 * AlrelioResponse, and body maps are serialised by the Gson converter.
 */
interface ApiServiceDiagnosis {

    /**
     * This is the only GET, so it sends no body.
     */
    @GET("Consumer/appConfig")
    fun getAppConfigAsync(): Flowable<AlrelioResponse<Config>>


    /**
     * Declared without a body parameter, so the POST is sent without a request body.
     */
    @POST("TempConsumer/getDiagnosisConfig")
    fun getDiagnosisConfig(): Flowable<AlrelioResponse<DiagnosisConfig>>


    /**
     * The Any? body accepts any object Gson can serialise, but Retrofit rejects a null body value
     * with an IllegalArgumentException when the call is built.
     */
    @POST("Diagnosis/fetchDiagnosisData")
    fun getDiagnosisData(
        @Body params: Any?): Flowable<AlrelioResponse<ArrayList<DiagnosisData>>>


    @POST("Diagnosis/addDeviceDiagnosis")
    fun postDiagnosisResults(
        @Body params: Any?
    ): Flowable<AlrelioResponse<DiagnosisResultData>>


    /**
     * Same body and result types as postDiagnosisResults; only the endpoint path differs.
     */
    @POST("QrCode/addDiagnosis")
    fun postQrDiagnosisResults(
        @Body params: Any?
    ): Flowable<AlrelioResponse<DiagnosisResultData>>


    @POST("TempConsumer/initialize")
    fun getTempConsumer(
        @Body params: Any?): Flowable<AlrelioResponse<TempConsumer>>

    @POST("Diagnosis/getPerformanceInfo")
    fun getPerformanceInfo(
        @Body params: Any?): Flowable<AlrelioResponse<PerformanceConfig>>

    @POST("Diagnosis/evaluateDevicePerformance")
    fun evaluateDevicePerformance(
        @Body params: Any?): Flowable<AlrelioResponse<PerformanceResult>>

    /**
     * The result is typed Any, so Gson turns the response data into generic maps, lists and
     * primitives instead of a model class.
     */
    @POST("ConsumerProduct/addDeviceEventLog")
    fun sendUserEvents(
        @Body params: Any?
    ): Flowable<AlrelioResponse<Any>>
}
