/*
 * Declares the contract between the general profile screen and its presenter: the view shows a
 * consumer's full profile and a summary and is told when an update completes, while the abstract
 * base presenter passes its dependencies unchanged to BasePresenter.
 */
package alrelio.android.consumer.user.profile.general;

import android.content.Context;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.source.ConsumerDataSource;

interface ProfileGeneralContract2 {
    interface ProfileGeneralView extends BaseView2 {
        void showProfile(Consumer consumer);
        void showProfileSummary(Consumer consumer);
        void onProfileUpdated();
    }

    abstract class ProfileGeneralBasePresenter extends BasePresenter {

        /**
         * Package-private, so only presenters in this package can subclass it; arguments reach
         * BasePresenter in the same order they arrive.
         */
        ProfileGeneralBasePresenter(ConsumerDataSource consumerDataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context, AnalyticsTracker analyticsTracker) {
            super(consumerDataSource, schedulerProvider, view, context, analyticsTracker);
        }
    }
}
