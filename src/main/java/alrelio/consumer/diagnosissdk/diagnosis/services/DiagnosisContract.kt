/*
 * Declares the presenter base and view callback for diagnosis data syncing. BaseDiagnosisPresenter
 * takes a DiagnosisServiceWrapper and hands it to the imported base presenter as a DiagnosisApi,
 * and DiagnosisView adds onSyncFinished.
 */
package alrelio.consumer.diagnosissdk.diagnosis.services

import android.content.Context
import alrelio.consumer.diagnosissdk.activitydi.BaseDiagnosisPresenter as BasePresenter
import alrelio.consumer.diagnosissdk.network.DiagnosisApi
import alrelio.consumer.diagnosissdk.network.DiagnosisServiceWrapper
import alrelio.consumer.mirrortestsdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider
import alrelio.consumer.mirrortestsdk.data.AlrelioPref

interface DiagnosisContract {
    /**
     * The cast to DiagnosisApi throws ClassCastException at construction if the wrapper passed in
     * isn't one.
     */
    abstract class BaseDiagnosisPresenter(
        alrelioRepository: DiagnosisServiceWrapper,
        schedulerProvider: SchedulerProvider,
        baseView: BaseView,
        alrelioPref: AlrelioPref,
        context:Context
    ) : BasePresenter(
        alrelioRepository as DiagnosisApi, schedulerProvider, baseView, alrelioPref,context
    )

    interface DiagnosisView : BaseView {
       fun onSyncFinished()
    }
}
