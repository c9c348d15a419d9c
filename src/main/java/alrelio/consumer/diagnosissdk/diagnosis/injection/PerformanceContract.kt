/*
 * Declares the view and presenter contract for the device performance screen. The view shows a
 * PerformanceConfig and a possibly null PerformanceResult, while the abstract presenter forwards
 * its constructor arguments to BaseDiagnosisPresenter.
 */
package alrelio.consumer.diagnosissdk.diagnosis.injection

import android.content.Context
import alrelio.consumer.diagnosissdk.activitydi.BaseDiagnosisPresenter
import alrelio.consumer.diagnosissdk.diagnosis.model.PerformanceConfig
import alrelio.consumer.diagnosissdk.diagnosis.model.PerformanceResult
import alrelio.consumer.diagnosissdk.network.DiagnosisApi
import alrelio.consumer.diagnosissdk.network.DiagnosisServiceWrapper
import alrelio.consumer.mirrortestsdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider
import alrelio.consumer.mirrortestsdk.data.AlrelioPref

interface PerformanceContract {
    interface PerformanceView : BaseView {
        fun showPerformanceInfo(performanceInfo: PerformanceConfig)
        fun showPerformanceResult(performanceResult: PerformanceResult?)
    }

    /**
     * The repository is cast to DiagnosisApi, and view, pref and context are forced non-null, so a
     * null for any of them throws when the presenter is built.
     */
    abstract class BasePerformancePresenter constructor(
        alrelioRepository: DiagnosisServiceWrapper,
        schedulerProvider: SchedulerProvider,
        view: BaseView?,
        pref: AlrelioPref?,
        context: Context?
    ) : BaseDiagnosisPresenter(alrelioRepository as DiagnosisApi, schedulerProvider, view!!, pref!!, context!!)
}
