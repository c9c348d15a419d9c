/*
 * Drives a screen that records courier shipment details and uploads pending request documents. It
 * issues backend calls through ApiRequests.execute with a string tag and adds each resulting
 * subscription to compositeDisposable. Results come back to onSuccess, onFailure or onError, and
 * each of these first clears the loading state through notifyError. onSuccess then switches on the
 * same tag to hand the data to the view. A successful document upload chains into a fresh
 * pending-document load, using the request ID it carried in localParams, so the view redraws from
 * server data.
 */
package alrelio.android.consumer.service.track.courierDetails;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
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
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.AlrelioRepository;
import alrelio.android.consumer.service.models.track.DocumentResponse;
import alrelio.android.consumer.service.models.track.MaximumCourierAmountResponse;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class CourierDetailsPresenter extends CourierDetailContract.Presenter{

    /**
     * The view is cast once in the constructor, so a baseView that does not implement View2 fails
     * there with ClassCastException rather than at first use.
     */
    private final CourierDetailContract.View2 view;
    /**
     * Holds the last list delivered for the getPendingDocs tag and is replaced on each reload.
     */
    private ArrayList<DocumentResponse> documents;
    private final Picasso picasso;

    public CourierDetailsPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 baseView, Context context, Picasso picasso) {
        super(dataSource, schedulerProvider, baseView, context);
        view = (CourierDetailContract.View2) baseView;
        this.picasso = picasso;
    }

    @Override
    void start() {
        view.showLoader();
        // The result arrives in onSuccess under the GetVendorList tag as the courier partner list.
        compositeDisposable.add(ApiRequests.execute("GetVendorList", dataSource.getVendorList(), schedulerProvider, this));
    }

    public void loadPendingDocuments(int requestID){
        Logger.d("getPendingDocuments called");
        view.showLoader();

        HashMap<String, Object> params = new HashMap<>();
        // Keyed by service request ID; this is the same ID that uploadDocument passes back through
        // localParams to trigger this reload.
        params.put("ConsumerServiceRequestID", requestID);

        compositeDisposable.add(
                ApiRequests.execute(
                        "getPendingDocs",
                        dataSource.getPendingDocs(params),
                        schedulerProvider,
                        this));
    }

    @Override
    void loadMaximumCourierAmount(int productId) {
        view.showLoader();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", productId);
        compositeDisposable.add(
                ApiRequests.execute(
                        "getMaximumAllowedCourierAmount",
                        dataSource.getMaximumAllowedCourierAmount(params),
                        schedulerProvider,
                        this));
    }

    /**
     * Sends one image as a single-element requestDocs list. The same path fills FilePath, FileName
     * and FileUrl, and both IsIdentificationDocument and ConsumerServiceRequestDocumentID are 0.
     * The request and pending-document IDs are given to execute separately from the body, as
     * localParams, so onSuccess knows which request to reload.
     */
    public void uploadDocument(
            int consumerId, int requestId, String identifier,
            String path, int pendingDocId, int documentId) {

        Logger.d("uploadDocument called");
        view.showLoading();

        HashMap<String, Object> requestDoc = new HashMap<>();
        requestDoc.put("ConsumerID", consumerId);
        requestDoc.put("ConsumerServiceRequestID", requestId);
        requestDoc.put("DocumentID", documentId);
        requestDoc.put("FilePath", path);
        requestDoc.put("FileName", path);
        requestDoc.put("FileUrl", path);
        requestDoc.put("IsIdentificationDocument", 0);
        requestDoc.put("ConsumerServiceRequestDocumentID", 0);
        requestDoc.put("PendingDocID", pendingDocId);
        requestDoc.put("Type", "image");

        ArrayList<HashMap<String, Object>> requestDocs = new ArrayList<>();
        requestDocs.add(requestDoc);

        HashMap<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("requestDocs", requestDocs);

        HashMap<String, Object> localParams = new HashMap<>();
        localParams.put("PendingDocumentID", pendingDocId);
        localParams.put("ConsumerServiceRequestID", requestId);

        compositeDisposable.add(
                ApiRequests.execute(
                        "submitPendingRequestDocuments",
                        dataSource.submitPendingRequestDocuments(bodyParams),
                        schedulerProvider,
                        this,
                        localParams));
    }

    public void uploadBitmap(int brandId, Bitmap bitmap, AlrelioPreferences preferences) {
        String imageStorageDir = "Alrelio";
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale.
        // Math.round(Math.random()) yields 0 or 1, so each name is the 14-digit timestamp plus one
        // digit, 15 characters in all.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        String fileName = sdf.format(new Date()) + String.valueOf(Math.round(Math.random()));

        preferences.saveBitmap(imageStorageDir, fileName, bitmap);

        AttachFile attachFile = new AttachFile();
        attachFile.setId(2);
        // The upload path starts with a random UUID directory, so it differs on every call even
        // when fileName repeats.
        attachFile.setFilePath(UUID.randomUUID().toString() + "/" + fileName);
        attachFile.setLocalFilePath(preferences.getSavedFilePath());
        attachFile.setFileName(fileName);
        attachFile.setType("image");
        attachFile.setBrandID(brandId);
        // dataSource must be a AlrelioRepository and view must be a MessageHost, or these casts
        // throw.
        attachFile.upload((AlrelioRepository) dataSource,
                schedulerProvider,
                view,
                (BaseView2.MessageHost) view,
                picasso);
    }

    @Override
    void submitCourier(int requestId, String courierNumber, int vendorId,String vendorName, int amount) {
        view.showLoading();
        HashMap<String, Object> requestBody = new HashMap<>();
        requestBody.put("ConsumerServiceRequestID", requestId);
        requestBody.put("WaybillNumber", courierNumber);
        requestBody.put("VendorID", vendorId);
        requestBody.put("CourierAmount", amount);
        // TextUtils.isEmpty treats null and "" alike, so VendorName is left out for both and sent
        // only when it has text.
        if (!TextUtils.isEmpty(vendorName))
            requestBody.put("VendorName", vendorName);

        compositeDisposable.add(ApiRequests.execute("UpdateCourierDetails", dataSource.updateCourierDetails(requestBody), schedulerProvider, this));
    }

    @Override
    public void onSuccess(String methodCode, AlrelioResponse response, HashMap<String, Object> localParams) {
        // Clears the loading state before any tag handling, including tags the switch does not
        // match.
        notifyError(false, "");

        switch (methodCode) {
            case "GetVendorList":
                view.showCourierPartners((ArrayList) response.getData());
                break;

            case "UpdateCourierDetails":
                Logger.d(response);
                view.finishWithResult();
                break;

            case "getMaximumAllowedCourierAmount":
                view.showMaximumAmount((MaximumCourierAmountResponse) response.getData());
                Logger.e(new Gson().toJson(response.getData()), new Object[0]);
                break;

            case "getPendingDocs":
                // Stored before being shown, so the presenter keeps the latest list.
                documents = (ArrayList<DocumentResponse>) response.getData();
                view.showDocuments(documents);
                break;

            case "submitPendingRequestDocuments":
                // Reads the ID that uploadDocument put into localParams; the Integer cast unboxes
                // it so that request's pending documents are reloaded, which then shows the
                // updated list.
                int requestId = (Integer) localParams.get("ConsumerServiceRequestID");
                loadPendingDocuments(requestId);
                break;
        }
    }

    @Override
    public void onFailure(String methodCode, AlrelioResponse alrelioResponse, HashMap<String, Object> localParams) {
        // Shows the server's message, or the generic something_went_wrong text when that message
        // is empty.
        notifyError(true, alrelioResponse.getMsg());
    }

    @Override
    public void onError(String methodCode, Throwable throwable, HashMap<String, Object> localParams) {
        // Base handling runs first; the empty message then makes notifyError fall back to the
        // generic error string.
        super.onError(methodCode, throwable, localParams);
        notifyError(true, "");
    }

    /**
     * Hides loading in every case, and show decides whether a snackbar follows. Example:
     * notifyError(true, "") shows R.string.something_went_wrong, while notifyError(false, x) only
     * hides loading.
     */
    private void notifyError(boolean show, String message) {
        if (view != null) {
            view.hideLoading();
            if (show) {
                view.showMessage(TextUtils.isEmpty(message) ? context.getString(R.string.something_went_wrong) : message, true);
            }
        }
    }
}
