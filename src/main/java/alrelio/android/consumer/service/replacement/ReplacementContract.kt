/*
 * Declares the replacement screen's presenter base and view type; the base presenter keeps the
 * repository and analytics tracker as protected fields and passes every constructor argument
 * unchanged to BasePresenter.
 */
package alrelio.android.consumer.service.replacement

import android.content.Context
import alrelio.android.consumer.base.network.SchedulerProvider2
import alrelio.android.consumer.base.presenter.BasePresenter
import alrelio.android.consumer.base.presenter.BaseView2
import alrelio.android.consumer.common.analytics.AnalyticsTracker
import alrelio.android.consumer.data.source.ConsumerDataSource

interface ReplacementContract {
    abstract class BaseReplacementPresenter(protected val alrelioRepository: ConsumerDataSource,
                                            schedulerProvider: SchedulerProvider2,
                                            baseView: BaseView2,
                                            context: Context,
                                            protected val analyticsManager: AnalyticsTracker) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context, analyticsManager)
    /**
     * Adds no members to BaseView2, so a view becomes a replacement view only by implementing this
     * type.
     */
    interface ReplacementView : BaseView2
}
