/*
 * Loads a consumer's document groups, uploads a captured image and registers an uploaded file as a
 * document, reporting each result to the documents view. Requests go through ApiRequests tagged
 * with an API name and are tracked in the shared compositeDisposable. Answers come back through
 * onSuccess, onFailure and onError, which switch on that same name, so each tag string and its
 * case label must match. After an add request finishes, the consumer id carried in its meta map is
 * used to reload the list.
 */
package alrelio.android.consumer.user.profile.documents;

import android.content.Context;
import android.graphics.Bitmap;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.AlrelioRepository;
import alrelio.android.consumer.user.profile.documents.files.DocumentGroup;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class DocumentsPresenter extends DocumentsContract.DocumentsContractPresenter {

    private final Picasso picasso;
    private final AlrelioPreferences fileStore;
    private final DocumentsContract.DocumentsContractView documentsView;

    DocumentsPresenter(ConsumerDataSource consumerDataSource, BaseView2 callback, SchedulerProvider2 schedulerProvider, Context context, AlrelioPreferences fileStore, Picasso picasso) {
        super(consumerDataSource, schedulerProvider, callback, context);
        // The callback must also implement DocumentsContractView, or this cast throws; the
        // fragment passes itself here.
        this.documentsView = (DocumentsContract.DocumentsContractView) callback;
        this.fileStore = fileStore;
        this.picasso = picasso;
    }

    public void uploadImage(Bitmap bitmap, int documentId) {
        // The file name is a 14-digit timestamp of the current time, followed by an appended
        // digit.
        String name = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date()) + String.valueOf(Math.round((Math.random())));
        fileStore.saveImage("Alrelio", name, bitmap);

        AttachFile attachFile = new AttachFile();
        String uuid = UUID.randomUUID().toString();

        attachFile.setId(2);
        // The remote path puts the name under a random UUID, as in <uuid>/<name>, while the local
        // path is read from the file store after the bitmap has been saved.
        attachFile.setFilePath( uuid + "/" + name);
        attachFile.setLocalFilePath(fileStore.getSavedImagePath());
        attachFile.setFileName(name);
        attachFile.setType("image");
        // The upload requires the data source to be an AlrelioRepository and the view to be a
        // MessageHost; if either is not, the cast throws.
        attachFile.upload((AlrelioRepository) dataSource, schedulerProvider, documentsView, (BaseView2.MessageHost) documentsView, picasso);
    }

    public void loadDocuments(int consumerId, boolean isRefresh, boolean showBlockingLoader){
        if(documentsView == null){
            return;
        }
        // With isRefresh false, no loader is shown. With isRefresh true, showBlockingLoader
        // chooses between the view's showLoading and the inline showLoader.
        if(isRefresh){
            if(showBlockingLoader){
                documentsView.showLoading();
            }else {
                documentsView.showLoader();
            }
        }

        HashMap<String, Object> payload = new HashMap<>();
        payload.put("ConsumerID", consumerId);

        compositeDisposable.add(ApiRequests.request("getUserDocuments",
                dataSource.getUserDocuments(payload),
                schedulerProvider,
                this,
                compositeDisposable)
        );
    }

    private void showLoadError(){
        if(documentsView == null){
            return;
        }
        documentsView.hideLoading();
        documentsView.showMessage(context.getString(R.string.something_went_wrong), true);
    }

    private void handleDocumentsResponse(AlrelioResponse<ArrayList<DocumentGroup>> response){
        ArrayList<DocumentGroup> documents = response.getData();
        // Loading is hidden only for an online, successful response. Otherwise the data is still
        // passed on as locally saved documents, and the view falls back to its defaults if that
        // data is null or empty.
        if(!response.isOffline() && response.isSuccess()) {
            documentsView.hideLoading();
        }else {
            Logger.i("Displaying locally saved consumer docs", new Object[0]);
        }
        documentsView.showDocuments(documents);
    }

    public void addDocument(int consumerId, String fileName, int documentId){
        // The request body is a list holding one document entry. The meta map carries the consumer
        // id separately so the result handler knows which consumer to reload.
        ArrayList<HashMap<String, Object>> payload = new ArrayList<>();
        HashMap<String, Object> addition = new HashMap<>();
        addition.put("ConsumerID", consumerId);
        addition.put("DocumentID", documentId);
        addition.put("FileName", fileName);
        addition.put("Type", "Image");
        payload.add(addition);

        HashMap<String, Object> meta = new HashMap<>();
        meta.put("ConsumerID", consumerId);
        compositeDisposable.add(ApiRequests.requestWithExtras("addUserDocument",
                dataSource.addUserDocument(payload),
                schedulerProvider,
                this,
                meta,
                compositeDisposable)
        );
    }

    private void showAddError(){
        documentsView.showMessage(context.getString(R.string.something_went_wrong), true);
    }

    private void handleAddResult(int consumerId){
        // -1 marks a ConsumerID missing from meta, so a real consumer id of -1 would also end up
        // here as an error.
        if(consumerId == -1){
            showAddError();
            return;
        }
        loadDocuments(consumerId, true, true);
    }

    @Override
    public void onSuccess(String api, AlrelioResponse response, HashMap<String, Object> meta) {
        switch (api){
            case "getUserDocuments":
                handleDocumentsResponse(response);
                break;
            case "addUserDocument":
                // Both a successful and a failed add response reload the list, using the blocking
                // loader, whenever the consumer id is present.
                handleAddResult(meta.containsKey("ConsumerID") ? (int)meta.get("ConsumerID") : -1);
                break;

        }
    }

    @Override
    public void onFailure(String apiName, AlrelioResponse response, HashMap<String, Object> meta) {
        switch (apiName){
            case "addUserDocument":
                handleAddResult(meta.containsKey("ConsumerID") ? (int)meta.get("ConsumerID") : -1);
                break;
        }
    }

    @Override
    public void onError(String apiName, Throwable throwable, HashMap<String, Object> meta) {
        switch (apiName){
            case "getUserDocuments":
                showLoadError();
                break;
            case "addUserDocument":
                showAddError();
                break;

        }
        // The base handler runs after the screen's own error message has been shown.
        super.onError(apiName, throwable, meta);
    }
}
