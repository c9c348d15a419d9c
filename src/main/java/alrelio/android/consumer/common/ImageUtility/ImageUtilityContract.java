/*
 * Package-private contract pairing an abstract presenter base, which only forwards its five
 * dependencies to BasePresenter, with the view interface that image presenters call back.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.content.Context;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

interface ImageUtilityContract {
    abstract class BaseImageUtilityPresenter extends BasePresenter {
        BaseImageUtilityPresenter(ConsumerDataSource dataSource, SchedulerProvider2 baseDataSource, BaseView2 baseView, Context context, AnalyticsTracker analyticsTracker) {
            super(dataSource, baseDataSource, baseView, context, analyticsTracker);
        }
    }

    interface ImageUtilityView extends BaseView2 {
        /**
         * ImageDocumentPresenter calls this after every successful delete so the view can reload
         * its documents.
         */
        void onDocumentsChanged();
    }

}
