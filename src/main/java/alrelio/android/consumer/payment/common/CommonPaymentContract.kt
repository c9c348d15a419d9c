/*
 * Declares the view and abstract base presenter for the common payment screen. The view adds
 * nothing to BaseView2. The presenter passes every constructor argument on to BasePresenter and
 * keeps the repository and analytics tracker as protected properties, so subclasses such as
 * PaymentPresenter can call the data source and send analytics events.
 */
package alrelio.android.consumer.payment.common

import android.content.Context

import alrelio.android.consumer.base.network.SchedulerProvider2
import alrelio.android.consumer.base.presenter.BasePresenter
import alrelio.android.consumer.base.presenter.BaseView2
import alrelio.android.consumer.common.analytics.AnalyticsTracker
import alrelio.android.consumer.data.source.ConsumerDataSource

interface CommonPaymentContract {
    interface PaymentView : BaseView2

    abstract class BasePaymentPresenter(
        protected val alrelioRepository: ConsumerDataSource,
        schedulerProvider: SchedulerProvider2,
        baseView: BaseView2,
        context: Context,
        protected val analyticsManager: AnalyticsTracker

    ) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context, analyticsManager)
}
