/*
 * Defines how the devices screen's view and presenter talk to each other. The presenter is built
 * on BasePresenter with a data source, scheduler provider, view, context and analytics tracker. It
 * takes filter settings and OTP requests, and it sends results back through the MyDevicesView
 * callbacks.
 */
package alrelio.android.consumer.ownership.mydevices;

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
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;

interface MyDevicesContract {

    interface MyDevicesView extends BaseView2 {
        void showOtpSent();

        void showRepairDevices(ArrayList<ConsumerProduct> products);

        void showProducts(List<AdapterItem> products);

        /**
         * listEmpty is separate from the list itself; MyDevicesPresenter passes true only for an
         * empty list when requestType is 1 or one of several feature-flag modes is on.
         */
        void showProductsWithEmpty(List<AdapterItem> products, boolean listEmpty);

        void showDeviceAdded(ConsumerProduct product, boolean directTicket);

        void showServiceRequest(ConsumerServiceRequest request, ConsumerProduct product);

        void showEmptyState();
    }

    abstract class MyDevicesBasePresenter extends BasePresenter {
        /**
         * The view is typed as BaseView2 here, but MyDevicesPresenter casts it to MyDevicesView,
         * so the object passed must implement that interface.
         */
        MyDevicesBasePresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context, AnalyticsTracker errorHandler) {
            super(dataSource, schedulerProvider, view, context, errorHandler);
        }

        abstract void onViewReady();

        /**
         * MyDevicesPresenter only stores these values; they take effect on the next product load
         * and its response.
         */
        abstract void applyFilters(int requestType, String searchQuery, int filterType);

        abstract void displayProducts(List<AdapterItem> items);

        abstract void requestOtp(String mobile, boolean voice);

    }
}
