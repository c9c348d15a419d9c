/*
 * Drives the performance screen through two API calls: one fetches the performance config for this
 * device's brand and model, and the other submits a run result for evaluation. Each call shows
 * progress, starts through ApiCallHelper with a string tag, and comes back through onSuccess,
 * onFailure or onError, which all dispatch on that tag. For a known tag, every outcome hides
 * progress and gives the view either the response data or a fallback, which is an empty
 * PerformanceConfig or a null result.
 */
package alrelio.consumer.diagnosissdk.diagnosis.injection

import android.content.Context
import alrelio.consumer.diagnosissdk.diagnosis.model.Hints
import alrelio.consumer.diagnosissdk.diagnosis.model.PerformanceComment
import alrelio.consumer.diagnosissdk.diagnosis.model.PerformanceConfig
import alrelio.consumer.diagnosissdk.diagnosis.model.PerformanceResult
import alrelio.consumer.diagnosissdk.network.ApiCallHelper
import alrelio.consumer.diagnosissdk.network.DiagnosisServiceWrapper
import alrelio.consumer.mirrortestsdk.android.qualifiers.ApplicationContext
import alrelio.consumer.mirrortestsdk.android.scopes.ActivityScope
import alrelio.consumer.mirrortestsdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider
import alrelio.consumer.mirrortestsdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils
import alrelio.consumer.mirrortestsdk.webservice.model.AlrelioResponse

@ActivityScope
class PerformancePresenter constructor(
        alrelioRepository: DiagnosisServiceWrapper,
        schedulerProvider: SchedulerProvider,
        baseView: BaseView, alrelioPref: AlrelioPref,
        @ApplicationContext context: Context) : PerformanceContract.BasePerformancePresenter(alrelioRepository, schedulerProvider, baseView, alrelioPref, context) {

    /**
     * The view passed in must implement PerformanceView, otherwise this cast throws while the
     * presenter is being constructed.
     */
    private val view: PerformanceContract.PerformanceView = baseView as PerformanceContract.PerformanceView

    fun fetchPerformanceInfo(readDeviceUtils: ReadDeviceUtils) {
        view.showProgress()
        val map = HashMap<String, Any?>()
        map["Brand"] = readDeviceUtils.deviceBrand
        map["ProductName"] = readDeviceUtils.deviceModel

        // The tag must match the branches in the callbacks below, and no extra map is passed
        // along.
        ApiCallHelper.subscribeApi("getPerformanceInfo", repository.getPerformanceInfo(map), schedulerProvider, this, null as HashMap<String, Any>?)
    }

    fun evaluateDevicePerformance(imei: String?, readDeviceUtils: ReadDeviceUtils, batteryTestResult: PerformanceComment) {
        view.showProgress()
        val map = HashMap<String, Any?>()
        map["Brand"] = readDeviceUtils.deviceBrand
        map["ProductName"] = readDeviceUtils.deviceModel
        // The identifier may be null and is then stored as a null entry in the request map.
        map["ProductUniqueID"] = imei
        map["Run"] = batteryTestResult

        ApiCallHelper.subscribeApi("evaluateDevicePerformance", repository.evaluateDevicePerformance(map), schedulerProvider, this, null as HashMap<String, Any>?)
    }

    override fun onSuccess(callTag: String?, response: AlrelioResponse<*>?, extra: HashMap<String, Any?>?) {
        // A null response is handled as a failure for the same tag.
        if (response == null) {
            onFailure(callTag, response, extra)
        } else {
            // An unknown tag falls through without touching the view, so progress stays visible.
            when (callTag) {
                "getPerformanceInfo" -> onPerformanceInfoLoaded(response as AlrelioResponse<PerformanceConfig>)
                "evaluateDevicePerformance" -> onPerformanceEvaluated(response as AlrelioResponse<PerformanceResult>)
            }
        }
    }

    private fun onPerformanceInfoLoaded(configResponse: AlrelioResponse<PerformanceConfig>) {
        view.hideProgress()
        view.showPerformanceInfo(configResponse.data)
    }

    private fun onPerformanceEvaluated(response: AlrelioResponse<PerformanceResult>) {
        view.hideProgress()
        view.showPerformanceResult(response.data)
    }

    /**
     * Failures for either tag end the same way as errors and leave the view with fallback content
     * instead of data.
     */
    override fun onFailure(callTag: String?, response: AlrelioResponse<*>?, extra: HashMap<String, Any?>?) {
        when (callTag) {
            "getPerformanceInfo" -> {
                showPerformanceInfoFailure()
            }
            "evaluateDevicePerformance" -> {
                showEvaluationFailure()
            }
        }
    }

    override fun onError(callTag: String, e: Throwable, stash: HashMap<String, Any?>?) {
        // The base handling runs first, and then the tag-specific fallback.
        super.onError(callTag, e, stash)
        when (callTag) {
            "getPerformanceInfo" -> {
                showPerformanceInfoFailure()
            }
            "evaluateDevicePerformance" -> {
                showEvaluationFailure()
            }
        }
    }

    /**
     * On failure the view receives null as the result.
     */
    private fun showEvaluationFailure() {
        view.hideProgress()
        view.showPerformanceResult(null)
    }


    private fun showPerformanceInfoFailure() {
        view.hideProgress()
        // Falls back to a config built from empty Hints, so the view still gets a non-null value.
        view.showPerformanceInfo(PerformanceConfig(Hints()))
    }
}
