/*
 * Declares what the select-model screen and its presenter expect of each other. The view side
 * holds the methods the activity implements to receive brands, products, warranty details and a
 * confirmed product. The presenter side is an abstract presenter with two warranty-check calls.
 */
package alrelio.android.consumer.addDevice.selectModel;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.data.models.WarrantyCheckDetails;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.ownership.models.Product;

interface SelectModelContract {

    interface SelectModelView extends BaseView2 {

        void showProgress(String message);

        void setBrands(ArrayList<Brand> brands);

        /**
         * The activity accepts null here and builds a product from its own selection.
         */
        void onProductConfirmed(ConsumerProduct consumerProduct);

        /**
         * In the activity, true hides the add-by-serial row and false shows it.
         */
        void showWarrantyDetails(WarrantyCheckDetails warrantyDetails, boolean showAddDevice);

        void setProducts(ArrayList<Product> products);

        void showBrandList(ArrayList<Brand> arrayList);

        void showProductList(ArrayList<Product> arrayList);
    }

    abstract class Presenter extends BasePresenter {

        /**
         * All five dependencies go straight to BasePresenter.
         */
        Presenter(ConsumerDataSource consumerDataSource, SchedulerProvider2 mSchedulerProvider, BaseView2 view, Context context, AnalyticsTracker tracker) {
            super(consumerDataSource, mSchedulerProvider, view, context, tracker);
        }

        abstract void checkWarranty(int countryId, int subcategoryId, int brandId, int productId, boolean checkHubWarranty, boolean showLoading);

        /**
         * Same as checkWarranty, with the flow value and plan detail added.
         */
        abstract void checkWarrantyWithPlan(int countryId, int subcategoryId, int brandId, int productId, boolean checkHubWarranty, boolean showLoading, int flow, EnrollmentPlanDetail enrollmentPlanDetail);

    }
}
