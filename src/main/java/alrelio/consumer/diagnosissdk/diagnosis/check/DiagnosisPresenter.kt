/*
 * Builds diagnosis result payloads and user monitoring events, sends them, and logs analytics for
 * a diagnosis run. submitDiagnosisResults and submitDiagnosisWithDates both feed
 * postDiagnosisData. That method merges extra fields, the device id, a timestamp, reference ids
 * and source labels into one map, and adds device details. It then sends the map to the QR
 * endpoint or the normal results endpoint. submitUserEvent builds a similar map for
 * sendUserEvents. The callbacks route by call tag: posted results go to the view, and a sent user
 * event starts the sync worker. On failures, the payload is saved locally from the Params and
 * CreatedDate entries passed along as call params. Both analytics methods do nothing when isMedion
 * is true.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check

import android.content.Context
import android.text.TextUtils
import com.orhanobut.logger.Logger
import java.util.Calendar
import alrelio.consumer.diagnosissdk.R
import alrelio.consumer.diagnosissdk.analytics.sendEventWithoutLog
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo
import alrelio.consumer.diagnosissdk.diagnosis.constants.DIAGNOSIS_FULL
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisResultData
import alrelio.consumer.diagnosissdk.diagnosis.services.DiagnosisWorker
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtils
import alrelio.consumer.diagnosissdk.diagnosis.utils.enqueueSyncWork
import alrelio.consumer.diagnosissdk.network.ApiCallHelper
import alrelio.consumer.diagnosissdk.network.DiagnosisServiceWrapper
import alrelio.consumer.mirrortestsdk.android.qualifiers.ApplicationContext
import alrelio.consumer.mirrortestsdk.android.scopes.ActivityScope
import alrelio.consumer.mirrortestsdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider
import alrelio.consumer.mirrortestsdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.util.ActivityUtils
import alrelio.consumer.mirrortestsdk.util.DateTimeUtils
import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils
import alrelio.consumer.mirrortestsdk.util.buildDeviceDetails
import alrelio.consumer.mirrortestsdk.webservice.model.AlrelioResponse

@ActivityScope
class DiagnosisPresenter(alrelioRepository: DiagnosisServiceWrapper, schedulerProvider: SchedulerProvider,
                         mBaseView: BaseView, mAlrelioPref: AlrelioPref, @ApplicationContext context: Context) :
    DiagnosisContract2.RepositoryDiagnosisPresenter(
        alrelioRepository, schedulerProvider, mBaseView,
        mAlrelioPref, context
    ) {


    private val view: DiagnosisContract2.DiagnosisView = mBaseView as DiagnosisContract2.DiagnosisView

    private var repository2: DiagnosisServiceWrapper = alrelioRepository
    private var schedulers: SchedulerProvider = schedulerProvider

    /**
     * @param eventName event key name to be logged
     * @param diagnosisType type of diagnosis executed
     * @param map extra parameter that needs to be added for this event
     */

    fun trackEvent(eventName: String, diagnosisType: Int, map: HashMap<String, Any>?, featurePara: DiagnosisFeatureParameter?) {

        if (featurePara != null && featurePara.isMedion()) {
            return;
        }

        // For diagnosisType equal to DIAGNOSIS_FULL, "type" is "full"; any other value gives
        // "custom". A "type" key in map is added afterwards and replaces it.
        val parameterMap = hashMapOf<String, Any?>()
        parameterMap.put(
            "type", if (diagnosisType == DIAGNOSIS_FULL) "full"
            else "custom"
        )
        map?.let {
            parameterMap.putAll(it)
        }
        sendEventWithoutLog(eventName, parameterMap)
    }

    /**
     * @param name name of the diagnostic stage which needs to be logged
     * @param status passed or failed
     * @param diagnosisFeature reference to corresponding diagnosis feature object for this step
     * @param startTime value logged as the test duration from start
     * @param endTime value logged as the test duration
     */

    fun trackDiagnosticStage(
        name: String, status: String,
        diagnosisFeature: DiagnosisFeature?, featurePara: DiagnosisFeatureParameter?, startTime: Long, endTime: Long,
    ) {

        if (featurePara != null && featurePara.isMedion()) {
            return;
        }

        // A null diagnosisFeature logs null status_code, no_of_retries and extras. endTime goes to
        // test_duration and startTime to test_duration_from_start, as the parameter docs describe.
        val map = HashMap<String, Any?>()
        map["status"] = status
        map["status_code"] = diagnosisFeature?.status
        map["stage"] = name
        map["test_duration"] = endTime
        map["test_duration_from_start"] = startTime
        map["no_of_retries"] = diagnosisFeature?.retries
        map["extras"] = diagnosisFeature?.extras

        // The event name is prefixed with the stage name, so a stage "camera" is logged as
        // "diagnostics_camera".
        sendEventWithoutLog("diagnostics_" + name, map)
    }

    fun submitDiagnosisResults(
        diagnosisFeaturesResults: ArrayList<DiagnosisFeature>,
        diagnosisType: Int, source: Int, userPrompted: Boolean, featureParameter: DiagnosisFeatureParameter
    ) {
        // Starts from an empty extra map, so the payload carries no FirstBootDate or
        // SimActivationDate.
        postDiagnosisData(diagnosisFeaturesResults, diagnosisType, source, userPrompted, hashMapOf(), featureParameter)
    }

    private fun postDiagnosisData(
        diagnosisFeaturesResults: ArrayList<DiagnosisFeature>,
        diagnosisType: Int, source: Int, userPrompted: Boolean, map: HashMap<String, Any?>, featurePara: DiagnosisFeatureParameter
    ) {

        // Entries from dataToSendServer go in first. Keys this method sets later, such as
        // ProductUniqueID, replace any entry with the same name.
        if (!featurePara.dataToSendServer.isEmpty()) {
            Logger.d("Data to be sent to Server: " + featurePara.dataToSendServer)
            map.putAll(featurePara.dataToSendServer)
        }

        // A null or empty imei falls back to the filtered unique key from ReadDeviceUtils.
        map.put(
            "ProductUniqueID", if (featurePara.imei.isNullOrEmpty()) ReadDeviceUtils.getFilteredUniqueKey(context, alrelioPref)
            else featurePara.imei
        )

        val resultsMap = DiagnosisUtils.buildResultsMap(diagnosisFeaturesResults, map)
        //add today time to mark date of test
        val createdDate =
            DateTimeUtils.getFormattedDate(Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context)
        resultsMap["CreatedDate"] = createdDate

        // Both reference ids come from the same results list and differ only in the first
        // argument, 1 here and 34 below.
        val mirrorTestReferenceId = DiagnosisUtils.getTestReferenceId(
            1,
            diagnosisFeaturesResults
        )
        resultsMap["MirrorTestReferenceID"] = mirrorTestReferenceId

        val performanceTestId = DiagnosisUtils.getTestReferenceId(
            34,
            diagnosisFeaturesResults
        )
        resultsMap["PerformanceTestID"] = performanceTestId

        // For example, source 2 with a full run gives type "Remotely Initiated Full Diagnosis" and
        // diagnosisSource "Remotely Initiated". A source outside 1 to 3 leaves type as "Full
        // Diagnosis" or "Custom Diagnosis" and diagnosisSource empty.
        var diagnosisInitiatedFrom =
            if (diagnosisType == DIAGNOSIS_FULL) "Full Diagnosis" else "Custom Diagnosis"
        var initSource = ""
        when (source) {
            1 -> {
                initSource = "User Initiated"
            }
            2 -> {
                initSource = "Remotely Initiated"
                diagnosisInitiatedFrom = "Remotely Initiated $diagnosisInitiatedFrom"
            }
            3 -> {
                initSource = "Boot Initiated"
                diagnosisInitiatedFrom = "Boot Initiated $diagnosisInitiatedFrom"
            }
        }
        resultsMap["type"] = diagnosisInitiatedFrom
        resultsMap["diagnosisSource"] = initSource

        resultsMap["userPrompted"] = userPrompted
        //build final body to send
        val finalResultsMap = buildDeviceDetails(resultsMap, context, alrelioPref)
        // These params travel with the call to the callbacks. handlePostedResults reads
        // FinalResults, and the failure handlers save Params under CreatedDate.
        val errorParams: HashMap<String?, Any?> = HashMap()
        errorParams["CreatedDate"] = createdDate
        errorParams["Params"] = resultsMap
        errorParams["FinalResults"] = finalResultsMap
        errorParams["type"] = diagnosisInitiatedFrom
        // The QR route needs both a qrCodeID other than -1 and isAlrelioDiagnose. It is called
        // without errorParams.
        if (featurePara.qrCodeID != -1 && featurePara.isAlrelioDiagnose()) {
            postQrCodeResults(finalResultsMap, featurePara.qrCodeID);
        } else {
            compositeDisposable.add(
                ApiCallHelper.subscribeApi(
                    "postDiagnosisResults",
                    repository.postDiagnosisResults(finalResultsMap),
                    schedulerProvider, this, errorParams
                )
            )
        }
    }

    /**
     * Adds QrCodeID to the payload built by postDiagnosisData, then sends it under the
     * "postQrDiagnosisResults" tag, which the callbacks treat like normal results.
     */
    private fun postQrCodeResults(finalResultsMap: HashMap<String, Any?>, qrCodeID: Int?){
        finalResultsMap["QrCodeID"] = qrCodeID
        compositeDisposable.add(
            ApiCallHelper.subscribeApi(
                "postQrDiagnosisResults",
                repository.postQrDiagnosisResults(finalResultsMap),
                schedulerProvider, this
            )
        )

    }

    fun submitDiagnosisWithDates(
        diagnosisFeaturesResults: ArrayList<DiagnosisFeature>,
        diagnosisType: Int, source: Int, userPrompted: Boolean,
        firstBootDate: String?, simActivationDate: String?, featureParameter: DiagnosisFeatureParameter
    ) {
        // A date is added only when it is non-null, so with both null this matches
        // submitDiagnosisResults.
        val map = HashMap<String, Any?>()
        firstBootDate?.let {
            map["FirstBootDate"] = it
        }
        simActivationDate?.let {
            map["SimActivationDate"] = it
        }
        postDiagnosisData(diagnosisFeaturesResults, diagnosisType, source, userPrompted, map, featureParameter)
    }

    fun submitUserEvent(
        diagnosisFeaturesResults: ArrayList<DiagnosisFeature>?,
        firstBootDate: String?, simActivationDate: String?
    ) {
        // With null results, the map stays empty apart from CreatedDate and any dates. It is
        // reassigned because buildResultsMap returns the map to use.
        var resultsMap = HashMap<String, Any?>()
        val createdDate =
            DateTimeUtils.getFormattedDate(Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context)
        diagnosisFeaturesResults?.let {
            resultsMap = DiagnosisUtils.buildResultsMap(it, resultsMap)
        }
        resultsMap["CreatedDate"] = createdDate
        firstBootDate?.let { resultsMap["FirstBootDate"] = it }
        simActivationDate?.let { resultsMap["SimActivationDate"] = it }

        val finalResultsMap = buildDeviceDetails(resultsMap, context, alrelioPref)

        // These params carry only CreatedDate and Params, which is all handleSyncFailure reads.
        val map: HashMap<String?, Any?> = HashMap()
        map["CreatedDate"] = createdDate
        map["Params"] = resultsMap
        compositeDisposable.add(
            ApiCallHelper.subscribeApi(
                "sendUserEvent",
                repository.sendUserEvents(finalResultsMap),
                schedulerProvider, this, map
            )
        )
    }

    override fun onSuccess(
        tag: String?,
        alrelioResponse: AlrelioResponse<out Any>?,
        params: HashMap<String?, Any?>?
    ) {
        // A null response or null data is passed to onFailure with the same tag and params. A
        // reply without data is therefore saved locally like a failed post.
        alrelioResponse?.data?.let {
            when (tag) {
                "postQrDiagnosisResults", "postDiagnosisResults" -> handlePostedResults(
                    alrelioResponse.data as DiagnosisResultData?,
                    params?.get("FinalResults") as HashMap<String?, Any?>?
                )
                "sendUserEvent" -> {
                    startDiagnosisSync()
                }
            }

        } ?: onFailure(tag, alrelioResponse, params)
    }

    override fun onFailure(
        callTag: String?,
        alrelioResponse: AlrelioResponse<out Any>?,
        params: HashMap<String?, Any?>?
    ) {
        // Any other tag is ignored.
        when (callTag) {
            "postQrDiagnosisResults", "postDiagnosisResults" -> {
                handlePostFailure(alrelioResponse, params)
            }
            "sendUserEvent" -> {
                handleSyncFailure(params)
            }
        }
    }

    /**
     * Generic types are erased, so the casts of params to HashMap<String?, Any?> below are not
     * checked at runtime. If DiagnosisWorker.LOCK is null, nothing waits.
     */
    override fun onError(callTag: String, e: Throwable, params: HashMap<String, Any?>?) {
        super.onError(callTag, e, params)
        // wait until the diagnosis worker's lock is free
        DiagnosisWorker.LOCK?.let { synchronized(it) {} }
        when (callTag) {
            "postQrDiagnosisResults", "postDiagnosisResults" -> {
                // Post errors log the exception message, save the payload, and show the default
                // error text, because no server message is available.
                logApiFailure(e.localizedMessage)
                saveFailedDiagnosis(params as HashMap<String?, Any?>?)
            }
            "sendUserEvent" -> {
                handleSyncFailure(params as HashMap<String?, Any?>?)
            }
        }
        super.onError(callTag, e, params)
    }

    /**
     * When offline, nothing is queued here; the call only logs.
     */
    private fun startDiagnosisSync() {
        if (ActivityUtils.isNetworkOnline(context)) {
            Logger.i("startSync worker")
            enqueueSyncWork(context)
        } else {
            Logger.i("stop monitoring: NETWORK OFF")
        }
    }

    private fun handlePostedResults(data: DiagnosisResultData?, finalResultsMap: HashMap<String?, Any?>?) {
        Logger.d("diagnosis", "results posted")
        Logger.d(
            "diagnosisResult: DiagnosisUUID: " + data?.DiagnosisUUID +
                    " :: MirrorTestReferenceID: " + data?.MirrorTestReferenceID
        )
        // Both values can be null, for example when the QR call's params carry no FinalResults
        // entry.
        view.showResult(data?.DiagnosisUUID, finalResultsMap)
    }

    private fun handlePostFailure(
        alrelioResponse: AlrelioResponse<out Any>?,
        params: HashMap<String?, Any?>?
    ) {
        logApiFailure(alrelioResponse?.msg)
        Logger.d("diagnosis", "results not posted")
        DiagnosisUtils.saveDiagnosisResults(
            params?.get("Params") as HashMap<String, Any>?,
            params?.get("CreatedDate") as String?, alrelioPref
        )
        // The server msg is shown if present; a null or empty msg falls back to the default
        // connecting-error string.
        showErrorBottomSheet(resolveErrorMessage(alrelioResponse))
    }

    private fun handleSyncFailure(params: HashMap<String?, Any?>?) {
        Logger.i("sync failed")
        // Monitoring data is saved first and a sync is still attempted. The worker is queued only
        // if the network is online.
        DiagnosisUtils.saveMonitoringDataLocally(
            params?.get("Params") as HashMap<String, Any>?,
            params?.get("CreatedDate") as String?, alrelioPref
        )
        startDiagnosisSync()
    }

    private fun saveFailedDiagnosis(params: HashMap<String?, Any?>?) {
        DiagnosisUtils.saveDiagnosisResults(
            params?.get("Params") as HashMap<String, Any>?,
            params?.get("CreatedDate") as String?, alrelioPref
        )
        showErrorBottomSheet(null)
    }

    private fun showErrorBottomSheet(msg: String?) {
        // 10014 is used both as the sheet key and as the BottomSheetInfo id. msg!! is reached only
        // when msg is non-empty, so it cannot be null there.
        view.showBottomSheet(
            10014, BottomSheetInfo(
                id = 10014,
                title = "",
                description = if (TextUtils.isEmpty(msg)) context.getString(R.string.serv_connecting_diagnosis_error) else msg!!,
                btnLeftText = context.getString(R.string.serv_ok)
            )
        )
    }

    /**
     * A null message is logged as a null error_msg value.
     */
    private fun logApiFailure(message: String?) {
        val map = HashMap<String, Any?>()
        map["error_msg"] = message
        sendEventWithoutLog("diagnostics_api_failure", map)
    }


}
