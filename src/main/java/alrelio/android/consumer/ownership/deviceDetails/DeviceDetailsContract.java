/*
 * Defines the MVP contract for the device details screen. The abstract Presenter, the View2
 * callbacks the activity implements to receive products, plan groups and plan details, and a
 * Listener for product updates and edit mode make up the contract.
 */
package alrelio.android.consumer.ownership.deviceDetails;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.insurance.models.PlanGroup;

public interface DeviceDetailsContract {

    /**
     * Passes every dependency straight to BasePresenter; loadEnrollmentPlans is the only abstract
     * step added here, and the activity calls it through requestEnrollmentPlans.
     */
    abstract class Presenter extends BasePresenter {
        Presenter(ConsumerDataSource dataSource, SchedulerProvider2 scheduler, BaseView2 mvpView,
                  Context context, AnalyticsTracker analyticsTracker) {
            super(dataSource, scheduler, mvpView, context, analyticsTracker);
        }

        abstract void loadEnrollmentPlans(int consumerID, ConsumerProduct consumerProduct);

    }

    interface View2 extends BaseView2 {
        void showProduct(ConsumerProduct consumerProduct);

        void hideLoading();

        void onProductDeleted();
        void showPlanGroups(ArrayList<PlanGroup> planGroups);

        void showEnrollmentPlanDetails(ArrayList<EnrollmentPlanDetail> enrollmentPlanDetails);

        void showPendingPlanDetails(ArrayList<EnrollmentPlanDetail> enrollmentPlanDetails);

    }

    interface Listener {
        void onProductUpdated(ConsumerProduct consumerProduct);

        void setEditMode(boolean isEditMode);

    }
}
