/*
 * Declares a presenter and view pair for plan activation. The abstract presenter only forwards its
 * five dependencies to BasePresenter and adds a step callback. The view receives plan documents
 * and product results as they are loaded or updated.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.insurance.models.PlanDocument;

interface PlanActivationContract {

    abstract class ActivationPresenterBase extends BasePresenter {
        ActivationPresenterBase(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view,
                                Context context, AnalyticsTracker analyticsTracker) {
            super(dataSource, schedulerProvider, view, context, analyticsTracker);
        }

        /**
         * Subclasses decide what each step number means and how the flow reacts to it.
         */
        abstract void onStepChanged(int stepNumber);
    }

    /**
     * A product is delivered separately for its first load and for later updates, so implementers
     * can treat the two cases differently.
     */
    interface ActivationView extends BaseView2 {
        void onDocumentsLoaded(ArrayList<PlanDocument> planDocuments);

        void onProductLoaded(ConsumerProduct consumerProduct);

        void onProductUpdated(ConsumerProduct consumerProduct);
    }
}
