/*
 * Declares the completion screen's view, whose only callback is onDone, and an abstract presenter
 * base. The base adds no members and passes its five constructor arguments to
 * BaseDiagnosisPresenter in the same order.
 */
package alrelio.consumer.diagnosissdk.diagnosis.contract

import android.content.Context

import alrelio.consumer.diagnosissdk.activitydi.BaseDiagnosisPresenter
import alrelio.consumer.diagnosissdk.network.DiagnosisApi
import alrelio.consumer.mirrortestsdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider
import alrelio.consumer.mirrortestsdk.data.AlrelioPref

/**
 * This specifies the contract between the view and the presenter.
 */
interface CompletionContract {

    interface CompletionView : BaseView {
        fun onDone()
    }

    /**
     * Being abstract, it must be subclassed. Its arguments are plain parameters, not properties,
     * so subclasses reach them only through the base class.
     */
    abstract class CompletionBasePresenter constructor(
        alrelioRepository: DiagnosisApi, schedulerProvider: SchedulerProvider, baseView: BaseView, alrelioPref: AlrelioPref, context: Context
    ) : BaseDiagnosisPresenter(alrelioRepository,schedulerProvider,baseView,alrelioPref,context)
}
