/*
 * Declares the presenter base type and the view callbacks for the document upload screen.
 * DocumentUploadBasePresenter only passes its five dependencies on to BasePresenter.
 * DocumentUploadView adds three calls to BaseView2: show the loaded documents together with a
 * message flag, show progress text, and report a confirmed upload.
 */
package alrelio.android.consumer.service.track.document;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.track.DocumentResponse;

interface DocumentUploadContract {


    abstract class DocumentUploadBasePresenter extends BasePresenter {

        DocumentUploadBasePresenter(ConsumerDataSource baseDataSource, SchedulerProvider2 schedulerProvider, BaseView2 baseView, Context context, AnalyticsTracker analyticsTracker) {
            super(baseDataSource, schedulerProvider, baseView, context, analyticsTracker);
        }

    }

    interface DocumentUploadView extends BaseView2 {
        void showDocuments(ArrayList<DocumentResponse> documents, boolean showMessage);
        void showProgress(String message);
        void showUploadSuccess();
    }
}
