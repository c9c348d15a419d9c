/*
 * Groups the view and presenter types of a service-center screen: the view receives a loaded list
 * through onServiceCentersLoaded, and the presenter hands its data source, scheduler provider,
 * view and context to BasePresenter.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;

/**
 * Package-private, so only classes in this package can use these types.
 */
interface ServiceCenterContracts {

    interface ServiceCentersView extends BaseView2 {
        void onServiceCentersLoaded(ArrayList<ServiceCenter> serviceCenters);
    }

    abstract class ServiceCenterPresenter extends BasePresenter {
        ServiceCenterPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 baseView, Context context) {
            super(dataSource, schedulerProvider, baseView, context);
        }

        /**
         * Each subclass decides what to do with a product and an address passed in together.
         */
        abstract void handleProductAddress(ConsumerProduct consumerProduct, ConsumerAddress address);
    }
}
