/*
 * Fetches diagnosis records from the server, keeps the latest list in preferences and hands
 * results to the view. requestDiagnosisData builds the request and subscribes under the tag
 * "getDiagnosisData". onSuccess, onFailure and onError match that tag to route the outcome. A
 * non-null response list is stored under "diagnosis_history_local", and loadHistory reads that
 * stored list back when a call ends in onError. Whichever callback fires hides the progress shown
 * by the request.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check

import android.content.Context
import alrelio.consumer.diagnosissdk.R
import alrelio.consumer.diagnosissdk.diagnosis.contract.DataContract
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisData
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtils
import alrelio.consumer.diagnosissdk.network.ApiCallHelper
import alrelio.consumer.diagnosissdk.network.DiagnosisServiceWrapper
import alrelio.consumer.mirrortestsdk.android.qualifiers.ApplicationContext
import alrelio.consumer.mirrortestsdk.android.scopes.ActivityScope
import alrelio.consumer.mirrortestsdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider
import alrelio.consumer.mirrortestsdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.webservice.model.AlrelioResponse

@ActivityScope
class DiagnosisDataPresenter(
    alrelioRepository: DiagnosisServiceWrapper,
    schedulerProvider: SchedulerProvider,
    mBaseView: BaseView, mAlrelioPref: AlrelioPref,
    @ApplicationContext context: Context
) : DataContract.DataBasePresenter(alrelioRepository, schedulerProvider, mBaseView, mAlrelioPref, context) {

    private var repository4: DiagnosisServiceWrapper = alrelioRepository
    private var schedulers: SchedulerProvider = schedulerProvider
    /**
     * The cast throws at construction if the supplied view does not implement DataView.
     */
    private var view: DataContract.DataView = mBaseView as DataContract.DataView

    fun requestDiagnosisData(sellId: String?, rqstId: String?, parameter: DiagnosisFeatureParameter) {
        view.showProgress()

        val hashMap = HashMap<String, Any?>()
        if (parameter.dataToSendServer.isNotEmpty()) {
            hashMap.putAll(parameter.dataToSendServer)
        }
        // This entry is written after dataToSendServer, so it replaces any entry there with the
        // same key. Both uniqueKey and uniqueValue must be non-null, or the !! throws before the
        // request is subscribed.
        hashMap[parameter.uniqueIdentifier.uniqueKey!!] = parameter.uniqueIdentifier.uniqueValue!!
        if (!rqstId.isNullOrEmpty()) {
            hashMap["ProductUniqueID"] = rqstId
        }
        val deviceSerial = DiagnosisUtils.getDeviceSerial(context)
        if (!deviceSerial.isNullOrEmpty()) {
            hashMap["DownloadedDeviceUniqueKey"] = deviceSerial
        }
        // The subscription is kept in compositeDisposable, and the "getDiagnosisData" tag passed
        // here is the key the callbacks below switch on.
        compositeDisposable.add(
            ApiCallHelper.subscribeApi(
                "getDiagnosisData", repository4.getDiagnosisData(hashMap),
                schedulers, this, compositeDisposable)
        )
    }

    /**
     * A null result from the preference read and an empty stored list get different messages; only
     * a non-empty list is reported as success.
     */
    fun loadHistory() {
        val els = alrelioPref?.getListObject("diagnosis_history_local", DiagnosisData::class.java)
        if (els == null) {
            view.showData(els, false, context.getString(R.string.serv_failed_get_record))
        } else if (els.isEmpty()) {
            view.showData(els, false, context.getString(R.string.serv_no_past_record))
        } else {
            view.showData(els, true, "")
        }
    }

    override fun onSuccess(api: String?, response: AlrelioResponse<*>?, requestParameter: HashMap<String, Any>?) {
        view.hideProgress()
        if (api.isNullOrEmpty()) {
            return
        }
        when (api) {
            "getDiagnosisData" ->
                handleHistoryResponse(response as AlrelioResponse<ArrayList<DiagnosisData>>?)
        }
    }

    /**
     * A null result or a null or empty list counts as failure, but any non-null list, even an
     * empty one, overwrites the stored history. The view always gets a list, with an empty one
     * used in place of null.
     */
    private fun handleHistoryResponse(result: AlrelioResponse<ArrayList<DiagnosisData>>?) {
        var success = true
        if (result?.data.isNullOrEmpty()) {
            success = false
        }
        if (result?.data != null) {
            alrelioPref?.putListObject("diagnosis_history_local", result.data)
        }
        val data = result?.data ?: ArrayList()
        view.showData(data, requestSuccess = success,
            errorMessage = if (success) "" else context.getString(R.string.serv_no_past_record)
        )
    }

    override fun onFailure(api: String?, error: AlrelioResponse<*>?, requestParameter: HashMap<String, Any>?) {
        view.hideProgress()
        if (api.isNullOrEmpty()) {
            return
        }
        when (api) {
            "getDiagnosisData" -> {
                // A failure shows an empty list and leaves the stored history untouched.
                val data = ArrayList<DiagnosisData>()
                view.showData(data, requestSuccess = false,
                    errorMessage = context.getString(R.string.serv_failed_get_record)
                )
            }
        }
    }

    override fun onError(apiHead: String, error: Throwable, requestParameter: HashMap<String, Any?>?) {
        super.onError(apiHead, error, requestParameter)
        view.hideProgress()
        if (apiHead.isEmpty()) {
            return
        }
        // An error falls back to the last stored history, so the view may still receive records,
        // with the message chosen by loadHistory.
        when (apiHead) {
            "getDiagnosisData" -> loadHistory()
        }
    }
}
