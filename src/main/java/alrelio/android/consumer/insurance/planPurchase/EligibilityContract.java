/*
 * Defines what the plan eligibility screen must render (the device product, grouped plans, an
 * eligibility verdict and a loading flag) and a presenter base that hands its dependencies,
 * including the analytics tracker, to BasePresenter.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PurchaseEligibility;

interface EligibilityContract {

    interface EligibilityView extends BaseView2 {

        void showProduct(ConsumerProduct product);

        void showPlanGroups(ArrayList<PlanGroup> planGroups);

        void showEligibility(PurchaseEligibility eligibility);

        /**
         * PlansEligibilityPresenter calls this with false after plan fetch or eligibility
         * failures, separately from the showLoading and hideLoading calls that come from
         * BaseView2.
         */
        void setLoading(boolean loading);
    }

    abstract class EligibilityPresenterBase extends BasePresenter {

        EligibilityPresenterBase(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context,
                                 AnalyticsTracker commonHelper) {
            super(dataSource, schedulerProvider, view, context, commonHelper);
        }
    }
}
