/*
 * Declares the view for a screen that shows a list of DiagnosisData, plus an abstract presenter
 * base that adds no members and only forwards its constructor arguments to BaseDiagnosisPresenter.
 */
package alrelio.consumer.diagnosissdk.diagnosis.contract

import android.content.Context

import java.util.ArrayList

import alrelio.consumer.diagnosissdk.activitydi.BaseDiagnosisPresenter
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisData
import alrelio.consumer.diagnosissdk.network.DiagnosisApi
import alrelio.consumer.mirrortestsdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider
import alrelio.consumer.mirrortestsdk.data.AlrelioPref

/**
 * This specifies the contract between the view and the presenter.
 */
interface DataContract {

    interface DataView : BaseView {
        /**
         * data may be null, but errorMessage is not, so a caller must pass some String even when
         * requestSuccess is true.
         */
        fun showData(data: ArrayList<DiagnosisData>?, requestSuccess: Boolean, errorMessage: String)
    }

    abstract class DataBasePresenter constructor(
        alrelioRepository: DiagnosisApi, schedulerProvider: SchedulerProvider, baseView: BaseView, alrelioPref: AlrelioPref, context: Context
    ) : BaseDiagnosisPresenter(alrelioRepository,schedulerProvider,baseView,alrelioPref,context)
}
