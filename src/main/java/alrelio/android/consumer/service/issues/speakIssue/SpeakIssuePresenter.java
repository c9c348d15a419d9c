/*
 * Builds the AttachFile for a new voice recording and starts its upload. The view passed to the
 * constructor must also be a SpeakIssueContract.View2, because it is cast once and kept. When the
 * upload reports an error, uploadVoice hides the loader and calls finishWithResult.
 */
package alrelio.android.consumer.service.issues.speakIssue;

import android.content.Context;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.UUID;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.AlrelioRepository;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class SpeakIssuePresenter extends SpeakIssueContract.Presenter {

    private final SpeakIssueContract.View2 speakIssueView;
    private final Picasso picasso;

    SpeakIssuePresenter(ConsumerDataSource repository, SchedulerProvider2 schedulerProvider,
                        BaseView2 view, Context context, Picasso picasso) {

        super(repository, schedulerProvider, view, context);
        // Throws ClassCastException if the view is not a View2.
        speakIssueView = (SpeakIssueContract.View2) view;
        this.picasso = picasso;
    }

    @Override AttachFile createAttachFile(String fileName, String filePath, int consumerServiceRequestId, int brandId) {
        String uuid = UUID.randomUUID().toString();
        AttachFile af = new AttachFile();
        af.setFilePath(uuid + "/" + fileName + ".ogg");
        af.setFileName(fileName + ".ogg");
        af.setLocalFilePath(filePath);
        af.setType("audio");
        af.setBrandID(brandId);
        af.setConsumerServiceRequestId(consumerServiceRequestId);
        return af;
    }

    @Override void uploadVoice(Context context, AttachFile voiceFile) {
        // Needs dataSource to be a AlrelioRepository. On error the loader is hidden and the screen
        // closes, returning the current voice file.
        voiceFile.upload((AlrelioRepository) dataSource, schedulerProvider, speakIssueView, new BaseView2.MessageHost() {
            @Override
            public void showError(String title, String message) {
                speakIssueView.hideLoading();
                speakIssueView.finishWithResult();
            }

            @Override
            public Context getContext() {
                return context;
            }
        }, picasso);
    }

    /**
     * Empty: responses passed to the base presenter's callbacks are not used here.
     */
    @Override public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> map) {

    }

    @Override public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> map) {

    }
}
