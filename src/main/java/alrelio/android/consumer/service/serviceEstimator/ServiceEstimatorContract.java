/*
 * Defines both sides of the estimator screen. The presenter base adds the analytics call
 * trackEstimateRequest to BasePresenter. The view interface adds the callbacks the presenter uses
 * to deliver issues, deliver the price card and request rendering of the estimate; showPriceCard
 * must come before showEstimate, because the estimate reads the stored prices.
 */
package alrelio.android.consumer.service.serviceEstimator;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.serviceEstimator.models.PriceModel;

interface ServiceEstimatorContract {

    abstract class BaseEstimatorPresenter extends BasePresenter {
        BaseEstimatorPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 viewCallback, Context context, AnalyticsTracker eventTracker) {
            super(dataSource, schedulerProvider, viewCallback, context, eventTracker);
        }
        /**
         * cost carries the price text the view last showed, which is "free", a formatted amount or
         * range, or empty.
         */
        abstract void trackEstimateRequest(ConsumerProduct consumerProduct, boolean underWarranty, List<Issue> issues, String cost);
    }

    interface EstimatorView extends BaseView2 {
        void showIssues(ArrayList<AdapterItem> items);
        void showPriceCard(PriceModel info);
        void showEstimate();
    }

}
