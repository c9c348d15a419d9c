/*
 * Declares what the subcategory screen and its presenter must offer each other: a view that can
 * store and show subcategory lists, and a presenter base that loads plan-eligible products.
 */
package alrelio.android.consumer.addDevice.selectSubcategory;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.data.source.ConsumerDataSource;

interface SelectSubCategoryContract {

    interface SubCategoryView extends BaseView2 {

        /**
         * Builds the on-screen list, or the empty message when the stored list is empty.
         */
        void showSubCategories(ArrayList<ProductSubCategory> subCategories);

        /**
         * Stores the full list that later searches filter.
         */
        void setSubCategories(ArrayList<ProductSubCategory> subCategories);
    }

    /**
     * Shares BasePresenter's constructor, so subclasses get the data source, schedulers, view,
     * context and tracker the same way.
     */
    abstract class ProductListPresenter extends BasePresenter {

        ProductListPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 basePresenter, Context context, AnalyticsTracker analyticsTracker) {
            super(dataSource, schedulerProvider, basePresenter, context, analyticsTracker);
        }

        /**
         * Loads what a consumer may enroll under the given plan.
         */
        abstract void loadProducts(int consumerId, int planId);
    }

}
