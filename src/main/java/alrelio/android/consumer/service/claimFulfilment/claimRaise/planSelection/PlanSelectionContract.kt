/*
 * Declares the pairing between the plan-selection screen and its presenter. The view extends
 * BaseView2 with one callback that receives the plan groups to display, and the abstract presenter
 * adds nothing to BasePresenter beyond naming that role.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection

import android.content.Context
import alrelio.android.consumer.base.network.SchedulerProvider2
import alrelio.android.consumer.base.presenter.BasePresenter
import alrelio.android.consumer.base.presenter.BaseView2
import alrelio.android.consumer.data.source.ConsumerDataSource
import alrelio.android.consumer.insurance.models.PlanGroup

interface PlanSelectionContract {
    interface PlanSelectionView : BaseView2 {
        fun showPlanGroups(planGroupList: ArrayList<PlanGroup>)
    }

    abstract class BasePlanSelectionPresenter(
        alrelioRepository: ConsumerDataSource,
        schedulerProvider: SchedulerProvider2,
        baseView: BaseView2,
        context: Context
    ) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
}
