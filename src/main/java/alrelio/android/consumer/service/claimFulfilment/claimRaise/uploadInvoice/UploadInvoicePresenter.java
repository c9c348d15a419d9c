/*
 * Drives the invoice upload screen: each action shows loading, sends one request through
 * ApiRequests.makeRequest under a string method name, and adds the returned disposable to
 * compositeDisposable. Results come back to onSuccess, onFailure or onError with that same name,
 * which picks the view callback, so each name passed to makeRequest and its case label must stay
 * identical character for character. uploadBitmap stores the bitmap locally, uploads it, and then
 * chains into saveAttachFiles to register the document. updateProduct only records an analytics
 * event.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;

import io.reactivex.Flowable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.ImageFileManager;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.AlrelioRepository;
import alrelio.android.consumer.ownership.models.ConsumerProductDoc;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class UploadInvoicePresenter extends UploadInvoiceContract.UploadInvoicePresenter {

    private final UploadInvoiceContract.UploadInvoiceView invoiceView;
    private final Picasso picasso;
    /**
     * Saves bitmaps to local storage and reports the path of the last save, which uploadBitmap
     * reads straight after saving.
     */
    private final ImageFileManager imageStore;

    UploadInvoicePresenter(ConsumerDataSource repository,
                           SchedulerProvider2 schedulers, BaseView2 view, Context context,
                           AnalyticsTracker common,
                           ImageFileManager imageManager,
                           Picasso picasso) {
        super(repository, schedulers, view, context, common);
        // The view is cast once here, so a view that does not implement UploadInvoiceView makes
        // the constructor throw ClassCastException.
        this.invoiceView = (UploadInvoiceContract.UploadInvoiceView) view;
        this.imageStore = imageManager;
        this.picasso = picasso;
    }

    /**
     * Fetches the documents already attached to a product; unlike the other requests here, its
     * params map is also handed to makeRequest.
     */
    public void loadBillDocuments(int consumerProductId) {
        com.orhanobut.logger.Logger.d("getBillDocuments called");
        invoiceView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", consumerProductId);

        compositeDisposable.add(ApiRequests.makeRequest("getBillDocuments",
                        dataSource.getBillDocuments(params), schedulerProvider,
                        this, params, compositeDisposable)
        );
    }

    @Override
    void saveAttachFiles(ArrayList<AttachFile> attachFiles) {
        com.orhanobut.logger.Logger.d("addProductDocuments called");
        invoiceView.showLoading();

        compositeDisposable.add(
                ApiRequests.makeRequest("addProductDocumets",
                        dataSource.addProductDocuments(attachFiles), schedulerProvider,
                        this, compositeDisposable));
    }

    /**
     * @param bitmap   bitmap to upload
     * @param product  product tobe added
     * @param context1 context
     */
    @Override
    void uploadBitmap(Bitmap bitmap, final AttachFile attachFile,
                      final ConsumerProduct product, Context context1) {
        // A null bitmap skips all storage and network work and only shows the upload-failed
        // message.
        if (bitmap != null) {
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date());
            // Math.round(Math.random()) is 0 or 1, so the name is the 14-digit yyyyMMddHHmmss
            // stamp followed by one digit, fifteen characters in all.
            String filenameString = timeStamp + String.valueOf(Math.round(Math.random()));

            // The image is written locally first; getLastSavedPath below reads the path of this
            // save, so these two calls must stay in this order.
            imageStore.saveBitmap("ExampleApp", filenameString, bitmap);
            final AttachFile attachment = new AttachFile();
            // The remote path puts a random UUID directory in front of the file name, so two files
            // with the same stamp and digit still get distinct remote paths.
            attachment.setFilePath(UUID.randomUUID().toString() + "/" + filenameString);
            attachment.setLocalFilePath(imageStore.getLastSavedPath());
            attachment.setFileName(filenameString);
            attachment.setType("image");
            attachment.setSyncStatus(false);
            attachment.setId(2);
            // With no product, the brand and product IDs fall back to 0 and the offline ID falls
            // back to 0L.
            attachment.setBrandID(product != null ? product.getBrandId() : 0);
            attachment.setConsumerProductID(product != null ? product.getConsumerProductID() : 0);
            attachment.setProductOfflineID(product != null ? product.getProductOfflineID() : 0L);


            // upload takes the concrete AlrelioRepository, so the data source must be of that type
            // or this cast throws ClassCastException.
            attachment.upload((AlrelioRepository) dataSource, schedulerProvider, invoiceView, new BaseView2.MessageHost() {
                @Override
                public void showError(String s3ImagePath, String navigationLink) {

                    com.orhanobut.logger.Logger.d("S3 image path:" + s3ImagePath);

                    ArrayList<AttachFile> list = new ArrayList<AttachFile>();
                    list.add(attachment);

                    saveAttachFiles(list);
                }


                @Override
                public Context getContext() {
                    return context1;
                }
            }, picasso);
        } else {
            com.orhanobut.logger.Logger.d("in uploadFile file upload failed");
            invoiceView.showMessage(context1.getString(R.string.file_upload_failed), true);
        }
    }

    /**
     * Sends a partial update nested under updateObj: for product 42 and true the params are
     * {ConsumerProductID=42, updateObj={IsUnderWarranty=true}}. Success hands the returned
     * ConsumerProduct to onProductUpdated.
     */
    public void updateWarrantyStatus(int consumerProductId, boolean isUnderWarranty) {
        com.orhanobut.logger.Logger.d("UpdateDetails called");
        invoiceView.showLoading();
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("IsUnderWarranty", isUnderWarranty);

        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", consumerProductId);
        params.put("updateObj", objectHashMap);

        compositeDisposable.add(ApiRequests.makeRequest("updateConsumerProduct",
                        dataSource.addOrUpdateDevice(params), schedulerProvider,
                        this, compositeDisposable)
        );
    }

    /**
     * Unlike the other requests, this one doesn't call showLoading, though the result handlers
     * still call hideLoading.
     */
    public void submitRequestDocs(ArrayList<AttachFile> productDocs) {
        com.orhanobut.logger.Logger.d("submitRequestDoc called");

        compositeDisposable.add(ApiRequests.makeRequest("submitRequestDocs",
                        dataSource.submitRequestDocs(productDocs), schedulerProvider,
                        this, compositeDisposable)
        );
    }

    @Override
    void updateProduct(ConsumerProduct product) {
        // @event Device Bill Added
        HashMap<String, Object> analyticsParamsMap = new HashMap<>();
        analyticsParamsMap.put("Category", product.getProductSubcategoryName());
        analyticsParamsMap.put("Brand", product.getBrandName());
        analyticsParamsMap.put("Product", product.getConsumerProductName());
        commonHelper.trackEvent("Device Bill Added", analyticsParamsMap);
    }

    @Override
    public void onSuccess(String methodName, AlrelioResponse response, HashMap<String, Object> params) {

        if (invoiceView != null) {

            invoiceView.hideLoading();

            switch (methodName) {
                case "addProductDocumets":
                    invoiceView.onInvoicesReady();
                    break;
                case "updateConsumerProduct":
                    invoiceView.onProductUpdated((ConsumerProduct) response.getData());
                    break;
                case "submitRequestDocs":
                    invoiceView.openRequestResponse();
                    break;
                case "getBillDocuments":
                    // With null data the loading indicator is hidden and no list reaches the view.
                    if(response.getData() != null) {
                        ArrayList<AttachFile> attachFiles = (ArrayList<AttachFile>) response.getData();

                        ArrayList<ConsumerProductDoc> productDocsPrev = new ArrayList<>();
                        Flowable.fromIterable(attachFiles).forEach(doc ->
                            productDocsPrev.add(new ConsumerProductDoc(doc)));
                        invoiceView.onAttachFilesLoaded(attachFiles);
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(String methodName, AlrelioResponse response, HashMap<String, Object> params) {
        // For failures, submitRequestDocs shows the server's own message text, addProductDocumets
        // shows the upload-failed string, and every other name shows the generic error.
        if (invoiceView != null) {
            invoiceView.hideLoading();
            switch (methodName) {
                case "submitRequestDocs":
                    invoiceView.showMessage(response.getMsg(), true);
                    break;
                case "addProductDocumets":
                    invoiceView.showMessage(context.getString(R.string.file_upload_failed), true);
                    break;
                default:
                    invoiceView.showMessage(context.getString(R.string.something_went_wrong), true);
                    break;
            }
        }
    }

    @Override
    public void onError(String methodName, Throwable e, HashMap<String, Object> params) {
        // The superclass handles the error first. After that, submitRequestDocs only hides loading
        // without a message, while every other name shows the generic error.
        super.onError(methodName, e, params);
        if (invoiceView != null) {
            invoiceView.hideLoading();
            switch (methodName) {
                case "submitRequestDocs":
                    break;
                default:
                    invoiceView.showMessage(context.getString(R.string.something_went_wrong), true);
                    break;
            }
        }
    }
}
