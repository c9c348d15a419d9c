/*
 * Drives the document upload screen. It loads the pending documents for a service request, submits
 * document entries, confirms the upload, and saves a captured bitmap before handing it to
 * AttachFile to upload. Network calls go through ApiRequests under a name string, and the results
 * return to onSuccess, onFailure or onError, which act on that name. A successful submit starts a
 * fresh load with messages on. Each load replaces the cached list that confirmUpload checks, so
 * confirmUpload needs a successful load first: the list is null until then.
 */
package alrelio.android.consumer.service.track.document;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;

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
import alrelio.android.consumer.data.LocalFileStore;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.AlrelioRepository;
import alrelio.android.consumer.service.models.track.DocumentResponse;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class DocumentUploadPresenter extends DocumentUploadContract.DocumentUploadBasePresenter {

    private final DocumentUploadContract.DocumentUploadView view;
    private final LocalFileStore localFileStore;
    private final Picasso picasso;
    private ArrayList<DocumentResponse> documents;

    DocumentUploadPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 baseView, Context context, AnalyticsTracker analyticsTracker, LocalFileStore localFileStore, Picasso picasso) {
        super(dataSource, schedulerProvider, baseView, context, analyticsTracker);
        // baseView must implement DocumentUploadView, or this cast throws ClassCastException.
        // uploadBitmap also casts it to MessageHost.
        this.view = (DocumentUploadContract.DocumentUploadView) baseView;
        this.localFileStore = localFileStore;
        this.picasso = picasso;
    }

    public void uploadBitmap(int brandId, Bitmap bitmap) {
        // The name is the current time to the second followed by Math.round(Math.random()), which
        // is always 0 or 1.
        String imageName = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date()) + String.valueOf(Math.round(Math.random()));
        localFileStore.saveImage("ExampleApp", imageName, bitmap);
        AttachFile attachFile = new AttachFile();
        // The upload path puts the image name under a random UUID folder.
        String filePath = UUID.randomUUID().toString();
        attachFile.setId(2);
        attachFile.setFilePath(filePath + "/" + imageName);
        attachFile.setLocalFilePath(localFileStore.getSavedImagePath());
        attachFile.setFileName(imageName);
        attachFile.setType("image");
        attachFile.setBrandID(brandId);
        // dataSource must be an AlrelioRepository for this cast to succeed.
        attachFile.upload((AlrelioRepository) dataSource, schedulerProvider, view, (BaseView2.MessageHost) view, picasso);
    }

    public void loadPendingDocuments(int consumerServiceRequestId, boolean showMessage) {
        com.orhanobut.logger.Logger.d("getPendingDocuments called");
        view.showProgress(context.getString(R.string.processing));
        HashMap<String, Object> reqBodyHashMap = new HashMap<>();
        reqBodyHashMap.put("ConsumerServiceRequestID", consumerServiceRequestId);
        HashMap<String, Object> params = new HashMap<>();
        // The caller's message flag is stored under "showError" and read back in onSuccess for
        // showDocuments.
        params.put("showError", showMessage);
        compositeDisposable.add(ApiRequests.callApi("getPendingDocs", dataSource.getPendingDocs(reqBodyHashMap), schedulerProvider, this, params));
    }

    public void submitDocuments(ArrayList<HashMap<String, Object>> reqList, int consumerServiceRequestId) {
        com.orhanobut.logger.Logger.d("uploadDocument called");
        view.showLoading();
        HashMap<String, Object> reqBodyHashMap = new HashMap<>();
        reqBodyHashMap.put("requestDocs", reqList);
        HashMap<String, Object> params = new HashMap<>();
        // The id is not sent in the body. It travels in params so the success handler can reload
        // this request's documents.
        params.put("ConsumerServiceRequestID", consumerServiceRequestId);
        compositeDisposable.add(ApiRequests.callApi("submitPendingRequestDocuments", dataSource.submitPendingRequestDocuments(reqBodyHashMap), schedulerProvider, this, params));
    }

    public void confirmUpload(int consumerId, int consumerServiceRequestId) {
        if (!hasMissingDocuments()) {
            view.showLoading();
            HashMap<String, Integer> reqBodyHashMap = new HashMap<>();
            reqBodyHashMap.put("ConsumerID", consumerId);
            reqBodyHashMap.put("ConsumerServiceRequestID", consumerServiceRequestId);
            compositeDisposable.add(ApiRequests.callApiWithDisposable("confirmDocumentUpload", dataSource.confirmDocumentUpload(reqBodyHashMap), schedulerProvider, this, compositeDisposable));
        } else {
            view.showMessage(context.getString(R.string.please_upload_all_documents_required), true);
        }
    }

    /**
     * Returns true as soon as any document has no uploaded files. Example: counts 2, 0 and 1
     * return true at the second document, and an empty list returns false.
     */
    private boolean hasMissingDocuments() {
        for (int i = 0; i < documents.size(); i++)
            if (documents.get(i).getConsumerServicerequestDocuments().size() == 0)
                return true;
        return false;
    }

    @Override
    public void onSuccess(String apiName, AlrelioResponse alrelioResponse, HashMap<String, Object> params) {
        if (view == null) return;
        view.hideLoading();
        switch (apiName) {
            case "getPendingDocs":
                // These casts assume the payload is an ArrayList of DocumentResponse and that
                // params hold a Boolean and an Integer under the keys set earlier.
                ArrayList<DocumentResponse> pendingDocuments = (ArrayList<DocumentResponse>) alrelioResponse.getData();
                documents = pendingDocuments;
                view.showDocuments(pendingDocuments, (boolean) params.get("showError"));
                break;
            case "submitPendingRequestDocuments":
                loadPendingDocuments((int) params.get("ConsumerServiceRequestID"), true);
                break;
            case "confirmDocumentUpload":
                view.showUploadSuccess();
                break;
        }
    }

    @Override
    public void onFailure(String apiName, AlrelioResponse alrelioResponse, HashMap<String, Object> params) {
        if (view == null) return;
        view.hideLoading();
        view.showMessage(context.getString(R.string.something_went_wrong), true);
    }

    @Override
    public void onError(String apiName, Throwable throwable, HashMap<String, Object> params) {
        // super.onError runs before the null check, so the base class sees every error even when
        // there is no view.
        super.onError(apiName, throwable, params);
        if (view == null) return;
        view.hideLoading();
        view.showMessage(context.getString(R.string.something_went_wrong), true);
    }
}
