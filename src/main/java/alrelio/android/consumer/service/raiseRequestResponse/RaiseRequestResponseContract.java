/*
 * Declares the view and presenter pair for the screen shown after a device is added or a request
 * is raised. The presenter side takes a product or plan selection for a consumer id, and the view
 * side receives an updated product or a list of enrollment plans. The presenter constructor passes
 * its data source, schedulers, view and context straight to BasePresenter.
 */
package alrelio.android.consumer.service.raiseRequestResponse;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public interface RaiseRequestResponseContract {

    interface RaiseRequestResponseView extends BaseView2 {

        /**
         * Receives a replacement product, which the implementing view keeps and renders.
         */
        void updateConsumerProduct(ConsumerProduct consumerProduct);

        /**
         * Receives the plans offered for the current product; an empty list is possible and
         * implementers must handle it.
         */
        void showEnrollmentPlans(ArrayList<EnrollmentPlanDetail> planArrayList);
    }

    abstract class RaiseRequestResponsePresenter extends BasePresenter {

        /**
         * Package-private, so only classes in this package can subclass the presenter.
         */
        RaiseRequestResponsePresenter(ConsumerDataSource mDataSource,
                                      SchedulerProvider2 schedulerProvider,
                                      BaseView2 baseView,
                                      Context context) {
            super(mDataSource, schedulerProvider, baseView, context);
        }

        abstract void selectProduct(int consumerId, ConsumerProduct consumerProduct);

        /**
         * Takes the product together with the plan the user picked, so both must be known when
         * this is called.
         */
        abstract void selectPlan(int consumerId,
                                 ConsumerProduct consumerProduct, EnrollmentPlanDetail planDetail);
    }
}
