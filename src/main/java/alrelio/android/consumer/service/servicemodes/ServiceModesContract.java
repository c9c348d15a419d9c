/*
 * Pairs the service-modes presenter base with the view callbacks it drives. The abstract presenter
 * base only forwards the data source, scheduler provider, view, context and analytics tracker to
 * BasePresenter. The view interface adds three display methods on top of BaseView2, one for each
 * kind of result.
 */
package alrelio.android.consumer.service.servicemodes;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.serviceLocations.LogisticsPartnerResponse;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;

interface ServiceModesContract {
    abstract class ServiceModesPresenterBase extends BasePresenter {

        ServiceModesPresenterBase(
                ConsumerDataSource dataSource,
                SchedulerProvider2 schedulerProvider,
                BaseView2 view,
                Context context,
                AnalyticsTracker analyticsTracker) {
            super(dataSource, schedulerProvider, view, context, analyticsTracker);
        }
    }

    /**
     * ServiceModesPresenter casts the BaseView2 it receives to this interface, so the view passed
     * in must implement it.
     */
    interface ServiceModesView extends BaseView2 {
        void showServiceModes(ServiceModesResponse serviceModes);

        void showServiceCenters(ArrayList<ServiceCenter> serviceCenters);

        void showLogisticsPartners(LogisticsPartnerResponse logisticsPartnerResponse);
    }
}
