/*
 * Defines what the plan activation screen and its presenter share. The view receives eligible plan
 * groups or a message, and the presenter base only passes its dependencies on to BasePresenter.
 */
package alrelio.android.consumer.insurance.planActivation

import android.content.Context
import alrelio.android.consumer.base.network.SchedulerProvider2
import alrelio.android.consumer.base.presenter.BasePresenter
import alrelio.android.consumer.base.presenter.BaseView2
import alrelio.android.consumer.data.source.ConsumerDataSource
import alrelio.android.consumer.insurance.models.PlanGroup

interface PlanActivationContract3 {
    interface PlanActivationView : BaseView2 {
        /**
         * Either argument may be null, and PlanActivationPresenter2 passes a null list when the
         * lookup fails.
         */
        fun showEligiblePlans(plans: ArrayList<PlanGroup>?, msg: String?)
    }

    abstract class PlanActivationBasePresenter(
        alrelioRepository: ConsumerDataSource,
        schedulerProvider: SchedulerProvider2,
        baseView: BaseView2,
        context: Context
    ) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
}
