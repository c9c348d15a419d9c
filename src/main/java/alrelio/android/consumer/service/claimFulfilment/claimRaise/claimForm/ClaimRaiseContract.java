/*
 * Pairs the claim form view with its presenter. The view interface lists the callbacks that
 * ClaimRaisePresenter calls as each request finishes. The abstract presenter only forwards its
 * dependencies to BasePresenter.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.claimFulfilment.DamageResponse;

interface ClaimRaiseContract {

    interface ClaimRaiseView extends BaseView2 {
        /**
         * Shown with a message while a user action is being processed; the presenter ends it with
         * hideLoading on every result path.
         */
        void showProgress(String message);

        void showDamageTypes(ArrayList<DamageResponse> damageResponses);

        void showBillDocuments(ArrayList<AttachFile> attachFiles);

        void onRequestDocsSubmitted();

        void onAlternateMobileUpdated();

        void onClaimNotRejected();

        /**
         * requestId is 0 when the check response carried no request id, and msg is the message
         * returned by the server.
         */
        void showClaimRejected(int requestId, String msg);
    }

    abstract class ClaimRaiseBasePresenter extends BasePresenter {


        ClaimRaiseBasePresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context, AnalyticsTracker analyticsTracker) {
            super(dataSource, schedulerProvider, view, context, analyticsTracker);
        }
    }
}
