/*
 * Pairs the view and presenter for the pickup-documents screen. The view adds callbacks for
 * showing logistics details and for confirming that documents were emailed. The abstract presenter
 * adds the two matching actions on top of BasePresenter. Because the outer interface is
 * package-private, only this package can use the contract.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.content.Context;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.serviceRequests.PickupDropLogisticsDetails;

interface DownloadPickupDocumentsContract {

    interface View2 extends BaseView2 {

        void showLogisticsDetails(PickupDropLogisticsDetails logisticsDetails);

        void showEmailSent();
    }

    abstract class Presenter extends BasePresenter {

        Presenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 baseView2, Context context) {
            super(dataSource, schedulerProvider, baseView2, context);
        }

        abstract void fetchLogisticsDetails(int ConsumerServiceRequestID);

        abstract void sendDocumentsByEmail(int ConsumerSRId, String emailId);
    }

}
