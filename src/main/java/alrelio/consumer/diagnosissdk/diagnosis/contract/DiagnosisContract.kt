package alrelio.consumer.diagnosissdk.diagnosis.contract

import android.content.Context
import alrelio.consumer.diagnosissdk.activitydi.BaseDiagnosisPresenter
import alrelio.consumer.diagnosissdk.network.DiagnosisApi
import alrelio.consumer.diagnosissdk.network.DiagnosisServiceWrapper
import alrelio.consumer.mirrortestsdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider
import alrelio.consumer.mirrortestsdk.data.AlrelioPref

/**
 * This interface has @DiagnosisPresenter, the base class of the diagnosis presenter,
 * and @DiagnosisView, the view interface that the presenter reports results to.
 */
interface DiagnosisContract {
    /**
     * Either argument of showResult may be null, so implementations have to handle a missing
     * feature name or status code.
     */
    interface DiagnosisView : BaseView {
        fun showResult(featureName: String?, statusCode: Int?)
        fun onDiagnosisComplete()
    }
    /**
     * The wrapper is cast to DiagnosisApi before reaching the base class. Passing one that does
     * not implement it throws ClassCastException at construction.
     */
    abstract class DiagnosisPresenter(
        alrelioRepository: DiagnosisServiceWrapper,
        schedulerProvider: SchedulerProvider,
        baseView: BaseView,
        alrelioPref: AlrelioPref,
        context: Context
    ): BaseDiagnosisPresenter(alrelioRepository as DiagnosisApi,schedulerProvider,baseView,alrelioPref,context)
}
