/*
 * Declares the two sides of the address screen. The presenter side is handed an address to save.
 * The view side gets back either the saved address or a service-modes response. The abstract
 * presenter passes its five collaborators straight to the base presenter, so every subclass shares
 * that base setup.
 */
package alrelio.android.consumer.service.schedule.address;

import android.content.Context;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;

/**
 * Defines the contracts for address interactions.
 */
interface AddressContract {

    /**
     * Only the two result callbacks are declared here; the loading and message methods that the
     * presenter calls come from the extended base view.
     */
    interface AddressView extends BaseView2{
        void onAddressSaved(ConsumerAddress consumerAddress);

        void showServiceModes(ServiceModesResponse response);
    }

    abstract class AbstractAddressPresenter extends BasePresenter{

        AbstractAddressPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context, AnalyticsTracker commonCallbacks) {
            super(dataSource, schedulerProvider, view, context, commonCallbacks);
        }

        abstract void saveAddress(ConsumerAddress consumerAddress);
    }
}
