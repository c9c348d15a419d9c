/*
 * Drives the add-issue flow. Each public method shows progress, builds a parameter map and
 * registers a data-source call with ApiRequests.request under an event name, with this presenter
 * as the callback. Replies come back through onSuccess, onFailure or onError, which switch on that
 * same event name to pick the view method, so the names used when sending must equal the case
 * labels. Pending calls are kept in compositeDisposable. Issue lists take one more step: they are
 * grouped off the main thread before the view receives them.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.content.Context;

import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.simulation.RequestStateResponse;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class AddIssuePresenter extends AddIssueContract.BaseAddIssuePresenter {

    /**
     * The same object as the view given to the base class, cast once so the add-issue callbacks
     * can be called; the constructor throws ClassCastException if the view does not implement
     * AddIssueView.
     */
    private final AddIssueContract.AddIssueView addIssueView;

    AddIssuePresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context, AnalyticsTracker analytics) {
        super(dataSource, schedulerProvider, view, context, analytics);
        this.addIssueView = (AddIssueContract.AddIssueView) view;
    }

    @Override
    void loadRequestStates(int consumerProductId) {
        addIssueView.showMessage(context.getString(R.string.processing));
        final HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", consumerProductId);
        // Tagged "GetRequestStates", which the matching cases in onSuccess and onFailure switch
        // on; any other spelling would leave the reply unhandled.
        compositeDisposable.add(ApiRequests.request("GetRequestStates", dataSource.getRequestStates(params), schedulerProvider, this));
    }

    @Override
    public void onSuccess(String event, AlrelioResponse resp, HashMap<String, Object> params) {
        // Returns early when the presenter was built without a view, so no callback touches a null
        // reference.
        if (addIssueView == null)
            return;
        addIssueView.hideLoading();
        switch (event) {
            case "getIssues":
                final ArrayList<Issue> issues = (ArrayList<Issue>) resp.getData();
                processIssues(issues);
                break;
            case "addMoreIssues":
                addIssueView.showAddIssuesResult(resp.isSuccess(), resp.getMsg());
                break;
            case "GetRequestStates":
                // A successful reply can still carry no data; the server message is then shown as
                // an error and no states are shown.
                if (resp.getData() == null) {
                    addIssueView.showMessage(resp.getMsg(), true);
                    return;
                }
                final RequestStateResponse stateResponse = (RequestStateResponse) resp.getData();
                addIssueView.showRequestStates(stateResponse);
                break;
            // Only onSuccess handles this event; onFailure has no case for it, so a failed
            // bill-document fetch only hides the loader.
            case "getBillDocuments":
                addIssueView.showAttachedFiles((ArrayList<AttachFile>) resp.getData());
                break;
            case "submitRequestDocs":
                addIssueView.showSubmitDocsResult(resp.isSuccess(), resp.getMsg());
                break;
        }
    }

    @Override
    public void onError(String event, Throwable throwable, HashMap<String, Object> params) {
        // Base handling runs first; then the view, if any, hides progress and shows a generic
        // error whatever the event was.
        super.onError(event, throwable, params);
        if (addIssueView != null) {
            addIssueView.hideLoading();
            addIssueView.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    @Override
    public void onFailure(String event, AlrelioResponse resp, HashMap<String, Object> params) {
        if (addIssueView == null)
            return;
        addIssueView.hideLoading();
        switch (event) {
            case "getIssues":
                addIssueView.showMessage(context.getString(R.string.something_went_wrong), true);
                break;
            case "addMoreIssues":
                addIssueView.showAddIssuesResult(resp.isSuccess(), resp.getMsg());
                break;
            case "GetRequestStates":
                addIssueView.showMessage(resp.getMsg(), true);
                break;
            case "submitRequestDocs":
                addIssueView.showSubmitDocsResult(resp.isSuccess(), resp.getMsg());
                break;
        }
    }

    public void fetchIssues(int subCategoryID, int brandID, long
            productID) {
        Logger.d("getIssues called");
        addIssueView.showLoading();

        final HashMap<String, Object> params = new HashMap<>();

        params.put("ProductSubCategoryID", subCategoryID);

        params.put("BrandID", brandID);

        params.put("ProductID", productID);
        compositeDisposable.add(ApiRequests.request("getIssues", dataSource.getIssues(params),
                schedulerProvider, this, compositeDisposable));
    }


    public void addIssues(int serviceRequestId, String
            remarks, ArrayList<Issue> issues) {
        Logger.d("addIssues called");
        addIssueView.showMessage(context.getString(R.string.processing));

        final HashMap<String, Object> params = new HashMap<>();

        params.put("ConsumerServiceRequestID", serviceRequestId);

        // The whole Issue list goes in as one value under "Issues", next to the service request id
        // and the free-text remarks.
        params.put("Issues", issues);

        params.put("Description", remarks);
        compositeDisposable.add(ApiRequests.request("addMoreIssues", dataSource.addMoreIssues(params), schedulerProvider, this));
    }

    public void submitDocuments(ArrayList<AttachFile> attachFiles) {
        Logger.d("submitRequestDoc called");
        addIssueView.showMessage(context.getString(R.string.processing));
        compositeDisposable.add(ApiRequests.request("submitRequestDocs", dataSource.submitRequestDocs(attachFiles), schedulerProvider, this));
    }

    private void processIssues(ArrayList<Issue> issues) {
        addIssueView.showLoading();
        // Grouping runs on the io scheduler and the grouped list is delivered on the main thread,
        // where showIssues updates the UI; any exception from grouping hides progress and shows
        // the generic error instead.
        Flowable.fromCallable((Callable<ArrayList>) () -> parseIssues(issues))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe((Consumer<ArrayList>) addIssueView::showIssues, throwable -> {
                    addIssueView.hideLoading();
                    addIssueView.showMessage(context.getString(R.string.something_went_wrong), true);
                });
    }

    /**
     * Returns the raw list from AppUtils2.groupIssuesByCategory; declaring Exception lets the
     * Callable pass failures to the error consumer in processIssues.
     */
    private static ArrayList parseIssues(ArrayList<Issue> issues) throws Exception {
        return AppUtils2.groupIssuesByCategory(issues);
    }

    /**
     * Shows no progress indicator, unlike the other requests, yet onSuccess still calls
     * hideLoading when the documents arrive.
     */
    public void fetchBillDocuments(int consumerProductId) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", consumerProductId);
        compositeDisposable.add(ApiRequests.request("getBillDocuments", dataSource.getBillDocuments(params), schedulerProvider, this));
    }

}
