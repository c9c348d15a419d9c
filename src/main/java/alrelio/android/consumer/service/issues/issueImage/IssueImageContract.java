/*
 * Defines the two roles for attaching an issue image: a view that is told when an attachment is
 * ready, and an abstract presenter base that takes the data source, schedulers, view and context
 * and offers uploadImage for a bitmap tied to a brand and a service request.
 */
package alrelio.android.consumer.service.issues.issueImage;

import android.content.Context;
import android.graphics.Bitmap;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.source.ConsumerDataSource;

interface IssueImageContract {

    interface ImageUploadView extends BaseView2 {
        void onImageAttached(AttachFile attachFile);
    }

    abstract class ImageUploadBase extends BasePresenter {

        ImageUploadBase(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context) {
            super(dataSource, schedulerProvider, view, context);
        }

         abstract void uploadImage(final Context context, int brandId, int consumerServiceRequestID, Bitmap bitmap);
    }
}
