/*
 * Declares the Stripe payment contract: a view type that adds nothing to BaseView2, and an
 * abstract presenter base that forwards its arguments to BasePresenter.
 */
package alrelio.android.consumer.payment.stripe

import android.content.Context

import alrelio.android.consumer.base.presenter.BasePresenter
import alrelio.android.consumer.base.presenter.BaseView2
import alrelio.android.consumer.base.network.SchedulerProvider2
import alrelio.android.consumer.common.analytics.AnalyticsTracker
import alrelio.android.consumer.data.source.ConsumerDataSource

interface StripePaymentContract {

    interface View2 : BaseView2
    
    /**
     * Keeps the repository and analytics tracker as protected properties so subclasses can reach
     * them directly.
     */
    abstract class StripePaymentPresenter(
            protected val alrelioRepository: ConsumerDataSource,
            schedulerProvider: SchedulerProvider2,
            baseView: BaseView2,
            context: Context,
    protected val analyticsManager: AnalyticsTracker
    ) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context, analyticsManager)
}
