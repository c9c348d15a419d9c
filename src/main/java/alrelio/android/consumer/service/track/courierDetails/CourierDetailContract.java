/*
 * Declares the two sides of the courier detail screen. The presenter starts up, loads the amount
 * cap and submits the form, while the view shows loaders, documents, partners and the cap and
 * closes with a result.
 */
package alrelio.android.consumer.service.track.courierDetails;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.track.DocumentResponse;
import alrelio.android.consumer.service.models.track.MaximumCourierAmountResponse;

/**
 * <h1>CourierDetailContract</h1>
 * <p>
 * Contract between the courier detail view and its presenter.
 **/

public interface CourierDetailContract {

    /**
     * Abstract presenter that hands the data source, schedulers, view and context to
     * BasePresenter; the activity calls start and loadMaximumCourierAmount during setup.
     */
    abstract class Presenter extends BasePresenter {
        public Presenter(ConsumerDataSource consumerDataSource,
                         SchedulerProvider2 schedulerProvider,
                         BaseView2 baseView2, Context context) {
            super(consumerDataSource, schedulerProvider, baseView2, context);
        }

        abstract void loadMaximumCourierAmount(int productId);

        abstract void start();

        /**
         * Takes the request id, the trimmed waybill, the vendor id, the custom partner name (empty
         * for listed vendors) and the whole-number amount.
         */
        abstract void submitCourier(int requestId, String waybillNumber, int vendorId,
                                    String partnerName, int amount);
    }

    /**
     * Callbacks the presenter uses to update the screen; finishWithResult closes it with
     * RESULT_OK.
     */
    interface View2 extends BaseView2 {

        void showLoader();

        void showDocuments(ArrayList<DocumentResponse> documentResponses);

        void showCourierPartners(ArrayList<Vendor> vendors);

        void showMaximumAmount(MaximumCourierAmountResponse response);

        void finishWithResult();
    }
}
