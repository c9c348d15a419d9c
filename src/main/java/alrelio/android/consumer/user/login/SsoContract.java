/*
 * MVP contract for the SSO screen. SsoView adds showing the external user info and ending the
 * flow, and SsoPresenterBase requires the two fetch steps. Its constructor, unlike the login
 * bases, passes no AnalyticsTracker to BasePresenter.
 */
package alrelio.android.consumer.user.login;

import android.content.Context;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.ExternalConsumer;
import alrelio.android.consumer.data.source.ConsumerDataSource;

interface SsoContract {
    interface SsoView extends BaseView2 {

        void showUserInfo(ExternalConsumer externalConsumer);

        void finishSso();
    }

    abstract class SsoPresenterBase extends BasePresenter {
        SsoPresenterBase(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider,
                         BaseView2 view, Context context) {
            super(dataSource, schedulerProvider, view, context);
        }

        abstract void onFetchUserInfo();
        /**
         * The presenter also calls this from inside the user-info step when a linked account still
         * lacks an app token.
         */
        abstract void onFetchAccessToken();

    }
}
