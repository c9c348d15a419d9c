/*
 * Uploads locally stored diagnosis results first, then stored monitoring events, one entry per
 * request, using DiagnosisUtils over AlrelioPref as the queue. syncNextResult picks the next entry
 * and posts it through ApiCallHelper under a tag. onSuccess and onFailure delete that entry and
 * call syncNextResult again, so the chain runs until both queues report synced. Being offline or
 * receiving an onError call ends the chain through the view's onSyncFinished and leaves the
 * current entry stored.
 */
package alrelio.consumer.diagnosissdk.diagnosis.services

import android.content.Context
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtils
import alrelio.consumer.diagnosissdk.network.ApiCallHelper
import alrelio.consumer.diagnosissdk.network.DiagnosisServiceWrapper
import alrelio.consumer.mirrortestsdk.android.qualifiers.ApplicationContext
import alrelio.consumer.mirrortestsdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider
import alrelio.consumer.mirrortestsdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.util.ActivityUtils
import alrelio.consumer.mirrortestsdk.webservice.model.AlrelioResponse

class SyncPresenter(
    alrelioRepository: DiagnosisServiceWrapper,
     schedulerProvider: SchedulerProvider,
    mBaseView: BaseView,
    mAlrelioPref: AlrelioPref,
    @ApplicationContext context: Context) :
    DiagnosisContract.BaseDiagnosisPresenter(alrelioRepository, schedulerProvider, mBaseView, mAlrelioPref,context) {

    /**
     * Null when the base view is null; used only to report the end of a sync run.
     */
    private val view=baseView as DiagnosisContract.DiagnosisView?
    private var schedulerProvider3:SchedulerProvider?=schedulerProvider
    private var repository5:DiagnosisServiceWrapper?=alrelioRepository
    /**
     * Diagnosis results are drained before monitoring events are looked at; monitoring entries are
     * considered only once isDiagnosisDataSynced returns true.
     */
    fun syncNextResult() {
        com.orhanobut.logger.Logger.d("Syncing next result")
        val thread = Thread.currentThread()
        com.orhanobut.logger.Logger.d("THREAD ID : " + thread.id)
        if (!DiagnosisUtils.isDiagnosisDataSynced(alrelioPref)) {
            val diagnosisData = DiagnosisUtils.getLastSavedDiagnosisResult(alrelioPref)
            if (diagnosisData != null) {
                if(ActivityUtils.isNetworkOnline(context)) {
                    postDiagnosisData(diagnosisData)
                }else
                {
                    // Being offline ends the run without deleting anything, so the entry is still
                    // there on a later call.
                    finishSync()
                }
            } else {
                // An entry that reads back as null is deleted and the method recurses, so such an
                // entry can't hold up the queue.
                DiagnosisUtils.deleteLastDiagnosisResult(alrelioPref)
                syncNextResult()
            }
        } else if (DiagnosisUtils.isMonitoringDataSynced(alrelioPref)) {
            finishSync()
        } else {
            val monitoringUserEventData = DiagnosisUtils.getLastSavedMonitoringResult(alrelioPref)
            if (monitoringUserEventData != null) {
                if(ActivityUtils.isNetworkOnline(context)) {
                    sendUserEventData(monitoringUserEventData)
                }else{
                    finishSync()
                }
            } else {
                DiagnosisUtils.deleteLastMonitoringResult(alrelioPref)
                syncNextResult()
            }
        }
        com.orhanobut.logger.Logger.i("syncing data done")
    }

    private fun postDiagnosisData(data: HashMap<String, Any>) {
        ApiCallHelper.subscribeApi(
            TAG_POST_DIAGNOSIS_DATA,
            repository.postDiagnosisResults(data),
            schedulerProvider,
            this
        )
    }

    private fun sendUserEventData(data: HashMap<String, Any>) {
        ApiCallHelper.subscribeApi(
            TAG_SEND_USER_EVENT_DATA,
            repository.sendUserEvents(data),
            schedulerProvider,
            this
        )
    }

    /**
     * The tag passed in postDiagnosisData or sendUserEventData decides which queue loses its last
     * saved entry before the next step.
     */
    override fun onSuccess(path: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        when (path) {
            TAG_POST_DIAGNOSIS_DATA -> {
                DiagnosisUtils.deleteLastDiagnosisResult(alrelioPref)
                syncNextResult()
            }
            TAG_SEND_USER_EVENT_DATA -> {
                DiagnosisUtils.deleteLastMonitoringResult(alrelioPref)
                syncNextResult()
            }
        }
    }

    /**
     * A failed response is handled the same as a success: the entry is deleted rather than
     * retried, and syncing goes on.
     */
    override fun onFailure(path: String?,response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        when (path) {
            TAG_POST_DIAGNOSIS_DATA -> {
                DiagnosisUtils.deleteLastDiagnosisResult(alrelioPref)
                syncNextResult()
            }
            TAG_SEND_USER_EVENT_DATA -> {
                DiagnosisUtils.deleteLastMonitoringResult(alrelioPref)
                syncNextResult()
            }
        }
    }

    /**
     * Unlike onFailure, no entry is deleted here, so the run stops and the entry stays stored for
     * the next syncNextResult call.
     */
    override fun onError(callTag: String, e: Throwable, params: HashMap<String, Any?>?) {
        super.onError(callTag, e,params)
        when (callTag) {
            TAG_POST_DIAGNOSIS_DATA -> {
                com.orhanobut.logger.Logger.i("post diagnosis data error")
                view?.onSyncFinished()
            }
            TAG_SEND_USER_EVENT_DATA -> {
                com.orhanobut.logger.Logger.i( "sync error")
                view?.onSyncFinished()
            }
        }
    }

    private fun finishSync() {
        view?.onSyncFinished()
    }

    companion object {
        /**
         * These tags route responses in the three callbacks; any other path is ignored by them.
         */
        private const val TAG_POST_DIAGNOSIS_DATA = "postDiagnosisResults"
        private const val TAG_SEND_USER_EVENT_DATA = "sendUserEvent"
    }
}
