/*
 * Defines the view and presenter pair for the plan-purchase location step. The view receives a
 * list of states and the boolean result of a zipcode check, and the abstract presenter passes its
 * four dependencies straight to BasePresenter.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.insurance.models.State;

interface PlanPurchaseContract {

    interface PlanPurchaseView extends BaseView2 {

        void showStates(ArrayList<State> states);

        /**
         * The flag is false both when the check is rejected and when the request fails with an
         * error.
         */
        void onZipcodeValidated(boolean isSuccess);
    }

    abstract class PlanPurchasePresenter extends BasePresenter {

        PlanPurchasePresenter(ConsumerDataSource dataSource, SchedulerProvider2 helper, BaseView2 view, Context context) {
            super(dataSource, helper, view, context);
        }

    }
}
