/*
 * Declares the agreement between the track-details screen and its presenter. It holds the view
 * callbacks the presenter drives, and a presenter base that only forwards its five dependencies to
 * BasePresenter.
 */
package alrelio.android.consumer.service.track.trackDetails;

import android.content.Context;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.track.RequestDetails;

/**
 * The contract is package-private, so only types in this package can implement or extend it.
 */
interface TrackDetailsContract {
    /**
     * showRequestDetails receives loaded details. onCancelled and onEmailSent are called after a
     * cancel or send succeeds, each right after a message is shown.
     */
    interface TrackDetailsView extends BaseView2 {

        void showRequestDetails(RequestDetails requestDetails);

        void onCancelled();

        void onEmailSent();

    }

    abstract class BaseTrackDetailsPresenter extends BasePresenter {

        BaseTrackDetailsPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider,
                                  BaseView2 view, Context context, AnalyticsTracker analyticsTracker) {
            super(dataSource, schedulerProvider, view, context, analyticsTracker);
        }

    }
}
