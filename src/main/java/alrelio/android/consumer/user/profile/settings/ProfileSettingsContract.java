/*
 * Declares the settings screen's view and presenter shapes. The view adds a single
 * onLogoutComplete callback. The presenter base forwards its dependencies to the shared base
 * presenter and requires subclasses to implement logout.
 */
package alrelio.android.consumer.user.profile.settings;

import android.content.Context;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

interface ProfileSettingsContract {

    interface View2 extends BaseView2 {
        void onLogoutComplete();

    }

    abstract class BasePresenter extends alrelio.android.consumer.base.presenter.BasePresenter {

        BasePresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context, AnalyticsTracker analyticsTracker) {
            super(dataSource, schedulerProvider, view, context, analyticsTracker);
        }

        abstract void logout();


    }
}
