/*
 * Defines the contract between the add-issue screen and its presenter: the view callbacks the
 * presenter drives once requests finish, and an abstract presenter base that hands its
 * dependencies straight to BasePresenter and adds loading of request states for a consumer
 * product.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.simulation.RequestStateResponse;
import alrelio.android.consumer.data.source.ConsumerDataSource;

interface AddIssueContract {
    interface AddIssueView extends BaseView2  {
        void showIssues(ArrayList<AdapterItem> items);

        void showRequestStates(RequestStateResponse stateResponse);

        void showMessage(String message);

        void showAddIssuesResult(boolean success, String msg);

        void showAttachedFiles(ArrayList<AttachFile> data);

        void showSubmitDocsResult(boolean success, String msg);
    }

    abstract class BaseAddIssuePresenter extends BasePresenter {

        /**
         * Package-private, so only presenters in this package can extend the base.
         */
        BaseAddIssuePresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context, AnalyticsTracker helper) {
            super(dataSource, schedulerProvider, view, context, helper);
        }

        /**
         * Subclasses only start the request here; the states reach the view later through
         * showRequestStates, not through a return value.
         */
        abstract void loadRequestStates(int consumerProductId);
    }
}
