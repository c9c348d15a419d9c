/*
 * Declares the payout-mode selection contract: a marker view interface plus an abstract presenter
 * base. The base forwards every constructor argument to BasePresenter and keeps the repository and
 * analytics tracker as protected properties.
 */
package alrelio.android.consumer.service.reimbursement

import android.content.Context
import alrelio.android.consumer.base.network.SchedulerProvider2
import alrelio.android.consumer.base.presenter.BasePresenter
import alrelio.android.consumer.base.presenter.BaseView2
import alrelio.android.consumer.common.analytics.AnalyticsTracker
import alrelio.android.consumer.data.source.ConsumerDataSource

interface SelectPayoutModeContract {
    interface SelectPayoutModeView : BaseView2

    /**
     * SelectPayoutModePresenter extends this base and calls getPayoutModes through
     * alrelioRepository.
     */
    abstract class BaseSelectPayoutModePresenter(
        protected val alrelioRepository: ConsumerDataSource,
        schedulerProvider: SchedulerProvider2,
        baseView: BaseView2,
        context: Context,
        protected val analyticsManager: AnalyticsTracker
    ) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context, analyticsManager)
}
