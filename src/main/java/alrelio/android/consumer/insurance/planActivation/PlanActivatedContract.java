/*
 * Declares the view and presenter base for the plan-activated screen: the view adds a single
 * callback that receives a ConsumerProduct, and the abstract presenter base only passes its four
 * dependencies on to BasePresenter.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;

interface PlanActivatedContract {

    interface PlanActivatedView extends BaseView2 {
        void showConsumerProduct(ConsumerProduct product);
    }

    abstract class BasePlanActivatedPresenter extends BasePresenter {

        BasePlanActivatedPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context) {
            super(dataSource, schedulerProvider, view, context);
        }
    }

}
