/*
 * Pairs the screen's view interface with an abstract presenter base. BERView adds two callbacks to
 * BaseView2: showOptions for the fetched list and onActionSuccess after a submit. BERBasePresenter
 * only passes its constructor arguments up to BasePresenter.
 */
package alrelio.android.consumer.service.ber;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.ber.BEROption;

interface BERContract {
    interface BERView extends BaseView2 {
        void showOptions(ArrayList<BEROption> options);

        void onActionSuccess();
    }

    abstract class BERBasePresenter extends BasePresenter {

        BERBasePresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context, AnalyticsTracker analyticsTracker) {
            super(dataSource, schedulerProvider, view, context, analyticsTracker);
        }
    }
}
