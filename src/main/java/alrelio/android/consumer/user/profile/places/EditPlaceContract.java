/*
 * Declares the calls the place editor's screen must support and the base type its presenter
 * extends, so presenter and screen depend only on these types.
 */
package alrelio.android.consumer.user.profile.places;

import android.content.Context;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

interface EditPlaceContract {

    /**
     * Beyond the BaseView2 calls, the presenter uses these to close the screen, toggle the save
     * button, reset the form and tell the parent list to refresh.
     */
    interface View2 extends BaseView2 {
        void exitActivity();

        void setSaveEnabled(boolean enable);

        void clearForm();

        void notifyParent();
    }

    /**
     * Passes its five dependencies to BasePresenter unchanged, in the order that constructor takes
     * them.
     */
    abstract class Presenter extends BasePresenter {

        Presenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 baseView2, Context context, AnalyticsTracker analyticsTracker) {
            super(dataSource, schedulerProvider, baseView2, context, analyticsTracker);
        }
    }

}
