/*
 * Pairs the search-area view with its presenter base. View2 adds one callback that receives the
 * saved addresses to display. BasePresenter only forwards its five dependencies to the shared base
 * presenter, so subclasses inherit its data source, scheduler provider and compositeDisposable.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.source.ConsumerDataSource;

interface SearchAreaContract {

    interface View2 extends BaseView2 {

        void showLocations(ArrayList<ConsumerAddress> consumerAddresses);
    }

    abstract class BasePresenter extends alrelio.android.consumer.base.presenter.BasePresenter {

        /**
         * This constructor takes the scheduler provider before the view, unlike
         * SearchAreaPresenter's own constructor, which takes the view first.
         */
        BasePresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context, AnalyticsTracker analyticsTracker) {
            super(dataSource, schedulerProvider, view, context, analyticsTracker);
        }
    }
}
