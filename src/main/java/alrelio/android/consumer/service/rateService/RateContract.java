/*
 * Defines the link between the rating screen and its presenter. RateView adds three outcome
 * callbacks to the shared BaseView2. RatePresenterBase extends BasePresenter, also passing an
 * analytics tracker, and declares one operation, submitRating. Both are package-private, so they
 * are usable only inside the rateService package.
 */
package alrelio.android.consumer.service.rateService;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;

interface RateContract {

    interface RateView extends BaseView2 {
        void onRatingSubmitted();
        void onProductsLoaded(ArrayList<ConsumerProduct> products);
        void onRatingFinished();
    }

    abstract class RatePresenterBase extends BasePresenter {

        RatePresenterBase(ConsumerDataSource dataSource,
                          SchedulerProvider2 schedulerProvider,
                          BaseView2 baseView,
                          Context context,
                          AnalyticsTracker commonHelper) {
            super(dataSource, schedulerProvider, baseView, context, commonHelper);
        }

        /**
         * The rating is a float here; the activity passes its int star count, which widens to
         * float.
         */
        abstract void submitRating(float rating, int requestId, String feedBackText, String optionsText);
    }
}
