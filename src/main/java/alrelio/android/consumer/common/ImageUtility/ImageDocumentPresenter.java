/*
 * Presenter that deletes service-request, product and user documents through the data source and,
 * once a delete succeeds, tells the attached view to reload its documents. Each delete method puts
 * the server id into a request map and the document type and rank into an extras map, then adds
 * the request to compositeDisposable. onSuccess reads those extras back by key. For user documents
 * it first posts the server message on RxBus2, then runs the same refresh as the other two
 * deletes. The view passed in must also implement ImageUtilityView.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.content.Context;

import java.util.HashMap;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.RxBus2;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ImageDocumentPresenter extends ImageUtilityContract.BaseImageUtilityPresenter {
    private final ImageUtilityContract.ImageUtilityView imageUtilityView;

    ImageDocumentPresenter(ConsumerDataSource dataSource, SchedulerProvider2 baseDataSource, BaseView2 baseView, Context context, AnalyticsTracker analyticsTracker) {
        super(dataSource, baseDataSource, baseView, context, analyticsTracker);
        // Construction fails with ClassCastException unless the view also implements
        // ImageUtilityView, which provides onDocumentsChanged.
        imageUtilityView = (ImageUtilityContract.ImageUtilityView) baseView;
    }

    void deleteServiceDoc(int id, String documentType, int imagePosition) {
        HashMap<String, Integer> params = new HashMap<String, Integer>();
        params.put("ConsumerServiceRequestDocumentID", id);
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("DocumentType", documentType);
        extras.put("DocumentRank", imagePosition);
        // The request name passed here is the string onSuccess compares against, so renaming one
        // means renaming the other.
        compositeDisposable.add(ApiRequests.request("deleteServiceDoc", dataSource.deleteServiceDoc(params), schedulerProvider, this, extras));
    }

    public void refreshDocuments(String imageType, int imageIndex) {
        // Whatever type and index are passed, the view is only told to reload its documents.
        imageUtilityView.onDocumentsChanged();
    }

    public void deleteProductDoc(int productDocId, String documentType, int imagePosition) {
        HashMap<String, Object> reqBody = new HashMap<>();
        reqBody.put("ConsumerProductDocumentID", productDocId);
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("DocumentType", documentType);
        extras.put("DocumentRank", imagePosition);
        compositeDisposable.add(ApiRequests.request("deleteProductDoc", dataSource.deleteProductDoc(reqBody), schedulerProvider, this, extras));
    }

    public void deleteUserDoc(int userDocId, String documentType, int imagePosition) {
        HashMap<String, Object> reqBody = new HashMap<>();
        reqBody.put("UserDocumentID", userDocId);
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("DocumentType", documentType);
        extras.put("DocumentRank", imagePosition);
        compositeDisposable.add(ApiRequests.request("deleteUserDoc", dataSource.deleteUserDoc(reqBody), schedulerProvider, this, extras));

    }

    private void handleDeleteResponse(AlrelioResponse response, String imageType, int imageIndex) {
        // Subscribers on the updatedDocument channel get the server message before the view
        // refresh runs.
        RxBus2.post("updatedDocument", response.getMsg());
        refreshDocuments(imageType, imageIndex);
    }


    @Override
    public void onSuccess(String requestName, AlrelioResponse response, HashMap<String, Object> extraParams) {
        if (requestName.equals("deleteUserDoc")) {

            // Every delete method puts DocumentRank, so the -1 fallback only applies when the
            // extras lack that key; the cast unboxes the stored Integer.
            handleDeleteResponse(response, (String) extraParams.get("DocumentType"), extraParams.containsKey("DocumentRank") ? (int) extraParams.get("DocumentRank") : -1);
        } else
            refreshDocuments((String) extraParams.get("DocumentType"), extraParams.containsKey("DocumentRank") ? (int) extraParams.get("DocumentRank") : -1);
    }

    @Override
    public void onFailure(String requestName, AlrelioResponse response, HashMap<String, Object> extraParams) {

    }
}
