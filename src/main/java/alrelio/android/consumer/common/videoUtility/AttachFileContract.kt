/*
 * Declares the types for attaching files. The view receives the uploaded file with its reported
 * path and decides whether the local copy may be deleted. The abstract presenter passes its five
 * dependencies unchanged to BasePresenter.
 */
package alrelio.android.consumer.common.videoUtility

import android.content.Context
import alrelio.android.consumer.base.network.SchedulerProvider2
import alrelio.android.consumer.base.presenter.BasePresenter
import alrelio.android.consumer.base.presenter.BaseView2
import alrelio.android.consumer.common.analytics.AnalyticsTracker
import alrelio.android.consumer.data.models.AttachFile
import alrelio.android.consumer.data.source.ConsumerDataSource

class AttachFileContract {
    interface AttachFileView : BaseView2 {
        fun onUploadSuccess(file: AttachFile, path: String?)
        /**
         * Asked after an upload reports back, before the view is told of the result.
         */
        fun shouldDeleteLocalFile(file: AttachFile): Boolean
    }

    abstract class AttachFilePresenter(alrelioRepository: ConsumerDataSource, schedulerProvider: SchedulerProvider2,
                                       view: BaseView2,
                                       context: Context, analyticsManager: AnalyticsTracker)
        : BasePresenter(alrelioRepository, schedulerProvider, view, context, analyticsManager)
}
