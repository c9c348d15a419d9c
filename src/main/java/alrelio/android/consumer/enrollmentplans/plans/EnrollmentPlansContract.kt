/*
 * Defines what the enrollment plans screen and its presenter agree on. The view extends the base
 * view with calls to show plans or a no-network state, and the presenter base only forwards its
 * dependencies to BasePresenter.
 */
package alrelio.android.consumer.enrollmentplans.plans

import android.content.Context
import alrelio.android.consumer.base.network.SchedulerProvider2
import alrelio.android.consumer.base.presenter.BasePresenter
import alrelio.android.consumer.base.presenter.BaseView2
import alrelio.android.consumer.common.analytics.AnalyticsTracker
import alrelio.android.consumer.data.models.EnrollmentPlanDetail
import alrelio.android.consumer.data.source.ConsumerDataSource

interface EnrollmentPlansContract {
    interface EnrollmentPlansView : BaseView2 {
        /**
         * The list may be null, so implementations must handle a missing plan list as well as an
         * empty one.
         */
        fun showPlans(planList: ArrayList<EnrollmentPlanDetail>?)
        fun showNoNetwork()
    }

    abstract class EnrollmentPlansPresenterBase(alrelioDataSource: ConsumerDataSource, schedulerProvider: SchedulerProvider2, baseView: BaseView2, context: Context, analyticsManager: AnalyticsTracker)
        : BasePresenter(alrelioDataSource, schedulerProvider, baseView, context, analyticsManager) {
    }
}
