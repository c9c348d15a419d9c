/*
 * Declares the view and abstract base presenter for the payment flow. The view only extends
 * BaseView2. The presenter hands all of its arguments to BasePresenter and exposes the repository
 * and analytics tracker as protected properties for subclasses to use in requests and event
 * tracking.
 */
package alrelio.android.consumer.payment.common

import android.content.Context

import alrelio.android.consumer.base.network.SchedulerProvider2
import alrelio.android.consumer.base.presenter.BasePresenter
import alrelio.android.consumer.base.presenter.BaseView2
import alrelio.android.consumer.common.analytics.AnalyticsTracker
import alrelio.android.consumer.data.source.ConsumerDataSource

interface PaymentFlowContract {
    interface PaymentFlowView : BaseView2

    abstract class BaseFlowPresenter(
        protected val alrelioRepository: ConsumerDataSource,
        schedulerProvider: SchedulerProvider2,
        baseView: BaseView2,
        context: Context,
        protected val analyticsManager: AnalyticsTracker
    ) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context, analyticsManager)

}
