/*
 * Defines the plan list screen contract: the view shows plans together with their plan groups and
 * reports which group is selected, and the presenter base forwards its five dependencies,
 * including the analytics tracker, to BasePresenter.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;

interface PlanListContract {

    interface PlanListView extends BaseView2 {

        void showPlans(ArrayList<PlanDetail> planDetails, ArrayList<PlanGroup> planTypes);

        /**
         * Gives a presenter a way to read the group selection held by the view.
         */
        PlanGroup getSelectedPlanGroup();
    }

    abstract class PlanListPresenterBase extends BasePresenter {

        PlanListPresenterBase(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context,
                              AnalyticsTracker commonHelper) {
            super(dataSource, schedulerProvider, view, context, commonHelper);
        }
    }
}
