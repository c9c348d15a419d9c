/*
 * Declares the two sides of the voice screen. The abstract Presenter builds on BasePresenter with
 * a data source, scheduler provider, view and context, and View2 adds finishWithResult to
 * BaseView2. The activity calls createAttachFile and uploadVoice, and the presenter closes the
 * screen through finishWithResult.
 */
package alrelio.android.consumer.service.issues.speakIssue;

import android.content.Context;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.source.ConsumerDataSource;

interface SpeakIssueContract {

    abstract class Presenter extends BasePresenter {

        Presenter(ConsumerDataSource repository, SchedulerProvider2 schedulerProvider,
                  BaseView2 view, Context context) {
            super(repository, schedulerProvider, view, context);
        }

        /**
         * Returns the attach file for a new recording.
         */
        abstract AttachFile createAttachFile(String fileName, String filePath, int consumerServiceRequestId, int brandId);

        /**
         * Starts sending the given file.
         */
        abstract void uploadVoice(Context context, AttachFile voiceFile);

    }

    interface View2 extends BaseView2 {
        /**
         * Closes the screen and hands the current voice file back to its caller.
         */
        void finishWithResult();
    }
}
