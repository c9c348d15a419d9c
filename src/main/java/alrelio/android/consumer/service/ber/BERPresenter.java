/*
 * Builds request maps to fetch options or submit a chosen action, and sends them through
 * ApiRequests.makeRequest with itself as callback. The answers go back to the view by request
 * name. The names given to makeRequest are the cases matched in onSuccess, so the two must stay in
 * step. Each request first shows loading, and success, error and failure each hide it while the
 * view is set.
 */
package alrelio.android.consumer.service.ber;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.ber.BEROption;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class BERPresenter extends BERContract.BERBasePresenter {
    private final BERContract.BERView berView;

    BERPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 baseView, Context context, AnalyticsTracker analyticsTracker) {
        super(dataSource, schedulerProvider, baseView, context, analyticsTracker);
        // The view passed in must implement BERView, or this cast throws while the presenter is
        // built.
        berView = (BERContract.BERView) baseView;
    }

    public void requestBEROptions(int consumerServiceRequestId, int serviceTypeId, String currentStatus) {
        Logger.d("gerBEROptions called");
        berView.showLoading();
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("ConsumerServiceRequestID", consumerServiceRequestId);
        // A null status is sent as an empty string rather than left out.
        dataMap.put("Status", currentStatus == null ? "" : currentStatus);
        // Type 14 asks for ShowBER and 15 for ShowAccessoriesOption; any other type sends no
        // Action key.
        if (serviceTypeId == 14)
            dataMap.put("Action", "ShowBER");
        else if (serviceTypeId == 15)
            dataMap.put("Action", "ShowAccessoriesOption");
        // The returned subscription is added to compositeDisposable, which is also passed along to
        // makeRequest.
        compositeDisposable.add(ApiRequests.makeRequest("getBEROptions", dataSource.getBEROptions(dataMap),
                schedulerProvider, this, compositeDisposable));
    }

    public void submitBERAction(int consumerServiceRequestId, String nextAction) {
        Logger.d("takeBERAction called");
        berView.showLoading();
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("ConsumerServiceRequestID", consumerServiceRequestId);
        // The BER submit sends the action under Status, while the accessories submit uses
        // AccessoriesStatus.
        dataMap.put("Status", nextAction);
        compositeDisposable.add(ApiRequests.makeRequest("takeBERAction", dataSource.takeBERAction(dataMap),
                schedulerProvider, this, compositeDisposable));
    }

    public void submitAccessoriesAction(int consumerServiceRequestId, String nextAction) {
        Logger.d("takeAccessoriesAction called");
        berView.showLoading();
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("ConsumerServiceRequestID", consumerServiceRequestId);
        dataMap.put("AccessoriesStatus", nextAction);
        compositeDisposable.add(ApiRequests.makeRequest("takeAccessoriesAction", dataSource.takeAccessoriesAction(dataMap),
                schedulerProvider, this, compositeDisposable));
    }

    @Override
    public void onSuccess(String requestName, AlrelioResponse response, HashMap<String, Object> dataMap) {
        if (berView != null) {
            switch (requestName) {
                case "getBEROptions":
                    // Unchecked cast: it assumes the data of this response is a list of BEROption.
                    berView.showOptions((ArrayList<BEROption>) response.getData());
                    break;
                case "takeBERAction":
                case "takeAccessoriesAction":
                    berView.onActionSuccess();
                    break;
            }
            // Runs after the view callback, so the loader is still up while onActionSuccess starts
            // the next screen.
            berView.hideLoading();
        }
    }

    @Override
    public void onError(String requestName, Throwable error, HashMap<String, Object> dataMap) {
        super.onError(requestName, error, dataMap);
        if (berView != null) {
            berView.hideLoading();
            // The view shows the same generic message for every error; no server text is shown.
            berView.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    @Override
    public void onFailure(String requestName, AlrelioResponse alrelioResponse, HashMap<String, Object> dataMap) {
        if (berView != null) {
            berView.hideLoading();
            berView.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

}
