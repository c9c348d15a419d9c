/*
 * Saves a bitmap locally under a time-based name, describes it as an image AttachFile for a brand
 * and service request, and passes it to AttachFile.upload with the repository, schedulers and
 * Picasso. The view given to the constructor also receives the result: loading is shown before the
 * upload, and when the upload calls the message host, loading is hidden and the AttachFile goes to
 * onImageAttached.
 */
package alrelio.android.consumer.service.issues.issueImage;

import android.content.Context;
import android.graphics.Bitmap;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.ImageStore;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.AlrelioRepository;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class IssueImageUploader extends IssueImageContract.ImageUploadBase {

    private final ImageStore imageStore;
    private final Picasso picasso;
    private final IssueImageContract.ImageUploadView listener;

    IssueImageUploader(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context, ImageStore imageStore, Picasso picasso) {
        super(dataSource, schedulerProvider, view, context);

        // The view must also implement ImageUploadView, or this cast throws ClassCastException
        // during construction.
        this.listener = (IssueImageContract.ImageUploadView) view;
        this.imageStore = imageStore;
        this.picasso = picasso;
    }

    @Override
    void uploadImage(final Context context, int brandId, int serviceRequestId, Bitmap bitmap) {

        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date());
        // Math.round(Math.random()) is 0 or 1, so the name is the 14 yyyyMMddHHmmss digits
        // followed by one digit.
        String imageName = timeStamp + String.valueOf(Math.round(Math.random()));

        imageStore.saveImage("Alrelio", imageName, bitmap);

        final AttachFile attachFile = new AttachFile();
        // The remote path starts with a fresh random UUID folder, so two saves with the same
        // imageName still get different remote paths.
        attachFile.setFilePath(UUID.randomUUID().toString() + "/" + imageName);
        attachFile.setLocalFilePath(imageStore.getLocalDirectory());
        attachFile.setFileName(imageName);
        attachFile.setType("image");
        attachFile.setConsumerServiceRequestId(serviceRequestId);
        attachFile.setBrandID(brandId);

        listener.showLoading();

        // The data source must be an AlrelioRepository, or this cast throws ClassCastException
        // each time an upload starts.
        attachFile.upload((AlrelioRepository) dataSource, schedulerProvider, listener, new BaseView2.MessageHost() {
                    @Override
                    public void showError(String message, String title) {

                        // The message delivered here is logged as the stored image path, and
                        // receiving it ends loading and reports the attachment to the view.
                        Logger.d("S3 image path:" + message);

                        listener.hideLoading();
                        listener.onImageAttached(attachFile);
                    }

                    @Override
                    public Context getContext() {
                        return context;
                    }
                }, picasso
        );
    }

    @Override
    public void onSuccess(String message, AlrelioResponse errorResponse, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onFailure(String message, AlrelioResponse errorResponse, HashMap<String, Object> hashMap) {

    }
}
