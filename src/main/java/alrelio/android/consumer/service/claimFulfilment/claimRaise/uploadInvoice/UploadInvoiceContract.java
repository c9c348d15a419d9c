/*
 * Defines the contract between the invoice-upload screen and its presenter. The view side receives
 * messages, loaded attachment lists, an updated product, and the signals to open the request
 * response or to proceed once invoices are ready. The presenter side builds on BasePresenter and
 * must implement bitmap upload, saving attachment lists and product updates.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;

interface UploadInvoiceContract {

    /**
     * Callbacks that the presenter sends to the screen.
     */
    interface UploadInvoiceView extends BaseView2 {

        void showMessage(String message);

        void onAttachFilesLoaded(ArrayList<AttachFile> attachFiles);

        void onProductUpdated(ConsumerProduct consumerProduct);

        void openRequestResponse();

        void onInvoicesReady();
    }

    /**
     * Constructor arguments pass straight to BasePresenter. Subclasses supply the three upload and
     * update operations.
     */
    abstract class UploadInvoicePresenter extends BasePresenter {

        UploadInvoicePresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2
                view, Context context, AnalyticsTracker analyticsTracker) {
            super(dataSource, schedulerProvider, view, context, analyticsTracker);
        }

        abstract void uploadBitmap(Bitmap bitmap, AttachFile data, ConsumerProduct consumerProduct, Context context);

        abstract void saveAttachFiles(ArrayList<AttachFile> files);

        abstract void updateProduct(ConsumerProduct product);
    }
}
